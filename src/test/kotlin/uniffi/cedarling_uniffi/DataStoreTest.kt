/*
 * Tests the data context store on an instance with an empty config. It covers pushing with and
 * without a TTL, reading values and their metadata, listing, stats, removal and clearing. It also
 * checks that bad pushes are refused and that an entry expires after its TTL.
 */
package uniffi.cedarling_uniffi

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class DataStoreTest {
    private val cedarling = Cedarling.loadFromJson("{}")

    @Test
    fun pushReadRemoveAndClear(): Unit = cedarling.use {
        it.pushDataCtx("region", JsonValue("\"eu\""), null)
        it.pushDataCtx("limits", JsonValue("""{"max": 3}"""), 3600L)
        assertEquals(JsonValue("\"eu\""), it.getDataCtx("region"))
        assertNull(it.getDataCtx("missing"))

        val region = it.getDataEntryCtx("region")!!
        assertEquals("string", region.dataType)
        // An entry pushed with a null TTL reports an empty expiresAt.
        assertEquals("", region.expiresAt)
        // The getDataCtx call above read region once, so its accessCount is 1. limits was never
        // read, so its count is 0. getDataEntryCtx itself is expected not to count.
        assertEquals(1UL, region.accessCount)
        val limits = it.getDataEntryCtx("limits")!!
        assertEquals("object", limits.dataType)
        assertEquals(0UL, limits.accessCount)
        val created = java.time.Instant.parse(limits.createdAt)
        assertEquals(created.plusSeconds(3600), java.time.Instant.parse(limits.expiresAt))

        assertEquals(listOf("region", "limits"), it.listDataCtx().map { e -> e.key })
        // Stats are the entry count and the total size. The keys region and limits add 6 each, and
        // the values as written add 4 and 10, giving 26.
        assertEquals(DataStoreStats(2UL, (6 + 4 + 6 + 10).toULong()), it.getStatsCtx())

        assertTrue(it.removeDataCtx("region"))
        // removeDataCtx reports whether the key was present, so a second removal returns false.
        assertFalse(it.removeDataCtx("region"))
        assertEquals(listOf("limits"), it.listDataCtx().map { e -> e.key })
        it.clearDataCtx()
        assertEquals(DataStoreStats(0UL, 0UL), it.getStatsCtx())
    }

    @Test
    fun badPushesAreRefused(): Unit = cedarling.use {
        assertThrows(DataException.InvalidKey::class.java) { it.pushDataCtx(" ", JsonValue("1"), null) }
        assertThrows(DataException.InvalidValue::class.java) { it.pushDataCtx("k", JsonValue("{oops"), null) }
        assertThrows(DataException.InvalidValue::class.java) { it.pushDataCtx("k", JsonValue("1"), 0L) }
        assertTrue(it.listDataCtx().isEmpty())
    }

    @Test
    fun expiredEntryIsGone(): Unit = cedarling.use {
        it.pushDataCtx("session", JsonValue("true"), 1L)
        assertEquals(JsonValue("true"), it.getDataCtx("session"))
        // Sleeping 1.1 seconds outlasts the 1-second TTL.
        Thread.sleep(1100)
        assertNull(it.getDataCtx("session"))
        assertTrue(it.listDataCtx().isEmpty())
    }
}
