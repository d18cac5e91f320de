/*
 * Tests UserRepository against the test backend with a UserDao kept in memory. The test signs up
 * with vorname and rolle as metadata, signs in, and calls syncMe with the auth id. syncMe must
 * bring back the server's users row, mapped and stored through the DAO. byAuthId then has to
 * return the same entity. Finally, updateVorname writes a new name that fetchPartnerProfile reads
 * back.
 */
package app.torvinia.nativeapp.data.repository

import app.torvinia.nativeapp.data.BackendRule
import app.torvinia.nativeapp.data.local.dao.UserDao
import app.torvinia.nativeapp.data.local.entity.UserEntity
import app.torvinia.nativeapp.data.remote.SupabaseClientFactory
import app.torvinia.nativeapp.domain.model.Rolle
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {
    @get:Rule val backend = BackendRule()

    /** Room's UserDao_Impl comes with the local-database issue; until then rows stay in a map. */
    private class MapUserDao : UserDao {
        // Rows are keyed by users.id, so upsert replaces an entry with the same id. Because this
        // is a StateFlow, observeById emits again after every change.
        val rows = MutableStateFlow(mapOf<String, UserEntity>())
        override fun observeById(id: String): Flow<UserEntity?> = rows.map { it[id] }
        override suspend fun byId(id: String) = rows.value[id]
        // Scans all rows and returns the first one whose authId matches, or null when none does.
        override suspend fun byAuthId(authId: String) = rows.value.values.firstOrNull { it.authId == authId }
        override suspend fun upsert(user: UserEntity) { rows.value = rows.value + (user.id to user) }
        override suspend fun upsertAll(users: List<UserEntity>) = users.forEach { upsert(it) }
        // The pending-sync calls do nothing and getPending is always empty, so no local change
        // ever looks unsynced in this test.
        override suspend fun markPendingSync(id: String, state: Int) {}
        override suspend fun clearPendingSync(id: String) {}
        override suspend fun getPending() = emptyList<UserEntity>()
        override suspend fun clearAll() { rows.value = emptyMap() }
    }

    @Test
    fun signUpThenSyncMeMapsTheServerRow() = runBlocking {
        val client = SupabaseClientFactory.create()
        client.auth.signUpWith(Email) {
            email = "dom@b.example"; password = "geheim123"
            data = buildJsonObject { put("vorname", "Mara"); put("rolle", "DOM") }
        }
        client.auth.signInWith(Email) { email = "dom@b.example"; password = "geheim123" }
        // !! fails the test if sign-in left no current user.
        val authId = client.auth.currentUserOrNull()!!.id
        val dao = MapUserDao()
        val repo = UserRepository(client, dao)

        // syncMe returns null when it has no row, so !! makes a missing users row fail here.
        val me = repo.syncMe(authId)!!

        assertEquals(listOf("Mara", "dom@b.example", authId), listOf(me.vorname, me.email, me.authId))
        assertEquals(Rolle.DOM, me.rolle)
        // The users row has its own id, separate from the auth id it is linked to.
        assertNotEquals(authId, me.id)
        // byAuthId must return exactly the entity that syncMe stored.
        assertEquals(me, repo.byAuthId(authId))
        // getOrThrow turns a failed Result into an exception, so a refused update fails the test.
        repo.updateVorname(me.id, "Marla").getOrThrow()
        assertEquals("Marla", repo.fetchPartnerProfile(me.id)?.vorname)
    }
}
