package uniffi.cedarling_uniffi

/**
 * Response from unsigned batch authorization.
 */
data class BatchAuthorizeUnsignedResponse (
    /**
     * Batch identifier.
     */
    var `batchId`: kotlin.String, 
    /**
     * Per-item results.
     */
    var `results`: List<BatchItemUnsignedOutcome>
) {
    /**
     * Empty companion lets extension functions be declared on
     * BatchAuthorizeUnsignedResponse.Companion.
     */
    companion object
}
