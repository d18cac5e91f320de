/*
 * Drives the Aufgaben screens through MainActivity against the test backend, with a Dom and a Sub
 * bonded in @Before. Tests put rows straight into the backend tables through task() and
 * submission(). They then sign in one role with asUser, drive the UI by visible text, and check
 * the tables with awaitServer, which idles the main thread and reads under the data lock. The
 * cases cover creating, reporting done, approving, rejecting, requesting proof, reactivating,
 * deleting, editing and copying tasks, an encrypted photo proof, and expiry with a penalty. asUser
 * signs out and pauses at its end, so consecutive asUser calls each start signed out.
 */
package app.torvinia.nativeapp.ui.aufgaben

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.torvinia.nativeapp.MainActivity
import app.torvinia.nativeapp.TorviNiaApp
import app.torvinia.nativeapp.data.BackendRule
import app.torvinia.nativeapp.ui.bond.settle
import app.torvinia.stubs.AppHostRunner
import app.torvinia.stubs.nowIso
import app.torvinia.stubs.str
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.torvinia.nativeapp.data.remote.BeweisCrypto
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URL
import javax.imageio.ImageIO
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Tasks and proofs through MainActivity with a bonded Dom and Sub on the backend stand-in. */
@RunWith(AppHostRunner::class)
@Config(application = TorviNiaApp::class)
class AufgabenFlowTest {
    @get:Rule val backend = BackendRule()
    @get:Rule val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each use looks the repository up again from the app's Hilt graph rather than
     * holding one from construction.
     */
    private val auth get() = EntryPointAccessors.fromApplication(app, TorviNiaApp.RealtimeEntryPoint::class.java).authRepository()
    /**
     * A getter, so it reads the backend only once the rule has set it up.
     */
    private val data get() = backend.backend.data
    private lateinit var bond: JsonObject

    @Before
    fun bond() {
        // Sign-up gets vorname and rolle as user metadata; the role decides which actions each
        // user sees.
        val dom = backend.backend.signUp("dom@example.org", "geheim123", buildJsonObject { put("vorname", "Dom"); put("rolle", "DOM") })
        val sub = backend.backend.signUp("sub@example.org", "geheim123", buildJsonObject { put("vorname", "Sub"); put("rolle", "SUB") })
        // Iterates a copy of the users table, because update writes into the same table while the
        // loop runs.
        for (u in data.tables.getValue("users").toList()) data.update("users", u, buildJsonObject { put("onboarding_completed", true) })
        val pending = data.tables.getValue("dynamiken").first()
        // Falls back to looking the Sub up by email when the sign-up result carries no id.
        bond = data.update("dynamiken", pending, buildJsonObject { put("sub_user_id", sub.str("id") ?: userId("sub")); put("status", "ACTIVE") })
    }

    /**
     * Throws when no user has the email or the row has no id, which ends the test at once.
     */
    private fun userId(name: String) = data.tables.getValue("users").first { it.str("email") == "$name@example.org" }.str("id")!!

    /**
     * Inserts a task straight into the backend table, past the app: by default PENDING, no proof
     * required, 25 points, due in three days. It returns the new row's id.
     */
    private fun task(status: String = "PENDING", beweisPflicht: Boolean = false, punkte: Int = 25, titel: String = "Küche putzen",
                     faellig: LocalDate = LocalDate.now().plusDays(3)): String {
        val row = data.insert("tasks", buildJsonObject {
            put("dynamik_id", bond.str("id")); put("erstellt_von", userId("dom")); put("titel", titel)
            put("faelligkeitsdatum", faellig.toString()); put("schwierigkeit", "MEDIUM")
            put("punkte_wert", punkte); put("strafe_punkte", 0); put("beweis_pflicht", beweisPflicht); put("status", status)
            put("task_typ", "REGULAR"); put("aktualisiert_am", nowIso())
        })
        return row.str("id")!!
    }

    /**
     * first throws when the id is absent, so a task the app removed shows up as an exception
     * rather than a false check.
     */
    private fun serverTask(id: String) = data.tables.getValue("tasks").first { it.str("id") == id }

    /** The Sub's pending submission of [taskId] on the stand-in. */
    private fun submission(taskId: String) = data.insert("task_submissions", buildJsonObject {
        // The submission is only a server row, with no proof attached; tests add beweise rows to
        // it when they need them.
        put("task_id", taskId); put("sub_user_id", userId("sub")); put("eingereicht_am", nowIso()); put("status", "PENDING_APPROVAL")
    }).str("id")!!

