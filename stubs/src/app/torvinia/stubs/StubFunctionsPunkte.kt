// A stand-in for the backend's `punkte-grant` edge function, written from the app's payload
// (GrantBody: punkte, kommentar): the Dom of the caller's active bond books points by hand for the
// Sub, a punkt_eintraege row and the dynamik_punkte totals; refusals answer `{error}`.
package app.torvinia.stubs

import io.ktor.http.HttpStatusCode
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

private fun refuse(status: HttpStatusCode, message: String) = status to buildJsonObject { put("error", message) }

internal fun punkteGrant(data: StubTables, me: String, b: JsonObject): Pair<HttpStatusCode, JsonElement> {
    val bond = data.tables.getValue("dynamiken").firstOrNull { it.str("dom_user_id") == me && it.str("status") == "ACTIVE" }
        ?: return refuse(HttpStatusCode.Forbidden, "Nur der Dom einer aktiven Dynamik darf Punkte vergeben")
    val punkte = b.str("punkte")?.toIntOrNull()
    if (punkte == null || punkte == 0 || punkte !in -999..999) return refuse(HttpStatusCode.BadRequest, "Punkte müssen zwischen 1 und 999 liegen")
    val kommentar = b.str("kommentar")
    if (kommentar != null && kommentar.length > 200) return refuse(HttpStatusCode.BadRequest, "Begründung darf höchstens 200 Zeichen lang sein")
    val eintrag = data.insert("punkt_eintraege", buildJsonObject {
        put("dynamik_id", bond.str("id")); put("sub_user_id", bond.str("sub_user_id")); put("punkte", punkte)
        put("grund", if (punkte > 0) "MANUAL_REWARD" else "MANUAL_PENALTY"); put("kommentar", kommentar); put("erstellt_von", me)
    })
    val totals = data.tables.getValue("dynamik_punkte").firstOrNull { it.str("dynamik_id") == bond.str("id") }
        ?: data.insert("dynamik_punkte", buildJsonObject {
            put("dynamik_id", bond.str("id")); put("dom_verfuegbare_punkte", 0); put("dom_punkte_diese_woche", 0)
            put("sub_gesamtpunkte", 0); put("letzter_reset", nowIso()); put("aktualisiert_am", nowIso())
        })
    data.update("dynamik_punkte", totals, buildJsonObject {
        put("sub_gesamtpunkte", (totals.str("sub_gesamtpunkte")?.toInt() ?: 0) + punkte); put("aktualisiert_am", nowIso())
    })
    return HttpStatusCode.OK to eintrag
}
