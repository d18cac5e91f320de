// The README's start command: starts the backend stand-in and launches the app under Robolectric as
// Android does (the manifest's Application, then its launcher activity, with AppHostRunner doing the
// device's part), then prints the texts the screen shows. Not a test: surefire runs it only by name.
package app.torvinia.stubs

import android.app.Application
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.torvinia.nativeapp.MainActivity
import app.torvinia.nativeapp.R
import app.torvinia.nativeapp.TorviNiaApp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppHostRunner::class)
@Config(application = TorviNiaApp::class)
class StartApp {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val backend = StubBackend(Uri.parse(app.getString(R.string.supabase_url)).port).withQuickLoginAccounts()
            .withUpdateFiles("0.7.242", 30000242, listOf("Erste native Version")).start()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ActivityScenario.launch<MainActivity>(launcher).use {
            compose.mainClock.advanceTimeBy(SETTLE_MS)
            compose.waitForIdle()
            println("── Bildschirm ──")
            compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap { it.texts() }.filter { it.isNotBlank() }.forEach(::println)
        }
        backend.stop()
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
            children.flatMap { it.texts() }

    private companion object {
        const val SETTLE_MS = 3_000L
    }
}
