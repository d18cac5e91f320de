/*
 * Holds the state and actions behind the profile screen: profile and theme streams, account
 * changes, bond disconnection, avatar handling, feedback and tester push tools. Each user action
 * first checks its input locally, then sets a loading state, runs in viewModelScope and ends by
 * replacing the shared action state with a message or an error. The signed-in user's local profile
 * ID is resolved once at construction, and that ID drives the observed profile stream. Server-side
 * operations get a fresh access token and POST to a Supabase edge function over a blocking
 * HttpURLConnection on the IO dispatcher.
 */
package app.torvinia.nativeapp.ui.profil

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.torvinia.nativeapp.data.auth.AuthRepository
import app.torvinia.nativeapp.data.auth.TokenStorage
import app.torvinia.nativeapp.data.local.AppPreferences
import app.torvinia.nativeapp.data.local.ThemeMode
import app.torvinia.nativeapp.data.local.entity.UserEntity
import app.torvinia.nativeapp.data.repository.DynamikRepository
import app.torvinia.nativeapp.data.repository.FeedbackRepository
import app.torvinia.nativeapp.data.repository.UserRepository
import app.torvinia.nativeapp.domain.model.Rolle
import app.torvinia.nativeapp.push.PushTokenRegistrar
import dagger.hilt.android.lifecycle.HiltViewModel
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Most actions replace _actionState with a new ProfilActionState instead of copying it, so setting
 * a message or an error also clears the loading flag. Only clearMessage keeps the other fields.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class ProfilViewModel @Inject constructor(
    internal val supabase: SupabaseClient,
    private val authRepo: AuthRepository,
    internal val userRepo: UserRepository,
    private val dynamikRepo: DynamikRepository,
    private val feedbackRepo: FeedbackRepository,
    private val appPreferences: AppPreferences,
    val tokenStorage: TokenStorage,
    private val pushTokenRegistrar: PushTokenRegistrar
) : ViewModel() {

    // ID des eigenen Profils; `me` beobachtet das Profil per Flow
    private val meIdFlow = MutableStateFlow<String?>(null)

    // Unified Action-State für UI-Dialoge
    internal val _actionState = MutableStateFlow(ProfilActionState())
    /**
     * Read-only view of _actionState for the UI. Writes go through this class or through other
     * internal callers of _actionState.
     */
    val actionState: StateFlow<ProfilActionState> = _actionState

    // DOM-spezifische Daten
    private val _bondHistorie = MutableStateFlow<List<BondHistorieEintrag>>(emptyList())
    /**
     * Filled once in init, and only for DOM users. For every other role it stays an empty list.
     */
    val bondHistorie: StateFlow<List<BondHistorieEintrag>> = _bondHistorie

    // Theme-Mode als Flow
    val themeMode: StateFlow<ThemeMode> = appPreferences.themeMode
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ThemeMode.DARK)

    init {
        viewModelScope.launch {
            // Without a signed-in auth user, meIdFlow stays null and `me` keeps emitting null.
            val au = supabase.auth.currentUserOrNull() ?: return@launch
            // Prefers the cached local row. If it is missing, syncMe is tried, and if that also
            // yields nothing the ID is never set.
            val local = userRepo.byAuthId(au.id) ?: userRepo.syncMe(au.id) ?: return@launch
            meIdFlow.value = local.id
            if (local.rolle == Rolle.DOM) {
                // Runs as a separate coroutine, so meIdFlow is already set before the bond history
                // is loaded.
                viewModelScope.launch {
                    // Uses first(), so the history is a snapshot taken once, not a live list.
                    // Partner profiles are fetched one by one in list order.
                    _bondHistorie.value = dynamikRepo.observeBondHistorieFuerDom(local.id).first().map { d ->
                        val sub = d.subUserId?.let { userRepo.fetchPartnerProfile(it) }
                        // Entries with no sub user, or whose partner profile comes back null, are
                        // shown with "—" as the name.
                        BondHistorieEintrag(d.id, sub?.vorname ?: "—", d.erstelltAm, d.beendetAm, d.trennungsGrund)
                    }
                }
            }
        }
    }

    /**
     * flatMapLatest drops the previous profile stream whenever meIdFlow changes. A null ID maps to
     * a single null value instead of a repository query.
     */
    val me: StateFlow<UserEntity?> = meIdFlow
        .flatMapLatest { meId ->
            if (meId == null) flowOf(null) else userRepo.observeMe(meId)
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    fun setThemeMode(mode: ThemeMode) {
        // Only persists the choice. The new value reaches the UI through themeMode, which follows
        // the same preference flow.
        viewModelScope.launch { appPreferences.setThemeMode(mode) }
    }

    // ── Tester-Tool: Test-Push ─────────────
    // Push-Token-Registrierung erzwingen
    fun forceReRegisterPushToken() {
        // The confirmation message is set right away and says nothing about whether the
        // re-registration succeeded.
        pushTokenRegistrar.ensureRegistered(force = true)
        _actionState.value = ProfilActionState(message = "Token-Registrierung wird erneut versucht …")
    }

    fun sendTestPush() {
        _actionState.value = ProfilActionState(loading = true)
        viewModelScope.launch {
            try {
                // A failed refresh is ignored, and the call goes on with whatever session is still
                // current.
                runCatching { supabase.auth.refreshCurrentSession() }
                val token = supabase.auth.currentSessionOrNull()?.accessToken
                    ?: throw IllegalStateException("Nicht eingeloggt")
                // callEdgeWithResponse throws on non-2xx responses, so this branch only ever sees
                // a 2xx JSON object.
                val raw = callEdgeWithResponse("push-test", token, "{}")
                // A missing "ok" field counts as false. A value that is not boolean-like throws
                // and ends up in the catch block.
                val ok = raw["ok"]?.jsonPrimitive?.boolean ?: false
                if (ok) {
                    _actionState.value = ProfilActionState(message = "Test-Push gesendet — sollte gleich erscheinen")
                } else {
                    val reason = raw["reason"]?.jsonPrimitive?.contentOrNull
                    val hint = raw["hint"]?.jsonPrimitive?.contentOrNull
                    // Only this reason gets its own text, which includes the server hint or a
                    // default hint. Any other reason falls back to the generic failure message.
                    if (reason == "no_push_subscriptions") {
                        _actionState.value = ProfilActionState(
                            error = "Kein Push-Token registriert. ${hint ?: "Push-Berechtigung prüfen oder App neu starten."}"
                        )
                    } else {
                        _actionState.value = ProfilActionState(
                            error = "Test-Push fehlgeschlagen"
                        )
                    }
                }
            } catch (e: Exception) {
                _actionState.value = ProfilActionState(error = e.message ?: "Test-Push fehlgeschlagen")
            }
        }
    }

    // ── Session/Auth ──────────────────────────────────
    fun hasBiometricSession(): Boolean = authRepo.hasBiometricSession()
    fun biometricEmail(): String? = authRepo.biometricEmail()
    fun disableBiometric() = authRepo.disableBiometric()

    /**
     * The after callback runs in the finally block, so it runs even if authRepo.signOut throws.
     */
    fun signOut(after: () -> Unit) {
        viewModelScope.launch {
            try {
                authRepo.signOut()
            } finally {
                after()
            }
        }
    }

    // ── Account-Management ──────────────────────────
    fun changeEmail(newEmail: String) {
        // Only checks that the input is not blank and contains an "@". Validation uses the
        // untrimmed text, but the trimmed text is what gets sent.
        if (newEmail.isBlank() || !newEmail.contains("@")) {
            _actionState.value = ProfilActionState(error = "Ungültige Email")
            return
        }
        _actionState.value = ProfilActionState(loading = true)
        viewModelScope.launch {
            try {
                supabase.auth.updateUser { this.email = newEmail.trim() }
                _actionState.value = ProfilActionState(message = "Bestätigungs-Email gesendet")
            } catch (e: Exception) {
                _actionState.value = ProfilActionState(error = e.message ?: "Fehler")
            }
        }
    }

    /**
     * Ändert den Vornamen (Anzeigename) des eigenen Profils.
     */
    fun changeName(newName: String) {
        val trimmed = newName.trim()
        when {
            // Lengths are measured after trimming. For example, "  Al " becomes "Al" with length 2
            // and passes, while " A " fails.
            trimmed.length < 2 -> {
                _actionState.value = ProfilActionState(error = "Name zu kurz (mind. 2 Zeichen)")
                return
            }
            trimmed.length > 60 -> {
                _actionState.value = ProfilActionState(error = "Name zu lang (max. 60 Zeichen)")
                return
            }
        }
        _actionState.value = ProfilActionState(loading = true)
        viewModelScope.launch {
            val au = supabase.auth.currentUserOrNull() ?: run {
                _actionState.value = ProfilActionState(error = "Profil nicht gefunden")
                return@launch
            }
            // Uses only the locally cached row. Unlike init, it does not fall back to syncMe.
            val local = userRepo.byAuthId(au.id) ?: run {
                _actionState.value = ProfilActionState(error = "Profil nicht gefunden")
                return@launch
            }
            // updateVorname returns a Result, so failures arrive through onFailure instead of as
            // exceptions.
            userRepo.updateVorname(local.id, trimmed)
                .onSuccess { _actionState.value = ProfilActionState(message = "Name geändert") }
                .onFailure { _actionState.value = ProfilActionState(error = it.message ?: "Fehler") }
        }
    }

    fun changePassword(newPassword: String) {
        // Length is the only rule checked here. The password is sent as given, without trimming.
        if (newPassword.length < 8) {
            _actionState.value = ProfilActionState(error = "Mindestens 8 Zeichen")
            return
        }
        _actionState.value = ProfilActionState(loading = true)
        viewModelScope.launch {
            try { supabase.auth.updateUser { this.password = newPassword }
                  _actionState.value = ProfilActionState(message = "Passwort aktualisiert")
            } catch (e: Exception) { _actionState.value = ProfilActionState(error = e.message ?: "Fehler") }
        }
    }

    fun disconnectBond(grund: String, after: () -> Unit) {
        // The reason is not trimmed, so leading and trailing spaces count toward the 20 to 300
        // character range.
        if (grund.length !in 20..300) {
            _actionState.value = ProfilActionState(error = "Begründung 20–300 Zeichen")
            return
        }
        _actionState.value = ProfilActionState(loading = true)
        viewModelScope.launch {
            val au = supabase.auth.currentUserOrNull()
            val local = au?.let { userRepo.byAuthId(it.id) }
            // dynamik is null if there is no auth user, no local row, or no active dynamic, and
            // all three cases lead to the same error.
            val dynamik = local?.id?.let { dynamikRepo.observeActiveForUser(it).first() }
            if (dynamik == null) {
                _actionState.value = ProfilActionState(error = "Keine aktive Dynamik gefunden")
                return@launch
            }
            dynamikRepo.disconnect(dynamik.id, grund)
                .onSuccess {
                    _actionState.value = ProfilActionState(message = "Bond getrennt")
                    // after is only called when the disconnect succeeded.
                    after()
                }
                .onFailure { _actionState.value = ProfilActionState(error = it.message ?: "Fehler") }
        }
    }

    fun deleteAccount(after: () -> Unit) {
        _actionState.value = ProfilActionState(loading = true)
        viewModelScope.launch {
            try {
                runCatching { supabase.auth.refreshCurrentSession() }
                val token = supabase.auth.currentSessionOrNull()?.accessToken
                    ?: throw IllegalStateException("Nicht eingeloggt")
                // callEdge throws on a non-2xx status, so signOut and after are skipped and the
                // server's error text is shown.
                callEdge("delete-account-cascade", token, "{}")
                authRepo.signOut()
                after()
            } catch (e: Exception) {
                _actionState.value = ProfilActionState(error = e.message ?: "Fehler")
            }
        }
    }

    // ── Avatar-Upload ────────────────────────────────
    /**
     * Lädt das Avatar-Bild hoch. Ist das Bild noch nicht zugeschnitten
     * ([alreadyCropped] = false), wird es vorher mittels
     * [centerSquareCropToJpeg] quadratisch zugeschnitten.
     */
    fun uploadAvatar(bytes: ByteArray, mimeType: String, alreadyCropped: Boolean = false) {
        _actionState.value = ProfilActionState(loading = true)
        // The loading state is set before the work is handed to uploadAvatarBody together with the
        // crop flag and MIME type.
        viewModelScope.launch { uploadAvatarBody(alreadyCropped, bytes, mimeType) }
    }

    /**
     * Crop-zentriert eine Bildquelle auf ein quadratisches JPEG (max. 1024×1024).
     */
    internal fun centerSquareCropToJpeg(input: ByteArray): ByteArray {
        // decodeByteArray returns null for data it cannot decode, and that is turned into an
        // exception here.
        val src = BitmapFactory.decodeByteArray(input, 0, input.size)
            ?: throw IllegalArgumentException("Bild konnte nicht gelesen werden")
        return try {
            // Takes the largest centered square. For example, a 3000×2000 image gives size 2000,
            // left 500 and top 0, and is then scaled to 1024×1024. An 800×600 image gives size
            // 600, left 100 and top 0, and keeps 600×600.
            val size = min(src.width, src.height)
            val left = (src.width - size) / 2
            val top = (src.height - size) / 2
            val cropped = Bitmap.createBitmap(src, left, top, size, size)
            val scaled = if (size > 1024) Bitmap.createScaledBitmap(cropped, 1024, 1024, true) else cropped
            val out = ByteArrayOutputStream()
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, out)
            // createBitmap and createScaledBitmap can return their input object. The identity
            // checks make sure a bitmap is recycled only when it is a separate object, so src is
            // recycled only once, in the finally block.
            if (scaled !== cropped) scaled.recycle()
            if (cropped !== src) cropped.recycle()
            out.toByteArray()
        } finally {
            src.recycle()
        }
    }

    fun deleteAvatar() {
        _actionState.value = ProfilActionState(loading = true)
        viewModelScope.launch {
            try {
                runCatching { supabase.auth.refreshCurrentSession() }
                val token = supabase.auth.currentSessionOrNull()?.accessToken
                    ?: throw IllegalStateException("Nicht eingeloggt")
                // Clears avatar_url in the auth metadata; the users row follows it (syncMe below).
                supabase.auth.updateUser { data { put("avatar_url", JsonNull) } }
                // If no user is present here, `!!` throws an exception that the catch block
                // reports with "Fehler", because such an exception has no message.
                val au = supabase.auth.currentUserOrNull()!!
                // Pulls the changed metadata into the local users row, so `me` then reflects the
                // removed avatar.
                userRepo.syncMe(au.id)
                _actionState.value = ProfilActionState(message = "Avatar entfernt")
            } catch (e: Exception) {
                _actionState.value = ProfilActionState(error = e.message ?: "Fehler")
            }
        }
    }

    // ── Feedback senden ─────────────────────────────
    fun sendFeedback(kategorie: String, text: String) {
        // Only the text is required. The category is passed through unchecked.
        if (text.isBlank()) {
            _actionState.value = ProfilActionState(error = "Text fehlt")
            return
        }
        _actionState.value = ProfilActionState(loading = true)
        viewModelScope.launch {
            try {
                val au = supabase.auth.currentUserOrNull() ?: throw IllegalStateException("Nicht eingeloggt")
                val user = userRepo.byAuthId(au.id) ?: throw IllegalStateException("Profil nicht gefunden")
                // getOrThrow turns a failed Result into an exception, so all failures are reported
                // through the single catch block.
                feedbackRepo.send(user.id, user.rolle, kategorie, text.trim()).getOrThrow()
                _actionState.value = ProfilActionState(message = "Feedback gesendet — danke!")
            } catch (e: Exception) {
                _actionState.value = ProfilActionState(error = e.message ?: "Fehler")
            }
        }
    }

    /**
     * Uses copy to keep the loading flag and other fields, and clears only the error and message.
     */
    fun clearMessage() = _actionState.update { it.copy(error = null, message = null) }

    // ── Edge-Function-Call ──────────────────────────
    internal suspend fun callEdge(slug: String, token: String, jsonBody: String) {
        // The response body is read and then discarded. The IO dispatcher is needed because
        // callEdgeRequest blocks.
        withContext(Dispatchers.IO) { callEdgeRequest(slug, token, jsonBody) }
    }

    private suspend fun callEdgeWithResponse(slug: String, token: String, jsonBody: String): JsonObject =
        withContext(Dispatchers.IO) {
            // Throws if the body is not valid JSON or is not a JSON object. The caller's catch
            // block handles that case.
            Json.parseToJsonElement(callEdgeRequest(slug, token, jsonBody)).jsonObject
        }

    /** Blocking POST to the edge function [slug]; throws with the server's `error` text on non-2xx. */
    private fun callEdgeRequest(slug: String, token: String, jsonBody: String): String {
        // The slug is appended directly to the path, for example "push-test" becomes
        // …/functions/v1/push-test.
        val url = java.net.URL("${supabase.supabaseHttpUrl}/functions/v1/$slug")
        val conn = (url.openConnection() as java.net.HttpURLConnection).apply {
            requestMethod = "POST"
            // The connect timeout is 30 seconds and the read timeout is 60 seconds. Exceeding
            // either throws an IOException to the caller.
            connectTimeout = 30_000
            readTimeout = 60_000
            setRequestProperty("Authorization", "Bearer $token")
            setRequestProperty("Content-Type", "application/json")
            doOutput = true
        }
        // The body is written as UTF-8, which is Kotlin's default for toByteArray.
        conn.outputStream.use { it.write(jsonBody.toByteArray()) }
        // Reading responseCode completes the request. Any status outside 200 to 299 takes the
        // error path.
        val status = conn.responseCode
        if (status !in 200..299) {
            // errorStream can be null, and in that case the message becomes, for example, "HTTP
            // 500".
            val err = conn.errorStream?.bufferedReader()?.use { it.readText() } ?: "HTTP $status"
            // If the error body is a JSON object with a string "error" field, that text is used.
            // Otherwise the raw body is used. For example, {"error":"forbidden"} yields
            // "forbidden".
            val msg = runCatching { Json.parseToJsonElement(err).jsonObject["error"]?.jsonPrimitive?.contentOrNull }
                .getOrNull() ?: err
            throw IllegalStateException(msg)
        }
        return conn.inputStream.bufferedReader().use { it.readText() }
    }
}
