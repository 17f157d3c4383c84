/*
 * Holds one metrics snapshot: three maps from string keys to long counts, plus a Duration
 * interval.
 */
package uniffi.cedarling_uniffi

data class MetricsSnapshot (
    var `policyStats`: Map<kotlin.String, kotlin.Long>, 
    var `errorCounters`: Map<kotlin.String, kotlin.Long>, 
    var `operationalStats`: Map<kotlin.String, kotlin.Long>, 
    var `interval`: java.time.Duration
) {
    companion object
}
