/*
 * Room type converters that store each domain enum as its constant name and parse it back with
 * valueOf. Null passes through unchanged in both directions. runCatching catches the exception
 * valueOf throws for an unknown name, and most readers then return null. Task status and task type
 * fall back to a fixed constant instead. Because the name is what gets stored, renaming or
 * removing a constant makes existing rows read as null or as that fallback.
 */
package app.torvinia.nativeapp.data.local

import androidx.room.TypeConverter
import app.torvinia.nativeapp.domain.model.BeweisTyp
import app.torvinia.nativeapp.domain.model.DynamikStatus
import app.torvinia.nativeapp.domain.model.EventStatus
import app.torvinia.nativeapp.domain.model.FeedbackKategorie
import app.torvinia.nativeapp.domain.model.FeedbackStatus
import app.torvinia.nativeapp.domain.model.PunktGrund
import app.torvinia.nativeapp.domain.model.Rhythmus
import app.torvinia.nativeapp.domain.model.Rolle
import app.torvinia.nativeapp.domain.model.Schwierigkeit
import app.torvinia.nativeapp.domain.model.SerieStatus
import app.torvinia.nativeapp.domain.model.StrafeStatus
import app.torvinia.nativeapp.domain.model.SubmissionStatus
import app.torvinia.nativeapp.domain.model.TaskStatus
import app.torvinia.nativeapp.domain.model.TaskTyp

/** Enum ↔ String-Konverter (robust: unbekannte Werte fallen auf null/Default zurück). */
class Converters {

    /**
     * Stores the constant's name, not its ordinal, so reordering the enum leaves stored rows
     * valid.
     */
    @TypeConverter fun rolleToString(v: Rolle?): String? = v?.name
    /**
     * valueOf is case-sensitive, so a stored name that differs only in case also reads as null.
     */
    @TypeConverter fun rolleFromString(v: String?): Rolle? = v?.let { runCatching { Rolle.valueOf(it) }.getOrNull() }

    @TypeConverter fun dynamikStatusToString(v: DynamikStatus?): String? = v?.name
    @TypeConverter fun dynamikStatusFromString(v: String?): DynamikStatus? =
        v?.let { runCatching { DynamikStatus.valueOf(it) }.getOrNull() }

    @TypeConverter fun schwierigkeitToString(v: Schwierigkeit?): String? = v?.name
    @TypeConverter fun schwierigkeitFromString(v: String?): Schwierigkeit? =
        v?.let { runCatching { Schwierigkeit.valueOf(it) }.getOrNull() }

    @TypeConverter fun taskStatusToString(v: TaskStatus?): String? = v?.name
    @TypeConverter fun taskStatusFromString(v: String?): TaskStatus? =
        v?.let { runCatching { TaskStatus.valueOf(it) }.getOrDefault(TaskStatus.PENDING_REVIEW) }

    @TypeConverter fun taskTypToString(v: TaskTyp?): String? = v?.name
    /**
     * Same pattern as task status: an unknown name reads as REGULAR, and null stays null.
     */
    @TypeConverter fun taskTypFromString(v: String?): TaskTyp? =
        v?.let { runCatching { TaskTyp.valueOf(it) }.getOrDefault(TaskTyp.REGULAR) }

    @TypeConverter fun rhythmusToString(v: Rhythmus?): String? = v?.name
    /**
     * An unknown rhythm name reads as null, so callers must handle a missing rhythm.
     */
    @TypeConverter fun rhythmusFromString(v: String?): Rhythmus? =
        v?.let { runCatching { Rhythmus.valueOf(it) }.getOrNull() }

    @TypeConverter fun serieStatusToString(v: SerieStatus?): String? = v?.name
    @TypeConverter fun serieStatusFromString(v: String?): SerieStatus? =
        v?.let { runCatching { SerieStatus.valueOf(it) }.getOrNull() }

    @TypeConverter fun submissionStatusToString(v: SubmissionStatus?): String? = v?.name
    /**
     * A submission status with an unrecognised name reads as null rather than failing the query.
     */
    @TypeConverter fun submissionStatusFromString(v: String?): SubmissionStatus? =
        v?.let { runCatching { SubmissionStatus.valueOf(it) }.getOrNull() }

    @TypeConverter fun beweisTypToString(v: BeweisTyp?): String? = v?.name
    /**
     * The null fallback applies here too; no default proof type is chosen.
     */
    @TypeConverter fun beweisTypFromString(v: String?): BeweisTyp? =
        v?.let { runCatching { BeweisTyp.valueOf(it) }.getOrNull() }

    @TypeConverter fun eventStatusToString(v: EventStatus?): String? = v?.name
    @TypeConverter fun eventStatusFromString(v: String?): EventStatus? =
        v?.let { runCatching { EventStatus.valueOf(it) }.getOrNull() }

    @TypeConverter fun strafeStatusToString(v: StrafeStatus?): String? = v?.name
    @TypeConverter fun strafeStatusFromString(v: String?): StrafeStatus? =
        v?.let { runCatching { StrafeStatus.valueOf(it) }.getOrNull() }

    @TypeConverter fun punktGrundToString(v: PunktGrund?): String? = v?.name
    /**
     * An unknown point reason reads as null, so points recorded under a removed reason keep their
     * row but lose the reason.
     */
    @TypeConverter fun punktGrundFromString(v: String?): PunktGrund? =
        v?.let { runCatching { PunktGrund.valueOf(it) }.getOrNull() }

    @TypeConverter fun feedbackKategorieToString(v: FeedbackKategorie?): String? = v?.name
    @TypeConverter fun feedbackKategorieFromString(v: String?): FeedbackKategorie? =
        v?.let { runCatching { FeedbackKategorie.valueOf(it) }.getOrNull() }

    @TypeConverter fun feedbackStatusToString(v: FeedbackStatus?): String? = v?.name
    /**
     * Feedback status follows the same null fallback as every other converter except task status
     * and task type.
     */
    @TypeConverter fun feedbackStatusFromString(v: String?): FeedbackStatus? =
        v?.let { runCatching { FeedbackStatus.valueOf(it) }.getOrNull() }
}
