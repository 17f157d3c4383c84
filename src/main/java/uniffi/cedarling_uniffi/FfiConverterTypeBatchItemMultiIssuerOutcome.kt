package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeBatchItemMultiIssuerOutcome : FfiConverterRustBuffer<BatchItemMultiIssuerOutcome>{
    override fun read(buf: ByteBuffer): BatchItemMultiIssuerOutcome {
        // Tag 1 is Success and tag 2 is Failed. Any other tag throws instead of guessing a
        // variant.
        return when(buf.getInt()) {
            1 -> BatchItemMultiIssuerOutcome.Success(
                FfiConverterTypeMultiIssuerAuthorizeResult.read(buf),
                )
            2 -> BatchItemMultiIssuerOutcome.Failed(
                FfiConverterTypeBatchItemError.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Every variant costs 4 bytes for its Int tag plus its fields. For example, Failed is 4 plus
     * the error's size.
     */
    override fun allocationSize(value: BatchItemMultiIssuerOutcome) = when(value) {
        is BatchItemMultiIssuerOutcome.Success -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeMultiIssuerAuthorizeResult.allocationSize(value.`result`)
            )
        }
        is BatchItemMultiIssuerOutcome.Failed -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeBatchItemError.allocationSize(value.`error`)
            )
        }
    }

    override fun write(value: BatchItemMultiIssuerOutcome, buf: ByteBuffer) {
        when(value) {
            is BatchItemMultiIssuerOutcome.Success -> {
                // These tag values must match read above. Changing one without the other decodes
                // the wrong variant.
                buf.putInt(1)
                FfiConverterTypeMultiIssuerAuthorizeResult.write(value.`result`, buf)
                Unit
            }
            is BatchItemMultiIssuerOutcome.Failed -> {
                buf.putInt(2)
                FfiConverterTypeBatchItemError.write(value.`error`, buf)
                Unit
            }
        }.let { /* makes the when an expression, so it has to be exhaustive */ }
    }

}
