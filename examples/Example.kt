/*
 * Runs one session against the engine: it loads a policy store from inline JSON and puts an office
 * value into the data context. It then asks whether alice and then guest may read report q3, and
 * prints each decision and the collected log lines.
 */
import uniffi.cedarling_uniffi.Cedarling
import uniffi.cedarling_uniffi.EntityData
import uniffi.cedarling_uniffi.JsonValue

/** Loads an engine from an inline config, authorizes two requests and prints the logs. */
fun main() {
    val config = """{
        "policy_store_id": "example",
        "policies": {
            "staff-read": {"effect": "permit", "principal": "User", "action": "Action::\"read\"",
                           "when": {"office": "open"}},
            "no-guests": {"effect": "forbid", "principal": "User::\"guest\""}
        }}"""
    // use closes the engine when the block ends, even when a call inside it throws.
    Cedarling.loadFromJson(config).use { cedarling ->
        cedarling.pushDataCtx("office", JsonValue("\"open\""), null)
        val report = EntityData("Report", "q3", JsonValue("""{"owner": "alice"}"""))
        for (user in listOf("alice", "guest")) {
            val principal = EntityData("User", user, JsonValue("{}"))
            val result = cedarling.authorizeUnsigned(principal, "Action::\"read\"", report, JsonValue("{}"))
            val decision = if (result.decision) "ALLOW" else "DENY"
            println("$user: $decision because ${result.reason} (request ${result.requestId})")
        }
        cedarling.popLogs().forEach(::println)
    }
}
