/*
 * Encodes MetricsException across the FFI as a 4-byte integer tag: read maps 1 and 2 back to the
 * two variants, and write emits the matching tag, so both sides must agree on the numbering.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeMetricsError : FfiConverterRustBuffer<MetricsException> {
    override fun read(buf: ByteBuffer): MetricsException {
        
            return when(buf.getInt()) {
            1 -> MetricsException.NotEnabled()
            2 -> MetricsException.LockTelemetry()
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
        
    }

    override fun allocationSize(value: MetricsException): ULong {
        // Every value takes exactly 4 bytes, because only the tag is written and neither variant
        // carries fields.
        return 4UL
    }

    override fun write(value: MetricsException, buf: ByteBuffer) {
        when(value) {
            is MetricsException.NotEnabled -> {
                buf.putInt(1)
                Unit
            }
            is MetricsException.LockTelemetry -> {
                buf.putInt(2)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }

    
}
