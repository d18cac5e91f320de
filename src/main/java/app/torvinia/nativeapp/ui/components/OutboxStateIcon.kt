package app.torvinia.nativeapp.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CloudUpload
import androidx.compose.material.icons.outlined.DeleteOutline
import androidx.compose.material.icons.outlined.Sync
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.torvinia.nativeapp.data.local.SyncState

/** Was für einen [SyncState]-Code noch an den Server gehen muss; null bei SYNCED (oder unbekannt). */
internal fun outboxText(pendingSync: Int): String? = when (pendingSync) {
    SyncState.PENDING_INSERT -> "Neu angelegt, noch nicht gesendet"
    SyncState.PENDING_UPDATE -> "Geändert, noch nicht gesendet"
    SyncState.PENDING_DELETE -> "Gelöscht, noch nicht gesendet"
    else -> null
}

/** Kleines Icon für eine Zeile, deren Änderung noch in der Outbox liegt; zeichnet bei 0 nichts. */
@Composable
fun OutboxStateIcon(pendingSync: Int) {
    val text = outboxText(pendingSync) ?: return
    val icon = when (pendingSync) {
        SyncState.PENDING_INSERT -> Icons.Outlined.CloudUpload
        SyncState.PENDING_UPDATE -> Icons.Outlined.Sync
        else -> Icons.Outlined.DeleteOutline
    }
    Icon(icon, contentDescription = text, Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
}
