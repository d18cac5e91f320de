package app.torvinia.nativeapp.ui.util

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Datum-Konvertierungen für den gesamten App-Layer.
 *
 * - Datumsfelder werden als UTC-Mitternacht in Epoch-Ms abgebildet.
 * - "Heute" wird in der Geräte-Zeitzone bestimmt.
 */
object DateUtil {

    /**
     * Stored dates use UTC midnight, so a date maps to the same epoch value on every device, e.g.
     * the day after epoch start is 86_400_000.
     */
    private val UTC = ZoneId.of("UTC")

    /** Geräte-Zeitzone für die Bestimmung von "heute". */
    private val LOCAL: ZoneId = ZoneId.systemDefault()

    private val DE_DATE: DateTimeFormatter =
        DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale.GERMAN)

    /**
     * With the German locale, `EE` gives the abbreviated German weekday before the date.
     */
    private val DE_DATE_WITH_WEEKDAY: DateTimeFormatter =
        DateTimeFormatter.ofPattern("EE, dd.MM.yyyy", Locale.GERMAN)

    /** Konvertiert ein [LocalDate] zu UTC-Mitternacht als Epoch-Ms. */
    fun localDateToEpochMilli(date: LocalDate): Long =
        date.atStartOfDay(UTC).toInstant().toEpochMilli()

    /** Konvertiert Epoch-Ms zu [LocalDate] in UTC. */
    fun epochMilliToLocalDate(epochMilli: Long): LocalDate =
        Instant.ofEpochMilli(epochMilli).atZone(UTC).toLocalDate()

    /** Heute in der Geräte-Zeitzone. */
    fun today(): LocalDate = LocalDate.now(LOCAL)

    /** Datum ist heute oder später. */
    fun isHeuteOderSpäter(epochMilli: Long): Boolean {
        // Zero or negative means "unset", so it is neither today-or-later nor overdue. Dates
        // before 1970 fall here too.
        if (epochMilli <= 0L) return false
        // The UTC-stored date is compared with today in the device zone, so the local calendar day
        // decides.
        return !epochMilliToLocalDate(epochMilli).isBefore(today())
    }

    /** Objekt überfällig = Datum liegt in der Vergangenheit. */
    fun isÜberfällig(epochMilli: Long): Boolean {
        if (epochMilli <= 0L) return false
        return epochMilliToLocalDate(epochMilli).isBefore(today())
    }

    /** Datum als `dd.MM.yyyy`, sonst "-" wenn ungesetzt. */
    fun formatDatum(epochMilli: Long): String {
        // The same unset rule applies here: zero or negative shows "-".
        if (epochMilli <= 0L) return "-"
        return epochMilliToLocalDate(epochMilli).format(DE_DATE)
    }

    /** Datum mit Wochentag als `EE, dd.MM.yyyy`. */
    fun formatDatumMitWochentag(date: LocalDate): String = date.format(DE_DATE_WITH_WEEKDAY)

    /** Konvertiert ISO-8601-String (`yyyy-MM-dd`) zu Epoch-Ms. Null bei ungültigem Input. */
    fun isoStringToEpochMilli(iso: String): Long? {
        // A parse exception on malformed or empty input becomes null instead of propagating.
        return runCatching {
            val date = LocalDate.parse(iso)
            localDateToEpochMilli(date)
        }.getOrNull()
    }

    /** Konvertiert Epoch-Ms zu ISO-8601-String (`yyyy-MM-dd`). */
    fun epochMilliToIsoString(epochMilli: Long): String =
        epochMilliToLocalDate(epochMilli).toString()
}
