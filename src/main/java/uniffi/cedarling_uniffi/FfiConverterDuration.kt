/*
 * Encodes a Duration as its seconds and its nanosecond adjustment, 12 bytes in all.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

/**
 * Seconds as 8 bytes, then nanoseconds as 4.
 */
public object FfiConverterDuration : FfiConverterRustBuffer<java.time.Duration> {
    override fun read(buf: ByteBuffer): java.time.Duration {
        val seconds = buf.getLong()
        val nanoseconds = buf.getInt().toLong()
        return java.time.Duration.ofSeconds(seconds, nanoseconds)
    }

    override fun allocationSize(value: java.time.Duration) = 12UL

    override fun write(value: java.time.Duration, buf: ByteBuffer) {
        // Duration keeps nano in 0..999999999, so -1.5 seconds writes seconds -2 and nano
        // 500000000, and ofSeconds rebuilds -1.5 seconds from them.
        buf.putLong(value.seconds)
        buf.putInt(value.nano)
    }
}
