/*
 * Renders a scrolling form whose fields display values from the view model's state and send each
 * edit back through its change handlers, so the text on screen comes from state rather than from
 * local Compose memory. Submitting hands control to the view model. The screen then only reacts to
 * the loading, error and saved flags: it shows a spinner while loading, shows error text above the
 * button, and navigates back once saved turns true.
 */
package app.torvinia.nativeapp.ui.strafen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.torvinia.nativeapp.ui.components.FormSection
import app.torvinia.nativeapp.ui.theme.Spacing

/** Create a penalty (Strafe) and return to the list. */
@Composable
fun NeueStrafeScreen(
  onBack: () -> Unit,
  model: NeueStrafeViewModel = hiltViewModel(),
) {
  // Collection pauses while the lifecycle is below STARTED, so the form shows the latest state
  // again on return.
  val state by model.state.collectAsStateWithLifecycle()
  // Keyed on saved, so onBack runs when saved becomes true, not on every recomposition while it
  // stays true.
  LaunchedEffect(state.saved) { if (state.saved) onBack() }

  Column(
    modifier = Modifier
      .fillMaxSize()
      .verticalScroll(rememberScrollState())
      .padding(horizontal = Spacing.Screen.horizontalPadding)
      .padding(top = Spacing.Screen.topPadding, bottom = Spacing.Screen.bottomPadding),
    verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingBetween),
  ) {
    Text("Neue Strafe", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.headlineMedium)

    FormSection("Was?") {
      OutlinedTextField(
        value = state.titel,
        onValueChange = model::onTitelChange,
        label = { Text("Titel") },
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
      )
      OutlinedTextField(
        value = state.grund,
        onValueChange = model::onGrundChange,
        label = { Text("Grund") },
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
      )
    }

    FormSection("Details") {
      // This field is the only one without singleLine, so it accepts line breaks inside its fixed
      // 96 dp height.
      OutlinedTextField(
        value = state.beschreibung,
        onValueChange = model::onBeschreibungChange,
        label = { Text("Beschreibung (optional)") },
        modifier = Modifier.fillMaxWidth().height(96.dp),
      )
    }

    // Shown only while error is non-null.
    state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }

    // Beschreibung is not checked. A Grund of only spaces, such as "  ", still counts as blank and
    // keeps the button disabled. Disabling while loading blocks a second submit during a running
    // one.
    val enabled = !state.loading && state.titel.isNotBlank() && state.grund.isNotBlank()
    Button(onClick = { model.submit() }, enabled = enabled, modifier = Modifier.fillMaxWidth()) {
      // The spinner replaces the label, limited to 20 dp high inside the button.
      if (state.loading) CircularProgressIndicator(modifier = Modifier.height(20.dp))
      else Text("Strafe anlegen")
    }
  }
}
