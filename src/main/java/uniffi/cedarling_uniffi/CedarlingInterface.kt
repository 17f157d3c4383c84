/*
 * Declares the engine's public calls, grouped by the exception each may throw. Authorization
 * (unsigned or multi-issuer, single or batch) throws AuthorizeException, the key-value data
 * context throws DataException, log queries throw LogException and metrics throw MetricsException.
 * The trusted-issuer queries, policyStoreId, totalIssuers and shutDown declare none. @Throws makes
 * these checked exceptions visible to Java callers, since Kotlin does not otherwise declare them.
 */
package uniffi.cedarling_uniffi

/**
 * Main client interface for the Cedarling policy engine.
 */
public interface CedarlingInterface {
    @Throws(AuthorizeException::class)
    fun `authorizeMultiIssuer`(`tokens`: List<TokenInput>, `action`: kotlin.String, `resource`: EntityData, `context`: JsonValue?): MultiIssuerAuthorizeResult

    @Throws(AuthorizeException::class)
    fun `authorizeMultiIssuerBatch`(`tokens`: List<TokenInput>, `items`: List<BatchItem>): BatchAuthorizeMultiIssuerResponse

    /**
     * The principal may be null, action is a string such as the example's Action::"read", and
     * context is a JSON value.
     */
    @Throws(AuthorizeException::class)
    fun `authorizeUnsigned`(`principal`: EntityData?, `action`: kotlin.String, `resource`: EntityData, `context`: JsonValue): AuthorizeResult

    @Throws(AuthorizeException::class)
    fun `authorizeUnsignedBatch`(`principal`: EntityData?, `items`: List<BatchItem>): BatchAuthorizeUnsignedResponse

    @Throws(DataException::class)
    fun `clearDataCtx`()

    @Throws(MetricsException::class)
    fun `drainMetrics`(): MetricsSnapshot

    fun `failedTrustedIssuerIds`(): List<kotlin.String>

    @Throws(DataException::class)
    fun `getDataCtx`(`key`: kotlin.String): JsonValue?

    @Throws(DataException::class)
    fun `getDataEntryCtx`(`key`: kotlin.String): DataEntry?

    @Throws(LogException::class)
    fun `getLogById`(`id`: kotlin.String): kotlin.String

    fun `getLogIds`(): List<kotlin.String>

    /**
     * Takes the requestId that an AuthorizeResult carries and fetches that evaluation's log lines.
     */
    @Throws(LogException::class)
    fun `getLogsByRequestId`(`requestId`: kotlin.String): List<kotlin.String>

    @Throws(LogException::class)
    fun `getLogsByRequestIdAndTag`(`requestId`: kotlin.String, `tag`: kotlin.String): List<kotlin.String>

    @Throws(LogException::class)
    fun `getLogsByTag`(`tag`: kotlin.String): List<kotlin.String>

    @Throws(DataException::class)
    fun `getStatsCtx`(): DataStoreStats

    fun `isTrustedIssuerLoadedByIss`(`issClaim`: kotlin.String): kotlin.Boolean

    fun `isTrustedIssuerLoadedByName`(`issuerId`: kotlin.String): kotlin.Boolean

    @Throws(DataException::class)
    fun `listDataCtx`(): List<DataEntry>

    fun `loadedTrustedIssuerIds`(): List<kotlin.String>

    fun `loadedTrustedIssuersCount`(): kotlin.Long

    fun `policyStoreId`(): kotlin.String?

    @Throws(LogException::class)
    fun `popLogs`(): List<kotlin.String>

    /**
     * ttlSecs may be null, as in the example; an entry without a ttl is documented to have an
     * empty expiresAt.
     */
    @Throws(DataException::class)
    fun `pushDataCtx`(`key`: kotlin.String, `value`: JsonValue, `ttlSecs`: kotlin.Long?)

    @Throws(DataException::class)
    fun `removeDataCtx`(`key`: kotlin.String): kotlin.Boolean

    fun `shutDown`()

    fun `totalIssuers`(): kotlin.Long

    companion object
}
