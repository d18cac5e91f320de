/*
 * A closed set of navigation targets, four carrying a string id and one without, plus a parser
 * that turns a target string into one of them or null.
 */
package app.torvinia.nativeapp.push

sealed class DeepLinkTarget {
    data class Task(val id: String) : DeepLinkTarget()
    data class Event(val id: String) : DeepLinkTarget()
    data class Belohnung(val id: String) : DeepLinkTarget()
    data class Strafe(val id: String) : DeepLinkTarget()
    object Dynamik : DeepLinkTarget()

    companion object {
        fun parse(target: String?, url: String?): DeepLinkTarget? {
            if (!target.isNullOrBlank()) {
                val colon = target.indexOf(':')
                // colon > 0 rejects both a missing colon and an empty kind. Kind and id are
                // trimmed, so " task : 7 " yields Task("7"), while "task:" falls through.
                if (colon > 0) {
                    val kind = target.substring(0, colon).trim()
                    val id = target.substring(colon + 1).trim()
                    if (id.isNotEmpty()) {
                        when (kind) {
                            "task" -> return Task(id)
                            "event" -> return Event(id)
                            "belohnung" -> return Belohnung(id)
                            "strafe" -> return Strafe(id)
                        }
                    }
                }
                // This check is also reached for a kind:id string with an unknown kind. Only the
                // bare word dynamik, after trimming, maps to the object.
                if (target.trim() == "dynamik") return Dynamik
            }
            // URL-Pfade liefern kein eigenes Ziel
            if (url != null) {
                if (url.contains("aufgaben")) return null
                if (url.contains("events")) return null
                if (url.contains("strafen")) return null
                if (url.contains("belohnungen")) return null
            }
            return null
        }
    }
}