    private fun serverRow(table: String, id: String) = data.tables.getValue(table).first { it.str("id") == id }

    /**
     * The Sub's total in the bond's dynamik_punkte row, or 0 while no such row exists. After a
     * 25-point approval it reads 25.
     */
    private fun subPoints() = data.tables.getValue("dynamik_punkte").firstOrNull { it.str("dynamik_id") == bond.str("id") }?.str("sub_gesamtpunkte")?.toInt() ?: 0

    /**
     * Waits up to 30 s for any node with the text, clickable or not.
     */
    private fun await(text: String, substring: Boolean = false) =
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isNotEmpty() }

    /** Waits for the stand-in's tables to meet [cond], letting the app's main thread run meanwhile. */
    private fun awaitServer(cond: () -> Boolean) = compose.waitUntil(30_000) { compose.waitForIdle(); synchronized(data) { cond() } }

    /**
     * The first clickable node with exactly this text; labels that also appear as plain text are
     * skipped.
     */
    private fun node(text: String): SemanticsNodeInteraction = compose.onAllNodes(hasText(text) and hasClickAction())[0]

    private fun click(text: String) {
        await(text)
        // Scrolls only when the node is not displayed. The scroll is wrapped too, since a node
        // outside a scrollable container cannot be scrolled and would throw.
        node(text).apply { if (runCatching { assertIsDisplayed() }.isFailure) runCatching { performScrollTo() } }.performClick()
    }

    /** Clicks the button [text] of the open dialog (the screen behind may show the same label). */
    private fun clickInDialog(text: String) {
        // Restricting to dialog descendants avoids tapping a same-named button on the screen
        // behind, such as Ablehnen or Reaktivieren.
        val m = hasText(text) and hasClickAction() and hasAnyAncestor(isDialog())
        compose.waitUntil(30_000) { compose.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(m)[0].performClick()
    }

    /** Opens the task [titel] from the list under the chip [chip] and lets the syncs in flight finish: one that read the queued ids earlier would write the older row over an action. */
    private fun open(titel: String, chip: String = "Alle") { click(chip); click(titel); await("Status:", substring = true); compose.settle() }

    /** A small generated image. */
    private fun png() = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

    /**
     * Goes back through the activity's back dispatcher, then waits for the screen change to
     * finish.
     */
    private fun back(s: ActivityScenario<MainActivity>) { s.onActivity { it.onBackPressedDispatcher.onBackPressed() }; compose.waitForIdle() }

    /**
     * The first text field whose label matches; the star in labels like "Titel *" is part of the
     * text.
     */
    private fun field(label: String) = compose.onAllNodes(hasText(label) and hasSetTextAction())[0]

    /** Signs [who] in, starts the app and opens the Aufgaben tab; [block] runs on the running activity. */
    private fun asUser(who: String, block: (ActivityScenario<MainActivity>) -> Unit) {
        // Signs in through the repository before the launch, so the app starts already signed in
        // and skips the sign-in screen.
        runBlocking { auth.signIn("$who@example.org", "geheim123") }
        // Starts from the launcher intent, as the device would; !! fails if the package has no
        // launcher activity.
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use {
            await("Aufgaben")
            compose.onAllNodes(hasText("Aufgaben") and hasClickAction())[0].performClick()
            block(it)
        }
        // Sign-out happens after the scenario closed, so the next asUser call starts with no
        // session.
        runBlocking { auth.signOut() }
        // The realtime channels close on IO threads after sign-out; let that happen inside this test.
        compose.waitForIdle(); Thread.sleep(1_000)
    }

    /** Picks today in the open date picker and confirms. */
    private fun pickToday() {
        val d = LocalDate.now()
        // Waits for the picker's OK button, since the picker appears after the date field's click
        // is handled.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("OK") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        // Today's cell is matched by a "day, year" substring of its label.
        compose.onAllNodes(hasText("${d.dayOfMonth}, ${d.year}", substring = true) and hasClickAction())[0].performClick()
        node("OK").performClick()
    }

    @Test
    fun domCreatesATaskThatBothSeeAndTheChipsFilter() {
        asUser("dom") {
            // The add button appears only for the Dom, and only once the tab has loaded.
            compose.waitUntil(30_000) { compose.onAllNodes(hasContentDescription("Neue Aufgabe")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasContentDescription("Neue Aufgabe")).performClick()
            // Submitting the empty form must show the title error first and store nothing.
            click("Aufgabe erstellen")
            await("Titel ist Pflicht")
            field("Titel *").performTextInput("Rasen mähen")
            click("Aufgabe erstellen")
            // With a title but no date, the date check is the next error.
            await("Bitte ein gültiges Datum ab heute wählen")
            compose.onAllNodes(hasText("Fällig am *"))[0].performScrollTo().performClick()
            pickToday()
            click("Aufgabe erstellen")
            await("Rasen mähen")
            // The new task must reach the server as PENDING, not only show in the Dom's list.
            awaitServer { data.tables.getValue("tasks").any { it.str("titel") == "Rasen mähen" && it.str("status") == "PENDING" } }
        }
        asUser("sub") {
            await("Rasen mähen")
            // The Sub sees the task, but it is not done, so the Erledigt chip shows its empty
            // state.
            click("Erledigt")
            await("Keine Aufgaben: Erledigt")
        }
    }

    @Test
    fun subReportsDoneWithTextAndBothSeeItUnderReview() {
        // A default task: pending, no proof required, 25 points.
        val id = task()
        asUser("sub") {
            click("Küche putzen")
            click("Als erledigt einreichen")
            field("Kommentar (optional)").performTextInput("Glänzt")
            // Taps the dialog's own button, because the screen behind can show the same label.
            clickInDialog("Erledigt melden")
            await("Status: Wartet auf Prüfung")
            // The report becomes a PENDING_REVIEW status plus a TEXT proof row carrying the
            // comment.
            awaitServer {
                serverTask(id).str("status") == "PENDING_REVIEW" &&
                    data.tables.getValue("beweise").any { it.str("typ") == "TEXT" && it.str("inhalt") == "Glänzt" }
            }
        }
        asUser("dom") {
            // The Dom finds the task under the Eingereicht chip and sees the Sub's comment beside
            // the approve action.
            open("Küche putzen", chip = "Eingereicht")
            await("Status: Wartet auf Prüfung")
            await("Glänzt")
            await("Ja, erledigt")
        }
    }

    @Test
    fun domApprovesWithAndWithoutProofAndTheSubsPointsRise() {
        val erledigt = task(status = "PENDING_REVIEW")
        val einreichung = submission(erledigt)
        // A 10-point task that requires proof and was asked for proof, with a submission but no
        // proof rows, to test approving without proof.
        val ohneBeweis = task(status = "BEWEIS_ANGEFORDERT", beweisPflicht = true, punkte = 10, titel = "Fenster putzen")
        submission(ohneBeweis)
        asUser("dom") { s ->
            open("Küche putzen")
            click("Ja, erledigt")
            await("Status: Erledigt")
            awaitServer { serverTask(erledigt).str("status") == "COMPLETED" && serverRow("task_submissions", einreichung).str("status") == "APPROVED" }
            // A 25-point task raises the Sub's total from 0 to 25.
            awaitServer { subPoints() == 25 }
            back(s)
            open("Fenster putzen")
            // Approving without proof needs a second confirmation in a dialog that names the
            // points.
            click("Trotzdem freigeben (ohne Beweis)")
            clickInDialog("Genehmigen (+10 Punkte)")
            // The second approval adds 10, so the total goes from 25 to 35.
            awaitServer { serverTask(ohneBeweis).str("status") == "COMPLETED" && subPoints() == 35 }
            back(s)
            open("Fenster putzen", chip = "Erledigt")
            // The manual approval stays visible on the completed task.
            await("MANUELL FREIGEGEBEN", substring = true)
            // Exactly one TASK_COMPLETED point entry per approved task, so a double booking fails
            // here.
            assertEquals(2, data.tables.getValue("punkt_eintraege").count { it.str("grund") == "TASK_COMPLETED" })
        }
    }

    @Test
    fun domRejectsRequestsProofReactivatesAndDeletes() {
        val abgelehnt = task(status = "PENDING_REVIEW")
        val einreichung = submission(abgelehnt)
        val nochmal = task(status = "PENDING_REVIEW", titel = "Fenster putzen")
        submission(nochmal)
        // Expired two days ago, so it can only be brought back through Reaktivieren.
        val abgelaufen = task(status = "EXPIRED", titel = "Auto waschen", faellig = LocalDate.now().minusDays(2))
        val geloescht = task(titel = "Rasen mähen")
        asUser("dom") { s ->
            open("Küche putzen")
            click("Ablehnen")
            // Cancelling the first reject dialog must leave the task unchanged before the real
            // rejection.
            clickInDialog("Abbrechen")
            click("Ablehnen")
            field("Begründung *").performTextInput("Noch Krümel")
            clickInDialog("Ablehnen")
            await("Status: Abgelehnt", substring = true)
            // The reason is stored on the submission row, and the task becomes REJECTED.
            awaitServer { serverTask(abgelehnt).str("status") == "REJECTED" && serverRow("task_submissions", einreichung).str("rejection_grund") == "Noch Krümel" }
            back(s)
            open("Fenster putzen")
            click("Nochmal ran")
            await("Status: Beweis angefordert")
            // Nochmal ran both asks for proof and turns on beweis_pflicht.
            awaitServer { serverTask(nochmal).str("status") == "BEWEIS_ANGEFORDERT" && serverTask(nochmal).str("beweis_pflicht") == "true" }
            back(s)
            open("Auto waschen", chip = "Abgelaufen")
            click("Reaktivieren")
            // The date field in the reactivate dialog opens the picker.
            compose.onAllNodes(hasText("Neues Fälligkeitsdatum"))[0].performClick()
            pickToday()
            clickInDialog("Reaktivieren")
            await("Status: Offen")
            // Reactivation sets the task back to PENDING, due today.
            awaitServer { serverTask(abgelaufen).str("status") == "PENDING" && serverTask(abgelaufen).str("faelligkeitsdatum") == LocalDate.now().toString() }
            back(s)
            open("Rasen mähen", chip = "Offen")
            click("Löschen")
            await("Status: Gelöscht")
            // Löschen marks the task DELETED, so the row stays on the server.
            awaitServer { serverTask(geloescht).str("status") == "DELETED" }
            back(s)
            click("Alle")
            await("Auto waschen")
            // A deleted task is left out of the Alle list but is listed under Papierkorb.
            assertEquals(0, compose.onAllNodes(hasText("Rasen mähen")).fetchSemanticsNodes().size)
            click("Papierkorb")
            await("Rasen mähen")
        }
    }

    @Test
    fun domEditsAPendingTaskAndCopiesIt() {
        val id = task()
        asUser("dom") {
            open("Küche putzen", chip = "Offen")
            click("Bearbeiten")
            await("Aufgabe bearbeiten")
            // Replaces the whole title text rather than appending to it.
            field("Titel *").performTextReplacement("Bad putzen")
            click("Änderungen speichern")
            awaitServer { serverTask(id).str("titel") == "Bad putzen" }
            await("Status: Offen")
            click("Kopieren")
            await("Aufgabe kopieren")
            click("Kopie erstellen")
            // The copy is a second PENDING row with the edited title, so the count reaches 2.
            awaitServer { data.tables.getValue("tasks").count { it.str("titel") == "Bad putzen" && it.str("status") == "PENDING" } == 2 }
            val kopie = data.tables.getValue("tasks").first { it.str("titel") == "Bad putzen" && it.str("id") != id }
            // The copy is due seven days from today, not on the original's due date of three days
            // ahead.
            assertEquals(LocalDate.now().plusDays(7).toString(), kopie.str("faelligkeitsdatum"))
        }
    }

    @Test
    fun detailShowsTaskProofsAndTheActionsOfEachRole() {
        // A proof-required task under review whose submission has only a text proof.
        val id = task(status = "PENDING_REVIEW", beweisPflicht = true)
        data.insert("beweise", buildJsonObject {
            put("submission_id", submission(id)); put("typ", "TEXT"); put("inhalt", "Foto folgt"); put("hochgeladen_am", nowIso())
        })
        // The assert message is the text itself, so a failure names the label that should not be
        // there.
        fun none(text: String) = assertEquals(text, 0, compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size)
        asUser("sub") {
            open("Küche putzen", chip = "Eingereicht")
            listOf("Punkte: 25", "Beweis erforderlich", "Status: Wartet auf Prüfung", "Foto folgt").forEach { await(it) }
            // The Sub sees the task data and its own proof, but none of the Dom's review, edit or
            // delete actions, and no second submit.
            listOf("Ja, Beweis ok", "Ablehnen", "Beweis einreichen", "Bearbeiten", "Löschen").forEach(::none)
        }
        asUser("dom") {
            open("Küche putzen", chip = "Eingereicht")
            // The Dom gets the review actions and a note that only text was submitted.
            listOf("Nur Text eingereicht", "Foto folgt", "Ja, Beweis ok", "Ablehnen", "Nochmal ran").forEach { await(it) }
            listOf("Beweis einreichen", "Bearbeiten", "Löschen").forEach(::none)
        }
    }

    @Test
    fun subReportsDoneWithAnEncryptedPhotoProof() {
        val id = task(beweisPflicht = true)
        val bild = png()
        val datei = File(app.cacheDir, "beweis.png").apply { writeBytes(bild) }
        // Removes beweis-register and keeps it, so the second attempt fails at registration and it
        // can be put back later.
        val register = backend.backend.functions.remove("beweis-register")!!
        asUser("sub") { s ->
            fun einreichen() {
                // One full submission: comment, one file picked, then the dialog's confirm button.
                click("Beweis einreichen")
                field("Kommentar (optional)").performTextInput("Alles gewischt")
                click("Foto/Video auswählen (bis 3)")
                compose.waitForIdle()
                // The picker is not shown; its result is sent back through the shadow with the
                // PNG's file Uri.
                s.onActivity { a ->
                    val picker = shadowOf(a).nextStartedActivityForResult
                    shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(datei)))
                }
                await("1 Datei(en) ausgewählt")
                clickInDialog("Mit Beweis erledigen")
            }
            // Without the proof key the submission made first is cancelled too.
            val schluessel = backend.backend.functions.remove("beweis-key")!!
            click("Küche putzen")
            einreichen()
            await("Verschlüsselungs-Schlüssel konnte nicht", substring = true)
            // A failed proof must also cancel the submission, leaving the task PENDING with no
            // submission rows.
            awaitServer { serverTask(id).str("status") == "PENDING" && data.tables.getValue("task_submissions").isEmpty() }
            backend.backend.functions["beweis-key"] = schluessel
            back(s)
            open("Küche putzen")
            einreichen()
            // With the key back but registration missing, the report is refused and rolled back
            // again.
            await("Die Aufgabe wurde nicht gemeldet", substring = true)
            awaitServer { serverTask(id).str("status") == "PENDING" && data.tables.getValue("task_submissions").isEmpty() }
            backend.backend.functions["beweis-register"] = register
            back(s)
            open("Küche putzen") // reopening syncs the task back to PENDING
            einreichen()
            // With both functions restored, the third attempt stores an IMAGE proof and the task
            // goes to PENDING_REVIEW.
            awaitServer { serverTask(id).str("status") == "PENDING_REVIEW" && data.tables.getValue("beweise").any { it.str("typ") == "IMAGE" } }
            await("Status: Wartet auf Prüfung")
        }
        val beweis = data.tables.getValue("beweise").first { it.str("typ") == "IMAGE" }
        val dom = userId("dom")
        // The proof key is fetched as the Dom, through the same function the Sub's app used.
        val key = runBlocking { backend.backend.functions.getValue("beweis-key")(dom, JsonObject(emptyMap())) }.second as JsonObject
        val url = runBlocking { backend.backend.functions.getValue("beweis-download")(dom, buildJsonObject { put("beweisId", beweis.str("id")) }) }.second as JsonObject
        val gespeichert = URL(url.str("downloadUrl")).readBytes()
        // The stored bytes must differ from the PNG, so the file was not uploaded in plain form.
        assertNotEquals(bild.toList(), gespeichert.toList())
        // AES-GCM decryption with the fetched key must give back the exact PNG bytes.
        assertArrayEquals(bild, BeweisCrypto.decryptAesGcm(gespeichert, key.str("key")!!))
        // The Dom sees the Sub's text beside the decrypted photo.
        asUser("dom") {
            open("Küche putzen", chip = "Eingereicht")
            await("1 Datei eingereicht"); await("Alles gewischt")
            // The decrypted image appears as a node with the content description Bild-Beweis.
            compose.waitUntil(30_000) { compose.onAllNodes(hasContentDescription("Bild-Beweis")).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun anOverdueTaskExpiresOnTheServerWithItsPenaltyWhenReported() {
        // Due yesterday, so reporting it done comes too late.
        val id = task(faellig = LocalDate.now().minusDays(1))
        // Sets a 5-point penalty on the row the app will load.
        data.update("tasks", serverTask(id), buildJsonObject { put("strafe_punkte", 5) })
        asUser("sub") {
            click("Küche putzen")
            click("Als erledigt einreichen")
            clickInDialog("Erledigt melden")
            await("Status: Abgelaufen", substring = true)
            // Reporting an overdue task makes the server expire it instead of taking the report.
            assertEquals("EXPIRED", serverTask(id).str("status"))
            // The penalty lands on the total: 0 - 5 = -5.
            assertEquals(-5, subPoints())
            // The expired report leaves no submission row behind.
            assertEquals(0, data.tables.getValue("task_submissions").size)
        }
    }
}
