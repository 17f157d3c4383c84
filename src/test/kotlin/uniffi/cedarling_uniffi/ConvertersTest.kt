/*
 * Checks the generated converters by writing a value into a ByteBuffer sized by allocationSize,
 * reading it back and comparing. An unknown variant tag must throw.
 */
package uniffi.cedarling_uniffi

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test
import java.nio.ByteBuffer

class ConvertersTest {
    private fun <T> roundTrip(converter: FfiConverter<T, *>, value: T): T {
        val buf = ByteBuffer.allocate(converter.allocationSize(value).toInt())
        converter.write(value, buf)
        // If allocationSize were too large, bytes would remain; if too small, write would overflow
        // the buffer. Either way this pins the size to exactly what write uses.
        assertEquals(0, buf.remaining(), "allocationSize must equal what write puts")
        // flip sets the limit to the bytes written and rewinds the position to zero for read.
        buf.flip()
        return converter.read(buf)
    }

    @Test
    fun batchOutcomesReadBackAsTheVariantWritten() {
        val failed = BatchItemUnsignedOutcome.Failed(BatchItemError("InvalidInput", 3, "context is not an object"))
        assertEquals(failed, roundTrip(FfiConverterTypeBatchItemUnsignedOutcome, failed))
        val success = BatchItemMultiIssuerOutcome.Success(MultiIssuerAuthorizeResult(true, listOf("p1", "p2"), "r-1"))
        assertEquals(success, roundTrip(FfiConverterTypeBatchItemMultiIssuerOutcome, success))
    }

    @Test
    fun metricsErrorReadsBackAsTheVariantWritten() {
        assertInstanceOf(MetricsException.LockTelemetry::class.java,
            roundTrip(FfiConverterTypeMetricsError, MetricsException.LockTelemetry()))
        assertInstanceOf(MetricsException.NotEnabled::class.java,
            roundTrip(FfiConverterTypeMetricsError, MetricsException.NotEnabled()))
    }

    @Test
    fun unknownTagThrows() {
        assertThrows(RuntimeException::class.java) {
            // The absolute putInt leaves the position at 0, so read takes that int as the variant
            // tag. The value 3 is expected to match no variant.
            FfiConverterTypeBatchItemUnsignedOutcome.read(ByteBuffer.allocate(4).putInt(0, 3))
        }
        assertThrows(RuntimeException::class.java) {
            FfiConverterTypeMetricsError.read(ByteBuffer.allocate(4).putInt(0, 7))
        }
    }

    @Test
    fun metricsSnapshotSizeMatchesWhatIsWritten() {
        val snapshot = MetricsSnapshot(mapOf("permit-read" to 2L), mapOf(), mapOf("authz_requests" to 3L),
            java.time.Duration.ofSeconds(5, 250))
        assertEquals(snapshot, roundTrip(FfiConverterTypeMetricsSnapshot, snapshot))
    }
}
