/*
 * Converts a BatchItemError to and from a byte buffer as category, itemIndex and message, in that
 * order.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeBatchItemError: FfiConverterRustBuffer<BatchItemError> {
    override fun read(buf: ByteBuffer): BatchItemError {
        // The arguments are positional and are read in the order write puts them, so swapping the
        // two strings would silently mix up category and message.
        return BatchItemError(
            FfiConverterString.read(buf),
            FfiConverterLong.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The total is the sum of the three field sizes, because the encoding adds no length or tag of
     * its own.
     */
    override fun allocationSize(value: BatchItemError) = (
            FfiConverterString.allocationSize(value.`category`) +
            FfiConverterLong.allocationSize(value.`itemIndex`) +
            FfiConverterString.allocationSize(value.`message`)
    )

    override fun write(value: BatchItemError, buf: ByteBuffer) {
            FfiConverterString.write(value.`category`, buf)
            FfiConverterLong.write(value.`itemIndex`, buf)
            FfiConverterString.write(value.`message`, buf)
    }
}
