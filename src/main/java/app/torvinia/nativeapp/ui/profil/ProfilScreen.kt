/*
 * Own profile screen. It collects me, actionState and bondHistorie from ProfilViewModel and builds
 * a scrolling column with the avatar, name, e-mail and role, the action hints, a notification
 * card, an optional biometric card, the bond history for DOM users, and sign-out. Picking an image
 * reads its bytes into cropBytes, which opens AvatarCropDialog; confirming there clears cropBytes
 * and uploads the cropped bytes. Tapping the avatar sets lightboxOffen, which shows a Dialog built
 * from the same profile. PushKarte keeps its own enabled flag and re-reads it from
 * NotificationManagerCompat on each ON_RESUME.
 */
package app.torvinia.nativeapp.ui.profil

import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.torvinia.nativeapp.domain.model.Rolle
import app.torvinia.nativeapp.ui.theme.Spacing
import app.torvinia.nativeapp.ui.util.DateUtil
import coil.compose.AsyncImage

/** Eigenes Profil: Avatar, Name/E-Mail/Rolle, Benachrichtigungen, Biometrie, Bond-Historie (Dom), Abmelden. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfilScreen(
    onLoggedOut: () -> Unit,
    onEinstellungen: () -> Unit,
    model: ProfilViewModel = hiltViewModel(),
) {
    // me is nullable and every read below goes through ?. or orEmpty, so a null profile renders an
    // empty name and no e-mail or role line.
    val me by model.me.collectAsStateWithLifecycle()
    val actionState by model.actionState.collectAsStateWithLifecycle()
    // bondHistorie is collected for every role but only drawn for DOM.
    val bondHistorie by model.bondHistorie.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Held with remember, not rememberSaveable, so an open lightbox or crop dialog is gone after
    // activity recreation.
    var lightboxOffen by remember { mutableStateOf(false) }
    // Bytes of the picked image while the crop dialog is open.
    var cropBytes by remember { mutableStateOf<ByteArray?>(null) }
    // GetContent returns null when the picker is cancelled, and then cropBytes keeps its old
    // value. runCatching turns a failed read into null, and a missing stream also yields null, so
    // in neither case does the crop dialog open. The whole file is read into memory at once.
    val bildWaehlen = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            cropBytes = runCatching { context.contentResolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull()
        }
    }
    // Read once when the composable first enters composition. Later changes in the model are not
    // observed; only the local reset on Deaktivieren updates it.
    var biometrie by remember { mutableStateOf(model.hasBiometricSession()) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Profil") },
                actions = {
                    IconButton(onClick = onEinstellungen) {
                        Icon(Icons.Default.Settings, contentDescription = "Einstellungen")
                    }
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = Spacing.Screen.horizontalPadding)
                .padding(top = Spacing.Screen.topPadding, bottom = Spacing.Screen.bottomPadding),
            verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingBetween),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val vorname = me?.vorname.orEmpty()
            // DOM gets the primary colour; any other role and a null profile get the secondary
            // one. The lightbox below repeats this rule, so change both together.
            val ringColor = if (me?.rolle == Rolle.DOM) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.secondary
            // The circle is tinted with ringColor at 15% alpha. Because clip comes before
            // background and clickable, both the tint and the click ripple stay inside the circle.
            Box(
                modifier = Modifier
                    .size(112.dp)
                    .clip(CircleShape)
                    .background(ringColor.copy(alpha = 0.15f))
                    .clickable { lightboxOffen = true },
                contentAlignment = Alignment.Center,
            ) {
                val avatarUrl = me?.avatarUrl
                // Without avatarUrl, the uppercased first letter of vorname is shown, so "anna"
                // shows "A"; an empty name leaves the circle empty.
                if (avatarUrl != null) {
                    AsyncImage(model = avatarUrl, contentDescription = vorname, modifier = Modifier.fillMaxSize().clip(CircleShape))
                } else {
                    Text(
                        vorname.take(1).uppercase(),
                        color = ringColor,
                        style = MaterialTheme.typography.displaySmall.copy(fontWeight = FontWeight.Bold),
                    )
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight)) {
                TextButton(onClick = { bildWaehlen.launch("image/*") }, enabled = !actionState.loading) { Text("Bild ändern") }
                if (me?.avatarUrl != null) {
                    TextButton(onClick = { model.deleteAvatar() }, enabled = !actionState.loading) { Text("Bild entfernen") }
                }
            }
            Text(vorname, style = MaterialTheme.typography.headlineMedium, color = MaterialTheme.colorScheme.primary)
            me?.email?.takeIf { it.isNotBlank() }?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            // rolleLabel turns the enum into display text, for example Rolle.SUB into "Sub".
            me?.rolle?.let { Text(rolleLabel(it), style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.secondary) }

            // actionState is rendered on this screen only through ProfilActionHinweis, below the
            // profile header.
            ProfilActionHinweis(actionState)

            // PushKarte gets the loading flag only for its test and token buttons; its settings
            // button stays enabled.
            PushKarte(model, actionState.loading)

            // The card disappears as soon as Deaktivieren sets biometrie to false, right after
            // model.disableBiometric is called. A null biometricEmail prints as an empty string.
            if (biometrie) {
                Card(Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(Spacing.Card.innerPadding), verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight)) {
                        Text("Biometrische Anmeldung", style = MaterialTheme.typography.titleMedium)
                        Text("Aktiv für ${model.biometricEmail().orEmpty()}", style = MaterialTheme.typography.bodyMedium)
                        OutlinedButton(onClick = { model.disableBiometric(); biometrie = false }) { Text("Deaktivieren") }
                    }
                }
            }

            // Shown only when the user is DOM and the list is not empty, so SUB users never see
            // it.
            if (me?.rolle == Rolle.DOM && bondHistorie.isNotEmpty()) {
                Card(Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(Spacing.Card.innerPadding), verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight)) {
                        Text("Bond-Historie", style = MaterialTheme.typography.titleMedium)
                        bondHistorie.forEach { b ->
                            Text(b.subVorname, style = MaterialTheme.typography.bodyLarge)
                            // Start and end dates go through DateUtil.formatDatum; a null
                            // beendetAm prints "heute" as the end.
                            Text(
                                "${DateUtil.formatDatum(b.erstelltAm)} – ${b.beendetAm?.let { DateUtil.formatDatum(it) } ?: "heute"}",
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.secondary,
                            )
                            // A null or blank separation reason hides the Grund line.
                            b.trennungsGrund?.takeIf { it.isNotBlank() }?.let {
                                Text("Grund: $it", style = MaterialTheme.typography.bodySmall)
                            }
                        }
                    }
                }
            }

            OutlinedButton(onClick = onEinstellungen, modifier = Modifier.fillMaxWidth()) { Text("Einstellungen") }
            Button(
                onClick = { model.signOut(after = onLoggedOut) },
                enabled = !actionState.loading,
                modifier = Modifier.fillMaxWidth(),
            ) { Text("Abmelden") }
        }
    }

    // me is read once into profil, so all of the dialog's fields come from the same value within
    // this composition.
    if (lightboxOffen) {
        val profil = me
        Dialog(onDismissRequest = { lightboxOffen = false }) {
            Card {
                // The colour rule matches the avatar above; name, role label and initial fall back
                // to empty strings when the profile is null.
                val inhalt = ProfileAvatarLightboxContent(
                    ringColor = if (profil?.rolle == Rolle.DOM) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.secondary,
                    vorname = profil?.vorname.orEmpty(),
                    rolleLabel = profil?.rolle?.let { rolleLabel(it) }.orEmpty(),
                    onDismiss = { lightboxOffen = false },
                    avatarUrl = profil?.avatarUrl,
                    initial = profil?.vorname?.take(1)?.uppercase().orEmpty(),
                )
                with(inhalt) { invoke() }
            }
        }
    }

    // A non-null cropBytes is the only condition for the crop dialog. onConfirm sets it to null
    // before the upload, so the dialog closes at once; uploadAvatar then gets the cropped bytes,
    // their MIME type and alreadyCropped = true.
    cropBytes?.let { bytes ->
        AvatarCropDialog(
            sourceBytes = bytes,
            onCancel = { cropBytes = null },
            onConfirm = { cropped, mime ->
                cropBytes = null
                model.uploadAvatar(cropped, mime, alreadyCropped = true)
            },
        )
    }
}

/** Beschriftung des Schliessen-Knopfs der Avatar-Lightbox. */
@Composable
internal fun ProfilScreenDismissLabel() {
    Text("Schliessen")
}

