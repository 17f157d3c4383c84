/*
 * Lays out DataStoreStats as entryCount and then totalSizeBytes, each through FfiConverterULong.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeDataStoreStats: FfiConverterRustBuffer<DataStoreStats> {
    override fun read(buf: ByteBuffer): DataStoreStats {
        return DataStoreStats(
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    /**
     * Both fields are fixed 8-byte values, so every instance takes 16 bytes whatever its numbers.
     */
    override fun allocationSize(value: DataStoreStats) = (
            FfiConverterULong.allocationSize(value.`entryCount`) +
            FfiConverterULong.allocationSize(value.`totalSizeBytes`)
    )

    override fun write(value: DataStoreStats, buf: ByteBuffer) {
            FfiConverterULong.write(value.`entryCount`, buf)
            FfiConverterULong.write(value.`totalSizeBytes`, buf)
    }
}
