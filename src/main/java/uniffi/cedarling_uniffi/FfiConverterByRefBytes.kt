/*
 * Copies a ByteBuffer's remaining bytes into native memory for the length of one call.
 */
package uniffi.cedarling_uniffi

import com.sun.jna.Memory
import java.nio.ByteBuffer

/**
 * Lends the remaining bytes of a ByteBuffer to one native call. The copy is held by the returned
 * ForeignBytes, so it stays valid while that call runs.
 */
internal object FfiConverterByRefBytes {
    fun lower(value: ByteBuffer): ForeignBytes.ByValue {
        val bytes = ByteArray(value.remaining())
        // duplicate() reads from position to limit without moving the caller's position; with
        // position 2 and limit 5, three bytes are copied.
        value.duplicate().get(bytes)
        return ForeignBytes.ByValue().apply {
            len = bytes.size
            data = if (bytes.isEmpty()) null else Memory(bytes.size.toLong()).also { it.write(0, bytes, 0, bytes.size) }
        }
    }
}
