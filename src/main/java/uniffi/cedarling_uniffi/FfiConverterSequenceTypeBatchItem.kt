package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

/**
 * An Int count, then each item.
 */
public object FfiConverterSequenceTypeBatchItem : FfiConverterRustBuffer<List<BatchItem>> {
    override fun read(buf: ByteBuffer): List<BatchItem> {
        val len = buf.getInt()
        return List<BatchItem>(len) {
            FfiConverterTypeBatchItem.read(buf)
        }
    }

    override fun allocationSize(value: List<BatchItem>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeBatchItem.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<BatchItem>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeBatchItem.write(it, buf)
        }
    }
}
