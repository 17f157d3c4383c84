package uniffi.cedarling_uniffi

/**
 * Structured error information for a failed batch item.
 */
data class BatchItemError (
    /**
     * Error category (e.g. "`InvalidJwt`", "`InvalidConfiguration`").
     */
    var `category`: kotlin.String, 
    /**
     * Index of the batch item that failed.
     */
    var `itemIndex`: kotlin.Long, 
    /**
     * Human-readable error message.
     */
    var `message`: kotlin.String
) {
    /**
     * Empty companion lets extension functions be declared on BatchItemError.Companion.
     */
    companion object
}
