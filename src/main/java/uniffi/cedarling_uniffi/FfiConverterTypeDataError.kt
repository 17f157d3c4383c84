/*
 * Serializes DataException as an Int tag followed by the message string. ErrorHandler uses read to
 * turn a failed data-context call's error buffer into the matching variant.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeDataError : FfiConverterRustBuffer<DataException> {
    override fun read(buf: ByteBuffer): DataException {
        
            // A 4-byte tag picks the variant, then its message follows.
            return when(buf.getInt()) {
            // Tag 1 is InvalidKey and tag 2 is InvalidValue, the same numbers write emits; any
            // other tag throws a RuntimeException.
            1 -> DataException.InvalidKey(FfiConverterString.read(buf))
            2 -> DataException.InvalidValue(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
        
    }

    /**
     * InvalidKey("bad key") needs 4 + 4 + 7 = 15 bytes. orEmpty only satisfies the nullable
     * message type of the base class.
     */
    override fun allocationSize(value: DataException): ULong {
        // Every variant encodes as its 4-byte tag plus its message.
        return 4UL + FfiConverterString.allocationSize(value.message.orEmpty())
    }

    override fun write(value: DataException, buf: ByteBuffer) {
        when(value) {
            is DataException.InvalidKey -> {
                buf.putInt(1)
                FfiConverterString.write(value.message, buf)
                Unit
            }
            is DataException.InvalidValue -> {
                buf.putInt(2)
                FfiConverterString.write(value.message, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }

    
}
