/*
 * Checks DateUtil's conversions between ISO date strings, epoch milliseconds at UTC midnight and
 * German display text, and its due and overdue checks against today.
 */
package app.torvinia.nativeapp.ui.util

import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DateUtilTest {
    @Test
    fun isoDatesMapToUtcMidnight() {
        // One day after the epoch is 86 400 000 ms, so a plain date maps to UTC midnight; other
        // formats and the empty string give null.
        assertEquals(86_400_000L, DateUtil.isoStringToEpochMilli("1970-01-02"))
        assertEquals("2026-12-16", DateUtil.epochMilliToIsoString(DateUtil.isoStringToEpochMilli("2026-12-16")!!))
        assertNull(DateUtil.isoStringToEpochMilli("16.12.2026"))
        assertNull(DateUtil.isoStringToEpochMilli(""))
    }

    @Test
    fun formatsGermanDatesAndUnsetAsDash() {
        assertEquals("16.12.2026", DateUtil.formatDatum(DateUtil.isoStringToEpochMilli("2026-12-16")!!))
        // 0 counts as unset and prints as a dash.
        assertEquals("-", DateUtil.formatDatum(0L))
        assertEquals("Mi., 16.12.2026", DateUtil.formatDatumMitWochentag(LocalDate.of(2026, 12, 16)))
    }

    @Test
    fun todayCountsAsDueButNotOverdue() {
        val today = DateUtil.localDateToEpochMilli(DateUtil.today())
        val yesterday = DateUtil.localDateToEpochMilli(DateUtil.today().minusDays(1))
        assertTrue(DateUtil.isHeuteOderSpäter(today))
        assertFalse(DateUtil.isÜberfällig(today))
        assertTrue(DateUtil.isÜberfällig(yesterday))
        assertFalse(DateUtil.isHeuteOderSpäter(yesterday))
        // An unset date is never overdue, and a time before today is not today or later.
        assertFalse(DateUtil.isÜberfällig(0L))
        assertFalse(DateUtil.isHeuteOderSpäter(-1L))
    }
}
