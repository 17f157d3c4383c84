package uniffi.cedarling_uniffi

/**
 * Stateless marker object.
 */
internal object NoHandle
