// A small stand-in for the Supabase backend: the edge functions the app's data layer calls
// (task-action, belohnung-action, event-action, strafe-action, ideen-action, dynamik-action,
// push-subscribe), doing their work on the in-memory tables. Written from the app's payloads; the
// caller acts in their bond, an action in the bond of the row it names.
package app.torvinia.stubs

import io.ktor.http.HttpStatusCode
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

private typealias Answer = Pair<HttpStatusCode, JsonElement>

private class Refused(val status: HttpStatusCode, message: String) : Exception(message)

private fun fail(status: HttpStatusCode, message: String): Nothing = throw Refused(status, message)

private fun ok(row: JsonObject?): Answer = HttpStatusCode.OK to (row ?: buildJsonObject { put("ok", true) })

/** The caller's bond: the active one, else a pending one (a Dom before the Sub joined). */
private fun StubTables.bondOf(me: String): JsonObject =
    tables.getValue("dynamiken").filter { it.str("dom_user_id") == me || it.str("sub_user_id") == me }
        .sortedBy { if (it.str("status") == "ACTIVE") 0 else 1 }.firstOrNull { it.str("status") != "ENDED" }
        ?: fail(HttpStatusCode.NotFound, "Keine aktive Dynamik")

private fun StubTables.row(table: String, id: String?, me: String): JsonObject =
    tables.getValue(table).firstOrNull { it.str("id") == id && visible(table, it, me) }
        ?: fail(HttpStatusCode.NotFound, "Eintrag nicht gefunden")

/** The bond [of] belongs to. */
private fun StubTables.bondOfRow(of: JsonObject, me: String) = row("dynamiken", of.str("dynamik_id"), me)

private fun JsonObject.requireDom(me: String) {
    if (str("dom_user_id") != me) fail(HttpStatusCode.Forbidden, "Nur der Dom darf das")
}

private fun JsonObject.requireSub(me: String) {
    if (str("sub_user_id") != me) fail(HttpStatusCode.Forbidden, "Nur der Sub darf das")
}

/** Inserts the row of a create under the client's id; a repeated create (same id) answers 409. */
private fun StubTables.create(table: String, body: JsonObject, fields: JsonObject): JsonObject {
    if (tables.getValue(table).any { it.str("id") == body.str("id") }) fail(HttpStatusCode.Conflict, "Bereits angelegt")
    val now = nowIso()
    return insert(table, JsonObject(buildMap {
        body.str("id")?.let { put("id", JsonPrimitive(it)) }
        put("erstellt_am", JsonPrimitive(now)); put("aktualisiert_am", JsonPrimitive(now))
        putAll(fields)
    }))
}

private fun StubTables.patch(table: String, row: JsonObject, fields: JsonObject) =
    update(table, row, JsonObject(fields + if ("aktualisiert_am" in row) mapOf("aktualisiert_am" to JsonPrimitive(nowIso())) else emptyMap()))

/** Books [punkte] for the bond's Sub: a punkt_eintraege row and the dynamik_punkte totals. */
internal fun StubTables.bookPoints(bond: JsonObject, me: String, punkte: Int, grund: String, taskId: String? = null) {
    val sub = bond.str("sub_user_id") ?: return
    insert("punkt_eintraege", buildJsonObject {
        put("dynamik_id", bond.str("id")); put("sub_user_id", sub); put("punkte", punkte); put("grund", grund)
        put("task_id", taskId); put("erstellt_von", me)
    })
    val totals = tables.getValue("dynamik_punkte").firstOrNull { it.str("dynamik_id") == bond.str("id") }
        ?: insert("dynamik_punkte", buildJsonObject {
            put("dynamik_id", bond.str("id")); put("dom_verfuegbare_punkte", 0); put("dom_punkte_diese_woche", 0)
            put("sub_gesamtpunkte", 0); put("letzter_reset", nowIso()); put("aktualisiert_am", nowIso())
        })
    patch("dynamik_punkte", totals, buildJsonObject {
        put("sub_gesamtpunkte", (totals.str("sub_gesamtpunkte")?.toInt() ?: 0) + punkte)
    })
}

