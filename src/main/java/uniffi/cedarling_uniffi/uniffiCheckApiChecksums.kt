/*
 * Refuses a native library whose exported functions differ from what these bindings expect. Each
 * checksum function is called once and paired with the value recorded for it, and any mismatch
 * aborts with a RuntimeException. The list covers the Cedarling methods, the three Cedarling
 * constructors and the two EntityData constructors named below.
 */
package uniffi.cedarling_uniffi

/**
 * Each native checksum must equal the number these bindings were made with, or the two sides
 * disagree on that function's signature.
 */
internal fun uniffiCheckApiChecksums(lib: IntegrityCheckingUniffiLib) {
    // Each pair is (value the library returns, value the bindings expect). A function called by
    // the bindings without a pair here goes unchecked, so a new native method or constructor needs
    // its own entry.
    val checksums = listOf(
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_authorize_multi_issuer() to 64958,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_authorize_multi_issuer_batch() to 6392,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_authorize_unsigned() to 63517,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_authorize_unsigned_batch() to 47533,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_clear_data_ctx() to 36736,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_drain_metrics() to 63937,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_failed_trusted_issuer_ids() to 23100,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_get_data_ctx() to 10942,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_get_data_entry_ctx() to 58417,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_get_log_by_id() to 4557,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_get_log_ids() to 32224,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_get_logs_by_request_id() to 21456,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_get_logs_by_request_id_and_tag() to 2380,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_get_logs_by_tag() to 55181,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_get_stats_ctx() to 62360,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_is_trusted_issuer_loaded_by_iss() to 28516,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_is_trusted_issuer_loaded_by_name() to 19844,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_list_data_ctx() to 38892,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_loaded_trusted_issuer_ids() to 29686,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_loaded_trusted_issuers_count() to 23336,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_policy_store_id() to 54085,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_pop_logs() to 37842,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_push_data_ctx() to 16983,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_remove_data_ctx() to 49662,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_shut_down() to 2055,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_total_issuers() to 31261,
        lib.uniffi_cedarling_uniffi_checksum_constructor_cedarling_load_from_file() to 26251,
        lib.uniffi_cedarling_uniffi_checksum_constructor_cedarling_load_from_json() to 58878,
        lib.uniffi_cedarling_uniffi_checksum_constructor_cedarling_load_from_json_with_archive_bytes() to 14389,
        lib.uniffi_cedarling_uniffi_checksum_constructor_entitydata_from_json() to 3910,
        lib.uniffi_cedarling_uniffi_checksum_constructor_entitydata_new() to 46649,
    )
    // Destructuring reads each Pair as (actual, expected). One differing pair is enough to throw,
    // and any calls after it are not compared.
    if (checksums.any { (actual, expected) -> actual != expected }) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
}
