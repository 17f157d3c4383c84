/*
 * Tests unsigned authorization, where the principal is passed as EntityData rather than as tokens,
 * with three policies and metrics on. It checks decisions and reasons, and how data context values
 * feed a when clause. It also checks per-item batch failures, log queries by id, tag and request
 * id, metric draining, and the errors for bad input and after shutDown.
 */
package uniffi.cedarling_uniffi

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class AuthorizeUnsignedTest {
    private val config = """{
        "policies": {
            "allow-read": {"effect": "permit", "action": "Action::\"read\"", "resource": "Document"},
            "deny-guest": {"effect": "forbid", "principal": "User::\"guest\"", "action": "Action::\"read\""},
            "allow-eu-write": {"effect": "permit", "action": "Action::\"write\"", "when": {"region": "eu"}}
        },
        "metrics": true}"""
    private val cedarling = Cedarling.loadFromJson(config)
    private val alice = EntityData("User", "alice", JsonValue("""{"role": "staff"}"""))
    private val doc = EntityData.fromJson("""{"cedar_entity_mapping": {"entity_type": "Document", "id": "d1"}, "owner": "alice"}""")
    private val empty = JsonValue("{}")

    @Test
    fun decisionsFollowTheRules(): Unit = cedarling.use {
        val read = it.authorizeUnsigned(alice, "Action::\"read\"", doc, empty)
        assertEquals(listOf("allow-read"), read.reason)
        assertTrue(read.decision)
        val guest = it.authorizeUnsigned(EntityData("User", "guest", empty), "Action::\"read\"", doc, empty)
        // The result is compared whole, reusing the returned requestId because ids differ per
        // request. The forbid policy outweighs the matching allow-read.
        assertEquals(AuthorizeResult(false, listOf("deny-guest"), guest.requestId), guest)
        assertNotEquals(read.requestId, guest.requestId)

        // Pushing region into the data context satisfies allow-eu-write even with a null
        // principal. The next call is expected to be denied when its request context sets region
        // to us.
        it.pushDataCtx("region", JsonValue("\"eu\""), null)
        assertTrue(it.authorizeUnsigned(null, "Action::\"write\"", doc, empty).decision)
        assertFalse(it.authorizeUnsigned(alice, "Action::\"write\"", doc, JsonValue("""{"region": "us"}""")).decision)
    }

    @Test
    fun batchReportsTheFailingItemAlone(): Unit = cedarling.use {
        val response = it.authorizeUnsignedBatch(alice, listOf(
            BatchItem(doc, "Action::\"read\""),
            BatchItem(doc, "Action::\"read\"", JsonValue("[1]")),
        ))
        assertTrue(response.batchId.isNotBlank())
        assertTrue((response.results[0] as BatchItemUnsignedOutcome.Success).result.decision)
        // The array context makes only the second item fail, with category InvalidInput and
        // itemIndex 1, while the first item still succeeds.
        val error = (response.results[1] as BatchItemUnsignedOutcome.Failed).error
        assertEquals(listOf("InvalidInput", 1L), listOf(error.category, error.itemIndex))
    }

    @Test
    fun logsOfTwoRequests(): Unit = cedarling.use {
        val first = it.authorizeUnsigned(alice, "Action::\"read\"", doc, empty).requestId
        it.authorizeUnsigned(alice, "Action::\"write\"", doc, JsonValue("""{"ip": "10.0.0.1"}"""))
        // Two requests give four log ids. Each request logs two entries, one tagged Authorize and
        // one tagged Trace.
        assertEquals(4, it.getLogIds().size)
        assertEquals(2, it.getLogsByTag("Authorize").size)
        val ofFirst = it.getLogsByRequestId(first)
        assertEquals(2, ofFirst.size)
        assertTrue(ofFirst.all { log -> log.contains(first) })
        val trace = it.getLogsByRequestIdAndTag(first, "Trace").single()
        assertTrue(trace.contains("\"tag\":\"Trace\""))
        // Trace log 1 belongs to the second request, whose context ip appears in its log.
        assertTrue(it.getLogsByTag("Trace")[1].contains("\"ip\":\"10.0.0.1\""))
        assertEquals(it.getLogsByTag("Authorize")[0], it.getLogById(it.getLogIds()[0]))
        assertTrue(it.getLogsByTag(" ").isEmpty())
        assertTrue(it.getLogsByRequestIdAndTag("", "Trace").isEmpty())
        // popLogs returns all four entries and empties the store, so a second pop returns nothing.
        assertEquals(4, it.popLogs().size)
        assertTrue(it.popLogs().isEmpty())
    }

    @Test
    fun metricsAreCountedThenDrained(): Unit = cedarling.use {
        it.authorizeUnsigned(alice, "Action::\"read\"", doc, empty)
        it.authorizeUnsigned(alice, "Action::\"delete\"", doc, empty)
        assertThrows(AuthorizeException.InvalidInput::class.java) {
            it.authorizeUnsigned(alice, "Action::\"read\"", doc, JsonValue("\"x\""))
        }
        val metrics = it.drainMetrics()
        // Of three calls, read is allowed and delete matches no policy, so only allow-read is
        // counted. The string context fails with InvalidInput, which counts in errorCounters but
        // not in authz_requests, giving 2 requests.
        assertEquals(mapOf("allow-read" to 1L), metrics.policyStats)
        assertEquals(mapOf("InvalidInput" to 1L), metrics.errorCounters)
        assertEquals(mapOf("authz_requests" to 2L, "authz_allowed" to 1L, "authz_denied" to 1L), metrics.operationalStats)
        // Draining resets the counts: the maps come back empty, except operationalStats, whose
        // keys stay with the value zero.
        val again = it.drainMetrics()
        assertTrue(again.policyStats.isEmpty() && again.errorCounters.isEmpty())
        assertEquals(0L, again.operationalStats["authz_requests"])
    }

    @Test
    fun badRequestsAreRefused(): Unit = cedarling.use {
        assertThrows(AuthorizeException.InvalidInput::class.java) {
            it.authorizeUnsigned(alice, "Action::\"read\"", doc, JsonValue("[]"))
        }
        assertThrows(AuthorizeException.InvalidInput::class.java) {
            // A batch of 101 items is expected to be refused as a whole rather than item by item.
            it.authorizeUnsignedBatch(null, List(101) { BatchItem(doc, "Action::\"read\"") })
        }
        assertThrows(LogException.NotFound::class.java) { it.getLogById("no-such-id") }
        Cedarling.loadFromJson("{}").use { plain ->
            assertThrows(MetricsException.NotEnabled::class.java) { plain.drainMetrics() }
        }
        // After shutDown, authorization throws ShutDown even for an empty batch, while data
        // context calls keep working.
        it.shutDown()
        assertThrows(AuthorizeException.ShutDown::class.java) { it.authorizeUnsigned(alice, "Action::\"read\"", doc, empty) }
        assertThrows(AuthorizeException.ShutDown::class.java) { it.authorizeUnsignedBatch(alice, listOf()) }
        it.pushDataCtx("k", JsonValue("1"), null)
        assertEquals(JsonValue("1"), it.getDataCtx("k"))
    }
}
