/*
 * Reinterprets a ULong as a Long bit for bit, so no value is lost in either direction.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

/**
 * ULong travels as the same 8 bytes as a Long.
 */
public object FfiConverterULong : FfiConverter<ULong, Long> {
    /**
     * ULong.MAX_VALUE lowers to -1L, and -1L lifts back to ULong.MAX_VALUE.
     */
    override fun lift(value: Long): ULong = value.toULong()

    override fun lower(value: ULong): Long = value.toLong()

    override fun read(buf: ByteBuffer): ULong = lift(buf.getLong())

    override fun allocationSize(value: ULong) = 8UL

    override fun write(value: ULong, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
