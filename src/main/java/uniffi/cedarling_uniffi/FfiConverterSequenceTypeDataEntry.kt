package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

/**
 * An Int count, then each item.
 */
public object FfiConverterSequenceTypeDataEntry : FfiConverterRustBuffer<List<DataEntry>> {
    override fun read(buf: ByteBuffer): List<DataEntry> {
        val len = buf.getInt()
        return List<DataEntry>(len) {
            FfiConverterTypeDataEntry.read(buf)
        }
    }

    override fun allocationSize(value: List<DataEntry>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeDataEntry.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<DataEntry>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeDataEntry.write(it, buf)
        }
    }
}
