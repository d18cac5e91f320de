/*
 * Checks that the Room migrations produce the same schema as a fresh install and keep existing
 * rows. It first opens a fresh database through AppModule.provideDatabase and records the
 * TableInfo of every listed table. It then deletes that file and writes a version 1 schema with
 * three rows through plain SQLiteDatabase. Reopening through AppModule.provideDatabase runs the
 * migrations. The result must match the fresh schema, and the old rows must stay readable through
 * the current DAOs, with later columns holding their defaults.
 */
package app.torvinia.nativeapp.data.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.util.TableInfo
import androidx.test.core.app.ApplicationProvider
import app.torvinia.nativeapp.di.AppModule
import app.torvinia.nativeapp.domain.model.EventStatus
import app.torvinia.nativeapp.domain.model.TaskStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    /**
     * These are the tables compared between the fresh and the migrated database. The v1 script
     * creates neither ideen nor outbox, so the migrations have to add both for the two schemas to
     * match.
     */
    private val tables = listOf(
        "users", "dynamiken", "tasks", "task_submissions", "beweise", "punkt_eintraege", "belohnungen",
        "belohnungs_einloesungen", "events", "strafen", "feedback", "ideen", "push_subscriptions",
        "outbox", "dynamik_punkte",
    )

    /** Das Schema, von dem MIGRATION_1_2 ausgeht: die Tabellen ohne pending_sync und spätere Spalten. */
    private val v1 = listOf(
        "CREATE TABLE users (id TEXT NOT NULL PRIMARY KEY, authId TEXT NOT NULL, email TEXT NOT NULL DEFAULT '', vorname TEXT NOT NULL, rolle TEXT NOT NULL, avatarUrl TEXT, onboardingCompleted INTEGER NOT NULL, aktiv INTEGER NOT NULL, erstelltAm INTEGER NOT NULL, aktualisiertAm INTEGER NOT NULL, syncedAt INTEGER NOT NULL)",
        "CREATE UNIQUE INDEX index_users_authId ON users (authId)",
        "CREATE TABLE dynamiken (id TEXT NOT NULL PRIMARY KEY, domUserId TEXT, subUserId TEXT, name TEXT NOT NULL, einladungsCode TEXT NOT NULL, status TEXT NOT NULL, erstelltAm INTEGER NOT NULL, subBeigetretenAm INTEGER, beendetAm INTEGER, trennungsGrund TEXT, domDeleted INTEGER NOT NULL, subBenachrichtigt INTEGER NOT NULL, syncedAt INTEGER NOT NULL)",
        "CREATE TABLE tasks (id TEXT NOT NULL PRIMARY KEY, dynamikId TEXT NOT NULL, erstelltVon TEXT NOT NULL, titel TEXT NOT NULL, beschreibung TEXT, faelligkeitsdatum INTEGER NOT NULL, schwierigkeit TEXT NOT NULL, punkteWert INTEGER NOT NULL, strafePunkte INTEGER NOT NULL, massnahmeText TEXT, beweisPflicht INTEGER NOT NULL, status TEXT NOT NULL, taskTyp TEXT NOT NULL, vorlageId TEXT, rhythmus TEXT, serieStatus TEXT, strafGrund TEXT, erstelltAm INTEGER NOT NULL, aktualisiertAm INTEGER NOT NULL, abgelaufenAm INTEGER, syncedAt INTEGER NOT NULL)",
        "CREATE TABLE task_submissions (id TEXT NOT NULL PRIMARY KEY, taskId TEXT NOT NULL, subUserId TEXT NOT NULL, eingereichtAm INTEGER NOT NULL, status TEXT NOT NULL, genehmigtAm INTEGER, genehmigtVon TEXT, rejectionGrund TEXT, syncedAt INTEGER NOT NULL)",
        "CREATE TABLE beweise (id TEXT NOT NULL PRIMARY KEY, submissionId TEXT NOT NULL, typ TEXT NOT NULL, inhalt TEXT NOT NULL, hochgeladenAm INTEGER NOT NULL, syncedAt INTEGER NOT NULL)",
        "CREATE TABLE punkt_eintraege (id TEXT NOT NULL PRIMARY KEY, dynamikId TEXT NOT NULL, subUserId TEXT NOT NULL, punkte INTEGER NOT NULL, grund TEXT NOT NULL, taskId TEXT, submissionId TEXT, kommentar TEXT, erstelltVon TEXT NOT NULL, erstelltAm INTEGER NOT NULL, syncedAt INTEGER NOT NULL)",
        "CREATE TABLE belohnungen (id TEXT NOT NULL PRIMARY KEY, dynamikId TEXT NOT NULL, erstelltVon TEXT NOT NULL, titel TEXT NOT NULL, beschreibung TEXT, punkteKosten INTEGER NOT NULL, aktiv INTEGER NOT NULL, erstelltAm INTEGER NOT NULL, syncedAt INTEGER NOT NULL)",
        "CREATE TABLE belohnungs_einloesungen (id TEXT NOT NULL PRIMARY KEY, belohnungId TEXT NOT NULL, dynamikId TEXT NOT NULL, subUserId TEXT NOT NULL, eingeloestAm INTEGER NOT NULL, bestaetigtAm INTEGER, bestaetigtVon TEXT, syncedAt INTEGER NOT NULL)",
        "CREATE TABLE events (id TEXT NOT NULL PRIMARY KEY, dynamikId TEXT NOT NULL, erstelltVon TEXT NOT NULL, titel TEXT NOT NULL, beschreibung TEXT, datum INTEGER NOT NULL, uhrzeit TEXT, ort TEXT, url TEXT, status TEXT NOT NULL, ablehnungsGrund TEXT, bestaetigtAm INTEGER, bestaetigtVon TEXT, erstelltAm INTEGER NOT NULL, aktualisiertAm INTEGER NOT NULL, syncedAt INTEGER NOT NULL)",
        "CREATE TABLE strafen (id TEXT NOT NULL PRIMARY KEY, dynamikId TEXT NOT NULL, erstelltVon TEXT NOT NULL, titel TEXT NOT NULL, grund TEXT NOT NULL, beschreibung TEXT, status TEXT NOT NULL, erstelltAm INTEGER NOT NULL, erledigtAm INTEGER, abgeschlossenAm INTEGER, bondBeendet INTEGER NOT NULL, syncedAt INTEGER NOT NULL)",
        "CREATE TABLE feedback (id TEXT NOT NULL PRIMARY KEY, userId TEXT NOT NULL, rolle TEXT NOT NULL, kategorie TEXT NOT NULL, text TEXT NOT NULL, status TEXT NOT NULL, erstelltAm INTEGER NOT NULL, syncedAt INTEGER NOT NULL)",
        "CREATE TABLE push_subscriptions (id TEXT NOT NULL PRIMARY KEY, userId TEXT NOT NULL, endpoint TEXT NOT NULL, p256dh TEXT NOT NULL, auth TEXT NOT NULL, fcmToken TEXT, platform TEXT NOT NULL, erstelltAm INTEGER NOT NULL, syncedAt INTEGER NOT NULL)",
        "CREATE TABLE dynamik_punkte (id TEXT NOT NULL PRIMARY KEY, dynamikId TEXT NOT NULL, domVerfuegbarePunkte INTEGER NOT NULL, domPunkteDieseWoche INTEGER NOT NULL, subGesamtpunkte INTEGER NOT NULL, letzterReset INTEGER NOT NULL, aktualisiertAm INTEGER NOT NULL, syncedAt INTEGER NOT NULL)",
        "INSERT INTO users VALUES ('u1', 'a1', 'a@b.de', 'Anna', 'DOM', NULL, 1, 1, 10, 20, 30)",
        "INSERT INTO tasks VALUES ('t1', 'd1', 'u1', 'Putzen', NULL, 100, 'EASY', 5, 2, NULL, 0, 'PENDING', 'REGULAR', NULL, NULL, NULL, NULL, 10, 20, NULL, 30)",
        "INSERT INTO events VALUES ('e1', 'd1', 'u1', 'Kino', NULL, 200, '20:00', NULL, NULL, 'VORSCHLAG', NULL, NULL, NULL, 10, 20, 30)",
    )

    /**
     * Reads the columns, foreign keys and indices of each listed table into a map keyed by table
     * name. A column, index or table left out by the migrations makes the fresh and migrated maps
     * unequal.
     */
    private fun schema(db: AppDatabase): Map<String, TableInfo> =
        tables.associateWith { TableInfo.read(db.openHelper.readableDatabase, it) }

    @Test
    fun freshAndMigratedFromV1HaveTheSameValidatedSchemaAndKeepRows() = runBlocking {
        val fresh = AppModule.provideDatabase(ctx)
        // The fresh database must be created directly at version 7, the target of the last
        // migration, 6_7.
        assertEquals(7, fresh.openHelper.readableDatabase.version)
        val freshSchema = schema(fresh)
        // The database is closed before its file is deleted, so the v1 script writes into a new
        // file rather than the one Room holds open.
        fresh.close()
        ctx.deleteDatabase(AppDatabase.NAME)

        // Plain SQLite is used instead of Room, so the file carries only the hand-written tables
        // and rows and none of Room's own metadata.
        SQLiteDatabase.openOrCreateDatabase(ctx.getDatabasePath(AppDatabase.NAME), null).use { db ->
            v1.forEach(db::execSQL)
            // Version 1 is what makes Room treat the file as old and run every migration from 1 up
            // to 7 when it opens it.
            db.version = 1
        }
        // Opening runs MIGRATION_1_2 … 6_7; Room validates the result against the entities.
        val migrated = AppModule.provideDatabase(ctx)
        assertEquals(7, migrated.openHelper.readableDatabase.version)
        // Equal maps mean that every table, column and index the migrations build matches what a
        // fresh install creates.
        assertEquals(freshSchema, schema(migrated))

        // The user row was inserted with only the v1 columns, and it is still found by its unique
        // authId through the current UserDao.
        assertEquals("Anna", migrated.userDao().byAuthId("a1")?.vorname)
        // first() takes the flow's current value, and !! fails the test if the migrated task row
        // is gone.
        val task = migrated.taskDao().observeById("t1").first()!!
        assertEquals(TaskStatus.PENDING, task.status)
        // manualApprovalNote is a column that v1 lacks, so the migrated row holds null in it.
        assertNull(task.manualApprovalNote)
        // pending_sync did not exist in v1, so rows carried over by the migration must come out
        // marked as synced.
        assertEquals(SyncState.SYNCED, task.pendingSync)
        // single() requires exactly one event for bond d1, and its stored text VORSCHLAG must
        // convert back to the enum.
        assertEquals(EventStatus.VORSCHLAG, migrated.eventDao().observeByDynamik("d1").first().single().status)
        migrated.close()
    }
}
