// A small stand-in for the Supabase backend: `events-summarize-url`, which in the real backend hands
// a link or a text to an AI service. Here it reads the text it gets, or the page behind a URL on this
// machine (loopback only), and answers with the fields it finds there: titel, beschreibung, datum
// (yyyy-MM-dd), uhrzeit (HH:MM) and ort. Nothing it can't find is answered.
package app.torvinia.stubs

import io.ktor.http.HttpStatusCode
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URI
import java.time.LocalDate
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * An empty input is refused with 400. An http(s) URL must resolve only to loopback addresses (400
 * otherwise), and is fetched with 5-second timeouts, giving 502 on failure or a non-2xx answer.
 * Any other input is read as plain text. The title and description come from meta tags first, then
 * from the title or h1 tags. Failing those, the first text line up to a comma, " am ", " um ", "
 * in " or a date gives the title, and the remaining lines give the description. Date, time and
 * place are found by regex in the text.
 */
private val MONATE = listOf("januar", "februar", "märz", "april", "mai", "juni", "juli", "august", "september", "oktober", "november", "dezember")

fun eventsSummarizeUrl(data: StubTables, me: String, b: JsonObject): Pair<HttpStatusCode, JsonElement> {
    val input = b.str("url")?.trim().orEmpty()
    fun refuse(status: HttpStatusCode, msg: String) = status to buildJsonObject { put("error", msg) }
    if (input.isEmpty()) return refuse(HttpStatusCode.BadRequest, "url fehlt")
    var html: String? = null
    if (Regex("^https?://\\S+$", RegexOption.IGNORE_CASE).matches(input)) {
        val uri = runCatching { URI(input) }.getOrNull() ?: return refuse(HttpStatusCode.BadRequest, "Ungültige URL")
        val host = uri.host ?: return refuse(HttpStatusCode.BadRequest, "Ungültige URL")
        if (!runCatching { InetAddress.getAllByName(host).all { it.isLoopbackAddress } }.getOrDefault(false)) {
            return refuse(HttpStatusCode.BadRequest, "Seite nicht erreichbar")
        }
        html = runCatching {
            (uri.toURL().openConnection() as HttpURLConnection).run {
                connectTimeout = 5_000; readTimeout = 5_000
                if (responseCode !in 200..299) null else inputStream.bufferedReader().use { it.readText() }
            }
        }.getOrNull() ?: return refuse(HttpStatusCode.BadGateway, "Seite nicht erreichbar")
    }
    val text = if (html != null) pageText(html) else input
    val lines = text.lines().map { it.trim() }.filter { it.isNotEmpty() }
    val titel = html?.let { meta(it, "og:title") ?: tag(it, "title") ?: tag(it, "h1") }
        ?: lines.firstOrNull()?.let { first -> first.split(Regex(",| am | um | in |\\d{1,2}\\.\\d{1,2}\\.")).first().trim() }
    val beschreibung = html?.let { meta(it, "og:description") ?: meta(it, "description") }
        ?: lines.drop(1).joinToString(" ").takeIf { it.isNotBlank() }
    val answer = buildJsonObject {
        titel?.takeIf { it.isNotBlank() }?.let { put("titel", it) }
        beschreibung?.let { put("beschreibung", it) }
        datum(text)?.let { put("datum", it.toString()) }
        Regex("\\b([01]?\\d|2[0-3])[:.]([0-5]\\d)\\s*Uhr\\b|\\b([01]?\\d|2[0-3]):([0-5]\\d)\\b").find(text)?.let { m ->
            val (h, min) = if (m.groupValues[1].isNotEmpty()) m.groupValues[1] to m.groupValues[2] else m.groupValues[3] to m.groupValues[4]
            put("uhrzeit", h.padStart(2, '0') + ":" + min)
        }
        (Regex("(?:Ort|Wo|Adresse|Location)\\s*:\\s*([^\\n]+)", RegexOption.IGNORE_CASE).find(text)?.groupValues?.get(1)
            ?: Regex("\\b(?:in|im|bei)\\s+([A-ZÄÖÜ][\\wÄÖÜäöüß-]*(?:\\s+[A-ZÄÖÜ][\\wÄÖÜäöüß-]*)*)").find(text)?.groupValues?.get(1))
            ?.trim()?.trimEnd('.', ',')?.let { put("ort", it) }
    }
    return HttpStatusCode.OK to answer
}

/** The first date in [text]: 2027-03-14, 14.03.2027 or 14. März 2027. */
private fun datum(text: String): LocalDate? {
    Regex("\\b(\\d{4})-(\\d{2})-(\\d{2})\\b").find(text)?.destructured?.let { (y, m, d) -> date(y, m, d)?.let { return it } }
    Regex("\\b(\\d{1,2})\\.(\\d{1,2})\\.(\\d{4})\\b").find(text)?.destructured?.let { (d, m, y) -> date(y, m, d)?.let { return it } }
    Regex("\\b(\\d{1,2})\\.\\s*([A-Za-zäÄ]+)\\s+(\\d{4})\\b").findAll(text).forEach { r ->
        val (d, monat, y) = r.destructured
        val m = MONATE.indexOf(monat.lowercase()) + 1
        if (m > 0) date(y, m.toString(), d)?.let { return it }
    }
    return null
}

private fun date(y: String, m: String, d: String) = runCatching { LocalDate.of(y.toInt(), m.toInt(), d.toInt()) }.getOrNull()

private fun unescape(s: String) = s.replace("&amp;", "&").replace("&lt;", "<").replace("&gt;", ">")
    .replace("&quot;", "\"").replace("&#39;", "'").replace("&nbsp;", " ").replace(Regex("\\s+"), " ").trim()

private fun meta(html: String, name: String): String? =
    Regex("<meta[^>]+(?:name|property)\\s*=\\s*[\"']${Regex.escape(name)}[\"'][^>]*>", RegexOption.IGNORE_CASE).find(html)?.value
        ?.let { Regex("content\\s*=\\s*[\"']([^\"']*)[\"']", RegexOption.IGNORE_CASE).find(it)?.groupValues?.get(1) }
        ?.let(::unescape)?.takeIf { it.isNotEmpty() }

private fun tag(html: String, name: String): String? =
    Regex("<$name[^>]*>(.*?)</$name>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)).find(html)?.groupValues?.get(1)
        ?.replace(Regex("<[^>]+>"), " ")?.let(::unescape)?.takeIf { it.isNotEmpty() }

/** The page's visible text, one line per block element. */
private fun pageText(html: String): String =
    html.replace(Regex("<(script|style|head)[^>]*>.*?</\\1>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)), " ")
        .replace(Regex("<(br|/p|/div|/h\\d|/li|/tr)[^>]*>", RegexOption.IGNORE_CASE), "\n")
        .replace(Regex("<[^>]+>"), " ").lines().joinToString("\n") { unescape(it) }
