package app.torvinia.nativeapp.ui.profil

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import app.torvinia.nativeapp.ui.theme.Spacing

private class EinstellungenScreen12Text2(
    private val text: String,
) : Function3<ColumnScope, Composer?, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer?, changed: Int) {
        // Material 3 pairs onErrorContainer with an errorContainer background, so this text stays
        // legible only on such a surface.
        Text(
            text = text,
            modifier = Modifier.padding(Spacing.Card.innerPadding),
            color = MaterialTheme.colorScheme.onErrorContainer,
        )
    }
}
