/*
 * Uses reflection to find every method on Converters whose name ends in FromString and pairs it
 * with the ToString method that takes that enum type. It then checks that every constant
 * round-trips, that null stays null, and which converters fall back on unknown text.
 */
package app.torvinia.nativeapp.data.local

import app.torvinia.nativeapp.domain.model.TaskStatus
import app.torvinia.nativeapp.domain.model.TaskTyp
import org.junit.Assert.assertEquals
import org.junit.Test

class ConvertersTest {
    private val c = Converters()

    /** Each xToString/xFromString pair, e.g. rolle, taskStatus, feedbackStatus. */
    private val pairs = Converters::class.java.methods.filter { it.name.endsWith("FromString") }
        .map { from -> from to Converters::class.java.getMethod(from.name.replace("FromString", "ToString"), from.returnType) }

    @Test
    fun everyEnumRoundTripsAndUnknownValuesFallBack() {
        // There must be exactly 14 pairs, so adding or removing a converter pair means changing
        // this count.
        assertEquals(14, pairs.size)
        pairs.forEach { (from, to) ->
            from.returnType.enumConstants.forEach { assertEquals(it, from.invoke(c, to.invoke(c, it))) }
            assertEquals(null, from.invoke(c, null))
        }
        val unknown = pairs.associate { (from, _) -> from.name to from.invoke(c, "UNBEKANNT") }
        assertEquals(
            mapOf("taskStatusFromString" to TaskStatus.PENDING_REVIEW, "taskTypFromString" to TaskTyp.REGULAR),
            unknown.filterValues { it != null },
        )
    }
}
