/*
 * Maps remote DTOs to local entity objects, one toEntity extension per record type, each copying
 * fields across and converting ISO date strings to epoch milliseconds through dateTs or its
 * nullable twin dateTsN. Enum fields arrive as strings and are resolved with valueOf, which throws
 * on an unknown name. The exceptions are submission status, point reason and penalty status, where
 * runCatching supplies a default. Every mapper accepts a now timestamp defaulting to the current
 * wall-clock time. All but the Idee mapper pass it positionally into the entity, and all but the
 * DynamikPunkte and push-subscription mappers also pass SyncState.SYNCED.
 */
package app.torvinia.nativeapp.data.remote

import app.torvinia.nativeapp.data.local.SyncState
import app.torvinia.nativeapp.data.local.entity.BelohnungEntity
import app.torvinia.nativeapp.data.local.entity.BelohnungsEinloesungEntity
import app.torvinia.nativeapp.data.local.entity.BeweisEntity
import app.torvinia.nativeapp.data.local.entity.DynamikEntity
import app.torvinia.nativeapp.data.local.entity.DynamikPunkteEntity
import app.torvinia.nativeapp.data.local.entity.EventEntity
import app.torvinia.nativeapp.data.local.entity.IdeeEntity
import app.torvinia.nativeapp.data.local.entity.PunktEintragEntity
import app.torvinia.nativeapp.data.local.entity.PushSubscriptionEntity
import app.torvinia.nativeapp.data.local.entity.StrafeEntity
import app.torvinia.nativeapp.data.local.entity.TaskEntity
import app.torvinia.nativeapp.data.local.entity.TaskSubmissionEntity
import app.torvinia.nativeapp.data.local.entity.UserEntity
import app.torvinia.nativeapp.domain.model.BeweisTyp
import app.torvinia.nativeapp.domain.model.DynamikStatus
import app.torvinia.nativeapp.domain.model.EventStatus
import app.torvinia.nativeapp.domain.model.PunktGrund
import app.torvinia.nativeapp.domain.model.Rhythmus
import app.torvinia.nativeapp.domain.model.Rolle
import app.torvinia.nativeapp.domain.model.Schwierigkeit
import app.torvinia.nativeapp.domain.model.SerieStatus
import app.torvinia.nativeapp.domain.model.StrafeStatus
import app.torvinia.nativeapp.domain.model.SubmissionStatus
import app.torvinia.nativeapp.domain.model.TaskStatus
import app.torvinia.nativeapp.domain.model.TaskTyp

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

// ── Date helper ───────────────────────────────────────────────────────────────
// Parses an ISO instant, falling back to a plain ISO date (UTC midnight), else 0.
private fun dateTs(iso: String): Long = try {
    // Fast path: a full ISO-8601 instant, such as one ending in Z, parses straight to epoch
    // milliseconds. A bare date string has no time or offset, so Instant.parse throws and control
    // drops to the catch branch. Because the catch takes any Exception rather than only the parse
    // exception, every failure here leads to the date fallback.
    Instant.parse(iso).toEpochMilli()
} catch (_: Exception) {
    // Fallback for plain yyyy-MM-dd strings. Midnight at the start of that day is read as UTC,
    // giving epoch seconds that are scaled to milliseconds; a date one day after the epoch yields
    // 86,400 s and so 86,400,000 ms. When this parse also fails, getOrDefault returns 0L. An
    // unparseable string is therefore stored as the epoch itself by every mapper that calls
    // dateTs, and no exception reaches the caller.
    runCatching { LocalDate.parse(iso).atStartOfDay().toEpochSecond(ZoneOffset.UTC) * 1000L }
        .getOrDefault(0L)
}

/**
 * Nullable variant used for optional timestamps such as approval, completion or end dates. Null
 * passes through as null, so the entity keeps its "not set" meaning. A non-null string goes
 * through dateTs, so a present but unparseable value becomes 0L rather than null.
 */
private fun dateTsN(iso: String?): Long? = iso?.let { dateTs(it) }

// ── User ──────────────────────────────────────────────────────────────────────

fun UserDto.toEntity(now: Long = System.currentTimeMillis()): UserEntity = UserEntity(
    id                   = id,
    authId               = authId,
    email                = email,
    vorname              = vorname,
    rolle                = Rolle.valueOf(rolle),
    avatarUrl            = avatarUrl,
    onboardingCompleted  = onboardingCompleted,
    aktiv                = aktiv,
    erstelltAm           = dateTs(erstelltAm),
    aktualisiertAm       = dateTs(aktualisiertAm),
    now,
    SyncState.SYNCED,
)

