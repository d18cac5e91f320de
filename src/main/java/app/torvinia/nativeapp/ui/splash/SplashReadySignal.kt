package app.torvinia.nativeapp.ui.splash

import java.util.concurrent.atomic.AtomicBoolean

/** Prozessweites Signal an MainActivity: der System-Splash darf gehen, sobald das Intro ein Bild zeigt. */
object SplashReadySignal {
    val videoReady = AtomicBoolean(false)
}