/**
 * The when has no else branch, so adding a Rolle constant fails to compile until it gets a label
 * here.
 */
private fun rolleLabel(rolle: Rolle): String = when (rolle) {
    Rolle.DOM -> "Dom"
    Rolle.SUB -> "Sub"
}

/**
 * Benachrichtigungen: Status aus den System-Einstellungen (bei jedem ON_RESUME neu gelesen), Knopf
 * in die App-Benachrichtigungseinstellungen, Test-Push und Token-Neuregistrierung.
 */
@Composable
private fun PushKarte(model: ProfilViewModel, loading: Boolean) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The initial value is read directly at first composition; remember keeps the same
    // MutableState object, which the observer below updates.
    val pushEnabled = remember { mutableStateOf(NotificationManagerCompat.from(context).areNotificationsEnabled()) }
    // Keyed on lifecycleOwner, so a new owner registers a fresh observer. Adding an observer to a
    // lifecycle that is already resumed replays ON_RESUME, which triggers an immediate re-read.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                pushEnabled.value = NotificationManagerCompat.from(context).areNotificationsEnabled()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // ObserverDisposable gets the owner and the observer and is returned as the effect's
        // dispose result.
        ObserverDisposable(lifecycleOwner, observer)
    }
    // Keyed on the MutableState holder rather than its value, so the label object is built once
    // and receives the state itself, not a snapshot of it.
    val label = remember(pushEnabled) { PushButtonLabel(pushEnabled) }

    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(Spacing.Card.innerPadding), verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight)) {
            Text("Benachrichtigungen", style = MaterialTheme.typography.titleMedium)
            Text(
                if (pushEnabled.value) "Push-Benachrichtigungen sind aktiv." else "Push-Benachrichtigungen sind deaktiviert.",
                style = MaterialTheme.typography.bodyMedium,
            )
            // Both labels lead to the system settings; the state is re-read on return (ON_RESUME).
            Button(onClick = {
                context.startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                )
            }) {
                with(label) { invoke() }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight)) {
                // These two buttons are the only ones in the card that are disabled while loading.
                OutlinedButton(onClick = { model.sendTestPush() }, enabled = !loading) { Text("Test-Push") }
                OutlinedButton(onClick = { model.forceReRegisterPushToken() }, enabled = !loading) { Text("Token neu") }
            }
        }
    }
}
