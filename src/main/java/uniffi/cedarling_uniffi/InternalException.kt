package uniffi.cedarling_uniffi

/**
 * An internal failure of the native side or of these bindings, not an error of the API.
 */
class InternalException(message: String) : kotlin.Exception(message)
