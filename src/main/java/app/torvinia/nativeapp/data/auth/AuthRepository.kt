package app.torvinia.nativeapp.data.auth

import android.util.Log

import app.torvinia.nativeapp.data.local.AppDatabase
import app.torvinia.nativeapp.push.DeepLinkHolder

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.auth.status.SessionStatus

import java.net.HttpURLConnection
import java.net.URL

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/**
 * Auth-Repository: Session-Flow + Email-Auth + Biometrie-Login.
 *
 * Biometrie-Flow:
 *  1. Anmeldung via Email/Passwort → [BioSetupBuffer] haelt Email+PW fluechtig im RAM,
 *     solange noch kein Bio-Login gespeichert ist.
 *  2. [enableBiometric] speichert Email+PW im [TokenStorage].
 *  3. [signInWithBiometric] meldet mit den gespeicherten Daten via signInWith an.
 */
@Singleton
class AuthRepository @Inject constructor(
    private val supabase: SupabaseClient,
    private val tokenStorage: TokenStorage,
    private val db: AppDatabase,
    private val bioSetupBuffer: BioSetupBuffer,
    private val deepLinkHolder: DeepLinkHolder
) {
    /** Explizites Ausloggen hat Vorrang: bei true liefert sessionStatus sofort SignedOut.
     *  Anmeldung setzt false, signOut setzt true. */
    private val forceSignedOut = MutableStateFlow(false)

    /**
     * Kombiniert den Supabase-SessionStatus mit [forceSignedOut] zu einem [AuthState].
     * Bei Authenticated werden Tokens und UserId in den TokenStorage geschrieben.
     */
    val sessionStatus: Flow<AuthState> = combine(
        supabase.auth.sessionStatus,
        forceSignedOut
    ) { status, forcedOut ->
        when {
            // forceSignedOut (signOut() setzt das auf true) ueberschreibt ALLES —
            // auch ein noch laufendes Authenticated-Event bei schnellem Logout.
            forcedOut -> AuthState.SignedOut
            // Writes tokens as a side effect on every Authenticated emission, but only while
            // forceSignedOut is false, so a forced sign-out never writes fresh tokens.
            status is SessionStatus.Authenticated -> {
                val session = status.session
                // Token + UserId in TokenStorage synchronisieren.
                tokenStorage.accessToken = session.accessToken
                tokenStorage.refreshToken = session.refreshToken
                // A session without a user stores a null userId.
                tokenStorage.userId = session.user?.id
                AuthState.SignedIn
            }
            // Every status other than these two maps to Loading.
            status is SessionStatus.NotAuthenticated -> AuthState.SignedOut
            else -> AuthState.Loading // alle uebrigen Zustaende
        }
    }

    // --- Email/Passwort-Auth via supabase-kt ---

    /**
     * Anmeldung via `supabase.auth.signInWith(Email)`.
     *
     * Wenn noch kein Bio-Login gespeichert ist, wird Email+Passwort in den RAM-Buffer gelegt.
     * forceSignedOut wird zurueckgesetzt, da ein echter Login die Sperre aufhebt.
     */
    suspend fun signIn(email: String, password: String) {
        // Echter Login → forceSignedOut-Sperre aufheben.
        forceSignedOut.value = false
        // forceSignedOut is already false here, so the Authenticated event from this login is not
        // masked. If this throws, the flag stays false anyway.
        supabase.auth.signInWith(Email) {
            this.email = email
            this.password = password
        }
        // RAM-Buffer nur fuellen, wenn kein bestehender Bio-Login vorhanden.
        if (tokenStorage.biometricEmail == null) {
            // Reached only after signInWith returns, so a failed login never stages credentials.
            // An existing biometric login is never overwritten by staging.
            bioSetupBuffer.stage(email, password)
        }
    }

    /**
     * Speichert Email+PW im TokenStorage — erst damit gilt [hasBiometricSession].
     */
    fun enableBiometric(email: String, password: String) {
        // A blank email is rejected, but only an empty password is. A password of spaces passes.
        require(email.isNotBlank()) { "Email darf nicht leer sein" }
        require(password.isNotEmpty()) { "Passwort darf nicht leer sein" }
        tokenStorage.biometricEmail = email
        tokenStorage.biometricPassword = password
        Log.i("Biometrie", "enableBiometric: Email+Passwort gespeichert fuer $email")
    }

    /**
     * Bio-Login loeschen.
     */
    fun disableBiometric() = tokenStorage.clearBiometric()

    /** Gibt true zurueck, wenn ein komplettes Bio-Login (Email+PW) vorhanden ist. */
    fun hasBiometricSession(): Boolean =
        tokenStorage.biometricEmail != null && tokenStorage.biometricPassword != null

    /** Gespeicherte Email fuer den Bio-Login (fuer UI-Anzeige). */
    fun biometricEmail(): String? = tokenStorage.biometricEmail

    /**
     * Anmeldung mit den gespeicherten Bio-Login-Daten via supabase.auth.signInWith.
     *
     * Wirft IllegalStateException, wenn kein vollstaendiges Bio-Login vorhanden ist.
     * Fehler beim signInWith werden geloggt und weitergeworfen.
     */
    suspend fun signInWithBiometric() {
        // Both values must be present. The email is checked first, and both cases throw the same
        // message.
        val email = tokenStorage.biometricEmail
            ?: throw IllegalStateException("Kein Biometrie-Login gespeichert")
        val pw = tokenStorage.biometricPassword
            ?: throw IllegalStateException("Kein Biometrie-Login gespeichert")
        // Biometrie-Login ist ein echter Login → Logout-Sperre aufheben.
        forceSignedOut.value = false
        try {
            supabase.auth.signInWith(Email) {
                this.email = email
                this.password = pw
            }
            Log.i("Biometrie", "signInWithBiometric: signIn erfolgreich fuer $email")
        } catch (e: Exception) {
            Log.w("Biometrie", "signInWithBiometric: signIn fehlgeschlagen — ${e.message}", e)
            // Rethrown after logging so the caller still sees the failure.
            throw e
        }
    }

    /**
     * Registrierung via supabase.auth.signUpWith.
     * Legt einen neuen Auth-User an; user_metadata enthaelt vorname und rolle.
     */
    suspend fun signUp(email: String, password: String, vorname: String, rolle: String) {
        // Unlike signIn, this leaves forceSignedOut untouched, so after an earlier signOut the
        // flow keeps reporting SignedOut.
        supabase.auth.signUpWith(Email) {
            this.email = email
            this.password = password
            data = buildJsonObject {
                put("vorname", JsonPrimitive(vorname))
                put("rolle", JsonPrimitive(rolle))
            }
        }
    }

    /**
     * Passwort-Reset-Mail via supabase.auth.resetPasswordForEmail.
     */
    suspend fun resetPassword(email: String) {
        supabase.auth.resetPasswordForEmail(email)
    }

    // --- Bestaetigungs-Mail erneut senden ---
    //   POST /auth/v1/resend, Body {"type":"signup","email":"..."}, Header apikey+Bearer.

    /**
     * Sendet die Sign-up-Bestaetigungsmail erneut fuer die angegebene Email.
     *
     * Wirft bei HTTP-Fehler eine [RuntimeException] mit dem Server-Fehlertext.
     *
     * Aufrufer-Thread: beliebig (wechselt intern auf [Dispatchers.IO]).
     */
    suspend fun resendSignupEmail(email: String, supabaseUrl: String, anonKey: String) =
        withContext(Dispatchers.IO) {
            // supabaseUrl is expected without a trailing slash, or the path gets a double slash.
            val url = URL("$supabaseUrl/auth/v1/resend")
            val conn = url.openConnection() as HttpURLConnection
            conn.apply {
                requestMethod = "POST"
                // Each timeout is 30 s. A timeout surfaces as an exception from this function.
                connectTimeout = 30_000
                readTimeout = 30_000
                setRequestProperty("Content-Type", "application/json")
                setRequestProperty("apikey", anonKey)
                // The anon key serves both as apikey and as the bearer token.
                setRequestProperty("Authorization", "Bearer $anonKey")
                doOutput = true
            }
            // JsonPrimitive escaped die Email als JSON-String.
            val payload = """{"type":"signup","email":${kotlinx.serialization.json.JsonPrimitive(email)}}"""
            conn.outputStream.use { os -> os.write(payload.toByteArray(Charsets.UTF_8)) }

            val responseCode = conn.responseCode
            // Only 2xx counts as success. For example, a 429 throws with the server body, or "HTTP
            // 429" when there is none.
            if (responseCode !in 200..299) {
                // Fehlertext des Servers ablesen (fuer aussagekraeftige Exception).
                val errBody = conn.errorStream?.bufferedReader()?.use { it.readText() }
                throw RuntimeException(errBody ?: "HTTP $responseCode")
            }
            // Antwort verbrauchen (Verbindung freigeben).
            conn.inputStream.close()
        }

    /**
     * Abmelden + Daten-Wipe.
     *
     *  - Setzt forceSignedOut=true zuerst — verhindert, dass ein noch laufendes
     *    Authenticated-Event den Nutzer gleich wieder einloggt.
     *  - Jeder Schritt ist einzeln via runCatching gewrappt, kein Abbruch bei Einzelschritt-Fehler.
     *  - Reihenfolge: forceSignedOut=true → bioSetupBuffer → Supabase-signOut → TokenStorage →
     *    db → DeepLinkHolder.
     */
    suspend fun signOut() {
        // Set before the network sign-out, so any Authenticated emission that arrives meanwhile
        // still maps to SignedOut.
        forceSignedOut.value = true
        // SignedOut removes the calling screen at once, and with it its view model's scope; the
        // clean-up below must finish all the same.
        withContext(NonCancellable) { wipeAfterSignOut() }
    }

    private suspend fun wipeAfterSignOut() {
        // RAM-Buffer zuerst clearen.
        bioSetupBuffer.clear()

        // Supabase-Session beenden (Netzwerk-Call — darf offline fehlschlagen).
        runCatching { supabase.auth.signOut() }

        // Runs even when the Supabase sign-out failed offline, so local tokens are always
        // attempted to be removed.
        runCatching { tokenStorage.clear() }

        // Lokale Room-Datenbank wipen.
        runCatching {
            // Room's clearAllTables must not run on the main thread, hence the IO switch.
            withContext(Dispatchers.IO) {
                db.clearAllTables()
            }
        }

        // Persistierten Push-Kontext beim Logout entfernen.
        runCatching { deepLinkHolder.clearPersistedOnLogout() }
    }
}
