package app.torvinia.nativeapp.ui.profil

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer

private class EinstellungenScreen11Lambda1(
    private val onBack: () -> Unit,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // Only onBack differs between instances; the icon content is one shared singleton lambda.
        IconButton(
            onClick = onBack,
            content = `ComposableSingletons$EinstellungenScreenKt`.INSTANCE.`getLambda_2$app_release`(),
        )
    }
}
