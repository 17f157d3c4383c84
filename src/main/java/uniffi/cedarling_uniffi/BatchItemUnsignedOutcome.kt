/*
 * Each unsigned batch item ends as exactly one of these cases, so an exhaustive when needs no else
 * branch.
 */
package uniffi.cedarling_uniffi

/**
 * Per-item outcome for unsigned batch authorization.
 */
sealed class BatchItemUnsignedOutcome {
    data class Success(
        val `result`: AuthorizeResult
    ) : BatchItemUnsignedOutcome() {
        companion object
    }
    
    /**
     * Holds the item's error in place of an AuthorizeResult.
     */
    data class Failed(
        val `error`: BatchItemError
    ) : BatchItemUnsignedOutcome() {
        companion object
    }
    
    companion object
    

}
