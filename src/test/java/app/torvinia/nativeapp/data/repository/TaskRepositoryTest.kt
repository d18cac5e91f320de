/*
 * Checks that syncForDynamik fills Room only with the rows Mara may see. Two Doms each create one
 * task on the test backend, then Mara signs in and syncs both bonds. Only her own "Putzen" task
 * may land in Room, so syncing Jan's bond adds nothing.
 */
package app.torvinia.nativeapp.data.repository

import app.torvinia.nativeapp.data.BackendRule
import app.torvinia.nativeapp.data.DataGraph
import app.torvinia.nativeapp.data.bondOf
import app.torvinia.nativeapp.data.call
import app.torvinia.nativeapp.data.user
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaskRepositoryTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun syncForDynamikFillsRoomOnlyWithTheOwnBondsRows() = runBlocking {
        val stub = backend.backend
        val mara = stub.user("mara@b.example", "DOM")
        val jan = stub.user("jan@b.example", "DOM")
        // Each Dom creates one task in their own bond, with a due date four days ahead so neither
        // task is overdue.
        for ((dom, titel) in listOf(mara to "Putzen", jan to "Kochen")) stub.call(
            "task-action", dom, "action" to "create", "id" to java.util.UUID.randomUUID(), "titel" to titel,
            "faelligkeitsdatum" to "${java.time.LocalDate.now().plusDays(4)}T18:00:00Z", "schwierigkeit" to "EASY", "punkteWert" to 5, "taskTyp" to "REGULAR",
        )
        val g = DataGraph()
        g.supabase.auth.signInWith(Email) { email = "mara@b.example"; password = "geheim123" }

        g.tasks.syncForDynamik(stub.bondOf(mara))
        // This sync runs while Mara is signed in, for a bond she does not belong to.
        g.tasks.syncForDynamik(stub.bondOf(jan))

        // Joins both bonds' Room rows into one list, so a leaked row from Jan's bond would show up
        // in the assertion below.
        val rows = g.db.taskDao().observeByDynamik(stub.bondOf(mara)).first() + g.db.taskDao().observeByDynamik(stub.bondOf(jan)).first()
        // Exactly one row, Mara's task with its 5 points, must be present.
        assertEquals(listOf("Putzen" to 5), rows.map { it.titel to it.punkteWert })
    }
}
