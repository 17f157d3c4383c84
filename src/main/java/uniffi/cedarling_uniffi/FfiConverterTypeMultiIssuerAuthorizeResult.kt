/*
 * Uses the same layout as FfiConverterTypeAuthorizeResult: the decision byte, the reason list and
 * the requestId string, in that order for read, write and size.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeMultiIssuerAuthorizeResult: FfiConverterRustBuffer<MultiIssuerAuthorizeResult> {
    override fun read(buf: ByteBuffer): MultiIssuerAuthorizeResult {
        return MultiIssuerAuthorizeResult(
            FfiConverterBoolean.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * With decision false, an empty reason list and requestId "abc", the size is 1 + 4 + (4 + 3) =
     * 12 bytes.
     */
    override fun allocationSize(value: MultiIssuerAuthorizeResult) = (
            FfiConverterBoolean.allocationSize(value.`decision`) +
            FfiConverterSequenceString.allocationSize(value.`reason`) +
            FfiConverterString.allocationSize(value.`requestId`)
    )

    override fun write(value: MultiIssuerAuthorizeResult, buf: ByteBuffer) {
            FfiConverterBoolean.write(value.`decision`, buf)
            FfiConverterSequenceString.write(value.`reason`, buf)
            FfiConverterString.write(value.`requestId`, buf)
    }
}
