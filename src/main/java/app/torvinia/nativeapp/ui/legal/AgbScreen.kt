/*
 * Shows the terms of use through LegalScreen as eight numbered sections, each a heading paired
 * with its paragraph; layout, scrolling and the back button all come from LegalScreen.
 */
package app.torvinia.nativeapp.ui.legal

import androidx.compose.runtime.Composable

/**
 * The content is fixed in code and the screen holds no state, so changing the terms means editing
 * these strings.
 */
@Composable
fun AgbScreen(onBack: () -> Unit) {
    // The list order is the display order; the + joins only keep lines short, and onBack goes
    // straight through to the top bar's back button.
    LegalScreen(
        title = "AGB",
        sections = listOf(
            "1. Geltungsbereich" to "Diese Bedingungen gelten für die Nutzung der App TorviNia und der " +
                "zugehörigen Dienste. Mit der Registrierung erkennst du sie an.",
            "2. Voraussetzungen" to "Die Nutzung ist nur Volljährigen erlaubt. Jede Dynamik beruht auf " +
                "gegenseitigem Einverständnis; beide Seiten können die Verbindung jederzeit trennen.",
            "3. Konto" to "Halte deine Zugangsdaten geheim. Du bist für alles verantwortlich, was über dein " +
                "Konto geschieht. Du kannst dein Konto jederzeit in den Einstellungen löschen.",
            "4. Inhalte" to "Aufgaben, Beweise, Ideen und andere Inhalte legst du selbst an. Sie dürfen keine " +
                "Rechte Dritter verletzen und nicht gegen geltendes Recht verstoßen. Wir dürfen Konten " +
                "sperren, die dagegen verstoßen.",
            "5. Verfügbarkeit" to "Wir bemühen uns um einen störungsfreien Betrieb, können ihn aber nicht " +
                "garantieren. Änderungen, die offline vorgenommen werden, werden gesendet, sobald wieder " +
                "eine Verbindung besteht.",
            "6. Haftung" to "Wir haften unbeschränkt bei Vorsatz und grober Fahrlässigkeit sowie nach dem " +
                "Produkthaftungsgesetz; im Übrigen nur für die Verletzung wesentlicher Pflichten und " +
                "begrenzt auf den vorhersehbaren Schaden.",
            "7. Änderungen" to "Wir können diese Bedingungen anpassen. Über wesentliche Änderungen " +
                "informieren wir in der App.",
            "8. Schlussbestimmungen" to "Es gilt deutsches Recht. Sollte eine Bestimmung unwirksam sein, " +
                "bleiben die übrigen wirksam.",
        ),
        onBack = onBack,
    )
}
