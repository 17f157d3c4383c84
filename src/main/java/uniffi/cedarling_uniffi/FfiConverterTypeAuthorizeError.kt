/*
 * Serializes AuthorizeException across the native boundary as an Int tag followed by the message
 * string. ErrorHandler lifts a failed call's buffer through read, and write and allocationSize
 * give the reverse encoding.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeAuthorizeError : FfiConverterRustBuffer<AuthorizeException> {
    override fun read(buf: ByteBuffer): AuthorizeException {
        
            // A 4-byte tag picks the variant, then its message follows.
            return when(buf.getInt()) {
            // Tags 1 to 3 match the numbers that write emits; any other tag throws a
            // RuntimeException.
            1 -> AuthorizeException.InvalidJwt(FfiConverterString.read(buf))
            2 -> AuthorizeException.InvalidInput(FfiConverterString.read(buf))
            3 -> AuthorizeException.ShutDown(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
        
    }

    /**
     * InvalidJwt("bad") takes 4 bytes for the tag plus 4 + 3 for the message, 11 bytes in all.
     * orEmpty only satisfies the nullable message type of the base class.
     */
    override fun allocationSize(value: AuthorizeException): ULong {
        // Every variant encodes as its 4-byte tag plus its message.
        return 4UL + FfiConverterString.allocationSize(value.message.orEmpty())
    }

    override fun write(value: AuthorizeException, buf: ByteBuffer) {
        when(value) {
            is AuthorizeException.InvalidJwt -> {
                buf.putInt(1)
                FfiConverterString.write(value.message, buf)
                Unit
            }
            is AuthorizeException.InvalidInput -> {
                buf.putInt(2)
                FfiConverterString.write(value.message, buf)
                Unit
            }
            is AuthorizeException.ShutDown -> {
                buf.putInt(3)
                FfiConverterString.write(value.message, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }

    
}
