package uniffi.cedarling_uniffi

/**
 * Stateless marker object.
 */
object NoHandle