// ── Dynamik ───────────────────────────────────────────────────────────────────

fun DynamikDto.toEntity(now: Long = System.currentTimeMillis()): DynamikEntity = DynamikEntity(
    id                    = id,
    domUserId             = domUserId,
    subUserId             = subUserId,
    name                  = name,
    einladungsCode        = einladungsCode,
    status                = DynamikStatus.valueOf(status),
    erstelltAm            = dateTs(erstelltAm),
    subBeigetretenAm      = dateTsN(subBeigetretenAm),
    beendetAm             = dateTsN(beendetAm),
    trennungsGrund        = trennungsGrund,
    domDeleted            = domDeleted,
    subBenachrichtigt     = subBenachrichtigt,
    now,
    SyncState.SYNCED,
)

/**
 * Point balances and the weekly count are copied unchanged, with no conversion or bounds check.
 * Both timestamps are passed to dateTs rather than dateTsN, so they are read as non-null strings;
 * an unparseable one still maps to 0L. After the named fields only now is passed positionally,
 * with no SyncState argument, unlike the user, Dynamik and task mappers around it.
 */
fun DynamikPunkteDto.toEntity(now: Long = System.currentTimeMillis()): DynamikPunkteEntity = DynamikPunkteEntity(
    id                   = id,
    dynamikId            = dynamikId,
    domVerfuegbarePunkte = domVerfuegbarePunkte,
    domPunkteDieseWoche  = domPunkteDieseWoche,
    subGesamtpunkte      = subGesamtpunkte,
    letzterReset         = dateTs(letzterReset),
    aktualisiertAm       = dateTs(aktualisiertAm),
    now,
)

// ── Task ──────────────────────────────────────────────────────────────────────

fun TaskDto.toEntity(now: Long = System.currentTimeMillis()): TaskEntity = TaskEntity(
    id               = id,
    dynamikId        = dynamikId,
    erstelltVon      = erstelltVon,
    titel            = titel,
    beschreibung     = beschreibung,
    faelligkeitsdatum= dateTs(faelligkeitsdatum),
    schwierigkeit    = Schwierigkeit.valueOf(schwierigkeit),
    punkteWert       = punkteWert,
    strafePunkte     = strafePunkte,
    massnahmeText    = massnahmeText,
    beweisPflicht    = beweisPflicht,
    status           = TaskStatus.valueOf(status),
    taskTyp          = TaskTyp.valueOf(taskTyp),
    vorlageId        = vorlageId,
    rhythmus         = rhythmus?.let    { Rhythmus.valueOf(it) },
    serieStatus      = serieStatus?.let { SerieStatus.valueOf(it) },
    strafGrund       = strafGrund,
    erstelltAm       = dateTs(erstelltAm),
    aktualisiertAm   = dateTs(aktualisiertAm),
    abgelaufenAm     = dateTsN(abgelaufenAm),
    manualApprovalNote = manualApprovalNote,
    now,
    SyncState.SYNCED,
)

// ── TaskSubmission ────────────────────────────────────────────────────────────

fun TaskSubmissionDto.toEntity(now: Long = System.currentTimeMillis()): TaskSubmissionEntity = TaskSubmissionEntity(
    id             = id,
    taskId         = taskId,
    subUserId      = subUserId,
    eingereichtAm  = dateTs(eingereichtAm),
    status         = runCatching { SubmissionStatus.valueOf(status) }
        .getOrDefault(SubmissionStatus.PENDING_APPROVAL),
    genehmigtAm    = dateTsN(genehmigtAm),
    genehmigtVon   = genehmigtVon,
    rejectionGrund = rejectionGrund,
    now,
    SyncState.SYNCED,
)

// ── Beweis ────────────────────────────────────────────────────────────────────

fun BeweisDto.toEntity(now: Long = System.currentTimeMillis()): BeweisEntity = BeweisEntity(
    id             = id,
    submissionId   = submissionId,
    typ            = BeweisTyp.valueOf(typ),
    inhalt         = inhalt,
    hochgeladenAm  = dateTs(hochgeladenAm),
    now,
    SyncState.SYNCED,
    mimeType       = mimeType,
)

// ── PunktEintrag ──────────────────────────────────────────────────────────────

fun PunktEintragDto.toEntity(now: Long = System.currentTimeMillis()): PunktEintragEntity = PunktEintragEntity(
    id            = id,
    dynamikId     = dynamikId,
    subUserId     = subUserId,
    punkte        = punkte,
    grund         = parsePunktGrund(grund),
    taskId        = taskId,
    submissionId  = submissionId,
    kommentar     = kommentar,
    erstelltVon   = erstelltVon,
    erstelltAm    = dateTs(erstelltAm),
    now,
    SyncState.SYNCED,
)

