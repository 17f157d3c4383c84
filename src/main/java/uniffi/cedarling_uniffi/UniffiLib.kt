/*
 * Binds the JVM side to the native cedarling_uniffi library through JNA direct mapping, so each
 * external function below is the native symbol of the same name, loaded the first time UniffiLib
 * is used. Cedarling and entitydata objects live on the native side and are referred to by Long
 * handles, which constructors and clone functions hand out and free functions release. Strings and
 * structured values cross as RustBuffer values. Calls that take a trailing UniffiRustCallStatus
 * report failure through it. The remaining functions manage RustBuffer memory and drive native
 * futures through a poll, complete and free sequence, one set per return type.
 */
package uniffi.cedarling_uniffi

import com.sun.jna.Native

/**
 * Its members can only be reached through this object, so the first reference runs the init block
 * below before any native function can be called.
 */
internal object UniffiLib {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first readers still share one instance,
     * and loading UniffiLib by itself does not create it.
     */
    internal val CLEANER: UniffiCleaner by lazy { UniffiCleaner.create() }

    init {
        // Runs on the first access to this object. If the library cannot be found or bound, the
        // initializer throws, and the JVM then refuses every later use of the object. The integrity
        // checks run first, so a mismatched library is refused before any call.
        IntegrityCheckingUniffiLib
        // JNA direct mapping binds each external fun of this object to the library symbol with the
        // same name, so the name and parameter types of any declaration here must match the native
        // export. The library name that is loaded comes from findLibraryName for this component.
        Native.register(UniffiLib::class.java, findLibraryName(componentName = "cedarling_uniffi"))
    }

    /**
     * Returns a second handle for the same cedarling object. Each handle, whether the original or
     * a clone, is released on its own by the free function below.
     */
    external fun uniffi_cedarling_uniffi_fn_clone_cedarling(
        `handle`: Long,
        uniffiOutErr: UniffiRustCallStatus,
    ): Long

    /**
     * Releases one handle. That handle may not be used in any later call, and that includes a
     * second free.
     */
    external fun uniffi_cedarling_uniffi_fn_free_cedarling(
        `handle`: Long,
        uniffiOutErr: UniffiRustCallStatus,
    ): Unit

    /**
     * Constructors return the new handle as a Long. When construction fails, the status argument
     * carries the error and the returned value must not be used as a handle.
     */
    external fun uniffi_cedarling_uniffi_fn_constructor_cedarling_load_from_file(
        `path`: RustBuffer.ByValue,
        uniffiOutErr: UniffiRustCallStatus,
    ): Long

    external fun uniffi_cedarling_uniffi_fn_constructor_cedarling_load_from_json(
        `config`: RustBuffer.ByValue,
        uniffiOutErr: UniffiRustCallStatus,
    ): Long

    /**
     * The archive bytes cross as ForeignBytes, a view of JVM-side memory rather than a
     * Rust-allocated buffer, so that memory must stay valid until the call returns.
     */
    external fun uniffi_cedarling_uniffi_fn_constructor_cedarling_load_from_json_with_archive_bytes(
        `config`: RustBuffer.ByValue,
        `archiveBytes`: ForeignBytes.ByValue,
        uniffiOutErr: UniffiRustCallStatus,
    ): Long

