/*
 * Plays the raw intro resource full screen, or hands over to StaticLogoSplashScreen when the
 * lookup finds nothing. A remembered ExoPlayer draws into a SurfaceView. Its listener forwards the
 * first rendered frame and the end or error of playback, while a timer and a tap give two more
 * ways out. All four exits go through finish, which lets onComplete run only once.
 */
package app.torvinia.nativeapp.ui.splash

import android.view.SurfaceView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

/** Name des Intro-Videos in res/raw; es wird nicht mitgeliefert, ohne Video bleibt es beim Logo. */
private const val INTRO_VIDEO = "intro"
/**
 * The intro ends after 8 seconds even when the video is still playing or never started.
 */
private const val INTRO_TIMEOUT_MS = 8_000L

/**
 * Intro-Video beim ersten Start einer Version. [onVideoReady] beim ersten Bild, [onComplete] am Ende,
 * bei einem Fehler, nach [INTRO_TIMEOUT_MS] oder beim Antippen.
 */
@Composable
fun StartupAnimationScreen(onComplete: () -> Unit, onVideoReady: () -> Unit) {
    val context = LocalContext.current
    val videoId = remember { context.resources.getIdentifier(INTRO_VIDEO, "raw", context.packageName) }
    // getIdentifier returns 0 when no raw resource of that name exists, which is the case this
    // branch handles.
    if (videoId == 0) {
        StaticLogoSplashScreen(onComplete)
        return
    }
    // The remembered one-element array is a mutable flag that survives recomposition. If a tap is
    // followed by the end of playback, the first sets it and calls onComplete, and the second
    // finds it set and does nothing.
    val done = remember { booleanArrayOf(false) }
    val finish = { if (!done[0]) { done[0] = true; onComplete() } }
    val player = remember { ExoPlayer.Builder(context).build() }
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onRenderedFirstFrame() = onVideoReady()
            override fun onPlaybackStateChanged(state: Int) { if (state == Player.STATE_ENDED) finish() }
            override fun onPlayerError(error: PlaybackException) = finish()
        }
        player.addListener(listener)
        player.setMediaItem(MediaItem.fromUri("android.resource://${context.packageName}/$videoId"))
        player.prepare()
        player.play()
        // Removing the listener and releasing the player when the screen leaves composition frees
        // the player even when the intro was skipped.
        onDispose { player.removeListener(listener); player.release() }
    }
    LaunchedEffect(Unit) { delay(INTRO_TIMEOUT_MS); finish() }
    AndroidView(
        factory = { SurfaceView(it).also(player::setVideoSurfaceView) },
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).clickable { finish() },
    )
}
