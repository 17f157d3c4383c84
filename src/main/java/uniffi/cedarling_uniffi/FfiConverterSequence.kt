/*
 * Serializes a List of any element type, using an inner converter for each item.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

/**
 * An Int count, then each item as inner writes it.
 */
public open class FfiConverterSequence<T>(private val inner: FfiConverter<T, *>) : FfiConverterRustBuffer<List<T>> {
    override fun read(buf: ByteBuffer): List<T> {
        val len = buf.getInt()
        // List fills in index order, so items come back in the order write emitted them.
        return List<T>(len) {
            inner.read(buf)
        }
    }

    override fun allocationSize(value: List<T>): ULong {
        val sizeForLength = 4UL
        // For ["ab", "c"] as Strings, the size is 4 + (4 + 2) + (4 + 1) = 15 bytes.
        val sizeForItems = value.map { inner.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<T>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            inner.write(it, buf)
        }
    }
}
