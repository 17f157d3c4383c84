/*
 * Converts a DataEntry to and from a byte buffer as six fields: key, value, dataType, createdAt,
 * expiresAt, accessCount. The timestamps are carried as plain strings and the count as an unsigned
 * long.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeDataEntry: FfiConverterRustBuffer<DataEntry> {
    override fun read(buf: ByteBuffer): DataEntry {
        // The named arguments only label the constructor parameters. The reads still run top to
        // bottom, so this order must match write.
        return DataEntry(
            key = FfiConverterString.read(buf),
            value = FfiConverterTypeJsonValue.read(buf),
            dataType = FfiConverterString.read(buf),
            createdAt = FfiConverterString.read(buf),
            expiresAt = FfiConverterString.read(buf),
            accessCount = FfiConverterULong.read(buf),
        )
    }

    /**
     * The entry's size is the sum of its six field sizes, so any field added here must also be
     * added to read and write.
     */
    override fun allocationSize(value: DataEntry): ULong = (
        FfiConverterString.allocationSize(value.key) +
        FfiConverterTypeJsonValue.allocationSize(value.value) +
        FfiConverterString.allocationSize(value.dataType) +
        FfiConverterString.allocationSize(value.createdAt) +
        FfiConverterString.allocationSize(value.expiresAt) +
        FfiConverterULong.allocationSize(value.accessCount)
    )

    override fun write(value: DataEntry, buf: ByteBuffer) {
        FfiConverterString.write(value.key, buf)
        FfiConverterTypeJsonValue.write(value.value, buf)
        FfiConverterString.write(value.dataType, buf)
        FfiConverterString.write(value.createdAt, buf)
        FfiConverterString.write(value.expiresAt, buf)
        // accessCount goes last, matching its position in read.
        FfiConverterULong.write(value.accessCount, buf)
    }
}
