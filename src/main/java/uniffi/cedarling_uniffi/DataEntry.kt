/*
 * Describes one context data entry and its metadata, as getDataEntryCtx and listDataCtx return it.
 * Timestamps are kept as strings, not parsed times, and accessCount is an unsigned 64-bit count.
 */
package uniffi.cedarling_uniffi

/**
 * An entry of the context data store with its metadata.
 */
data class DataEntry (
    var `key`: kotlin.String, 
    var `value`: JsonValue, 
    /**
     * JSON kind of the value: string, number, bool, null, array or object.
     */
    var `dataType`: kotlin.String, 
    /**
     * RFC 3339 UTC time.
     */
    var `createdAt`: kotlin.String, 
    /**
     * RFC 3339 UTC time, or empty without a ttl.
     */
    var `expiresAt`: kotlin.String, 
    var `accessCount`: kotlin.ULong
) {
    companion object
}
