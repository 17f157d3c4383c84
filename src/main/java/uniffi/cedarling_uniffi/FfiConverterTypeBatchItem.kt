/*
 * Converts a BatchItem to and from a byte buffer as three fields in a fixed order: resource,
 * action, then the optional context. The buffer has no field tags, so read, write and
 * allocationSize must keep the same order.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeBatchItem: FfiConverterRustBuffer<BatchItem> {
    override fun read(buf: ByteBuffer): BatchItem {
        return BatchItem(
            FfiConverterTypeEntityData.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalTypeJsonValue.read(buf),
        )
    }

    /**
     * Adds up each field converter's size, so a buffer big enough for write can be set up first.
     */
    override fun allocationSize(value: BatchItem) = (
            FfiConverterTypeEntityData.allocationSize(value.`resource`) +
            FfiConverterString.allocationSize(value.`action`) +
            FfiConverterOptionalTypeJsonValue.allocationSize(value.`context`)
    )

    override fun write(value: BatchItem, buf: ByteBuffer) {
            FfiConverterTypeEntityData.write(value.`resource`, buf)
            FfiConverterString.write(value.`action`, buf)
            FfiConverterOptionalTypeJsonValue.write(value.`context`, buf)
    }
}