private fun statusPatch(status: String, vararg more: Pair<String, String?>) = buildJsonObject {
    put("status", status); more.forEach { (k, v) -> put(k, v) }
}

private fun taskAction(data: StubTables, me: String, b: JsonObject): Answer {
    if (b.str("action") == "create") {
        val bond = b.str("dynamikId")?.let { data.row("dynamiken", it, me) } ?: data.bondOf(me)
        bond.requireDom(me)
        return ok(data.create("tasks", b, buildJsonObject {
            put("dynamik_id", bond.str("id")); put("erstellt_von", me); put("status", "PENDING")
            for ((k, col) in listOf("titel" to "titel", "beschreibung" to "beschreibung", "faelligkeitsdatum" to "faelligkeitsdatum",
                "schwierigkeit" to "schwierigkeit", "massnahmeText" to "massnahme_text", "taskTyp" to "task_typ",
                "rhythmus" to "rhythmus", "serieStatus" to "serie_status", "strafGrund" to "straf_grund")) put(col, b.str(k))
            put("punkte_wert", b.str("punkteWert")?.toInt() ?: 0); put("strafe_punkte", b.str("strafePunkte")?.toInt() ?: 0)
            put("beweis_pflicht", b.str("beweisPflicht") == "true")
        }))
    }
    val task = data.row("tasks", b.str("taskId"), me)
    val bond = data.bondOfRow(task, me)
    val submission = { data.tables.getValue("task_submissions").lastOrNull { it.str("task_id") == task.str("id") } }
    when (b.str("action")) {
        "submit" -> {
            bond.requireSub(me)
            if (task.str("status") !in setOf("PENDING", "REJECTED", "BEWEIS_ANGEFORDERT")) fail(HttpStatusCode.Conflict, "Aufgabe nicht offen")
            val sub = data.insert("task_submissions", buildJsonObject {
                put("task_id", task.str("id")); put("sub_user_id", me); put("eingereicht_am", nowIso()); put("status", "PENDING_APPROVAL")
            })
            // The text is kept as a TEXT proof, also beside media (beweisTyp MEDIA).
            if (!b.str("beweisInhalt").isNullOrBlank()) data.insert("beweise", buildJsonObject {
                put("submission_id", sub.str("id")); put("typ", "TEXT"); put("inhalt", b.str("beweisInhalt")); put("hochgeladen_am", nowIso())
            })
            return ok(JsonObject(data.patch("tasks", task, statusPatch("PENDING_REVIEW")) + ("submissionId" to JsonPrimitive(sub.str("id")))))
        }
        "update" -> {
            bond.requireDom(me)
            if (task.str("status") !in setOf("PENDING", "REJECTED")) fail(HttpStatusCode.Conflict, "Nur offene oder abgelehnte Aufgaben sind bearbeitbar")
            return ok(data.patch("tasks", task, buildJsonObject {
                for ((k, col) in listOf("titel" to "titel", "beschreibung" to "beschreibung", "faelligkeitsdatum" to "faelligkeitsdatum",
                    "schwierigkeit" to "schwierigkeit", "massnahmeText" to "massnahme_text")) put(col, b.str(k))
                put("punkte_wert", b.str("punkteWert")?.toInt() ?: 0); put("strafe_punkte", b.str("strafePunkte")?.toInt() ?: 0)
                put("beweis_pflicht", b.str("beweisPflicht") == "true")
            }))
        }
        "approve" -> {
            bond.requireDom(me)
            if (task.str("status") == "COMPLETED") fail(HttpStatusCode.Conflict, "Bereits genehmigt")
            submission()?.let { data.patch("task_submissions", it, statusPatch("APPROVED", "genehmigt_am" to nowIso(), "genehmigt_von" to me)) }
            data.bookPoints(bond, me, task.str("punkte_wert")?.toInt() ?: 0, "TASK_COMPLETED", task.str("id"))
            return ok(data.patch("tasks", task, statusPatch("COMPLETED", "manual_approval_note" to
                if (b.str("manualWithoutProof") == "true") b.str("kommentar") ?: "Ohne Beweis freigegeben" else null)))
        }
        "reject" -> {
            bond.requireDom(me)
            submission()?.let { data.patch("task_submissions", it, statusPatch("REJECTED", "rejection_grund" to b.str("rejectionGrund"))) }
            return ok(data.patch("tasks", task, statusPatch("REJECTED")))
        }
        "request-proof" -> { bond.requireDom(me); return ok(data.patch("tasks", task, JsonObject(statusPatch("BEWEIS_ANGEFORDERT") + ("beweis_pflicht" to JsonPrimitive(true))))) }
        "soft-delete" -> { bond.requireDom(me); return ok(data.patch("tasks", task, statusPatch("DELETED"))) }
        "reactivate" -> {
            bond.requireDom(me)
            return ok(data.patch("tasks", task, statusPatch("PENDING", "faelligkeitsdatum" to b.str("neuesFaelligkeitsdatum"), "abgelaufen_am" to null)))
        }
    }
    fail(HttpStatusCode.BadRequest, "Unbekannte Aktion")
}

