/*
 * Lays out a TokenInput as two length-prefixed strings, mapping and then payload.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeTokenInput: FfiConverterRustBuffer<TokenInput> {
    override fun read(buf: ByteBuffer): TokenInput {
        return TokenInput(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * A mapping of "m" and a payload of "xy" take (4 + 1) + (4 + 2) = 11 bytes.
     */
    override fun allocationSize(value: TokenInput) = (
            FfiConverterString.allocationSize(value.`mapping`) +
            FfiConverterString.allocationSize(value.`payload`)
    )

    override fun write(value: TokenInput, buf: ByteBuffer) {
            FfiConverterString.write(value.`mapping`, buf)
            FfiConverterString.write(value.`payload`, buf)
    }
}
