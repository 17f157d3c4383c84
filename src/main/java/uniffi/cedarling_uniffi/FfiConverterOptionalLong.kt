/*
 * Converts a nullable Long: one presence byte, then 8 value bytes when present.
 */
package uniffi.cedarling_uniffi

public object FfiConverterOptionalLong : FfiConverterOptional<kotlin.Long>(FfiConverterLong)
