/*
 * Shows the privacy notice through LegalScreen as seven headed sections, each heading paired with
 * its paragraph in display order, with scrolling and the back button supplied by LegalScreen.
 */
package app.torvinia.nativeapp.ui.legal

import androidx.compose.runtime.Composable

/**
 * The screen holds no state; all text is fixed in code, so any change to the described data
 * handling must be made in these strings.
 */
@Composable
fun DatenschutzScreen(onBack: () -> Unit) {
    // Headings are plain text without numbers, unlike the terms screen; the + joins only split
    // long paragraphs for line length and don't add line breaks.
    LegalScreen(
        title = "Datenschutz",
        sections = listOf(
            "Verantwortlicher" to "Verantwortlich für die Datenverarbeitung ist der im Impressum genannte Anbieter.",
            "Welche Daten wir verarbeiten" to "Konto: E-Mail-Adresse, Vorname, Rolle und optional ein " +
                "Profilbild. Nutzung: Aufgaben, Punkte, Belohnungen, Strafen, Events und Ideen deiner " +
                "Dynamik. Beweisfotos und -videos werden auf deinem Gerät verschlüsselt, bevor sie " +
                "hochgeladen werden.",
            "Zweck und Rechtsgrundlage" to "Wir verarbeiten die Daten, um die App bereitzustellen " +
                "(Art. 6 Abs. 1 lit. b DSGVO). Die Inhalte sieht nur die Person, mit der du verbunden bist.",
            "Auf dem Gerät" to "Anmeldedaten werden verschlüsselt gespeichert. Wenn du die biometrische " +
                "Anmeldung aktivierst, bleiben die Daten dafür auf dem Gerät; Fingerabdruck oder " +
                "Gesichtsdaten erhalten wir nie.",
            "Push-Mitteilungen und Absturzberichte" to "Für Mitteilungen speichern wir ein Geräte-Token " +
                "(Firebase Cloud Messaging). Absturzberichte (Firebase Crashlytics) enthalten technische " +
                "Angaben zum Gerät und zum Fehler, aber keine Inhalte.",
            "Speicherdauer" to "Die Daten bleiben gespeichert, solange dein Konto besteht. Löschst du dein " +
                "Konto in den Einstellungen, werden deine Daten entfernt, soweit keine gesetzliche " +
                "Aufbewahrungspflicht besteht.",
            "Deine Rechte" to "Du hast das Recht auf Auskunft, Berichtigung, Löschung, Einschränkung der " +
                "Verarbeitung, Datenübertragbarkeit und Widerspruch (Art. 15–21 DSGVO) sowie auf " +
                "Beschwerde bei einer Datenschutz-Aufsichtsbehörde.",
        ),
        onBack = onBack,
    )
}
