/*
 * Shows a three-page swipeable onboarding pager whose titles and texts come from the first name
 * and role in the view model's state. Below the pager, a row of dots and a row of back and next
 * buttons both read pagerState.currentPage, so swiping and tapping stay in step. Button taps
 * scroll the pager through a coroutine scope tied to this composition. Only on the last page does
 * the primary button pass onFinish to the view model's markCompleted, and that button is disabled
 * while the state reports saving. WelcomePage lays out each page's title and body, centred.
 */
package app.torvinia.nativeapp.ui.welcome

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.torvinia.nativeapp.domain.model.Rolle

import kotlinx.coroutines.launch

// Fuehrt den neuen Nutzer in drei Seiten durch die App: Begruessung, Rolle und
// Verbindungs-Hinweis. "Loslegen" auf der letzten Seite markiert den Walkthrough als erledigt.
@Composable
fun WelcomeScreen(
    onFinish: () -> Unit,
    model: WelcomeViewModel = hiltViewModel(),
) {
    // Recomposes whenever the view model emits new state, and collection pauses while the
    // lifecycle is below started.
    val state by model.state.collectAsStateWithLifecycle()
    // The page count of 3 must match the when branches 0 to 2, the repeat(3) dots and the "< 2"
    // checks on the buttons.
    val pagerState = rememberPagerState(pageCount = { 3 })
    // Needed because animateScrollToPage is a suspend function and click handlers are not; the
    // scope is cancelled when this composable leaves composition.
    val scope = rememberCoroutineScope()
    // A null first name becomes empty, so the isNotBlank check on page 0 falls back to the
    // greeting without a name.
    val vorname = state.vorname.orEmpty()
    val rolle = state.rolle
    // Any role other than DOM, including a null role, yields "Dom" as the partner word.
    val partnerWort = if (rolle == Rolle.DOM) "Sub" else "Dom"

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(24.dp),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f) gives the pager all the height left over after the dot row and button row are
        // measured.
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f).fillMaxWidth()) { page ->
            when (page) {
                0 -> WelcomePage(
                    title = if (vorname.isNotBlank()) "Willkommen bei TorviNia, $vorname" else "Willkommen bei TorviNia",
                    body = "Schön, dass du da bist. TorviNia hilft dir und deinem Partner, eure Dynamik strukturiert, fair und transparent zu leben — mit Aufgaben, Punkten, Belohnungen und gemeinsamen Events.",
                )
                1 -> {
                    // Turns the enum name into title case, e.g. DOM becomes "dom" and then "Dom";
                    // with no role yet the title reads "Du bist —".
                    val roleName = rolle?.name?.lowercase()?.replaceFirstChar { it.uppercase() } ?: "—"
                    val roleBody = when (rolle) {
                        Rolle.DOM -> "Als Dom erstellst du Aufgaben und Belohnungen, bestätigst Erfüllungen und steuerst die Dynamik. Du gibst Struktur und Anerkennung."
                        Rolle.SUB -> "Als Sub erfüllst du Aufgaben, sammelst Punkte und kannst dir Belohnungen verdienen. Beweise und Rückmeldungen sind dein Werkzeug."
                        else -> "Deine Rolle wird gleich angezeigt."
                    }
                    WelcomePage(title = "Du bist $roleName", body = roleBody)
                }
                2 -> {
                    // A null role takes the else branch, so it shows the sub-side instructions.
                    val verbindungsText = if (rolle == Rolle.DOM)
                        "Du bekommst beim ersten Login einen Bond-Code (BOND-XXXX-XXXX). Teile ihn mit deinem Sub — sobald er ihn eingibt, ist eure Dynamik aktiv."
                    else
                        "Frag deinen Dom nach dem Bond-Code (BOND-XXXX-XXXX) und gib ihn auf der Startseite ein. Damit aktiviert ihr eure gemeinsame Dynamik."
                    WelcomePage(title = "Verbinde dich mit deinem $partnerWort", body = verbindungsText)
                }
                else -> {}
            }
        }

        Row(
            Modifier.fillMaxWidth().padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // Example: on page 1 the second dot is 10 dp in the primary colour, and the other two
            // are 8 dp in the secondary colour at 40% alpha.
            repeat(3) { index ->
                val aktiv = pagerState.currentPage == index
                Box(
                    Modifier
                        .padding(horizontal = 4.dp)
                        .size(if (aktiv) 10.dp else 8.dp)
                        .clip(CircleShape)
                        .background(
                            if (aktiv) MaterialTheme.colorScheme.primary
                            else MaterialTheme.colorScheme.secondary.copy(alpha = 0.4f)
                        )
                )
            }
        }

        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
            // On page 0 the back button is omitted, so Weiter fills the row alone; from page 1 on,
            // both buttons share the width by equal weight.
            if (pagerState.currentPage > 0) {
                OutlinedButton(
                    onClick = { scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) } },
                    modifier = Modifier.weight(1f),
                ) { Text("Zurück") }
            }
            // While state.saving is true the button is disabled, which blocks repeated Loslegen
            // taps during saving.
            Button(
                onClick = {
                    if (pagerState.currentPage < 2) {
                        // The target page is read when the tap happens, e.g. from page 1 it
                        // scrolls to 2.
                        scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                    } else {
                        // Reached only on page 2; onFinish is handed to the view model instead of
                        // being called here.
                        model.markCompleted(onFinish)
                    }
                },
                modifier = Modifier.weight(1f),
                enabled = !state.saving,
            ) { Text(if (pagerState.currentPage < 2) "Weiter" else "Loslegen") }
        }
    }
}

/**
 * Each page fills the whole pager area, with 48 dp of top padding pushing the title down from the
 * pager's top edge.
 */
@Composable
private fun WelcomePage(title: String, body: String) {
    Column(
        modifier = Modifier.fillMaxSize().padding(top = 48.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            title,
            style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(24.dp))
        Text(body, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center, color = MaterialTheme.colorScheme.onSurface)
    }
}
