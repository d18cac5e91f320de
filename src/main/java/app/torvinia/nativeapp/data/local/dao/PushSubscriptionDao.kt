package app.torvinia.nativeapp.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import app.torvinia.nativeapp.data.local.entity.PushSubscriptionEntity

@Dao
interface PushSubscriptionDao {
    @Upsert
    suspend fun upsert(p: PushSubscriptionEntity)

    /**
     * Several rows per user may exist. Only the most recently created one is returned, or null if
     * there are none.
     */
    @Query("SELECT * FROM push_subscriptions WHERE userId = :userId ORDER BY erstelltAm DESC LIMIT 1")
    suspend fun byUser(userId: String): PushSubscriptionEntity?

    @Query("DELETE FROM push_subscriptions")
    suspend fun clearAll()
}
