/*
 * Serializes LogException, whose only variant, NotFound, is tag 1 followed by its message.
 * ErrorHandler reads the error buffers of failed log calls through it.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeLogError : FfiConverterRustBuffer<LogException> {
    override fun read(buf: ByteBuffer): LogException {
        
            // A 4-byte tag picks the variant, then its message follows.
            return when(buf.getInt()) {
            // Any tag other than 1 throws, since no other variant exists.
            1 -> LogException.NotFound(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
        
    }

    /**
     * NotFound("x1") takes 4 + 4 + 2 = 10 bytes.
     */
    override fun allocationSize(value: LogException): ULong {
        // Every variant encodes as its 4-byte tag plus its message.
        return 4UL + FfiConverterString.allocationSize(value.message.orEmpty())
    }

    override fun write(value: LogException, buf: ByteBuffer) {
        when(value) {
            is LogException.NotFound -> {
                buf.putInt(1)
                FfiConverterString.write(value.message, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }

    
}
