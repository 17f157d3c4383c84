/*
 * Carries what authorizeUnsigned returns; FfiConverterTypeAuthorizeResult decodes its fields in
 * the declared order: decision, reason, requestId.
 */
package uniffi.cedarling_uniffi

/**
 * Result of an unsigned authorization.
 */
data class AuthorizeResult (
    /**
     * true when the request is allowed.
     */
    var `decision`: kotlin.Boolean, 
    /**
     * Ids of the policies that decided.
     */
    var `reason`: List<kotlin.String>, 
    /**
     * Id of this evaluation, shared by its log entries.
     */
    var `requestId`: kotlin.String
) {
    companion object
}
