/*
 * Converts a nullable String: one presence byte, then the length and the UTF-8 bytes when present.
 */
package uniffi.cedarling_uniffi

public object FfiConverterOptionalString : FfiConverterOptional<kotlin.String>(FfiConverterString)