    /**
     * The first argument is the cedarling handle. Resource is passed as a Long handle, while
     * tokens, action and context cross as serialized RustBuffer values. The caller owns the
     * returned RustBuffer and must read it and then release it through the rustbuffer free
     * function.
     */
    external fun uniffi_cedarling_uniffi_fn_method_cedarling_authorize_multi_issuer(
        `ptr`: Long,
        `tokens`: RustBuffer.ByValue,
        `action`: RustBuffer.ByValue,
        `resource`: Long,
        `context`: RustBuffer.ByValue,
        uniffiOutErr: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * In the batch form, items is a single buffer holding all requests and one buffer comes back
     * for the whole batch. The boundary is crossed once, however many items there are.
     */
    external fun uniffi_cedarling_uniffi_fn_method_cedarling_authorize_multi_issuer_batch(
        `ptr`: Long,
        `tokens`: RustBuffer.ByValue,
        `items`: RustBuffer.ByValue,
        uniffiOutErr: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    external fun uniffi_cedarling_uniffi_fn_method_cedarling_authorize_unsigned(
        `ptr`: Long,
        `principal`: RustBuffer.ByValue,
        `action`: RustBuffer.ByValue,
        `resource`: Long,
        `context`: RustBuffer.ByValue,
        uniffiOutErr: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    external fun uniffi_cedarling_uniffi_fn_method_cedarling_authorize_unsigned_batch(
        `ptr`: Long,
        `principal`: RustBuffer.ByValue,
        `items`: RustBuffer.ByValue,
        uniffiOutErr: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    external fun uniffi_cedarling_uniffi_fn_method_cedarling_clear_data_ctx(
        `ptr`: Long,
        uniffiOutErr: UniffiRustCallStatus,
    ): Unit

    external fun uniffi_cedarling_uniffi_fn_method_cedarling_drain_metrics(
        `ptr`: Long,
        uniffiOutErr: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    external fun uniffi_cedarling_uniffi_fn_method_cedarling_failed_trusted_issuer_ids(
        `ptr`: Long,
        uniffiOutErr: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    external fun uniffi_cedarling_uniffi_fn_method_cedarling_get_data_ctx(
        `ptr`: Long,
        `key`: RustBuffer.ByValue,
        uniffiOutErr: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    external fun uniffi_cedarling_uniffi_fn_method_cedarling_get_data_entry_ctx(
        `ptr`: Long,
        `key`: RustBuffer.ByValue,
        uniffiOutErr: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    external fun uniffi_cedarling_uniffi_fn_method_cedarling_get_log_by_id(
        `ptr`: Long,
        `id`: RustBuffer.ByValue,
        uniffiOutErr: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    external fun uniffi_cedarling_uniffi_fn_method_cedarling_get_log_ids(
        `ptr`: Long,
        uniffiOutErr: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    external fun uniffi_cedarling_uniffi_fn_method_cedarling_get_logs_by_request_id(
        `ptr`: Long,
        `requestId`: RustBuffer.ByValue,
        uniffiOutErr: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    external fun uniffi_cedarling_uniffi_fn_method_cedarling_get_logs_by_request_id_and_tag(
        `ptr`: Long,
        `requestId`: RustBuffer.ByValue,
        `tag`: RustBuffer.ByValue,
        uniffiOutErr: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    external fun uniffi_cedarling_uniffi_fn_method_cedarling_get_logs_by_tag(
        `ptr`: Long,
        `tag`: RustBuffer.ByValue,
        uniffiOutErr: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    external fun uniffi_cedarling_uniffi_fn_method_cedarling_get_stats_ctx(
        `ptr`: Long,
        uniffiOutErr: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * A boolean comes back as a Byte, with 0 for false and 1 for true, and the caller converts it.
     */
    external fun uniffi_cedarling_uniffi_fn_method_cedarling_is_trusted_issuer_loaded_by_iss(
        `ptr`: Long,
        `issClaim`: RustBuffer.ByValue,
        uniffiOutErr: UniffiRustCallStatus,
    ): Byte

    external fun uniffi_cedarling_uniffi_fn_method_cedarling_is_trusted_issuer_loaded_by_name(
        `ptr`: Long,
        `issuerId`: RustBuffer.ByValue,
        uniffiOutErr: UniffiRustCallStatus,
    ): Byte

    external fun uniffi_cedarling_uniffi_fn_method_cedarling_list_data_ctx(
        `ptr`: Long,
        uniffiOutErr: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    external fun uniffi_cedarling_uniffi_fn_method_cedarling_loaded_trusted_issuer_ids(
        `ptr`: Long,
        uniffiOutErr: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    external fun uniffi_cedarling_uniffi_fn_method_cedarling_loaded_trusted_issuers_count(
        `ptr`: Long,
        uniffiOutErr: UniffiRustCallStatus,
    ): Long

    external fun uniffi_cedarling_uniffi_fn_method_cedarling_policy_store_id(
        `ptr`: Long,
        uniffiOutErr: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    external fun uniffi_cedarling_uniffi_fn_method_cedarling_pop_logs(
        `ptr`: Long,
        uniffiOutErr: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * Key, value and ttlSecs each arrive as a RustBuffer. Nothing is returned, so the status
     * argument is the only place a failure shows up.
     */
    external fun uniffi_cedarling_uniffi_fn_method_cedarling_push_data_ctx(
        `ptr`: Long,
        `key`: RustBuffer.ByValue,
        `value`: RustBuffer.ByValue,
        `ttlSecs`: RustBuffer.ByValue,
        uniffiOutErr: UniffiRustCallStatus,
    ): Unit

    /**
     * Returns a Byte boolean, like the trusted issuer checks.
     */
    external fun uniffi_cedarling_uniffi_fn_method_cedarling_remove_data_ctx(
        `ptr`: Long,
        `key`: RustBuffer.ByValue,
        uniffiOutErr: UniffiRustCallStatus,
    ): Byte

    external fun uniffi_cedarling_uniffi_fn_method_cedarling_shut_down(
        `ptr`: Long,
        uniffiOutErr: UniffiRustCallStatus,
    ): Unit

    external fun uniffi_cedarling_uniffi_fn_method_cedarling_total_issuers(
        `ptr`: Long,
        uniffiOutErr: UniffiRustCallStatus,
    ): Long

    external fun uniffi_cedarling_uniffi_fn_clone_entitydata(
        `handle`: Long,
        uniffiOutErr: UniffiRustCallStatus,
    ): Long

    external fun uniffi_cedarling_uniffi_fn_free_entitydata(
        `handle`: Long,
        uniffiOutErr: UniffiRustCallStatus,
    ): Unit

    /**
     * Entitydata handles follow the same rules as cedarling handles, with their own clone and free
     * functions above.
     */
    external fun uniffi_cedarling_uniffi_fn_constructor_entitydata_from_json(
        `jsonString`: RustBuffer.ByValue,
        uniffiOutErr: UniffiRustCallStatus,
    ): Long

    external fun uniffi_cedarling_uniffi_fn_constructor_entitydata_new(
        `entityType`: RustBuffer.ByValue,
        `id`: RustBuffer.ByValue,
        `payload`: RustBuffer.ByValue,
        uniffiOutErr: UniffiRustCallStatus,
    ): Long

    /**
     * Allocates a native buffer of the given size and returns it by value. The JVM side fills it,
     * then either passes it to a call or releases it with the free function below.
     */
    external fun ffi_cedarling_uniffi_rustbuffer_alloc(
        `size`: Long,
        uniffiOutErr: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * Turns a JVM-side byte view into a Rust-owned buffer, which must later be released with the
     * free function.
     */
    external fun ffi_cedarling_uniffi_rustbuffer_from_bytes(
        `bytes`: ForeignBytes.ByValue,
        uniffiOutErr: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * Releases a buffer returned by the functions here. Each buffer is freed at most once.
     */
    external fun ffi_cedarling_uniffi_rustbuffer_free(
        `buf`: RustBuffer.ByValue,
        uniffiOutErr: UniffiRustCallStatus,
    ): Unit

    /**
     * Reserves additional bytes and returns a buffer value that replaces the one passed in. The
     * old value must not be used afterward.
     */
    external fun ffi_cedarling_uniffi_rustbuffer_reserve(
        `buf`: RustBuffer.ByValue,
        `additional`: Long,
        uniffiOutErr: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * A Rust future is driven with these calls. Poll registers the callback, which the native side
     * invokes with callbackData once the future can make progress. After it reports ready,
     * complete takes the result and status, and free then releases the handle whatever the
     * outcome. Cancel asks the future to stop, but free is still required after it.
     */
    external fun ffi_cedarling_uniffi_rust_future_poll_u8(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    external fun ffi_cedarling_uniffi_rust_future_cancel_u8(`handle`: Long): Unit

    external fun ffi_cedarling_uniffi_rust_future_free_u8(`handle`: Long): Unit

    /**
     * Unsigned results come back in the signed JVM type of the same width, so the bits must be
     * reinterpreted. For example, a u8 value of 200 arrives as the Byte -56, and masking with
     * toInt() and 0xFF gives back 200.
     */
    external fun ffi_cedarling_uniffi_rust_future_complete_u8(
        `handle`: Long,
        uniffiOutErr: UniffiRustCallStatus,
    ): Byte

    external fun ffi_cedarling_uniffi_rust_future_poll_i8(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    external fun ffi_cedarling_uniffi_rust_future_cancel_i8(`handle`: Long): Unit

    external fun ffi_cedarling_uniffi_rust_future_free_i8(`handle`: Long): Unit

    external fun ffi_cedarling_uniffi_rust_future_complete_i8(
        `handle`: Long,
        uniffiOutErr: UniffiRustCallStatus,
    ): Byte

    external fun ffi_cedarling_uniffi_rust_future_poll_u16(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    external fun ffi_cedarling_uniffi_rust_future_cancel_u16(`handle`: Long): Unit

    external fun ffi_cedarling_uniffi_rust_future_free_u16(`handle`: Long): Unit

    /**
     * A u16 above 32767 arrives negative in a Short. For example, 40000 reads as -25536 until
     * masked with 0xFFFF.
     */
    external fun ffi_cedarling_uniffi_rust_future_complete_u16(
        `handle`: Long,
        uniffiOutErr: UniffiRustCallStatus,
    ): Short

    external fun ffi_cedarling_uniffi_rust_future_poll_i16(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    external fun ffi_cedarling_uniffi_rust_future_cancel_i16(`handle`: Long): Unit

    external fun ffi_cedarling_uniffi_rust_future_free_i16(`handle`: Long): Unit

    external fun ffi_cedarling_uniffi_rust_future_complete_i16(
        `handle`: Long,
        uniffiOutErr: UniffiRustCallStatus,
    ): Short

    external fun ffi_cedarling_uniffi_rust_future_poll_u32(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    external fun ffi_cedarling_uniffi_rust_future_cancel_u32(`handle`: Long): Unit

    external fun ffi_cedarling_uniffi_rust_future_free_u32(`handle`: Long): Unit

    /**
     * A u32 above Int.MAX_VALUE reads negative. For example, 3000000000 arrives as -1294967296
     * until it is reinterpreted as unsigned.
     */
    external fun ffi_cedarling_uniffi_rust_future_complete_u32(
        `handle`: Long,
        uniffiOutErr: UniffiRustCallStatus,
    ): Int

    external fun ffi_cedarling_uniffi_rust_future_poll_i32(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    external fun ffi_cedarling_uniffi_rust_future_cancel_i32(`handle`: Long): Unit

    external fun ffi_cedarling_uniffi_rust_future_free_i32(`handle`: Long): Unit

    external fun ffi_cedarling_uniffi_rust_future_complete_i32(
        `handle`: Long,
        uniffiOutErr: UniffiRustCallStatus,
    ): Int

    external fun ffi_cedarling_uniffi_rust_future_poll_u64(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    external fun ffi_cedarling_uniffi_rust_future_cancel_u64(`handle`: Long): Unit

    external fun ffi_cedarling_uniffi_rust_future_free_u64(`handle`: Long): Unit

    /**
     * u64 shares Long with i64, so values from 2^63 upward read negative and need unsigned
     * handling such as toULong().
     */
    external fun ffi_cedarling_uniffi_rust_future_complete_u64(
        `handle`: Long,
        uniffiOutErr: UniffiRustCallStatus,
    ): Long

    external fun ffi_cedarling_uniffi_rust_future_poll_i64(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    external fun ffi_cedarling_uniffi_rust_future_cancel_i64(`handle`: Long): Unit

    external fun ffi_cedarling_uniffi_rust_future_free_i64(`handle`: Long): Unit

    external fun ffi_cedarling_uniffi_rust_future_complete_i64(
        `handle`: Long,
        uniffiOutErr: UniffiRustCallStatus,
    ): Long

    external fun ffi_cedarling_uniffi_rust_future_poll_f32(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    external fun ffi_cedarling_uniffi_rust_future_cancel_f32(`handle`: Long): Unit

    external fun ffi_cedarling_uniffi_rust_future_free_f32(`handle`: Long): Unit

    external fun ffi_cedarling_uniffi_rust_future_complete_f32(
        `handle`: Long,
        uniffiOutErr: UniffiRustCallStatus,
    ): Float

    external fun ffi_cedarling_uniffi_rust_future_poll_f64(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    external fun ffi_cedarling_uniffi_rust_future_cancel_f64(`handle`: Long): Unit

    external fun ffi_cedarling_uniffi_rust_future_free_f64(`handle`: Long): Unit

    external fun ffi_cedarling_uniffi_rust_future_complete_f64(
        `handle`: Long,
        uniffiOutErr: UniffiRustCallStatus,
    ): Double

    external fun ffi_cedarling_uniffi_rust_future_poll_rust_buffer(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    external fun ffi_cedarling_uniffi_rust_future_cancel_rust_buffer(`handle`: Long): Unit

    external fun ffi_cedarling_uniffi_rust_future_free_rust_buffer(`handle`: Long): Unit

    /**
     * Returns a RustBuffer that the caller owns and must free once its contents are read.
     */
    external fun ffi_cedarling_uniffi_rust_future_complete_rust_buffer(
        `handle`: Long,
        uniffiOutErr: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    external fun ffi_cedarling_uniffi_rust_future_poll_void(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    external fun ffi_cedarling_uniffi_rust_future_cancel_void(`handle`: Long): Unit

    external fun ffi_cedarling_uniffi_rust_future_free_void(`handle`: Long): Unit

    /**
     * A void future has no value, so errors still come back through the status argument.
     */
    external fun ffi_cedarling_uniffi_rust_future_complete_void(
        `handle`: Long,
        uniffiOutErr: UniffiRustCallStatus,
    ): Unit
}
