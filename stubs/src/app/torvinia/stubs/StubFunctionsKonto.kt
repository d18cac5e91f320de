// A small stand-in for the Supabase backend: the account's edge function delete-account-cascade,
// doing its work on the in-memory tables and the sign-in service. Written from the app's payload ({}).
package app.torvinia.stubs

import io.ktor.http.HttpStatusCode
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The tables whose rows belong to a bond (`dynamik_id`). */
private val bondTables = listOf("dynamik_punkte", "tasks", "task_submissions", "beweise", "punkt_eintraege",
    "belohnungen", "belohnungs_einloesungen", "events", "strafen", "ideen")

/**
 * Registers delete-account-cascade: the caller's bonds' data, own rows and `users` row go, and the auth
 * user with its sessions, so the account can't sign in again. A bond the caller led as Dom stays for the
 * Sub as ended with `dom_deleted` (the dashboard's banner until the Sub acknowledges it); a pending one goes.
 */
fun StubBackend.installKontoFunctions() {
    functions["delete-account-cascade"] = { me, _ ->
        synchronized(data) {
            val t = data.tables
            t.getValue("dynamiken").filter { it.str("dom_user_id") == me || it.str("sub_user_id") == me }.forEach { bond ->
                bondTables.forEach { table -> t.getValue(table).filter { it.str("dynamik_id") == bond.str("id") }.forEach { data.delete(table, it) } }
                when {
                    bond.str("dom_user_id") == me && bond.str("sub_user_id") == null -> data.delete("dynamiken", bond)
                    bond.str("dom_user_id") == me -> data.update("dynamiken", bond, buildJsonObject {
                        put("dom_user_id", JsonNull); put("dom_deleted", true); put("sub_benachrichtigt", false)
                        if (bond.str("status") != "ENDED") { put("status", "ENDED"); put("beendet_am", nowIso()) }
                    })
                    else -> data.update("dynamiken", bond, buildJsonObject {
                        put("sub_user_id", JsonNull)
                        if (bond.str("status") != "ENDED") { put("status", "ENDED"); put("beendet_am", nowIso()) }
                    })
                }
            }
            listOf("push_subscriptions", "feedback").forEach { table -> t.getValue(table).filter { it.str("user_id") == me }.forEach { data.delete(table, it) } }
            val row = t.getValue("users").first { it.str("id") == me }
            data.delete("users", row)
            deleteAuthUser(row.str("auth_id")!!)
        }
        HttpStatusCode.OK to buildJsonObject { put("ok", true) }
    }
}
