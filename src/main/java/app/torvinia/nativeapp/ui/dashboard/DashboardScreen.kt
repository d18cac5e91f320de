/*
 * Builds the home screen from the single state flow of DashboardViewModel. While loading it shows
 * a spinner; otherwise it shows a pull-to-refresh, scrolling column of clickable cards whose taps
 * go to the navigation callbacks passed in. Without a bond, the column stops after the greeting
 * and the deleted-account banner, and shows a card to share (dom) or enter (sub) an invite code.
 * Refreshing, joining, acknowledging the banner and hiding lapsed tasks are calls on the view
 * model, and the screen changes only when the state it collects changes. The helper cards below
 * take plain values and callbacks; only the code field and the copy flag keep their own remembered
 * state.
 */
package app.torvinia.nativeapp.ui.dashboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.torvinia.nativeapp.data.local.entity.DynamikEntity
import app.torvinia.nativeapp.domain.model.Rolle
import app.torvinia.nativeapp.ui.theme.Gold
import app.torvinia.nativeapp.ui.theme.Spacing
import app.torvinia.nativeapp.ui.util.DateUtil
import kotlinx.coroutines.delay

/**
 * Startseite: Partner, Punkte, offene Aufgaben, nächste Belohnung, Strafen, Events und Pinnwand.
 * [onOpenAufgaben] bekommt den Namen eines AufgabenFilter (oder null für die ganze Liste).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DashboardScreen(
    onOpenAufgaben: (String?) -> Unit,
    onOpenTask: (String) -> Unit,
    onOpenStrafen: () -> Unit,
    onOpenBelohnungen: () -> Unit,
    onOpenEvent: (String) -> Unit,
    onOpenIdeen: () -> Unit,
    onOpenPunkte: () -> Unit,
    model: DashboardViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // flow isn't read in the background; each new state value recomposes the screen.
    val state by model.state.collectAsStateWithLifecycle()
    // Keyed on the bond's id, refreshPartner runs once on first composition and again only when
    // that id changes, e.g. from null to the id of a freshly joined bond, not on other state
    // updates.
    LaunchedEffect(state.dynamik?.id) { model.refreshPartner() }

    // While loading, only a centered spinner is drawn, and the return skips everything below,
    // including the pull-to-refresh box.
    if (state.loading) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }
    val me = state.me
    // isDom is false while me is null, so a user who isn't loaded yet gets the sub branches in the
    // points card and the bond-code card.
    val isDom = me?.rolle == Rolle.DOM
    // The partner dialog's open flag lives only in this composable, not in the view model.
    var showPartner by remember { mutableStateOf(false) }

    // model.refresh starts a refresh; the indicator follows state.refreshing, so it keeps spinning
    // until the view model sets that flag back to false.
    PullToRefreshBox(isRefreshing = state.refreshing, onRefresh = model::refresh, modifier = Modifier.fillMaxSize()) {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
            .padding(horizontal = Spacing.Screen.horizontalPadding, vertical = Spacing.Screen.topPadding),
        verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingBetween),
    ) {
        // With me still null the name is empty and the greeting reads just "Hallo ".
        Text("Hallo ${me?.vorname ?: ""}", style = MaterialTheme.typography.headlineMedium)

        // Only the presence of domDeletedDynamik matters, not its value; it is checked before the
        // bond, so the banner also shows when dynamik is null.
        state.domDeletedDynamik?.let { DomDeletedBanner(state.ackLoading, state.ackError, model::ackDomDeleted) }

        val dynamik = state.dynamik
        if (dynamik == null) {
            if (isDom) DomBondCodeCard(state.pendingDynamik) else BondCodeJoinCard(state.joinLoading, state.joinError, model::joinBond)
            // return@Column ends only the column content: points, tasks and every later card stay
            // hidden until a bond exists, while the refresh box around it remains.
            return@Column
        }

        // The partner card and its dialog exist only once partnerUser is loaded; tapping the card
        // sets showPartner, and both the dialog's outside dismiss and the lightbox's own dismiss
        // clear it.
        state.partnerUser?.let { partner ->
            DashboardCard(onClick = { showPartner = true }) {
                Text("Partner", style = MaterialTheme.typography.titleMedium)
                Text("${partner.vorname} (${rolleLabel(partner.rolle)})")
            }
            if (showPartner) {
                Dialog(onDismissRequest = { showPartner = false }) {
                    Card {
                        // The initial is the first character of the first name, or empty for an
                        // empty name; a DOM partner gets the Gold ring, anyone else the primary
                        // color.
                        AvatarLightboxCardContent(
                            vorname = partner.vorname,
                            initial = partner.vorname.take(1),
                            ringColor = if (partner.rolle == Rolle.DOM) Gold else MaterialTheme.colorScheme.primary,
                            avatarUrl = partner.avatarUrl,
                            rolleLabel = rolleLabel(partner.rolle),
                            onDismiss = { showPartner = false },
                        )
                    }
                }
            }
        }

        DashboardCard(onClick = onOpenPunkte) {
            Text("Punkte", style = MaterialTheme.typography.titleMedium)
            val p = state.punkte
            // Dom sees spendable points and this week's points, sub sees the total; the trend line
            // below shows for both roles and always shows the sub's points.
            if (p == null) {
                Text("Noch keine Punkte")
            } else if (isDom) {
                Text("Verfügbar: ${p.domVerfuegbarePunkte}")
                Text("Diese Woche: ${p.domPunkteDieseWoche}")
            } else {
                Text("Gesamt: ${p.subGesamtpunkte}")
            }
            Text("Trend diese Woche: ${state.wochenTrendSubPunkte}")
        }

        // "OFFEN" and "EINGEREICHT" are passed as AufgabenFilter names, as onOpenAufgaben expects.
        DashboardCard(onClick = { onOpenAufgaben("OFFEN") }) {
            Text("Offene Aufgaben", style = MaterialTheme.typography.titleMedium)
            // The hint and the loop are separate statements: an empty list shows only the hint,
            // otherwise each task gets its own button that opens it by id.
            if (state.offeneAufgaben.isEmpty()) Text("Keine offenen Aufgaben")
            state.offeneAufgaben.forEach { task ->
                TextButton(onClick = { onOpenTask(task.id) }) {
                    Text("${task.titel} – fällig ${DateUtil.formatDatum(task.faelligkeitsdatum)}")
                }
            }
        }

        // The review hint appears only for a count above zero and opens the task list on submitted
        // tasks.
        if (state.abnahmeCount > 0) {
            DashboardCard(onClick = { onOpenAufgaben("EINGEREICHT") }) {
                Text("${state.abnahmeCount} Aufgabe(n) warten auf Prüfung")
            }
        }

        // Each lapsed task with a penalty gets its own error card unless its id is in
        // dismissedVerfall; the close button calls dismissVerfall, and the card goes away only
        // once state carries that id in the set.
        state.verfalleneMitStrafe.filterNot { it.id in state.dismissedVerfall }.forEach { task ->
            Card(colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer)) {
                Row(Modifier.fillMaxWidth().padding(Spacing.Card.innerPadding), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        "Verfallen: ${task.titel} (−${task.strafePunkte} Punkte)",
                        modifier = Modifier.weight(1f).clickable { onOpenTask(task.id) },
                    )
                    IconButton(onClick = { model.dismissVerfall(task.id) }) { Icon(Icons.Default.Close, "Ausblenden") }
                }
            }
        }

        if (state.aktiveStrafen.isNotEmpty()) {
            DashboardCard(onClick = onOpenStrafen) {
                Text("${state.aktiveStrafen.size} aktive Strafe(n)", color = MaterialTheme.colorScheme.error)
            }
        }

        DashboardCard(onClick = onOpenBelohnungen) {
            Text("Nächste Belohnung", style = MaterialTheme.typography.titleMedium)
            val b = state.naechsteBelohnung
            if (b == null) {
                Text("Keine offene Belohnung")
            } else {
                // The remaining points are the cost minus the sub's total, with 0 when no points
                // row exists; e.g. cost 50 and total 35 print "noch 15 Punkte".
                val saldo = state.punkte?.subGesamtpunkte ?: 0
                Text("${b.titel} – noch ${b.punkteKosten - saldo} Punkte")
            }
        }

        // This card shows only when an upcoming event exists, and a tap opens the event list with
        // that event's id as the initial one.
        state.naechsterEvent?.let { e ->
            DashboardCard(onClick = { onOpenEvent(e.id) }) {
                Text("Nächstes Event", style = MaterialTheme.typography.titleMedium)
                Text("${e.titel} – ${DateUtil.formatDatum(e.datum)}")
            }
        }

        DashboardCard(onClick = onOpenIdeen) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Pinnwand", style = MaterialTheme.typography.titleMedium)
                // The "neu" badge with the unread count appears only for counts above zero.
                if (state.ideenUngelesenCount > 0) {
                    Spacer(Modifier.width(Spacing.Card.spacingTight))
                    BadgedBox(badge = { Badge { Text("${state.ideenUngelesenCount}") } }) { Text("neu") }
                }
            }
        }
        // The spacer adds the bottom margin inside the scroll area after the last card, on top of
        // the column's own vertical padding and card spacing.
        Spacer(Modifier.padding(bottom = Spacing.Screen.bottomPadding))
    }
    }
}

/**
 * Every role other than DOM is labeled "Sub".
 */
