/*
 * Lays out a BatchAuthorizeUnsignedResponse as the batchId string followed by the results list,
 * whose items FfiConverterSequenceTypeBatchItemUnsignedOutcome handles.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeBatchAuthorizeUnsignedResponse: FfiConverterRustBuffer<BatchAuthorizeUnsignedResponse> {
    /**
     * read takes batchId first and results second, the order write emits them, and passes them
     * positionally to the constructor.
     */
    override fun read(buf: ByteBuffer): BatchAuthorizeUnsignedResponse {
        return BatchAuthorizeUnsignedResponse(
            FfiConverterString.read(buf),
            FfiConverterSequenceTypeBatchItemUnsignedOutcome.read(buf),
        )
    }

    override fun allocationSize(value: BatchAuthorizeUnsignedResponse) = (
            FfiConverterString.allocationSize(value.`batchId`) +
            FfiConverterSequenceTypeBatchItemUnsignedOutcome.allocationSize(value.`results`)
    )

    override fun write(value: BatchAuthorizeUnsignedResponse, buf: ByteBuffer) {
            FfiConverterString.write(value.`batchId`, buf)
            FfiConverterSequenceTypeBatchItemUnsignedOutcome.write(value.`results`, buf)
    }
}