private fun belohnungAction(data: StubTables, me: String, b: JsonObject): Answer {
    when (b.str("action")) {
        "create" -> {
            val bond = data.bondOf(me).apply { requireDom(me) }
            if (b.str("titel").isNullOrBlank() || b.str("titel")!!.length > 80 || (b.str("beschreibung")?.length ?: 0) > 300 ||
                b.str("punkteKosten")?.toIntOrNull() !in 1..9999) fail(HttpStatusCode.BadRequest, "Ungültige Belohnung")
            return ok(data.create("belohnungen", b, buildJsonObject {
                put("dynamik_id", bond.str("id")); put("erstellt_von", me); put("titel", b.str("titel"))
                put("beschreibung", b.str("beschreibung")); put("punkte_kosten", b.str("punkteKosten")?.toInt() ?: 0); put("aktiv", true)
            }))
        }
        "redeem" -> {
            val belohnung = data.row("belohnungen", b.str("belohnungId"), me)
            val bond = data.bondOfRow(belohnung, me).apply { requireSub(me) }
            if (belohnung.str("aktiv") == "false") fail(HttpStatusCode.NotFound, "Belohnung nicht mehr aktiv")
            val kosten = belohnung.str("punkte_kosten")?.toInt() ?: 0
            val stand = data.tables.getValue("dynamik_punkte").firstOrNull { it.str("dynamik_id") == bond.str("id") }
                ?.str("sub_gesamtpunkte")?.toInt() ?: 0
            if (stand < kosten) fail(HttpStatusCode.UnprocessableEntity, "Nicht genug Punkte")
            data.bookPoints(bond, me, -kosten, "REWARD_REDEEMED")
            return ok(data.insert("belohnungs_einloesungen", buildJsonObject {
                put("belohnung_id", belohnung.str("id")); put("dynamik_id", bond.str("id")); put("sub_user_id", me); put("eingeloest_am", nowIso())
            }))
        }
        "delete" -> {
            val belohnung = data.row("belohnungen", b.str("belohnungId"), me)
            data.bondOfRow(belohnung, me).requireDom(me)
            return ok(data.patch("belohnungen", belohnung, buildJsonObject { put("aktiv", false) }))
        }
        "confirm" -> {
            val einloesung = data.row("belohnungs_einloesungen", b.str("einloesungId"), me)
            data.bondOfRow(einloesung, me).requireDom(me)
            return ok(data.patch("belohnungs_einloesungen", einloesung, buildJsonObject { put("bestaetigt_am", nowIso()); put("bestaetigt_von", me) }))
        }
    }
    fail(HttpStatusCode.BadRequest, "Unbekannte Aktion")
}

/** Ids of the rows a delete removed, per backend: a replayed delete answers 409. */
private val deletedIds = java.util.WeakHashMap<StubTables, MutableSet<String>>()

private fun StubTables.deleteOnce(table: String, row: JsonObject): Answer {
    delete(table, row); deletedIds.getOrPut(this) { mutableSetOf() } += row.str("id")!!; return ok(null)
}

