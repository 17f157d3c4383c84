package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

/**
 * One byte, 0 for null or 1 followed by the value.
 */
public object FfiConverterOptionalTypeJsonValue : FfiConverterRustBuffer<JsonValue?> {
    override fun read(buf: ByteBuffer): JsonValue? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeJsonValue.read(buf)
    }

    override fun allocationSize(value: JsonValue?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeJsonValue.allocationSize(value)
        }
    }

    override fun write(value: JsonValue?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeJsonValue.write(value, buf)
        }
    }
}
