/*
 * Pairs a JWT with its mapping; the tests pass lists of these to authorizeMultiIssuer and
 * authorizeMultiIssuerBatch.
 */
package uniffi.cedarling_uniffi

/**
 * A token for multi-issuer authorization.
 */
data class TokenInput (
    /**
     * Entity type the token stands for as principal (e.g. "Jans::Access_Token").
     */
    var `mapping`: kotlin.String, 
    /**
     * The JWT itself.
     */
    var `payload`: kotlin.String
) {
    companion object
}
