package app.torvinia.nativeapp.data.auth

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Haelt Email+Passwort nach einer Anmeldung fluechtig im RAM, bis der Nutzer den Biometrie-Login
 * aktiviert ([consume]) oder ablehnt ([clear]). Nichts davon wird gespeichert.
 */
@Singleton
class BioSetupBuffer @Inject constructor() {
    private var staged: Pair<String, String>? = null

    @Synchronized
    fun stage(email: String, password: String) {
        staged = email to password
    }

    @Synchronized
    fun isStaged(): Boolean = staged != null

    /** Gibt das vorgemerkte Paar einmal heraus und leert den Buffer. */
    @Synchronized
    fun consume(): Pair<String, String>? = staged.also { staged = null }

    @Synchronized
    fun clear() {
        staged = null
    }
}
