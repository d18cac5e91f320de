/*
 * Keeps local copies of rows from the server `users` table in step with the server. Reads come
 * only from the local DAO. The sync methods select one server row by a column, map it to an entity
 * and upsert it locally. The write methods update the server row first and patch the local row
 * only afterwards, so a failed server update leaves the local copy unchanged and comes back as a
 * failed Result.
 */
package app.torvinia.nativeapp.data.repository

import android.util.Log
import app.torvinia.nativeapp.data.local.dao.UserDao
import app.torvinia.nativeapp.data.local.entity.UserEntity
import app.torvinia.nativeapp.data.remote.UserDto
import app.torvinia.nativeapp.data.remote.toEntity
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Repository fuer `public.users`: eigenes Profil (per Auth-Id) und Partner-Profil.
 * Die Auth-Id (Supabase-Auth) ist nicht die `users.id`.
 */
@Singleton
class UserRepository @Inject constructor(
    private val supabase: SupabaseClient,
    private val userDao: UserDao,
) {
    /**
     * Reads only the local table, so it gives null until syncMe has stored the row for this auth
     * id.
     */
    suspend fun byAuthId(authId: String): UserEntity? = userDao.byAuthId(authId)

    /** Beobachtet einen Nutzer lokal; null, solange keine Zeile existiert. */
    fun observeById(id: String): Flow<UserEntity?> = userDao.observeById(id)

    /**
     * Delegates to observeById, so it emits the same local row as byIdFlow.
     */
    fun observeMe(id: String): Flow<UserEntity?> = observeById(id)

    fun byIdFlow(id: String): Flow<UserEntity?> = observeById(id)

    /** Eigenes Profil vom Server holen und lokal speichern. Netzfehler → null (Aufrufer fangen nicht alle). */
    suspend fun syncMe(authId: String): UserEntity? = fetch("auth_id", authId)

    /** Partner-Profil vom Server holen und lokal speichern. */
    suspend fun fetchPartnerProfile(userId: String): UserEntity? = fetch("id", userId)

    suspend fun markOnboardingCompleted(userId: String): Result<Unit> = runCatching {
        supabase.from("users").update(buildJsonObject { put("onboarding_completed", true) }) {
            filter { eq("id", userId) }
        }
        // If no local row exists yet, nothing is written locally; a later fetch of this user
        // upserts the server row, which then carries the new flag.
        userDao.byId(userId)?.let { userDao.upsert(it.copy(onboardingCompleted = true)) }
        Unit
    }

    suspend fun updateVorname(userId: String, vorname: String): Result<Unit> = runCatching {
        supabase.from("users").update(buildJsonObject { put("vorname", vorname) }) {
            filter { eq("id", userId) }
        }
        userDao.byId(userId)?.let { userDao.upsert(it.copy(vorname = vorname)) }
        Unit
    }

    /**
     * Takes the first row if several match. An empty result gives null and leaves the local table
     * untouched.
     */
    private suspend fun fetch(column: String, value: String): UserEntity? = try {
        supabase.from("users").select {
            filter { eq(column, value) }
        }.decodeList<UserDto>().firstOrNull()?.toEntity()?.also { userDao.upsert(it) }
    } catch (e: Exception) {
        // Cancellation is rethrown so that coroutine cancellation still propagates. Every other
        // exception becomes a logged null.
        if (e is CancellationException) throw e
        Log.w("UserRepository", "users-Sync ($column) fehlgeschlagen: ${e.message}")
        null
    }
}
