/*
 * Binds the cedarling_uniffi native library through JNA direct mapping and exposes functions that
 * each return an Int checksum for one exported method or constructor, plus one that returns the
 * contract version. Kotlin runs an object's init block once, on its first access, so library
 * registration and both checks happen then and not again. The externals carry no Kotlin bodies;
 * their behaviour comes entirely from the registered native symbols.
 */
package uniffi.cedarling_uniffi

import com.sun.jna.Native

// Binds the native checksum functions and verifies the library's contract version and API checksums on load.
internal object IntegrityCheckingUniffiLib {
    /**
     * Native.register must run first: the two check calls below invoke these external functions,
     * which have no implementation until they are registered.
     */
    init {
        Native.register(IntegrityCheckingUniffiLib::class.java, findLibraryName(componentName = "cedarling_uniffi"))
        // The contract version is checked before the per-function checksums, and this object is
        // passed in so the checks can call its registered externals.
        uniffiCheckContractApiVersion(this)
        uniffiCheckApiChecksums(this)
    }

    /**
     * Each external takes no arguments and returns an Int; JNA binds it by its exact Kotlin name
     * to the native symbol of the same name, so renaming one breaks its binding.
     */
    external fun uniffi_cedarling_uniffi_checksum_method_cedarling_authorize_multi_issuer(
    ): Int
    external fun uniffi_cedarling_uniffi_checksum_method_cedarling_authorize_multi_issuer_batch(
    ): Int
    external fun uniffi_cedarling_uniffi_checksum_method_cedarling_authorize_unsigned(
    ): Int
    external fun uniffi_cedarling_uniffi_checksum_method_cedarling_authorize_unsigned_batch(
    ): Int
    external fun uniffi_cedarling_uniffi_checksum_method_cedarling_clear_data_ctx(
    ): Int
    external fun uniffi_cedarling_uniffi_checksum_method_cedarling_drain_metrics(
    ): Int
    external fun uniffi_cedarling_uniffi_checksum_method_cedarling_failed_trusted_issuer_ids(
    ): Int
    external fun uniffi_cedarling_uniffi_checksum_method_cedarling_get_data_ctx(
    ): Int
    external fun uniffi_cedarling_uniffi_checksum_method_cedarling_get_data_entry_ctx(
    ): Int
    external fun uniffi_cedarling_uniffi_checksum_method_cedarling_get_log_by_id(
    ): Int
    external fun uniffi_cedarling_uniffi_checksum_method_cedarling_get_log_ids(
    ): Int
    external fun uniffi_cedarling_uniffi_checksum_method_cedarling_get_logs_by_request_id(
    ): Int
    external fun uniffi_cedarling_uniffi_checksum_method_cedarling_get_logs_by_request_id_and_tag(
    ): Int
    external fun uniffi_cedarling_uniffi_checksum_method_cedarling_get_logs_by_tag(
    ): Int
    external fun uniffi_cedarling_uniffi_checksum_method_cedarling_get_stats_ctx(
    ): Int
    external fun uniffi_cedarling_uniffi_checksum_method_cedarling_is_trusted_issuer_loaded_by_iss(
    ): Int
    external fun uniffi_cedarling_uniffi_checksum_method_cedarling_is_trusted_issuer_loaded_by_name(
    ): Int
    external fun uniffi_cedarling_uniffi_checksum_method_cedarling_list_data_ctx(
    ): Int
    external fun uniffi_cedarling_uniffi_checksum_method_cedarling_loaded_trusted_issuer_ids(
    ): Int
    external fun uniffi_cedarling_uniffi_checksum_method_cedarling_loaded_trusted_issuers_count(
    ): Int
    external fun uniffi_cedarling_uniffi_checksum_method_cedarling_policy_store_id(
    ): Int
    external fun uniffi_cedarling_uniffi_checksum_method_cedarling_pop_logs(
    ): Int
    external fun uniffi_cedarling_uniffi_checksum_method_cedarling_push_data_ctx(
    ): Int
    external fun uniffi_cedarling_uniffi_checksum_method_cedarling_remove_data_ctx(
    ): Int
    external fun uniffi_cedarling_uniffi_checksum_method_cedarling_shut_down(
    ): Int
    external fun uniffi_cedarling_uniffi_checksum_method_cedarling_total_issuers(
    ): Int
    /**
     * From here the checksums cover constructors rather than methods, following the same
     * no-argument, Int-returning pattern.
     */
    external fun uniffi_cedarling_uniffi_checksum_constructor_cedarling_load_from_file(
    ): Int
    external fun uniffi_cedarling_uniffi_checksum_constructor_cedarling_load_from_json(
    ): Int
    external fun uniffi_cedarling_uniffi_checksum_constructor_cedarling_load_from_json_with_archive_bytes(
    ): Int
    external fun uniffi_cedarling_uniffi_checksum_constructor_entitydata_from_json(
    ): Int
    external fun uniffi_cedarling_uniffi_checksum_constructor_entitydata_new(
    ): Int
    /**
     * Unlike the functions above, this one reports the library's contract version rather than a
     * per-function checksum.
     */
    external fun ffi_cedarling_uniffi_uniffi_contract_version(
    ): Int
    

}
