/*
 * Collects the route strings that name screens. A screen without arguments gets a plain constant.
 * A screen with an argument gets a pattern constant with a braced placeholder, plus a function
 * that puts a concrete value where the placeholder stands. Each function must keep its pattern's
 * literal segments so the string it returns has the same shape as the pattern.
 */
package app.torvinia.nativeapp.ui.navigation

/**
 * Route-Konstanten. Pattern: parameterlos als String, parametrisiert
 * als Funktion mit Argument.
 */
object Routes {
    // ── Splash + Auth ────────────────────────────────────────────
    const val SPLASH = "splash"
    const val ONBOARDING = "onboarding"
    const val LOGIN = "login"
    const val REGISTER = "register"
    const val RESET = "reset"
    const val DATENSCHUTZ = "datenschutz"
    const val AGB = "agb"
    const val IMPRESSUM = "impressum"

    // ── Main + Welcome ───────────────────────────────────────────
    const val MAIN = "main"
    const val WELCOME = "welcome"

    // ── Top-Level ────────────────────────────────────────────────
    const val DASHBOARD = "dashboard"
    const val AUFGABEN = "aufgaben"
    const val EVENTS = "events"
    const val IDEEN = "ideen"
    const val PROFIL = "profil"

    // ── Aufgaben ─────────────────────────────────────────────────
    const val AUFGABEN_WITH_FILTER = "aufgaben?filter={filter}"
    const val AUFGABE_NEU = "aufgaben/neu"
    /**
     * Fills the filter query of AUFGABEN_WITH_FILTER and inserts the value as given, so
     * aufgabenWithFilter("open") gives "aufgaben?filter=open".
     */
    fun aufgabenWithFilter(filter: String) = "aufgaben?filter=$filter"
    /**
     * aufgabeDetail("neu") returns the same string as AUFGABE_NEU, because both are the aufgaben/
     * prefix plus one segment.
     */
    fun aufgabeDetail(id: String) = "aufgaben/$id"
    const val AUFGABE_DETAIL = "aufgaben/{id}"
    fun aufgabeBearbeiten(id: String) = "aufgaben/$id/bearbeiten"
    const val AUFGABE_BEARBEITEN = "aufgaben/{id}/bearbeiten"
    /**
     * Copy routes sit under aufgaben/neu rather than under the task's own path, so
     * aufgabeKopieren("42") gives "aufgaben/neu/kopieren/42".
     */
    fun aufgabeKopieren(id: String) = "aufgaben/neu/kopieren/$id"
    const val AUFGABE_KOPIEREN = "aufgaben/neu/kopieren/{id}"

    // ── Events ───────────────────────────────────────────────────
    fun eventDetail(id: String) = "events/$id"
    const val EVENT_DETAIL = "events/{id}"
    const val EVENT_NEU = "events/neu"
    /**
     * Fills initialEventId in EVENTS_WITH_INITIAL, so eventsWithInitial("7") gives
     * "events?initialEventId=7".
     */
    fun eventsWithInitial(id: String) = "events?initialEventId=$id"
    const val EVENTS_WITH_INITIAL = "events?initialEventId={initialEventId}"

    // ── Ideen ────────────────────────────────────────────────────
    const val IDEE_NEU = "ideen/neu"
    /**
     * Ideas have only a parameterised edit route, and IDEE_NEU takes no id.
     */
    fun ideeBearbeiten(id: String) = "ideen/$id/bearbeiten"
    const val IDEE_BEARBEITEN = "ideen/{id}/bearbeiten"

    // ── Strafen ──────────────────────────────────────────────────
    const val STRAFEN = "strafen"
    const val STRAFE_NEU = "strafen/neu"

    // ── Belohnungen ──────────────────────────────────────────────
    const val BELOHNUNGEN = "belohnungen"
    const val BELOHNUNG_NEU = "belohnungen/neu"

    // ── Punkte ───────────────────────────────────────────────────
    const val PUNKTE = "punkte"
    const val PUNKTE_VERGEBEN = "punkte/vergeben"

    // ── Einstellungen + Profil ───────────────────────────────────
    const val EINSTELLUNGEN = "einstellungen"
    /**
     * Each profile subroute extends the PROFIL prefix with one fixed segment.
     */
    const val PROFIL_NAME = "profil/name"
    const val PROFIL_EMAIL = "profil/email"
    const val PROFIL_PASSWORT = "profil/passwort"
    const val PROFIL_FEEDBACK = "profil/feedback"
    const val PROFIL_KONTO_LOESCHEN = "profil/konto-loeschen"
    const val PROFIL_DISCONNECT = "profil/disconnect"
}
