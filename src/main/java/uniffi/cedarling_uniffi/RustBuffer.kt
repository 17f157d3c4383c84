/*
 * Wraps a byte buffer that the native side allocates and frees. Both alloc and free go through
 * uniffiRustCall, so a failure status throws before the result is used, and asByteBuffer exposes
 * the bytes for reading.
 */
package uniffi.cedarling_uniffi

import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A byte buffer owned by the native allocator. It is obtained from and returned to
 * rustbuffer_alloc/rustbuffer_free, never from JVM memory.
 */
@Structure.FieldOrder("capacity", "len", "data")
open class RustBuffer : Structure() {
    @JvmField var capacity: Long = 0
    /**
     * len is the count of filled bytes. asByteBuffer reads only len bytes, not capacity.
     */
    @JvmField var len: Long = 0
    @JvmField var data: Pointer? = null

    class ByValue : RustBuffer(), Structure.ByValue

    companion object {
        internal fun alloc(size: ULong = 0UL) = uniffiRustCall() { status ->
            UniffiLib.ffi_cedarling_uniffi_rustbuffer_alloc(size.toLong(), status)
        }.also {
            // A null pointer is rejected even when the status reports success, so no caller
            // dereferences it.
            if (it.data == null) {
                throw RuntimeException("RustBuffer.alloc() returned null data pointer (size=${size})")
            }
        }

        internal fun free(buf: RustBuffer.ByValue) = uniffiRustCall() { status ->
            UniffiLib.ffi_cedarling_uniffi_rustbuffer_free(buf, status)
        }
    }

    /**
     * A big-endian view of the first len bytes; an empty buffer when data is null.
     */
    fun asByteBuffer(): ByteBuffer =
        (this.data?.getByteBuffer(0, this.len) ?: ByteBuffer.allocate(0)).order(ByteOrder.BIG_ENDIAN)
}
