package uniffi.cedarling_uniffi

/**
 * Response from multi-issuer batch authorization.
 */
data class BatchAuthorizeMultiIssuerResponse (
    /**
     * Batch identifier.
     */
    var `batchId`: kotlin.String, 
    /**
     * Per-item results.
     */
    var `results`: List<BatchItemMultiIssuerOutcome>
) {
    /**
     * Empty companion lets extension functions be declared on
     * BatchAuthorizeMultiIssuerResponse.Companion.
     */
    companion object
}
