package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

/**
 * One byte, 0 for null or 1 followed by the value.
 */
public object FfiConverterOptionalTypeEntityData : FfiConverterRustBuffer<EntityData?> {
    override fun read(buf: ByteBuffer): EntityData? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeEntityData.read(buf)
    }

    override fun allocationSize(value: EntityData?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeEntityData.allocationSize(value)
        }
    }

    override fun write(value: EntityData?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeEntityData.write(value, buf)
        }
    }
}
