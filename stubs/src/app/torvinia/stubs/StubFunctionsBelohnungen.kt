// A stand-in for the Supabase backend's belohnung-action beyond StubFunctions.kt: an outbox action
// sent again under the same idempotency key (a replay after a lost answer) answers 409 as the
// outbox expects, without redeeming, confirming or deleting twice.
package app.torvinia.stubs

import io.ktor.http.HttpStatusCode
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Idempotency keys of reward actions already done, per backend. */
private val belohnungKeys = java.util.Collections.synchronizedMap(java.util.WeakHashMap<StubBackend, MutableSet<String>>())

/** Wraps the installed belohnung-action; call after [installFunctions] has put it in. */
fun StubBackend.installBelohnungenFunctions() {
    val belohnungAction = functions.getValue("belohnung-action")
    functions["belohnung-action"] = { me, b ->
        val key = b.str("idempotencyKey")
        val done = belohnungKeys.getOrPut(this) { java.util.Collections.synchronizedSet(mutableSetOf()) }
        if (key != null && key in done) HttpStatusCode.Conflict to buildJsonObject { put("error", "Bereits ausgeführt") }
        else belohnungAction(me, b).also { (status, _) -> if (key != null && status.value in 200..299) done += key }
    }
}
