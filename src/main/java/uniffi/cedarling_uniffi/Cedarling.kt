package uniffi.cedarling_uniffi

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Main client interface for the Cedarling policy engine.
 */
open class Cedarling : Disposable, AutoCloseable, CedarlingInterface
{

    // Takes ownership of a handle already created on the Rust side. The free action is registered
    // with the handle value only, so it does not depend on this wrapper staying reachable.
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    // This object has no Rust counterpart. Handle 0 and a null cleanable mean nothing is ever
    // freed, and any method call fails in uniffiCloneHandle with InternalException after its count
    // has been taken and released.
    constructor(noHandle: NoHandle) {
        this.handle = 0
        this.cleanable = null
    }

    protected val handle: Long
    protected val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed = AtomicBoolean(false)
    // The count starts at 1 for the reference this object holds on itself. destroy() drops that
    // one, and each call through callWithHandle adds one for as long as it runs. Whoever brings
    // the count to 0 runs cleanable.clean(), so the Rust object is freed once and never while a
    // call is still using the handle.
    private val callCounter = AtomicLong(1)

    override fun destroy() {
        // Only allow a single call to this method.
        // TODO: maybe we should log a warning if called more than once?
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // This is reached only when no call is in flight; otherwise the last call to
                // finish in callWithHandle does the free. For NoHandle objects cleanable is null,
                // so nothing is freed.
                cleanable?.clean()
            }
        }
    }

    // close() only delegates to destroy(). destroy() is already single-shot through compareAndSet,
    // so repeated close() calls do nothing.
    @Synchronized
    override fun close() {
        this.destroy()
    }

    // This is true as soon as destroy() or close() has run, even if an in-flight call still keeps
    // the handle alive.
    val uniffiIsDestroyed: Boolean
        get() = this.wasDestroyed.get()

    // Runs block with a cloned handle while holding one count on this object. It throws
    // IllegalStateException if the count is already 0 or would overflow. The count is released in
    // the finally block whether block returns or throws.
    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // Only a count of 0 is rejected. A call that starts after destroy() while another call
            // still holds a count passes this check, and the handle is freed when the last of them
            // finishes.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // An increment past Long.MAX_VALUE would wrap to a negative count, and the count would
            // then never reach 0 to free the handle.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // The block receives a fresh clone, not this.handle. The clone is consumed by the Rust
            // method the block invokes, while the stored handle stays owned by this object until
            // the clean action frees it.
            return block(this.uniffiCloneHandle())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // If destroy() ran while this call was in flight, this decrement is the last one
                // and performs the deferred free.
                cleanable?.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val handle: Long) : Runnable {
        /**
         * The action holds nothing but the handle value. It frees the Rust object even when it
         * runs after this wrapper is gone.
         */
        override fun run() {
            if (handle == 0L) {
                // Fake object created with `NoHandle`, don't try to free.
                return;
            }
            uniffiRustCall() { status ->
                UniffiLib.uniffi_cedarling_uniffi_fn_free_cedarling(handle, status)
            }
        }
    }

    // Each call yields a new handle that its receiver must pass to exactly one Rust call. Here
    // that receiver is the method invoked inside callWithHandle.
    fun uniffiCloneHandle(): Long {
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object");
        }
        return uniffiRustCall() { status ->
            // Note: it's important to call the  clone function within the rustCall() callback. If we are
            // being cancelled, we still want to run the uniffi continuation with the cloned handle.
            //
            // If the cloned handle doesn't get passed to a continuation, it will never get dropped.
            UniffiLib.uniffi_cedarling_uniffi_fn_clone_cedarling(handle, status)
        }
    }

    /**
     * Evaluate an authorization request using multiple JWT tokens from different issuers.
     *
     * This method processes token-based authorization with a required access token and optional
     * id_token or userinfo_token. The principal is derived from the configured mapping tokens.
     *
     * **Mapping Principal Flexibility:**
     * The Cedarling engine supports any entity type as a principal in Cedar policies,
     * as long as that type is defined in the loaded schema. The principal entity reference
     * is extracted from the configured mapping tokens (id_token, userinfo_token, etc.).
     *
     * **Role-based authorization:**
     * The principal is derived from the configured `principal_metadata` mapping tokens.
     * Any entity type defined in the schema can be used as a principal in Cedar policies.
     *
     * **Context Data:**
     *
     * Request data can only be provided using data push via [`Self::push_data_ctx`]`.
     *
     * # Arguments
     *
     * * `tokens` - Vector of token inputs containing mapping names and token values
     * * `action` - Action being performed (e.g., `Action::"read"`)
     * * `resource` - Resource entity data including cedar_entity_mapping with entity_type and
     * * `context` - Optional additional context as a EntityData to merge with pushed context data
     *
     * # Returns
     *
     * Detailed authorization decision with per-policy evaluation results.
     */
    @Throws(AuthorizeException::class)override fun `authorizeMultiIssuer`(`tokens`: List<TokenInput>, `action`: kotlin.String, `resource`: EntityData, `context`: JsonValue?): MultiIssuerAuthorizeResult =
        callWithHandle {
    // `it` is the cloned handle from callWithHandle. Errors reported through status are raised as
    // AuthorizeException. context is optional here, while authorizeUnsigned requires one.
    uniffiRustCallWithError(AuthorizeException.ErrorHandler) { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_method_cedarling_authorize_multi_issuer(
        it,
        FfiConverterSequenceTypeTokenInput.lower(`tokens`),
        FfiConverterString.lower(`action`),
        FfiConverterTypeEntityData.lower(`resource`),
        FfiConverterOptionalTypeJsonValue.lower(`context`),
        status,
    )
}.let {
    FfiConverterTypeMultiIssuerAuthorizeResult.lift(it)
}
        }
    

    /**
     * Multi-Issuer JWT batch authorize.
     *
     * Evaluates up to [`MAX_BATCH_SIZE`] authorization requests against a single
     * set of issuer tokens. The principal is derived from the configured mapping
     * tokens (id_token, userinfo_token, etc.).
     */
    @Throws(AuthorizeException::class)override fun `authorizeMultiIssuerBatch`(`tokens`: List<TokenInput>, `items`: List<BatchItem>): BatchAuthorizeMultiIssuerResponse =
        callWithHandle {
    // The token list is lowered once and applies to every item in the batch.
    uniffiRustCallWithError(AuthorizeException.ErrorHandler) { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_method_cedarling_authorize_multi_issuer_batch(
        it,
        FfiConverterSequenceTypeTokenInput.lower(`tokens`),
        FfiConverterSequenceTypeBatchItem.lower(`items`),
        status,
    )
}.let {
    FfiConverterTypeBatchAuthorizeMultiIssuerResponse.lift(it)
}
        }
    

    /**
     * Unsigned authorization evaluation.
     *
     * # Arguments
     *
     * * `principal` - optional principal entity data
     * * `action` - Action being performed (e.g., `Action::"read"`)
     * * `resource` - Resource entity data
     * * `context` - Context data as a JSON string or EntityData to merge with pushed context data
     *
     * # Returns
     *
     * Authorization response with decision and diagnostics.
     */
    @Throws(AuthorizeException::class)override fun `authorizeUnsigned`(`principal`: EntityData?, `action`: kotlin.String, `resource`: EntityData, `context`: JsonValue): AuthorizeResult =
        callWithHandle {
    // principal may be null and is sent as an absent optional. context is always lowered as a
    // value.
    uniffiRustCallWithError(AuthorizeException.ErrorHandler) { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_method_cedarling_authorize_unsigned(
        it,
        FfiConverterOptionalTypeEntityData.lower(`principal`),
        FfiConverterString.lower(`action`),
        FfiConverterTypeEntityData.lower(`resource`),
        FfiConverterTypeJsonValue.lower(`context`),
        status,
    )
}.let {
    FfiConverterTypeAuthorizeResult.lift(it)
}
        }
    

    /**
     * Evaluate up to [`MAX_BATCH_SIZE`] authorization requests against a single
     * pre-evaluated principal. `principal: None` is the "principal-less" shape
     * and is supported by upstream `is_authorized_batch`.
     */
    @Throws(AuthorizeException::class)override fun `authorizeUnsignedBatch`(`principal`: EntityData?, `items`: List<BatchItem>): BatchAuthorizeUnsignedResponse =
        callWithHandle {
    // A null principal is sent as an absent optional, which is the principal-less batch shape
    // described above.
    uniffiRustCallWithError(AuthorizeException.ErrorHandler) { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_method_cedarling_authorize_unsigned_batch(
        it,
        FfiConverterOptionalTypeEntityData.lower(`principal`),
        FfiConverterSequenceTypeBatchItem.lower(`items`),
        status,
    )
}.let {
    FfiConverterTypeBatchAuthorizeUnsignedResponse.lift(it)
}
        }
    

    /**
     * Clear all data from the context data store.
     */
    @Throws(DataException::class)override fun `clearDataCtx`() =
        callWithHandle {
    // Nothing is returned. Only failures surface, as DataException.
    uniffiRustCallWithError(DataException.ErrorHandler) { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_method_cedarling_clear_data_ctx(
        it,
        status,
    )
}
        }
    

    /**
     * Drain the metrics collected by this instance and return a snapshot.
     * The counters are reset upon return.
     *
     * Available on uniffi targets only (hidden from wasm docs).
     */
    @Throws(MetricsException::class)override fun `drainMetrics`(): MetricsSnapshot =
        callWithHandle {
    uniffiRustCallWithError(MetricsException.ErrorHandler) { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_method_cedarling_drain_metrics(
        it,
        status,
    )
}.let {
    // The snapshot is taken by a draining call, so a second call reports only what was collected
    // since the first.
    FfiConverterTypeMetricsSnapshot.lift(it)
}
        }
    

    /**
     * Get the list of trusted issuer IDs that failed to load when the
     * `SKIP_FAILED_LOADING` policy was applied during initialization.
     * Returns an empty list if no failures occurred.
     *
     * Available on uniffi targets only (hidden from wasm docs).
     */override fun `failedTrustedIssuerIds`(): List<kotlin.String> =
        callWithHandle {
    // No error handler is given and no exception type is declared, so status is not mapped to a
    // domain exception for this call.
    uniffiRustCall() { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_method_cedarling_failed_trusted_issuer_ids(
        it,
        status,
    )
}.let {
    FfiConverterSequenceString.lift(it)
}
        }
    

    /**
     * Get a value from the data store by key (returns owned JsonValue).
     * FFI surface returns the JSON value only — use get_data_entry_ctx for
     * metadata.
     */
    @Throws(DataException::class)override fun `getDataCtx`(`key`: kotlin.String): JsonValue? =
        callWithHandle {
    uniffiRustCallWithError(DataException.ErrorHandler) { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_method_cedarling_get_data_ctx(
        it,
        FfiConverterString.lower(`key`),
        status,
    )
}.let {
    // The optional lift yields null when the store has no value for key.
    FfiConverterOptionalTypeJsonValue.lift(it)
}
        }
    

    /**
     * Get an entry from the data store by key (returns owned DataEntry).
     * Returns metadata including timestamps and access counts.
     */
    @Throws(DataException::class)override fun `getDataEntryCtx`(`key`: kotlin.String): DataEntry? =
        callWithHandle {
    uniffiRustCallWithError(DataException.ErrorHandler) { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_method_cedarling_get_data_entry_ctx(
        it,
        FfiConverterString.lower(`key`),
        status,
    )
}.let {
    // As with getDataCtx, a missing key yields null rather than an exception.
    FfiConverterOptionalTypeDataEntry.lift(it)
}
        }
    

    /**
     * Get a log entry by ID.
     *
     * Available on uniffi targets only (hidden from wasm docs).
     */
    @Throws(LogException::class)override fun `getLogById`(`id`: kotlin.String): kotlin.String =
        callWithHandle {
    uniffiRustCallWithError(LogException.ErrorHandler) { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_method_cedarling_get_log_by_id(
        it,
        FfiConverterString.lower(`id`),
        status,
    )
}.let {
    FfiConverterString.lift(it)
}
        }
    

    /**
     * Get all log entry IDs.
     *
     * Available on uniffi targets only (hidden from wasm docs).
     */override fun `getLogIds`(): List<kotlin.String> =
        callWithHandle {
    uniffiRustCall() { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_method_cedarling_get_log_ids(
        it,
        status,
    )
}.let {
    FfiConverterSequenceString.lift(it)
}
        }
    

    /**
     * Get all log entries that share a `request_id`. Returns an empty
     * list when `request_id` is blank or no matching entries exist.
     *
     * Available on uniffi targets only (hidden from wasm docs).
     */
    @Throws(LogException::class)override fun `getLogsByRequestId`(`requestId`: kotlin.String): List<kotlin.String> =
        callWithHandle {
    // The request ID is passed through unchanged. A blank ID yields an empty list rather than an
    // exception.
    uniffiRustCallWithError(LogException.ErrorHandler) { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_method_cedarling_get_logs_by_request_id(
        it,
        FfiConverterString.lower(`requestId`),
        status,
    )
}.let {
    FfiConverterSequenceString.lift(it)
}
        }
    

    /**
     * Get all log entries that share a `request_id` and tag.
     *
     * Both parameters have the same blank-input semantics as
     * [`Self::get_logs_by_request_id`] and [`Self::get_logs_by_tag`]:
     * blank `request_id` or blank `tag` returns an empty list.
     * This is symmetric with the existing single-axis lookups.
     *
     * Available on uniffi targets only (hidden from wasm docs).
     */
    @Throws(LogException::class)override fun `getLogsByRequestIdAndTag`(`requestId`: kotlin.String, `tag`: kotlin.String): List<kotlin.String> =
        callWithHandle {
    uniffiRustCallWithError(LogException.ErrorHandler) { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_method_cedarling_get_logs_by_request_id_and_tag(
        it,
        FfiConverterString.lower(`requestId`),
        FfiConverterString.lower(`tag`),
        status,
    )
}.let {
    FfiConverterSequenceString.lift(it)
}
        }
    

    /**
     * Get all log entries matching a tag (e.g., "Authorize", "Trace").
     *
     * Blank or whitespace-only `tag` values return an empty list without
     * acquiring the logger lock — symmetric with
     * [`Self::get_logs_by_request_id`].
     *
     * Available on uniffi targets only (hidden from wasm docs).
     */
    @Throws(LogException::class)override fun `getLogsByTag`(`tag`: kotlin.String): List<kotlin.String> =
        callWithHandle {
    // A blank or whitespace-only tag yields an empty list.
    uniffiRustCallWithError(LogException.ErrorHandler) { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_method_cedarling_get_logs_by_tag(
        it,
        FfiConverterString.lower(`tag`),
        status,
    )
}.let {
    FfiConverterSequenceString.lift(it)
}
        }
    

    /**
     * Get statistics for the context data store.
     */
    @Throws(DataException::class)override fun `getStatsCtx`(): DataStoreStats =
        callWithHandle {
    uniffiRustCallWithError(DataException.ErrorHandler) { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_method_cedarling_get_stats_ctx(
        it,
        status,
    )
}.let {
    FfiConverterTypeDataStoreStats.lift(it)
}
        }
    

    /**
     * Return whether a trusted issuer is currently loaded by `iss` claim.
     * Accepts either a hostname (`example.com`) or a full URL
     * (`https://example.com/.well-known/...`).
     *
     * This checks the same domain/issuer string used by test fixtures and
     * metrics lookups. The standalone
     * [`crate::load_utils::is_trusted_issuer_loaded_by_iss`] helper only
     * accepts URLs and canonicalizes a hostname to `https://<host>`.
     */override fun `isTrustedIssuerLoadedByIss`(`issClaim`: kotlin.String): kotlin.Boolean =
        callWithHandle {
    uniffiRustCall() { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_method_cedarling_is_trusted_issuer_loaded_by_iss(
        it,
        FfiConverterString.lower(`issClaim`),
        status,
    )
}.let {
    FfiConverterBoolean.lift(it)
}
        }
    

    /**
     * Return whether a trusted issuer is currently loaded by issuer id/name.
     */override fun `isTrustedIssuerLoadedByName`(`issuerId`: kotlin.String): kotlin.Boolean =
        callWithHandle {
    uniffiRustCall() { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_method_cedarling_is_trusted_issuer_loaded_by_name(
        it,
        FfiConverterString.lower(`issuerId`),
        status,
    )
}.let {
    FfiConverterBoolean.lift(it)
}
        }
    

    /**
     * List all data entries in the context data store (returns owned
     * Vec<DataEntry>).
     */
    @Throws(DataException::class)override fun `listDataCtx`(): List<DataEntry> =
        callWithHandle {
    uniffiRustCallWithError(DataException.ErrorHandler) { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_method_cedarling_list_data_ctx(
        it,
        status,
    )
}.let {
    FfiConverterSequenceTypeDataEntry.lift(it)
}
        }
    

    /**
     * Get an owned snapshot of the trusted issuer IDs currently loaded in
     * this Cedarling instance, in the caller's original trusted-issuer
     * input order.
     *
     * This mirrors Rust `Cedarling::loaded_trusted_issuer_ids()`, but
     * returns an owned `Vec<String>` because UniFFI/WASM bindings cannot
     * expose Rust borrowed slices as a normal exported method return.
     */override fun `loadedTrustedIssuerIds`(): List<kotlin.String> =
        callWithHandle {
    uniffiRustCall() { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_method_cedarling_loaded_trusted_issuer_ids(
        it,
        status,
    )
}.let {
    FfiConverterSequenceString.lift(it)
}
        }
    

    /**
     * Return the number of loaded trusted issuers, including skipped
     * failed issuers when the engine is using SKIP_FAILED_LOADING.
     */override fun `loadedTrustedIssuersCount`(): kotlin.Long =
        callWithHandle {
    // The count arrives as a Long. It may exceed the size of loadedTrustedIssuerIds() because
    // skipped failed issuers are included.
    uniffiRustCall() { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_method_cedarling_loaded_trusted_issuers_count(
        it,
        status,
    )
}.let {
    FfiConverterLong.lift(it)
}
        }
    

    /**
     * Get the policy store ID managed by this Cedarling instance.
     */override fun `policyStoreId`(): kotlin.String? =
        callWithHandle {
    // null means this instance reports no policy store ID.
    uniffiRustCall() { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_method_cedarling_policy_store_id(
        it,
        status,
    )
}.let {
    FfiConverterOptionalString.lift(it)
}
        }
    

    /**
     * Emit all accumulated log entries as an array of JSON strings and clear
     * them. Each string is a JSON object.
     *
     * Available on uniffi targets only (hidden from wasm docs).
     */
    @Throws(LogException::class)override fun `popLogs`(): List<kotlin.String> =
        callWithHandle {
    // Entries returned here are cleared, so a later call returns only entries logged in between.
    uniffiRustCallWithError(LogException.ErrorHandler) { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_method_cedarling_pop_logs(
        it,
        status,
    )
}.let {
    FfiConverterSequenceString.lift(it)
}
        }
    

    /**
     * Push a JSON value into the data store under the given key.
     * Supports an optional TTL in seconds.
     */
    @Throws(DataException::class)override fun `pushDataCtx`(`key`: kotlin.String, `value`: JsonValue, `ttlSecs`: kotlin.Long?) =
        callWithHandle {
    // A null ttlSecs is sent as an absent optional. Nothing is returned, so the method yields
    // Unit.
    uniffiRustCallWithError(DataException.ErrorHandler) { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_method_cedarling_push_data_ctx(
        it,
        FfiConverterString.lower(`key`),
        FfiConverterTypeJsonValue.lower(`value`),
        FfiConverterOptionalLong.lower(`ttlSecs`),
        status,
    )
}
        }
    

    /**
     * Remove a value from the data store by key.
     * Returns `true` if the key existed and its data (and metadata) were removed,
     * `false` if the key was not present.
     */
    @Throws(DataException::class)override fun `removeDataCtx`(`key`: kotlin.String): kotlin.Boolean =
        callWithHandle {
    // The Boolean distinguishes a removed key from an absent one. A missing key is not an error.
    uniffiRustCallWithError(DataException.ErrorHandler) { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_method_cedarling_remove_data_ctx(
        it,
        FfiConverterString.lower(`key`),
        status,
    )
}.let {
    FfiConverterBoolean.lift(it)
}
        }
    

    /**
     * Shut down this Cedarling instance. After a successful call, every
     * subsequent authorization entry point (`authorize_unsigned`,
     * `authorize_unsigned_batch`, `authorize_multi_issuer`,
     * `authorize_multi_issuer_batch`) returns an error instead of
     * running policy evaluation.
     */
    override fun `shutDown`() =
        callWithHandle {
    // shutDown() changes neither callCounter nor wasDestroyed. The handle is therefore still freed
    // only through destroy() or close(), and this wrapper still accepts calls afterwards.
    uniffiRustCall() { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_method_cedarling_shut_down(
        it,
        status,
    )
}
        }
    

    /**
     * Get total number of issuers configured for this Cedarling instance
     * (regardless of whether they were successfully loaded).
     *
     * Available on uniffi targets only (hidden from wasm docs).
     */override fun `totalIssuers`(): kotlin.Long =
        callWithHandle {
    // This counts configured issuers, so it is at least as large as the number of loaded IDs when
    // none were skipped.
    uniffiRustCall() { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_method_cedarling_total_issuers(
        it,
        status,
    )
}.let {
    FfiConverterLong.lift(it)
}
        }
    
    

    // Constructors have no existing handle to clone, so they call Rust directly instead of going
    // through callWithHandle.
    companion object {
        /**
         * Load Cedarling from a configuration file.
         *
         * # Arguments
         *
         * * `path` - Path to the configuration file
         *
         * # Returns
         *
         * A fully initialized `Cedarling` instance or an error.
         */
        @Throws(CedarlingException::class)fun `loadFromFile`(`path`: kotlin.String): Cedarling {
            // lift wraps the returned handle in a new Cedarling that owns it. If the Rust call
            // reports an error, CedarlingException is thrown before lift runs and no wrapper is
            // created.
            return FfiConverterTypeCedarling.lift(
    uniffiRustCallWithError(CedarlingException.ErrorHandler) { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_constructor_cedarling_load_from_file(
        FfiConverterString.lower(`path`),
        status,
    )
})
        }
        

        /**
         * Load Cedarling from a JSON configuration string.
         *
         * # Arguments
         *
         * * `config` - JSON string containing the configuration
         *
         * # Returns
         *
         * A fully initialized `Cedarling` instance or an error.
         */
        @Throws(CedarlingException::class)fun `loadFromJson`(`config`: kotlin.String): Cedarling {
            // This works the same way as loadFromFile: the new instance takes ownership of the
            // returned handle, and on error no instance is created.
            return FfiConverterTypeCedarling.lift(
    uniffiRustCallWithError(CedarlingException.ErrorHandler) { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_constructor_cedarling_load_from_json(
        FfiConverterString.lower(`config`),
        status,
    )
})
        }
        

        /**
         * Load Cedarling from a JSON string with pre-fetched archive bytes.
         *
         * # Arguments
         *
         * * `config` - JSON string with configuration
         * * `archive_bytes` - Pre-fetched archive bytes
         *
         * # Returns
         *
         * `Cedarling` instance.
         */
        @Throws(CedarlingException::class)fun `loadFromJsonWithArchiveBytes`(`config`: kotlin.String, `archiveBytes`: java.nio.ByteBuffer): Cedarling {
            return FfiConverterTypeCedarling.lift(
    uniffiRustCallWithError(CedarlingException.ErrorHandler) { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_constructor_cedarling_load_from_json_with_archive_bytes(
        FfiConverterString.lower(`config`),
        FfiConverterByRefBytes.lower(`archiveBytes`),
        status,
    )
})
        }
        

    }
    
}
