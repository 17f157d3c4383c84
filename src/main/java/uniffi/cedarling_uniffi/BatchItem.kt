package uniffi.cedarling_uniffi

/**
 * A single item in a batch authorization request.
 */
data class BatchItem (
    /**
     * The resource to authorize against.
     */
    var `resource`: EntityData, 
    /**
     * The action being performed.
     * Required: true
     */
    var `action`: kotlin.String, 
    /**
     * Optional resource-specific context (JSON object).
     * Required: false
     * Example: `{"ip_address": "192.168.1.1", "location": "Building A"}`
     */
    var `context`: JsonValue? = null
) : Disposable {
    /**
     * Passes all three fields to Disposable.destroy in one call, including context even when it is
     * null.
     */
    override fun destroy() {
        Disposable.destroy(this.`resource`, this.`action`, this.`context`)
    }

    companion object
}
