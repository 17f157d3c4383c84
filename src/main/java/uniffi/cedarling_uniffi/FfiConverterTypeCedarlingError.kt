/*
 * Serializes CedarlingException as an Int tag followed by the message string. ErrorHandler uses
 * read to turn a failed native call's error buffer into the matching variant.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeCedarlingError : FfiConverterRustBuffer<CedarlingException> {
    override fun read(buf: ByteBuffer): CedarlingException {
        
            // A 4-byte tag picks the variant, then its message follows.
            return when(buf.getInt()) {
            // Tag 1 is InitializationFailed and tag 2 is InvalidEntityData, the same numbers write
            // emits; any other tag throws a RuntimeException.
            1 -> CedarlingException.InitializationFailed(FfiConverterString.read(buf))
            2 -> CedarlingException.InvalidEntityData(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
        
    }

    /**
     * InvalidEntityData("no id") needs 4 + 4 + 5 = 13 bytes. orEmpty only satisfies the nullable
     * message type of the base class.
     */
    override fun allocationSize(value: CedarlingException): ULong {
        // Every variant encodes as its 4-byte tag plus its message.
        return 4UL + FfiConverterString.allocationSize(value.message.orEmpty())
    }

    override fun write(value: CedarlingException, buf: ByteBuffer) {
        when(value) {
            is CedarlingException.InitializationFailed -> {
                buf.putInt(1)
                FfiConverterString.write(value.message, buf)
                Unit
            }
            is CedarlingException.InvalidEntityData -> {
                buf.putInt(2)
                FfiConverterString.write(value.message, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }

    
}
