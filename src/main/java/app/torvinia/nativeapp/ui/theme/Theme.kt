/*
 * Chooses Material 3's default dark or light color scheme from a ThemeMode and wraps the content
 * in MaterialTheme. Gold is a separate color outside that scheme.
 */
package app.torvinia.nativeapp.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.torvinia.nativeapp.data.local.ThemeMode

/** Farbe für Vorschläge (z. B. EventStatus.VORSCHLAG). */
val Gold = Color(0xFFD4AF37)

/** App-Theme; [themeMode] kommt aus AppPreferences.themeMode, SYSTEM folgt dem Gerät. */
@Composable
fun TorviNiaTheme(themeMode: ThemeMode = ThemeMode.DARK, content: @Composable () -> Unit) {
    // SYSTEM reads the device setting during composition, so a change of the system mode
    // recomposes into the other scheme. Callers that pass no mode get DARK.
    val dark = when (themeMode) {
        ThemeMode.SYSTEM -> isSystemInDarkTheme()
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
    }
    MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme(), content = content)
}
