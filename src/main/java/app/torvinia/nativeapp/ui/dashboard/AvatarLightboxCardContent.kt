/*
 * Renders the body of the avatar lightbox card as a centered column. It shows a 220 dp circular
 * frame tinted with ringColor, then the name, the role label and a full-width dismiss button. The
 * frame holds the remote image when avatarUrl is non-null and the initial otherwise. Closing is
 * left entirely to the caller's onDismiss callback.
 */
package app.torvinia.nativeapp.ui.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * Inner content of the avatar lightbox card: a large round avatar (or the initial
 * when no avatar URL is set), the name, the role label and a dismiss button.
 */
@Composable
internal fun AvatarLightboxCardContent(
    vorname: String,
    initial: String,
    ringColor: Color,
    avatarUrl: String?,
    rolleLabel: String,
    onDismiss: () -> Unit,
) {
    // The 24 dp padding frames the card, and the 12 dp spacing separates all four children evenly.
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The clip comes before the background so the 15% tint fill stays inside the circle, and
        // the ring is drawn in the same color at 60% alpha.
        Box(
            modifier = Modifier.size(220.dp).clip(CircleShape).background(ringColor.copy(alpha = 0.15f))
                .border(3.dp, ringColor.copy(alpha = 0.6f), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // Only null selects the initial fallback; any non-null string is passed to the image
            // loader.
            if (avatarUrl != null) {
                // The name doubles as the image's accessibility description.
                AsyncImage(model = avatarUrl, contentDescription = vorname, modifier = Modifier.fillMaxSize().clip(CircleShape))
            } else {
                Text(text = initial, color = ringColor, style = MaterialTheme.typography.displayLarge.copy(fontWeight = FontWeight.Bold))
            }
        }
        Text(text = vorname, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.headlineMedium)
        Text(text = rolleLabel, color = MaterialTheme.colorScheme.secondary, style = MaterialTheme.typography.bodyLarge)
        // The button stretches across the column's full content width.
        TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) { Text("Schliessen") }
    }
}
