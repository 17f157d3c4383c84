package uniffi.cedarling_uniffi

/** JSON text carried across the FFI boundary as a string. */
data class JsonValue (
    var `value`: kotlin.String
) {
    /**
     * An empty companion object, so extension members can be attached to JsonValue itself.
     */
    companion object
}