private fun rolleLabel(rolle: Rolle): String = if (rolle == Rolle.DOM) "Dom" else "Sub"

@Composable
private fun DashboardCard(onClick: () -> Unit, content: @Composable () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Column(Modifier.padding(Spacing.Card.innerPadding)) { content() }
    }
}

/** Sub ohne Bond: Einladungscode des Dom eingeben. */
@Composable
internal fun BondCodeJoinCard(joinLoading: Boolean, joinError: String?, onJoin: (String) -> Unit) {
    // The typed code is remembered here, not in the view model, and it is not cleared after a join
    // attempt.
    var code by remember { mutableStateOf("") }
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(Spacing.Card.innerPadding), verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight)) {
            Text("Mit deinem Dom verbinden", style = MaterialTheme.typography.titleMedium)
            OutlinedTextField(
                value = code,
                onValueChange = { code = it },
                label = { Text("Bond-Code") },
                placeholder = { Text("BOND-XXXX-XXXX") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            joinError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // The button stays disabled while a join runs or the field is blank, so a
            // whitespace-only code is never sent; the code goes out exactly as typed, without
            // trimming.
            Button(onClick = { onJoin(code) }, enabled = !joinLoading && code.isNotBlank()) {
                BondCodeJoinButtonLabel(joinLoading)
            }
        }
    }
}

