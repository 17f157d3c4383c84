/*
 * Each multi-issuer batch item ends as exactly one of these cases, so an exhaustive when over it
 * needs no else branch.
 */
package uniffi.cedarling_uniffi

/**
 * Per-item outcome for multi-issuer batch authorization.
 */
sealed class BatchItemMultiIssuerOutcome {
    data class Success(
        val `result`: MultiIssuerAuthorizeResult
    ) : BatchItemMultiIssuerOutcome() {
        companion object
    }
    
    /**
     * Holds the item's error in place of a result.
     */
    data class Failed(
        val `error`: BatchItemError
    ) : BatchItemMultiIssuerOutcome() {
        companion object
    }
    
    companion object
    

}
