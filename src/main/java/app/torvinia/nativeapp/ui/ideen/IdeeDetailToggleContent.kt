/*
 * Fills a row with an icon and text that show the opposite of the idea's erledigt flag, so the row
 * names the action a tap would take.
 */
package app.torvinia.nativeapp.ui.ideen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.RadioButtonUnchecked
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.torvinia.nativeapp.data.local.entity.IdeeEntity

@Composable
internal fun RowScope.IdeeDetailToggleContent(idee: IdeeEntity) {
    // The icon is inverted against the flag: an erledigt idea shows an empty radio circle, and an
    // open idea shows a filled check.
    Icon(
        if (idee.erledigt) Icons.Outlined.RadioButtonUnchecked else Icons.Default.CheckCircle,
        contentDescription = null,
        modifier = Modifier.size(18.dp),
    )
    Spacer(Modifier.width(8.dp))
    Text(if (idee.erledigt) "Als offen markieren" else "Als erledigt markieren")
}
