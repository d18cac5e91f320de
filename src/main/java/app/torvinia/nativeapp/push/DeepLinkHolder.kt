/*
 * Holds at most one pending deep-link target as a StateFlow and mirrors it into encrypted shared
 * preferences so that it outlives the process. Raw strings enter through setFromExtras, which
 * parses them and hands the result to set. restoreFromPrefsIfEmpty reloads the stored copy only
 * while memory is empty. consume hands the target out once and clears both copies.
 */
package app.torvinia.nativeapp.push

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

private const val PREFS_NAME = "deep_link_pending_secure"

private const val KEY_TARGET = "pending_target"

private const val KEY_URL = "pending_url"

/**
 * In-Memory-Deep-Link + verschluesselte Persistierung in [EncryptedSharedPreferences]
 * (AES-256-GCM, MasterKey im Android Keystore). Kein Klartext-Leak auf eMMC bei
 * Root/Backup. Beim Logout wird der Puffer vollstaendig geleert.
 */
@Singleton
class DeepLinkHolder @Inject constructor(
    @ApplicationContext private val ctx: Context,
) {

    /**
     * The preferences are built lazily, so the Keystore key and the encrypted file are set up on
     * first access, not on injection.
     */
    private val prefs by lazy {
        val masterKey = MasterKey.Builder(ctx)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        EncryptedSharedPreferences.create(
            ctx,
            PREFS_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    private val _pending = MutableStateFlow<DeepLinkTarget?>(null)
    val pending: StateFlow<DeepLinkTarget?> = _pending.asStateFlow()

    /**
     * Persistieren + sofort in [pending] spiegeln.
     */
    fun set(target: DeepLinkTarget) {
        persistPending(target)
        // The target is persisted before the flow emits, so it is already stored when observers of
        // pending see it.
        _pending.value = target
    }

    fun setFromExtras(target: String?, url: String?) {
        DeepLinkTarget.parse(target, url)?.let { set(it) }
    }

    /**
     * Read-and-clear: a second call returns null until set or restore supplies a new target.
     */
    fun consume(): DeepLinkTarget? {
        val v = _pending.value
        _pending.value = null
        clearPersisted()
        return v
    }

    fun restoreFromPrefsIfEmpty() {
        // A target already in memory wins, and the stored one is not read at all.
        if (_pending.value != null) return
        val t = prefs.getString(KEY_TARGET, null)
        val u = prefs.getString(KEY_URL, null)
        val from = DeepLinkTarget.parse(t, u)
        if (from != null) _pending.value = from
    }

    private fun persistPending(target: DeepLinkTarget) {
        // Each target is written in the kind:id form that parse accepts, e.g. Task("42") becomes
        // "task:42", so a later restore rebuilds an equal target.
        val encoded = when (target) {
            is DeepLinkTarget.Strafe -> "strafe:${target.id}"
            is DeepLinkTarget.Belohnung -> "belohnung:${target.id}"
            is DeepLinkTarget.Task -> "task:${target.id}"
            is DeepLinkTarget.Event -> "event:${target.id}"
            DeepLinkTarget.Dynamik -> "dynamik"
        }
        prefs.edit()
            .putString(KEY_TARGET, encoded)
            .remove(KEY_URL)
            .apply()
    }

    fun clearPersistedOnLogout() {
        _pending.value = null
        clearPersisted()
    }

    private fun clearPersisted() {
        prefs.edit().remove(KEY_TARGET).remove(KEY_URL).apply()
    }
}