private fun StubTables.replayedDelete(b: JsonObject, idKey: String) {
    if (b.str("action") == "delete" && b.str(idKey) in deletedIds.getOrPut(this) { mutableSetOf() }) fail(HttpStatusCode.Conflict, "Bereits gelöscht")
}

private fun eventAction(data: StubTables, me: String, b: JsonObject): Answer {
    if (b.str("action") == "create") {
        return ok(data.create("events", b, buildJsonObject {
            put("dynamik_id", data.bondOf(me).str("id")); put("erstellt_von", me); put("status", "VORSCHLAG")
            for (k in listOf("titel", "beschreibung", "datum", "uhrzeit", "ort", "url")) put(k, b.str(k))
        }))
    }
    data.replayedDelete(b, "eventId")
    val event = data.row("events", b.str("eventId"), me)
    // The bond's Dom decides on any proposal of the bond, his own included.
    if (b.str("action") != "delete") data.bondOfRow(event, me).requireDom(me)
    return when (b.str("action")) {
        "confirm" -> ok(data.patch("events", event, statusPatch("BESTAETIGT", "bestaetigt_am" to nowIso(), "bestaetigt_von" to me)))
        "cancel" -> ok(data.patch("events", event, statusPatch("ABGESAGT", "ablehnungs_grund" to b.str("ablehnungsGrund"))))
        "delete" -> data.deleteOnce("events", event)
        else -> fail(HttpStatusCode.BadRequest, "Unbekannte Aktion")
    }
}

private fun strafeAction(data: StubTables, me: String, b: JsonObject): Answer {
    if (b.str("action") == "create") {
        val bond = data.bondOf(me).apply { requireDom(me) }
        return ok(data.create("strafen", b, buildJsonObject {
            put("dynamik_id", bond.str("id")); put("erstellt_von", me); put("status", "AKTIV")
            for (k in listOf("titel", "grund", "beschreibung")) put(k, b.str(k))
        }))
    }
    val strafe = data.row("strafen", b.str("strafeId"), me)
    val bond = data.bondOfRow(strafe, me)
    return when (b.str("action")) {
        "erledigt" -> { bond.requireSub(me); ok(data.patch("strafen", strafe, statusPatch("ERLEDIGT_SUB", "erledigt_am" to nowIso()))) }
        "freigabe" -> { bond.requireDom(me); ok(data.patch("strafen", strafe, statusPatch("ABGESCHLOSSEN", "abgeschlossen_am" to nowIso()))) }
        "delete" -> { bond.requireDom(me); ok(data.patch("strafen", strafe, statusPatch("DELETED"))) }
        else -> fail(HttpStatusCode.BadRequest, "Unbekannte Aktion")
    }
}

private fun ideenAction(data: StubTables, me: String, b: JsonObject): Answer {
    if (b.str("action") == "create") {
        val bond = b.str("dynamikId")?.let { data.row("dynamiken", it, me) } ?: data.bondOf(me)
        return ok(data.create("ideen", b, buildJsonObject {
            put("dynamik_id", bond.str("id")); put("erstellt_von", me); put("titel", b.str("titel"))
            put("beschreibung", b.str("beschreibung")); put("erledigt", false)
        }))
    }
    data.replayedDelete(b, "ideeId")
    val idee = data.row("ideen", b.str("ideeId"), me)
    return when (b.str("action")) {
        "update" -> ok(data.patch("ideen", idee, buildJsonObject { put("titel", b.str("titel")); put("beschreibung", b.str("beschreibung")) }))
        "setErledigt" -> (b.str("erledigt") == "true").let { erledigt ->
            ok(data.patch("ideen", idee, buildJsonObject { put("erledigt", erledigt); put("erledigt_am", if (erledigt) nowIso() else null) }))
        }
        "delete" -> data.deleteOnce("ideen", idee)
        else -> fail(HttpStatusCode.BadRequest, "Unbekannte Aktion")
    }
}

/** Idempotency keys of the outbox's dynamik actions already done, per backend; a replay answers 409. */
private val dynamikKeys = java.util.WeakHashMap<StubTables, MutableSet<String>>()

