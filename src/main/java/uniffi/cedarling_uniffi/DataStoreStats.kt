/*
 * Counts the context data store's entries and bytes, as getStatsCtx returns them.
 */
package uniffi.cedarling_uniffi

/**
 * Statistics of the context data store.
 */
data class DataStoreStats (
    var `entryCount`: kotlin.ULong, 
    /**
     * Bytes of the keys plus the values.
     */
    var `totalSizeBytes`: kotlin.ULong
) {
    companion object
}
