package app.torvinia.nativeapp.ui.splash

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

private const val LOGO_MS = 800L

/** Logo ohne Video für spätere Starts derselben Version; ruft [onComplete] nach kurzer Zeit. */
@Composable
fun StaticLogoSplashScreen(onComplete: () -> Unit) {
    LaunchedEffect(Unit) {
        // Das Logo steht: auch auf diesem Weg den System-Splash freigeben.
        SplashReadySignal.videoReady.set(true)
        delay(LOGO_MS)
        onComplete()
    }
    SplashLogo()
}

/** Platzhalter-Logo (ein Kreis in der Primärfarbe) auf dem Splash-Hintergrund. */
@Composable
internal fun SplashLogo() {
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background), contentAlignment = Alignment.Center) {
        Box(Modifier.size(96.dp).background(MaterialTheme.colorScheme.primary, CircleShape))
    }
}
