/*
 * Gives compound converters their top-level form, built on each type's read, write and
 * allocationSize.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A converter whose top-level form is a RustBuffer holding the serialized value. lift frees the
 * buffer it reads; lower writes into a buffer from rustbuffer_alloc.
 */
public interface FfiConverterRustBuffer<KotlinType> : FfiConverter<KotlinType, RustBuffer.ByValue> {
    override fun lift(value: RustBuffer.ByValue): KotlinType {
        try {
            val byteBuf = value.asByteBuffer()
            val item = read(byteBuf)
            // Leftover bytes mean the reader and writer disagree on the layout, so the lift fails
            // rather than return a wrong value.
            if (byteBuf.hasRemaining()) {
                throw RuntimeException("junk remaining in buffer after lifting, something is very wrong!!")
            }
            return item
        } finally {
            // The buffer is freed whether reading succeeds or throws.
            RustBuffer.free(value)
        }
    }

    override fun lower(value: KotlinType): RustBuffer.ByValue {
        val rbuf = RustBuffer.alloc(allocationSize(value))
        try {
            val bbuf = rbuf.data!!.getByteBuffer(0, rbuf.capacity).order(ByteOrder.BIG_ENDIAN)
            write(value, bbuf)
            // len records the bytes actually written; the capacity came from allocationSize.
            rbuf.len = bbuf.position().toLong()
            return rbuf
        } catch (e: Throwable) {
            RustBuffer.free(rbuf)
            throw e
        }
    }
}
