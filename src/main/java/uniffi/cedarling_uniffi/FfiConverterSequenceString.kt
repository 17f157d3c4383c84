/*
 * Sequence converter for kotlin.String elements, handing each element's conversion to
 * FfiConverterString.
 */
package uniffi.cedarling_uniffi

public object FfiConverterSequenceString : FfiConverterSequence<kotlin.String>(FfiConverterString)
