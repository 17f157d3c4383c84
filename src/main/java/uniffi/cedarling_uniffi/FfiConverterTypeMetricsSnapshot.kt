/*
 * Converts a MetricsSnapshot to and from a RustBuffer by handling its three string-to-long maps
 * and then the interval duration, always in that fixed field order.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeMetricsSnapshot: FfiConverterRustBuffer<MetricsSnapshot> {
    override fun read(buf: ByteBuffer): MetricsSnapshot {
        // Fields are read in the exact order write emits them; reordering either side would
        // misalign every field that follows.
        return MetricsSnapshot(
            policyStats = FfiConverterMapStringLong.read(buf),
            errorCounters = FfiConverterMapStringLong.read(buf),
            operationalStats = FfiConverterMapStringLong.read(buf),
            interval = FfiConverterDuration.read(buf),
        )
    }

    /**
     * The size is the sum of the four field encodings, matching exactly what write puts into the
     * buffer.
     */
    override fun allocationSize(value: MetricsSnapshot) = (
            FfiConverterMapStringLong.allocationSize(value.`policyStats`) +
            FfiConverterMapStringLong.allocationSize(value.`errorCounters`) +
            FfiConverterMapStringLong.allocationSize(value.`operationalStats`) +
            FfiConverterDuration.allocationSize(value.`interval`)
    )

    override fun write(value: MetricsSnapshot, buf: ByteBuffer) {
        FfiConverterMapStringLong.write(value.`policyStats`, buf)
        FfiConverterMapStringLong.write(value.`errorCounters`, buf)
        FfiConverterMapStringLong.write(value.`operationalStats`, buf)
        FfiConverterDuration.write(value.`interval`, buf)
    }
}
