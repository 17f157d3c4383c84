/*
 * Lays out a BatchAuthorizeMultiIssuerResponse as the batchId string followed by the results list,
 * whose items FfiConverterSequenceTypeBatchItemMultiIssuerOutcome handles.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeBatchAuthorizeMultiIssuerResponse: FfiConverterRustBuffer<BatchAuthorizeMultiIssuerResponse> {
    /**
     * read takes batchId first and results second, the order write emits them, and passes them
     * positionally to the constructor.
     */
    override fun read(buf: ByteBuffer): BatchAuthorizeMultiIssuerResponse {
        return BatchAuthorizeMultiIssuerResponse(
            FfiConverterString.read(buf),
            FfiConverterSequenceTypeBatchItemMultiIssuerOutcome.read(buf),
        )
    }

    override fun allocationSize(value: BatchAuthorizeMultiIssuerResponse) = (
            FfiConverterString.allocationSize(value.`batchId`) +
            FfiConverterSequenceTypeBatchItemMultiIssuerOutcome.allocationSize(value.`results`)
    )

    override fun write(value: BatchAuthorizeMultiIssuerResponse, buf: ByteBuffer) {
            FfiConverterString.write(value.`batchId`, buf)
            FfiConverterSequenceTypeBatchItemMultiIssuerOutcome.write(value.`results`, buf)
    }
}
