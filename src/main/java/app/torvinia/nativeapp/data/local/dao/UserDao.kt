/*
 * Caches user rows locally, looked up by id or by authId, written by upserts and tracked for
 * sending through pending_sync.
 */
package app.torvinia.nativeapp.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import app.torvinia.nativeapp.data.local.entity.UserEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {
    /**
     * Emits null while the user is missing and re-emits on any change to users.
     */
    @Query("SELECT * FROM users WHERE id = :id")
    fun observeById(id: String): Flow<UserEntity?>

    @Query("SELECT * FROM users WHERE id = :id")
    suspend fun byId(id: String): UserEntity?

    @Query("SELECT * FROM users WHERE authId = :authId LIMIT 1")
    suspend fun byAuthId(authId: String): UserEntity?

    @Upsert
    suspend fun upsert(user: UserEntity)

    @Upsert
    suspend fun upsertAll(users: List<UserEntity>)

    @Query(
        "UPDATE users SET pending_sync = :state WHERE id = :id",
    )
    suspend fun markPendingSync(id: String, state: Int)

    @Query("UPDATE users SET pending_sync = 0 WHERE id = :id")
    suspend fun clearPendingSync(id: String)

    /**
     * Returns the rows that markPendingSync set to a non-zero state and that clearPendingSync has
     * not reset.
     */
    @Query(
        "SELECT * FROM users WHERE pending_sync IS NOT NULL AND pending_sync != 0",
    )
    suspend fun getPending(): List<UserEntity>

    @Query("DELETE FROM users")
    suspend fun clearAll()
}
