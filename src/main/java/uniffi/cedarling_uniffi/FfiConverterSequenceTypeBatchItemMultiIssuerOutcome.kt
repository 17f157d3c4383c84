package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

/**
 * An Int count, then each item.
 */
public object FfiConverterSequenceTypeBatchItemMultiIssuerOutcome : FfiConverterRustBuffer<List<BatchItemMultiIssuerOutcome>> {
    override fun read(buf: ByteBuffer): List<BatchItemMultiIssuerOutcome> {
        val len = buf.getInt()
        return List<BatchItemMultiIssuerOutcome>(len) {
            FfiConverterTypeBatchItemMultiIssuerOutcome.read(buf)
        }
    }

    override fun allocationSize(value: List<BatchItemMultiIssuerOutcome>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeBatchItemMultiIssuerOutcome.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<BatchItemMultiIssuerOutcome>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeBatchItemMultiIssuerOutcome.write(it, buf)
        }
    }
}