private fun dynamikAction(data: StubTables, me: String, b: JsonObject): Answer {
    val key = b.str("idempotencyKey")
    if (key != null && key in dynamikKeys.getOrPut(data) { mutableSetOf() }) fail(HttpStatusCode.Conflict, "Bereits ausgeführt")
    return dynamikActionOnce(data, me, b).also { if (key != null) dynamikKeys.getValue(data) += key }
}

private fun dynamikActionOnce(data: StubTables, me: String, b: JsonObject): Answer = when (b.str("action")) {
    "join" -> {
        val bond = data.tables.getValue("dynamiken").firstOrNull { it.str("einladungs_code") == b.str("code") && it.str("status") == "PENDING" }
            ?: fail(HttpStatusCode.NotFound, "Einladungscode ungültig")
        if (bond.str("dom_user_id") == me) fail(HttpStatusCode.BadRequest, "Eigener Einladungscode")
        val active = data.update("dynamiken", bond, buildJsonObject { put("sub_user_id", me); put("status", "ACTIVE"); put("sub_beigetreten_am", nowIso()) })
        if (data.tables.getValue("dynamik_punkte").none { it.str("dynamik_id") == bond.str("id") }) data.insert("dynamik_punkte", buildJsonObject {
            put("dynamik_id", bond.str("id")); put("dom_verfuegbare_punkte", 0); put("dom_punkte_diese_woche", 0)
            put("sub_gesamtpunkte", 0); put("letzter_reset", nowIso()); put("aktualisiert_am", nowIso())
        })
        ok(active)
    }
    "disconnect" -> data.bondOf(me).let { bond ->
        ok(data.update("dynamiken", bond, buildJsonObject {
            put("status", "ENDED"); put("beendet_am", nowIso()); put("trennungs_grund", b.str("grund"))
        }))
    }
    "ack-deleted" -> data.tables.getValue("dynamiken").lastOrNull { it.str("sub_user_id") == me && it.str("dom_deleted") == "true" }
        ?.let { ok(data.update("dynamiken", it, buildJsonObject { put("sub_benachrichtigt", true) })) }
        ?: fail(HttpStatusCode.NotFound, "Keine beendete Dynamik")
    else -> fail(HttpStatusCode.BadRequest, "Unbekannte Aktion")
}

/** Stores the caller's FCM token as their one push subscription (a new token replaces the old row). */
private fun pushSubscribe(data: StubTables, me: String, b: JsonObject): Answer {
    if (b.str("action") != "register" || b.str("fcmToken").isNullOrBlank()) fail(HttpStatusCode.BadRequest, "fcmToken fehlt")
    data.tables.getValue("push_subscriptions").filter { it.str("user_id") == me }.forEach { data.delete("push_subscriptions", it) }
    return ok(data.insert("push_subscriptions", buildJsonObject {
        put("user_id", me); put("endpoint", "fcm:" + b.str("fcmToken")); put("p256dh", ""); put("auth", "")
        put("fcm_token", b.str("fcmToken")); put("platform", b.str("platform") ?: "android-native")
    }))
}

/** Puts the functions above into [StubBackend.functions]; a refusal answers its status with `{error}`. */
fun StubBackend.installFunctions() {
    val all = mapOf(
        "task-action" to ::taskAction, "belohnung-action" to ::belohnungAction, "event-action" to ::eventAction,
        "strafe-action" to ::strafeAction, "ideen-action" to ::ideenAction, "dynamik-action" to ::dynamikAction,
        "push-subscribe" to ::pushSubscribe,
        "punkte-grant" to ::punkteGrant,
        "events-summarize-url" to ::eventsSummarizeUrl,
    )
    installProfilFunctions()
    installKontoFunctions()
    for ((name, fn) in all) functions[name] = { me, body ->
        try {
            synchronized(data) { fn(data, me, body) }
        } catch (e: Refused) {
            e.status to buildJsonObject { put("error", e.message) }
        }
    }
    installAufgabenFunctions()
    installBelohnungenFunctions()
}
