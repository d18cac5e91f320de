/*
 * Keeps small app flags and settings in one Preferences DataStore file: welcome shown per user,
 * dismissed Verfall notices per task, theme mode, a one-time Crashlytics self-test marker, and an
 * Ideenbox last-seen time per Dynamik. Per-item entries use keys made of a fixed prefix plus an
 * id, so a single file holds any number of them. The suspend getters read one snapshot with
 * first(). The Flow properties emit again after every edit to the file. Writes go through
 * DataStore's edit, which applies each change atomically.
 */
package app.torvinia.nativeapp.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Preferences-DataStore „app_prefs“.
 *
 * A top-level delegate keeps one DataStore instance per process for "app_prefs", because opening
 * the same file twice throws.
 */
private val Context.appPrefsDataStore: DataStore<Preferences> by preferencesDataStore(name = "app_prefs")

/**
 * Scoped as a singleton and built on the application context, so it does not hold an Activity.
 */
@Singleton
class AppPreferences @Inject constructor(
    @ApplicationContext private val ctx: Context,
) {
    // The user id is appended as is, so "u1" gives the key "welcome_shown_for_user_u1".
    private fun welcomeKey(userId: String) = booleanPreferencesKey("welcome_shown_for_user_$userId")
    // dismissedVerfall finds these entries by this exact prefix, so the two must stay in step.
    private fun verfallKey(taskId: String) = booleanPreferencesKey("dismissed_verfall_$taskId")
    // Holds ThemeMode.name, which themeMode parses again.
    private val themeKey = stringPreferencesKey("theme_mode")
    // One-shot guard for the Crashlytics self-test.
    private val crashlyticsSelfTestKey = booleanPreferencesKey("crashlytics_self_test_sent")

    suspend fun isWelcomeShown(userId: String): Boolean {
        val key = welcomeKey(userId)
        // first() takes the current snapshot; a missing key gives null, and null == true gives
        // false.
        return ctx.appPrefsDataStore.data.first()[key] == true
    }

    suspend fun setWelcomeShown(userId: String) {
        val key = welcomeKey(userId)
        // edit suspends until the new value has been written to disk.
        ctx.appPrefsDataStore.edit { it[key] = true }
    }

    // Only ever sets the flag to true; nothing in this class removes these entries.
    suspend fun dismissVerfall(taskId: String) {
        val key = verfallKey(taskId)
        ctx.appPrefsDataStore.edit { it[key] = true }
    }

    // Scans every entry on each emission. Keys dismissed_verfall_t1=true and
    // dismissed_verfall_t2=true give {"t1","t2"}. Values that are not true, and keys with other
    // prefixes, are left out.
    val dismissedVerfall: Flow<Set<String>> = ctx.appPrefsDataStore.data.map { prefs ->
        prefs.asMap().entries
            .filter { it.key.name.startsWith("dismissed_verfall_") && it.value == true }
            .map { it.key.name.removePrefix("dismissed_verfall_") }
            .toSet()
    }

    // Passes the stored name, or null when nothing is set, to ThemeMode.fromStorage.
    val themeMode: Flow<ThemeMode> = ctx.appPrefsDataStore.data.map { prefs ->
        ThemeMode.fromStorage(prefs[themeKey])
    }

    suspend fun setThemeMode(mode: ThemeMode) {
        // The constant's name is stored, so renaming a ThemeMode constant changes what earlier
        // saves parse to.
        ctx.appPrefsDataStore.edit { it[themeKey] = mode.name }
    }

    /** True once the Crashlytics self-test event has been sent. */
    suspend fun isCrashlyticsSelfTestSent(): Boolean =
        ctx.appPrefsDataStore.data.first()[crashlyticsSelfTestKey] == true

    suspend fun setCrashlyticsSelfTestSent() {
        // No method here clears this flag, so once set it stays set for the life of the stored
        // file.
        ctx.appPrefsDataStore.edit { it[crashlyticsSelfTestKey] = true }
    }

    // Per-Dynamik epoch-ms the Ideenbox was last seen.
    private fun ideenLastSeenKey(dynamikId: String) =
        longPreferencesKey("ideen_last_seen_$dynamikId")

    /** Per-Dynamik epoch-ms the Ideenbox was last seen (0 = never). */
    fun getIdeenLastSeen(dynamikId: String): Flow<Long> =
        ctx.appPrefsDataStore.data.map { it[ideenLastSeenKey(dynamikId)] ?: 0L }

    suspend fun setIdeenLastSeen(dynamikId: String, timestampMs: Long) {
        // Last write wins. The key is per Dynamik, for example "ideen_last_seen_d1", and an older
        // timestamp overwrites a newer one. Until the first write, getIdeenLastSeen emits 0.
        ctx.appPrefsDataStore.edit { it[ideenLastSeenKey(dynamikId)] = timestampMs }
    }
}
