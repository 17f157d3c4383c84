package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

/**
 * An Int count, then each item.
 */
public object FfiConverterSequenceTypeTokenInput : FfiConverterRustBuffer<List<TokenInput>> {
    override fun read(buf: ByteBuffer): List<TokenInput> {
        val len = buf.getInt()
        return List<TokenInput>(len) {
            FfiConverterTypeTokenInput.read(buf)
        }
    }

    override fun allocationSize(value: List<TokenInput>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeTokenInput.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<TokenInput>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeTokenInput.write(it, buf)
        }
    }
}
