/*
 * Renders two shared components on their own with createComposeRule. The date field shows its
 * value as day.month.year. It hands the chosen day back as the same epoch milliseconds that
 * DateUtil yields for that ISO date. Four outbox icons are drawn, for codes 0 to 3. Three of them
 * carry a content description that names a change kind and contains "noch nicht gesendet", and the
 * fourth code has no such description.
 */
package app.torvinia.nativeapp.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.torvinia.nativeapp.ui.util.DateUtil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ComponentsTest {
    @get:Rule val rule = createComposeRule()

    @Test
    fun pickedDayComesBackAsUtcMidnight() {
        var picked: Long? = null
        rule.setContent { DatePickerField("Datum *", DateUtil.isoStringToEpochMilli("2026-12-16"), { picked = it }) }
        // Opens the picker by tapping the field's displayed date.
        rule.onNodeWithText("16.12.2026").performClick()
        rule.onNodeWithText("17", substring = true).performClick()
        rule.onNodeWithText("OK").performClick()
        assertEquals(DateUtil.isoStringToEpochMilli("2026-12-17"), picked)
    }

    @Test
    fun outboxIconFollowsSyncStateCodes() {
        rule.setContent { Column { (0..3).forEach { OutboxStateIcon(it) } } }
        listOf("Neu angelegt", "Geändert", "Gelöscht").forEach {
            rule.onNodeWithContentDescription(it, substring = true).assertExists()
        }
        assertEquals(3, rule.onAllNodesWithContentDescription("noch nicht gesendet", substring = true).fetchSemanticsNodes().size)
    }
}