/**
 * Resolves the point-entry reason for PunktEintragDto.toEntity. Enum valueOf needs an exact,
 * case-sensitive constant name, so a lowercase spelling or an unrecognised reason makes it throw.
 * runCatching turns that into PunktGrund.MANUAL_REWARD instead of failing the whole entry. A
 * reason the app does not know is therefore stored as a manual reward, while the points value,
 * task and submission links are still copied unchanged.
 */
private fun parsePunktGrund(s: String): PunktGrund =
    runCatching { PunktGrund.valueOf(s) }.getOrDefault(PunktGrund.MANUAL_REWARD)

// ── Belohnung ─────────────────────────────────────────────────────────────────

fun BelohnungDto.toEntity(now: Long = System.currentTimeMillis()): BelohnungEntity = BelohnungEntity(
    id           = id,
    dynamikId    = dynamikId,
    erstelltVon  = erstelltVon,
    titel        = titel,
    beschreibung = beschreibung,
    punkteKosten = punkteKosten,
    aktiv        = aktiv,
    erstelltAm   = dateTs(erstelltAm),
    now,
    SyncState.SYNCED,
)

// ── BelohnungsEinloesung ──────────────────────────────────────────────────────

fun BelohnungsEinloesungDto.toEntity(now: Long = System.currentTimeMillis()): BelohnungsEinloesungEntity = BelohnungsEinloesungEntity(
    id             = id,
    belohnungId    = belohnungId,
    dynamikId      = dynamikId,
    subUserId      = subUserId,
    eingeloestAm   = dateTs(eingeloestAm),
    bestaetigtAm   = dateTsN(bestaetigtAm),
    bestaetigtVon  = bestaetigtVon,
    now,
    SyncState.SYNCED,
)

// ── Event ─────────────────────────────────────────────────────────────────────

fun EventDto.toEntity(now: Long = System.currentTimeMillis()): EventEntity = EventEntity(
    id               = id,
    dynamikId        = dynamikId,
    erstelltVon      = erstelltVon,
    titel            = titel,
    beschreibung     = beschreibung,
    datum            = dateTs(datum),
    uhrzeit          = uhrzeit,
    ort              = ort,
    url              = url,
    status           = EventStatus.valueOf(status),
    ablehnungsGrund  = ablehnungsGrund,
    bestaetigtAm     = dateTsN(bestaetigtAm),
    bestaetigtVon    = bestaetigtVon,
    erstelltAm       = dateTs(erstelltAm),
    aktualisiertAm   = dateTs(aktualisiertAm),
    now,
    SyncState.SYNCED,
)

// ── Strafe ────────────────────────────────────────────────────────────────────

fun StrafeDto.toEntity(now: Long = System.currentTimeMillis()): StrafeEntity = StrafeEntity(
    id               = id,
    dynamikId        = dynamikId,
    erstelltVon      = erstelltVon,
    titel            = titel,
    grund            = grund,
    beschreibung     = beschreibung,
    status           = runCatching { StrafeStatus.valueOf(status) }.getOrDefault(StrafeStatus.AKTIV),
    erstelltAm       = dateTs(erstelltAm),
    erledigtAm       = dateTsN(erledigtAm),
    abgeschlossenAm  = dateTsN(abgeschlossenAm),
    bondBeendet      = bondBeendet,
    now,
    SyncState.SYNCED,
)

// ── Idee ──────────────────────────────────────────────────────────────────────

fun IdeeDto.toEntity(now: Long = System.currentTimeMillis()): IdeeEntity = IdeeEntity(
    id            = id,
    dynamikId     = dynamikId,
    erstelltVon   = erstelltVon,
    titel         = titel,
    beschreibung  = beschreibung,
    erledigt      = erledigt,
    erledigtAm    = dateTsN(erledigtAm),
    erstelltAm    = dateTs(erstelltAm),
    aktualisiertAm= dateTs(aktualisiertAm),
    SyncState.SYNCED,
)

// ── PushSubscription ──────────────────────────────────────────────────────────

fun PushSubscriptionDto.toEntity(now: Long = System.currentTimeMillis()): PushSubscriptionEntity = PushSubscriptionEntity(
    id         = id,
    userId     = userId,
    endpoint   = endpoint,
    p256dh     = p256dh,
    auth       = auth,
    fcmToken   = fcmToken,
    platform   = platform,
    erstelltAm = dateTs(erstelltAm),
    now,
)
