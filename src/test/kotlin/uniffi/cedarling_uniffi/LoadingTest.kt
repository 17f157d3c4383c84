/*
 * Tests the three ways to build a Cedarling: from a JSON string, from a file, and from a config
 * plus policy-store bytes. The shared store has one issuer expected to load and one that fails.
 * With skip_failed_loading the failure is recorded rather than fatal. Other tests cover issuer
 * lookups, an unset store id, calls after close or without a handle, and refused input.
 */
package uniffi.cedarling_uniffi

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.nio.ByteBuffer
import java.nio.file.Files

class LoadingTest {
    /**
     * The store is a JSON fragment without braces, so it can be spliced into the config or wrapped
     * alone as the archive content.
     */
    private val store = """
        "policy_store_id": "demo",
        "policies": {
            "allow-read": {"effect": "permit", "action": "Action::\"read\""},
            "deny-guest": {"effect": "forbid", "principal": "User::\"guest\""}
        },
        "trusted_issuers": {
            "corp": {"iss": "https://idp.example.com/realms/corp"},
            "legacy": {"iss": "http://old.example.com"}
        }"""
    private val config = """{$store, "skip_failed_loading": true}"""

    private fun assertLoaded(cedarling: Cedarling) = cedarling.use {
        assertEquals("demo", it.policyStoreId())
        assertEquals(listOf("corp"), it.loadedTrustedIssuerIds())
        assertEquals(listOf("legacy"), it.failedTrustedIssuerIds())
    }

    @Test
    fun eachLoadPathSkipsTheFailingIssuer() {
        assertLoaded(Cedarling.loadFromJson(config))
        val file = Files.createTempFile("cedarling", ".json")
        Files.writeString(file, config)
        assertLoaded(Cedarling.loadFromFile(file.toString()))
        Files.delete(file)
        val archive = ByteBuffer.wrap("{$store}".toByteArray())
        // Here the archive bytes supply the store, and the JSON config supplies only
        // skip_failed_loading.
        assertLoaded(Cedarling.loadFromJsonWithArchiveBytes("""{"skip_failed_loading": true}""", archive))
    }

    @Test
    fun issuerQueries(): Unit = Cedarling.loadFromJson(config).use {
        assertTrue(it.isTrustedIssuerLoadedByName("corp"))
        assertFalse(it.isTrustedIssuerLoadedByName("legacy"))
        // Lookup by iss is expected to accept the host alone as well as the full issuer value.
        assertTrue(it.isTrustedIssuerLoadedByIss("idp.example.com"))
        assertTrue(it.isTrustedIssuerLoadedByIss("https://idp.example.com/realms/corp"))
        assertFalse(it.isTrustedIssuerLoadedByIss("old.example.com"))
        // Both counts are 2 even though only corp loaded, so they include the failed issuer.
        assertEquals(2L, it.loadedTrustedIssuersCount())
        assertEquals(2L, it.totalIssuers())
    }

    @Test
    fun policyStoreIdIsNullWhenUnset(): Unit = Cedarling.loadFromJson("{}").use {
        assertNull(it.policyStoreId())
        assertEquals(0L, it.totalIssuers())
    }

    @Test
    fun callsAfterCloseOrWithoutHandleFail() {
        val cedarling = Cedarling.loadFromJson(config)
        cedarling.close()
        // A closed instance throws IllegalStateException, while a Cedarling built around NoHandle
        // fails instead with InternalException.
        assertThrows(IllegalStateException::class.java) { cedarling.policyStoreId() }
        assertThrows(InternalException::class.java) { Cedarling(NoHandle).policyStoreId() }
    }

    @Test
    fun badInputIsRefused() {
        assertThrows(CedarlingException.InitializationFailed::class.java) { Cedarling.loadFromJson("{policies:") }
        assertThrows(CedarlingException.InitializationFailed::class.java) {
            Cedarling.loadFromFile("/nonexistent/cedarling.json")
        }
        // Without skip_failed_loading, the failing legacy issuer aborts loading.
        assertThrows(CedarlingException.InitializationFailed::class.java) { Cedarling.loadFromJson("{$store}") }
        assertThrows(CedarlingException.InitializationFailed::class.java) {
            Cedarling.loadFromJson("""{"policies": {"p": {"effect": "allow"}}}""")
        }
        assertThrows(CedarlingException.InvalidEntityData::class.java) {
            EntityData.fromJson("""{"id": "doc1", "owner": "alice"}""")
        }
        assertThrows(CedarlingException.InvalidEntityData::class.java) {
            EntityData("Document", "", JsonValue("{}"))
        }
    }
}
