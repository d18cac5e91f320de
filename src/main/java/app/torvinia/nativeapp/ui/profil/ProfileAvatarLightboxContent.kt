/*
 * Draws an enlarged profile avatar, the first name, the role label and a dismiss button in one
 * centered column. Every display value and the dismiss callback are fixed when the class is
 * constructed. Its invoke operator extends ColumnScope, so it can only be called from inside a
 * column scope, for example a dialog or sheet body. The avatar shows the loaded image when a URL
 * is given, and otherwise the initial in the ring colour.
 */
package app.torvinia.nativeapp.ui.profil

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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

internal class ProfileAvatarLightboxContent(
    private val ringColor: Color,
    private val vorname: String,
    private val rolleLabel: String,
    private val onDismiss: () -> Unit,
    private val avatarUrl: String?,
    private val initial: String,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A 220 dp circle whose fill is ringColor at 15% alpha and whose border is ringColor
            // at 60% alpha, so one colour drives both.
            Box(
                modifier =
                    Modifier
                        .size(220.dp)
                        .clip(CircleShape)
                        .background(ringColor.copy(alpha = 0.15f))
                        .border(3.dp, ringColor.copy(alpha = 0.6f), CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                // Only a null URL selects the initial. Any non-null string goes to the image
                // loader.
                if (avatarUrl != null) {
                    AsyncImage(
                        model = avatarUrl,
                        contentDescription = vorname,
                        modifier = Modifier.fillMaxSize().clip(CircleShape),
                    )
                } else {
                    Text(
                        text = initial,
                        color = ringColor,
                        style =
                            MaterialTheme.typography.displayLarge.copy(
                                fontWeight = FontWeight.Bold,
                            ),
                    )
                }
            }
            Text(
                text = vorname,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.headlineMedium,
            )
            Text(
                text = rolleLabel,
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.bodyLarge,
            )
            // Clicking only invokes onDismiss. Closing whatever container hosts this column is
            // left to that callback.
            TextButton(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(),
            ) {
                ProfilScreenDismissLabel()
            }
        }
    }
}
