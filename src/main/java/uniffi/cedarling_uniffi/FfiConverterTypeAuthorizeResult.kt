/*
 * Lays out an AuthorizeResult as the decision byte, the reason list and then the requestId string.
 * read, write and allocationSize must all keep this order.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeAuthorizeResult: FfiConverterRustBuffer<AuthorizeResult> {
    override fun read(buf: ByteBuffer): AuthorizeResult {
        return AuthorizeResult(
            FfiConverterBoolean.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * With decision true, reason ["p1"] and requestId "r", the size is 1 + (4 + 4 + 2) + (4 + 1) =
     * 16 bytes.
     */
    override fun allocationSize(value: AuthorizeResult) = (
            FfiConverterBoolean.allocationSize(value.`decision`) +
            FfiConverterSequenceString.allocationSize(value.`reason`) +
            FfiConverterString.allocationSize(value.`requestId`)
    )

    override fun write(value: AuthorizeResult, buf: ByteBuffer) {
            FfiConverterBoolean.write(value.`decision`, buf)
            FfiConverterSequenceString.write(value.`reason`, buf)
            FfiConverterString.write(value.`requestId`, buf)
    }
}
