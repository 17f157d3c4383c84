/*
 * Compares a fixed contract number with the one the library reports, and throws on any difference,
 * because every other native call relies on that shared contract.
 */
package uniffi.cedarling_uniffi

/**
 * The bindings and the native library must agree on the calling contract.
 */
internal fun uniffiCheckContractApiVersion(lib: IntegrityCheckingUniffiLib) {
    val bindingsContractVersion = 30
    val scaffoldingContractVersion = lib.ffi_cedarling_uniffi_uniffi_contract_version()
    if (bindingsContractVersion != scaffoldingContractVersion) {
        throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
    }
}
