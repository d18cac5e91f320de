package app.torvinia.nativeapp.data.local

import app.torvinia.nativeapp.domain.model.FeedbackStatus
import app.torvinia.nativeapp.domain.model.Rolle
import app.torvinia.nativeapp.domain.model.TaskStatus
import app.torvinia.nativeapp.domain.model.TaskTyp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ConvertersTest {
    private val c = Converters()

    @Test
    fun enumsRoundTripAndUnknownValuesFallBack() {
        TaskStatus.entries.forEach { assertEquals(it, c.taskStatusFromString(c.taskStatusToString(it))) }
        assertEquals(FeedbackStatus.new_, c.feedbackStatusFromString(c.feedbackStatusToString(FeedbackStatus.new_)))
        assertEquals(TaskStatus.PENDING_REVIEW, c.taskStatusFromString("UNBEKANNT"))
        assertEquals(TaskTyp.REGULAR, c.taskTypFromString("UNBEKANNT"))
        assertNull(c.rolleFromString("dom"))
        assertNull(c.taskStatusFromString(null))
        assertNull(c.rolleToString(null))
        assertEquals(Rolle.SUB, c.rolleFromString("SUB"))
    }
}
