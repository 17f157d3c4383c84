package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeBatchItemUnsignedOutcome : FfiConverterRustBuffer<BatchItemUnsignedOutcome>{
    override fun read(buf: ByteBuffer): BatchItemUnsignedOutcome {
        // Tag 1 is Success and tag 2 is Failed. Any other tag throws instead of guessing a
        // variant.
        return when(buf.getInt()) {
            1 -> BatchItemUnsignedOutcome.Success(
                FfiConverterTypeAuthorizeResult.read(buf),
                )
            2 -> BatchItemUnsignedOutcome.Failed(
                FfiConverterTypeBatchItemError.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Every variant costs 4 bytes for its Int tag plus its fields. For example, Success is 4 plus
     * the result's size.
     */
    override fun allocationSize(value: BatchItemUnsignedOutcome) = when(value) {
        is BatchItemUnsignedOutcome.Success -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeAuthorizeResult.allocationSize(value.`result`)
            )
        }
        is BatchItemUnsignedOutcome.Failed -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeBatchItemError.allocationSize(value.`error`)
            )
        }
    }

    override fun write(value: BatchItemUnsignedOutcome, buf: ByteBuffer) {
        when(value) {
            is BatchItemUnsignedOutcome.Success -> {
                // These tag values must match read above. Changing one side alone decodes the
                // wrong variant.
                buf.putInt(1)
                FfiConverterTypeAuthorizeResult.write(value.`result`, buf)
                Unit
            }
            is BatchItemUnsignedOutcome.Failed -> {
                buf.putInt(2)
                FfiConverterTypeBatchItemError.write(value.`error`, buf)
                Unit
            }
        }.let { /* makes the when an expression, so it has to be exhaustive */ }
    }

}
