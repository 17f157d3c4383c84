/*
 * Tests multi-issuer authorization against a Cedarling built from inline JSON with three trusted
 * issuers and skip_failed_loading on. Each test builds JWTs from claim strings and pairs them with
 * token mappings. It then checks the decision, the matched policy ids, the log count per request
 * and which token sets are refused as InvalidJwt. Every test closes the instance through use.
 */
package uniffi.cedarling_uniffi

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.util.Base64

class AuthorizeMultiIssuerTest {
    /**
     * JUnit creates a new test instance per method by default, so each test gets its own Cedarling
     * even though use closes it.
     */
    private val cedarling = Cedarling.loadFromJson("""{
        "policies": {
            "allow-staff": {"effect": "permit", "principal": "Jans::Access_Token", "action": "Action::\"read\""},
            "deny-bob": {"effect": "forbid", "principal": "Jans::Id_Token::\"bob\""}
        },
        "trusted_issuers": {
            "corp": {"iss": "https://idp.example.com"},
            "partner": {"iss": "https://login.partner.org/oauth"},
            "legacy": {"iss": "http://old.example.com"}
        },
        "skip_failed_loading": true}""")
    private val doc = EntityData("Document", "d1", JsonValue("{}"))

    private fun jwt(claims: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val part = { text: String -> encoder.encodeToString(text.toByteArray()) }
        // The header and claims are base64url without padding, and the third segment is a fixed
        // string, so these tokens carry no real signature.
        return "${part("""{"alg":"RS256"}""")}.${part(claims)}.c2lnbmF0dXJl"
    }

    private fun tokens(idSub: String, idIss: String = "https://login.partner.org/oauth") = listOf(
        TokenInput("Jans::Access_Token", jwt("""{"iss":"https://idp.example.com","sub":"alice"}""")),
        TokenInput("Jans::Id_Token", jwt("""{"iss":"$idIss","sub":"$idSub"}""")),
    )

    @Test
    fun tokensOfTwoIssuersStandAsPrincipals(): Unit = cedarling.use {
        val allowed = it.authorizeMultiIssuer(tokens("carol"), "Action::\"read\"", doc, null)
        assertTrue(allowed.decision)
        assertEquals(listOf("allow-staff"), allowed.reason)
        val denied = it.authorizeMultiIssuer(tokens("bob"), "Action::\"read\"", doc, JsonValue("{}"))
        assertFalse(denied.decision)
        assertEquals(listOf("deny-bob"), denied.reason)
        assertEquals(2, it.getLogsByRequestId(denied.requestId).size)
    }

    @Test
    fun batchOfTwoItems(): Unit = cedarling.use {
        val response = it.authorizeMultiIssuerBatch(tokens("carol"), listOf(
            BatchItem(doc, "Action::\"read\""),
            BatchItem(doc, "Action::\"write\"", JsonValue("""{"ip": "10.0.0.1"}""")),
        ))
        val decisions = response.results.map { outcome -> (outcome as BatchItemMultiIssuerOutcome.Success).result.decision }
        assertEquals(listOf(true, false), decisions)
    }

    @Test
    fun badTokensAreRefused(): Unit = cedarling.use {
        val read = "Action::\"read\""
        assertThrows(AuthorizeException.InvalidJwt::class.java) {
            // The id token names an issuer that is absent from trusted_issuers.
            it.authorizeMultiIssuer(tokens("carol", idIss = "https://evil.example.net"), read, doc, null)
        }
        assertThrows(AuthorizeException.InvalidJwt::class.java) {
            it.authorizeMultiIssuer(listOf(TokenInput("Jans::Access_Token", "not-a-jwt")), read, doc, null)
        }
        // An empty token list is refused as InvalidJwt too; it is not treated as having no
        // principal.
        assertThrows(AuthorizeException.InvalidJwt::class.java) { it.authorizeMultiIssuer(listOf(), read, doc, null) }
        assertThrows(AuthorizeException.InvalidJwt::class.java) {
            // The legacy issuer is configured but fails to load in LoadingTest, and its tokens are
            // refused here as well.
            it.authorizeMultiIssuerBatch(tokens("carol", idIss = "http://old.example.com"), listOf(BatchItem(doc, read)))
        }
    }
}
