/*
 * Wraps another converter so that null is allowed, by putting a presence byte in front of the
 * value.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

/**
 * One byte, 0 for null or 1 followed by the value as inner writes it.
 */
public open class FfiConverterOptional<T>(private val inner: FfiConverter<T, *>) : FfiConverterRustBuffer<T?> {
    override fun read(buf: ByteBuffer): T? {
        // Only a zero byte means null; any other byte is taken as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return inner.read(buf)
    }

    override fun allocationSize(value: T?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // For 5L through FfiConverterLong the size is 1 + 8 = 9 bytes; null takes 1 byte.
            return 1UL + inner.allocationSize(value)
        }
    }

    override fun write(value: T?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            inner.write(value, buf)
        }
    }
}
