// A stand-in for the Supabase backend's task-action beyond StubFunctions.kt: an outbox action sent
// again under the same idempotency key (a replay after a lost answer) answers 409 as the outbox
// expects, without doing the work twice; an open task whose due date has passed is expired when an
// action reaches it (status EXPIRED, abgelaufen_am, its penalty booked), and work on it is refused.
package app.torvinia.stubs

import io.ktor.http.HttpStatusCode
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Idempotency keys of task actions already done, per backend. */
private val taskKeys = java.util.Collections.synchronizedMap(java.util.WeakHashMap<StubBackend, MutableSet<String>>())

private val offen = setOf("PENDING", "REJECTED", "BEWEIS_ANGEFORDERT")

/** Expires [task] if it is still open after its due day: status EXPIRED and the penalty booked for the Sub. */
private fun StubTables.expireIfOverdue(task: JsonObject): JsonObject {
    val faellig = task.str("faelligkeitsdatum")?.take(10)?.let(LocalDate::parse) ?: return task
    if (task.str("status") !in offen || !faellig.isBefore(LocalDate.now(ZoneOffset.UTC))) return task
    val strafe = task.str("strafe_punkte")?.toInt() ?: 0
    val bond = tables.getValue("dynamiken").first { it.str("id") == task.str("dynamik_id") }
    if (strafe > 0) bookPoints(bond, task.str("erstellt_von")!!, -strafe, "STRAFE", task.str("id"))
    return update("tasks", task, buildJsonObject { put("status", "EXPIRED"); put("abgelaufen_am", nowIso()); put("aktualisiert_am", nowIso()) })
}

/** Wraps the installed task-action; call after [installFunctions] has put it in. */
fun StubBackend.installAufgabenFunctions() {
    val taskAction = functions.getValue("task-action")
    functions["task-action"] = { me, b ->
        val key = b.str("idempotencyKey")
        val done = taskKeys.getOrPut(this) { java.util.Collections.synchronizedSet(mutableSetOf()) }
        val task = synchronized(data) {
            data.tables.getValue("tasks").firstOrNull { it.str("id") == b.str("taskId") }?.let { data.expireIfOverdue(it) }
        }
        if (key != null && key in done) HttpStatusCode.Conflict to buildJsonObject { put("error", "Bereits ausgeführt") }
        else if (task?.str("status") == "EXPIRED" && b.str("action") !in setOf("reactivate", "soft-delete"))
            HttpStatusCode.UnprocessableEntity to buildJsonObject { put("error", "Aufgabe ist abgelaufen") }
        else taskAction(me, b).also { (status, _) -> if (key != null && status.value in 200..299) done += key }
    }
}
