package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

/**
 * One byte, 0 for null or 1 followed by the value.
 */
public object FfiConverterOptionalTypeDataEntry : FfiConverterRustBuffer<DataEntry?> {
    override fun read(buf: ByteBuffer): DataEntry? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeDataEntry.read(buf)
    }

    override fun allocationSize(value: DataEntry?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeDataEntry.allocationSize(value)
        }
    }

    override fun write(value: DataEntry?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeDataEntry.write(value, buf)
        }
    }
}