/** Dom ohne aktiven Bond: eigenen Einladungscode zeigen und kopieren. */
@Composable
internal fun DomBondCodeCard(dynamik: DynamikEntity?) {
    // copied turns true on each copy; the effect, keyed on it, waits 2000 ms and resets it, so the
    // label shows its copied state for two seconds. Copying again within that time sets true to
    // true, which leaves the key unchanged, so the timer keeps running from the first copy.
    val clipboard = LocalClipboardManager.current
    val copied = remember { mutableStateOf(false) }
    LaunchedEffect(copied.value) {
        if (copied.value) { delay(2000); copied.value = false }
    }
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(Spacing.Card.innerPadding), verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight)) {
            Text("Noch kein Sub verbunden", style = MaterialTheme.typography.titleMedium)
            val code = dynamik?.einladungsCode
            // With no dynamik or no invite code there is nothing to copy, so only the notice is
            // shown.
            if (code == null) {
                Text("Dein Einladungscode ist noch nicht verfügbar.")
            } else {
                Text("Dein Bond-Code: $code")
                Button(onClick = { clipboard.setText(AnnotatedString(code)); copied.value = true }) {
                    // The state holder is passed, not its value, so the label reads the flag
                    // itself.
                    DomBondCodeButtonLabel(copied)
                }
            }
        }
    }
}

/** Sub: der Dom hat sein Konto gelöscht. */
@Composable
internal fun DomDeletedBanner(ackLoading: Boolean, ackError: String?, onAck: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
    ) {
        Column(Modifier.padding(Spacing.Card.innerPadding), verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight)) {
            Text("Dein Dom hat sein Konto gelöscht.", style = MaterialTheme.typography.titleMedium)
            ackError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // The button is disabled while ackLoading is true, and an error from the last attempt
            // shows above it.
            Button(onClick = onAck, enabled = !ackLoading) { DomDeletedBannerButtonLabel(ackLoading) }
        }
    }
}
