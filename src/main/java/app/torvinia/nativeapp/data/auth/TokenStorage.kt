/*
 * Keeps auth tokens, the auth user id, biometric login credentials and version markers as strings
 * in one EncryptedSharedPreferences file, read and written synchronously. The master key and the
 * encrypted prefs are created lazily on first access, so that first call does Keystore and file
 * work on whatever thread makes it. Every property goes through read and write, where writing null
 * removes the key. Writes use apply(), so they show up in later reads at once while the disk write
 * happens in the background. clear() and clearBiometric() each remove their own group of keys in a
 * single edit.
 */
package app.torvinia.nativeapp.data.auth

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The file name and key strings are what identify stored data on disk; renaming any of them leaves
 * existing values unreadable under the new name.
 */
private const val PREFS_NAME = "auth_tokens_secure"

private const val KEY_ACCESS = "access_token"
private const val KEY_REFRESH = "refresh_token"
private const val KEY_USER_ID = "user_id"
private const val KEY_BIO_EMAIL = "biometric_email"
private const val KEY_BIO_PASSWORD = "biometric_password"
private const val KEY_SPLASH_VERSION = "last_splash_version_name"
private const val KEY_SEEN_VERSION = "last_seen_version_name"

/**
 * Tokens, Auth-UserId, Biometrie-Login (Email+Passwort) und Versions-Marker in
 * [EncryptedSharedPreferences] (AES-256-GCM, MasterKey im Android Keystore), wie DeepLinkHolder.
 * Synchron lesbar. [clear] beim Logout loescht Tokens und UserId, behaelt aber Biometrie-Login und
 * Versions-Marker.
 */
@Singleton
class TokenStorage @Inject constructor(
    @ApplicationContext private val ctx: Context,
) {
    /**
     * AES256_GCM key scheme for the master key; keys are encrypted deterministically with
     * AES256_SIV so lookups still work, and values use AES256_GCM.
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

    private fun read(key: String): String? = prefs.getString(key, null)

    private fun write(key: String, value: String?) {
        // Null means remove rather than store, so a getter afterwards returns null, the same as
        // for a key that was never set.
        prefs.edit().apply { if (value == null) remove(key) else putString(key, value) }.apply()
    }

    var accessToken: String?
        get() = read(KEY_ACCESS)
        set(value) = write(KEY_ACCESS, value)

    var refreshToken: String?
        get() = read(KEY_REFRESH)
        set(value) = write(KEY_REFRESH, value)

    /** Auth-Id (nicht `users.id`) des angemeldeten Nutzers. */
    var userId: String?
        get() = read(KEY_USER_ID)
        set(value) = write(KEY_USER_ID, value)

    var biometricEmail: String?
        get() = read(KEY_BIO_EMAIL)
        set(value) = write(KEY_BIO_EMAIL, value)

    var biometricPassword: String?
        get() = read(KEY_BIO_PASSWORD)
        set(value) = write(KEY_BIO_PASSWORD, value)

    var lastSplashVersionName: String?
        get() = read(KEY_SPLASH_VERSION)
        set(value) = write(KEY_SPLASH_VERSION, value)

    fun getLastSeenVersionName(): String? = read(KEY_SEEN_VERSION)

    /**
     * The setter takes a non-null value and neither clear() nor clearBiometric() removes this key,
     * so once set this marker can only be overwritten.
     */
    fun setLastSeenVersionName(v: String) = write(KEY_SEEN_VERSION, v)

    fun clearBiometric() {
        // Both biometric keys go in one edit, so a reader never sees an email without its password
        // after this returns.
        prefs.edit().remove(KEY_BIO_EMAIL).remove(KEY_BIO_PASSWORD).apply()
    }

    /** Logout: Tokens und UserId weg; Biometrie-Login und Versions-Marker bleiben. */
    fun clear() {
        prefs.edit().remove(KEY_ACCESS).remove(KEY_REFRESH).remove(KEY_USER_ID).apply()
    }
}
