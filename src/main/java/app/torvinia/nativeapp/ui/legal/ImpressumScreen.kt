/*
 * Shows the provider information through LegalScreen as four headed sections, in the list's order.
 */
package app.torvinia.nativeapp.ui.legal

import androidx.compose.runtime.Composable

@Composable
fun ImpressumScreen(onBack: () -> Unit) {
    // The \n in the first paragraph forces a line break after the app name within that section.
    LegalScreen(
        title = "Impressum",
        sections = listOf(
            "Anbieter" to "TorviNia\nName und ladungsfähige Anschrift des Anbieters werden hier vor der " +
                "Veröffentlichung eingetragen (Angaben nach § 5 DDG).",
            "Kontakt" to "Fragen, Hinweise und Feedback erreichen uns am schnellsten über " +
                "Profil → Einstellungen → Feedback in der App.",
            "Verantwortlich für den Inhalt" to "Der Anbieter (Angaben siehe oben). Für Inhalte, die " +
                "Nutzerinnen und Nutzer selbst in der App anlegen, sind diese selbst verantwortlich.",
            "Streitbeilegung" to "Wir sind nicht bereit und nicht verpflichtet, an Streitbeilegungsverfahren " +
                "vor einer Verbraucherschlichtungsstelle teilzunehmen.",
        ),
        onBack = onBack,
    )
}
