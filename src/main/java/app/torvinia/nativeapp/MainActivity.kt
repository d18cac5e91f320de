package app.torvinia.nativeapp

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.torvinia.nativeapp.data.local.AppPreferences
import app.torvinia.nativeapp.data.local.ThemeMode
import app.torvinia.nativeapp.push.DeepLinkHolder
import app.torvinia.nativeapp.push.EXTRA_DEEP_LINK_TARGET
import app.torvinia.nativeapp.push.EXTRA_DEEP_LINK_URL
import app.torvinia.nativeapp.ui.navigation.AppNavGraph
import app.torvinia.nativeapp.ui.splash.SplashReadySignal
import app.torvinia.nativeapp.ui.theme.TorviNiaTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** Einzige Activity: System-Splash, Theme aus den Einstellungen, [AppNavGraph], Deep-Link-Extras. */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject lateinit var appPreferences: AppPreferences
    @Inject lateinit var deepLinkHolder: DeepLinkHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        val splash = installSplashScreen()
        // The system splash stays until the intro's first frame, or at most SPLASH_TIMEOUT_MS.
        val shownAt = SystemClock.elapsedRealtime()
        splash.setKeepOnScreenCondition {
            !SplashReadySignal.videoReady.get() && SystemClock.elapsedRealtime() - shownAt < SPLASH_TIMEOUT_MS
        }
        super.onCreate(savedInstanceState)
        handleDeepLink(intent)
        setContent {
            val themeMode by appPreferences.themeMode.collectAsState(initial = ThemeMode.DARK)
            TorviNiaTheme(themeMode) { AppNavGraph() }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleDeepLink(intent)
    }

    private fun handleDeepLink(intent: Intent?) {
        intent ?: return
        // A push that arrives in the background is shown by Firebase itself; tapping it starts the
        // launcher intent with the message's data keys as they are (`target`, `url`).
        deepLinkHolder.setFromExtras(
            intent.getStringExtra(EXTRA_DEEP_LINK_TARGET) ?: intent.getStringExtra("target"),
            intent.getStringExtra(EXTRA_DEEP_LINK_URL) ?: intent.getStringExtra("url"),
        )
    }

    private companion object {
        const val SPLASH_TIMEOUT_MS = 1_500L
    }
}
