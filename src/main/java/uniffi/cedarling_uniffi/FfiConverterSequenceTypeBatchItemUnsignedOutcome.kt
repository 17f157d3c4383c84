package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

/**
 * An Int count, then each item.
 */
public object FfiConverterSequenceTypeBatchItemUnsignedOutcome : FfiConverterRustBuffer<List<BatchItemUnsignedOutcome>> {
    override fun read(buf: ByteBuffer): List<BatchItemUnsignedOutcome> {
        val len = buf.getInt()
        return List<BatchItemUnsignedOutcome>(len) {
            FfiConverterTypeBatchItemUnsignedOutcome.read(buf)
        }
    }

    override fun allocationSize(value: List<BatchItemUnsignedOutcome>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeBatchItemUnsignedOutcome.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<BatchItemUnsignedOutcome>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeBatchItemUnsignedOutcome.write(it, buf)
        }
    }
}
