/*
 * Pins OutboxBackoff's retry delays. Attempts 0 through MAX_ATTEMPTS − 1 give the eight listed
 * delays, from 30 seconds up to 2 hours.
 */
package app.torvinia.nativeapp.data.sync

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class OutboxBackoffTest {
    @Test
    fun delaysFollowTheScheduleThenStop() {
        val delays = (0 until OutboxBackoff.MAX_ATTEMPTS).map { OutboxBackoff.nextDelayMs(it) }
        assertEquals(
            listOf(30_000L, 60_000L, 120_000L, 300_000L, 900_000L, 1_800_000L, 3_600_000L, 7_200_000L),
            delays,
        )
        // Once the attempt count reaches MAX_ATTEMPTS there is no delay left, which means no
        // further retry.
        assertNull(OutboxBackoff.nextDelayMs(OutboxBackoff.MAX_ATTEMPTS))
    }
}
