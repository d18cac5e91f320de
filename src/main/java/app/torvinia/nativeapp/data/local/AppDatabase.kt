/*
 * Declares the Room database: fifteen entity tables at schema version 7, with enum columns mapped
 * through Converters and one abstract accessor per DAO for Room to implement. The companion holds
 * the database file name and six migrations that chain 1→2, 2→3, 3→4, 4→5, 5→6 and 6→7. Room runs
 * them in sequence when it opens an older file, so a file at version 3 goes through 3→4 and then
 * on to 7. A migration takes effect only if it is passed to the database builder. After the last
 * step, Room checks that every table matches its entity class and fails the open on any
 * difference.
 */
package app.torvinia.nativeapp.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.torvinia.nativeapp.data.local.dao.BelohnungDao
import app.torvinia.nativeapp.data.local.dao.BelohnungsEinloesungDao
import app.torvinia.nativeapp.data.local.dao.BeweisDao
import app.torvinia.nativeapp.data.local.dao.DynamikDao
import app.torvinia.nativeapp.data.local.dao.DynamikPunkteDao
import app.torvinia.nativeapp.data.local.dao.EventDao
import app.torvinia.nativeapp.data.local.dao.FeedbackDao
import app.torvinia.nativeapp.data.local.dao.IdeeDao
import app.torvinia.nativeapp.data.local.dao.OutboxDao
import app.torvinia.nativeapp.data.local.dao.PunktEintragDao
import app.torvinia.nativeapp.data.local.dao.PushSubscriptionDao
import app.torvinia.nativeapp.data.local.dao.StrafeDao
import app.torvinia.nativeapp.data.local.dao.TaskDao
import app.torvinia.nativeapp.data.local.dao.TaskSubmissionDao
import app.torvinia.nativeapp.data.local.dao.UserDao
import app.torvinia.nativeapp.data.local.entity.*

/**
 * Lokale SQLite-DB (Offline-First) mit den Schema-Migrationen v1 → v7.
 */
@Database(
    entities = [
        UserEntity::class,
        DynamikEntity::class,
        TaskEntity::class,
        TaskSubmissionEntity::class,
        BeweisEntity::class,
        PunktEintragEntity::class,
        BelohnungEntity::class,
        BelohnungsEinloesungEntity::class,
        EventEntity::class,
        StrafeEntity::class,
        FeedbackEntity::class,
        IdeeEntity::class,
        PushSubscriptionEntity::class,
        OutboxEntry::class,
        DynamikPunkteEntity::class,
    ],
    version = 7,
    exportSchema = false
)
/**
 * Registers Converters for every entity and DAO in this database, so enum fields are stored as
 * their constant names.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {

    // Room generates the bodies of these abstract accessors; each returns the DAO bound to this
    // database instance.
    abstract fun userDao(): UserDao
    abstract fun dynamikDao(): DynamikDao
    abstract fun taskDao(): TaskDao
    abstract fun taskSubmissionDao(): TaskSubmissionDao
    abstract fun beweisDao(): BeweisDao
    abstract fun punktEintragDao(): PunktEintragDao
    abstract fun belohnungDao(): BelohnungDao
    abstract fun belohnungsEinloesungDao(): BelohnungsEinloesungDao
    abstract fun eventDao(): EventDao
    abstract fun strafeDao(): StrafeDao
    abstract fun feedbackDao(): FeedbackDao
    abstract fun ideeDao(): IdeeDao
    abstract fun pushSubscriptionDao(): PushSubscriptionDao
    abstract fun outboxDao(): OutboxDao
    abstract fun dynamikPunkteDao(): DynamikPunkteDao

    companion object {
        /**
         * The on-disk SQLite file name; a different value would address a different file, not
         * rename the existing one.
         */
        const val NAME = "torvinia.db"

        /** v1 → v2: pending_sync-Spalte je Domain-Tabelle. */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Adds the same column to eleven tables. SQLite's ADD COLUMN accepts a NOT NULL
                // column only with a non-null default, so existing rows all get 0.
                listOf(
                    "users", "dynamiken", "tasks", "task_submissions", "beweise",
                    "punkt_eintraege", "belohnungen", "belohnungs_einloesungen",
                    "events", "strafen", "feedback"
                ).forEach { table ->
                    db.execSQL("ALTER TABLE $table ADD COLUMN pending_sync INTEGER NOT NULL DEFAULT 0")
                }
            }
        }

        /** v2 → v3: Outbox-Tabelle. */
        val MIGRATION_2_3 = object : Migration(2, 3) {
            // Creates the outbox without user_id, dynamik_id and depends_on; those come from 3→4,
            // so a fresh 2→3 table is only complete after the next step. IF NOT EXISTS makes this
            // a no-op when the table is already present.
            override fun migrate(db: SupportSQLiteDatabase) {
                // The columns must match OutboxEntry exactly, because Room checks the schema
                // after migrating and fails on any difference.
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS outbox (
                        id TEXT NOT NULL PRIMARY KEY,
                        edge_function TEXT NOT NULL,
                        operation TEXT NOT NULL,
                        entity_type TEXT NOT NULL,
                        entity_id TEXT NOT NULL,
                        payload_json TEXT NOT NULL,
                        created_at INTEGER NOT NULL,
                        attempts INTEGER NOT NULL DEFAULT 0,
                        last_attempt_at INTEGER,
                        last_error TEXT,
                        next_retry_at INTEGER,
                        state INTEGER NOT NULL DEFAULT 0
                    )
                    """.trimIndent()
                )
                // The composite index serves lookups that filter on state and then compare or sort
                // next_retry_at; a lookup on next_retry_at alone cannot use it, because state is
                // the leading column.
                db.execSQL("CREATE INDEX IF NOT EXISTS idx_outbox_state_next ON outbox(state, next_retry_at)")
            }
        }

        /** v3 → v4: Outbox-Spalten user_id/dynamik_id + depends_on, Backfill aus dem Payload-JSON. */
        val MIGRATION_3_4 = object : Migration(3, 4) {
            // Reads the outbox's current columns first and adds each new column only if it is
            // missing, because SQLite's ADD COLUMN fails on a duplicate name. This lets the step
            // run on tables that already have some of the columns.
            override fun migrate(db: SupportSQLiteDatabase) {
                val cols = mutableSetOf<String>()
                db.query("PRAGMA table_info(outbox)").use { c ->
                    val nameIdx = c.getColumnIndex("name")
                    while (c.moveToNext()) cols += c.getString(nameIdx)
                }
                if ("user_id" !in cols) {
                    // The empty-string default marks rows that still need the backfill below.
                    db.execSQL("ALTER TABLE outbox ADD COLUMN user_id TEXT NOT NULL DEFAULT ''")
                }
                if ("dynamik_id" !in cols) {
                    db.execSQL("ALTER TABLE outbox ADD COLUMN dynamik_id TEXT")
                }
                if ("depends_on" !in cols) {
                    db.execSQL("ALTER TABLE outbox ADD COLUMN depends_on TEXT")
                }
                // This runs whether depends_on was just added or already existed; IF NOT EXISTS
                // keeps a repeat from failing.
                db.execSQL("CREATE INDEX IF NOT EXISTS idx_outbox_depends ON outbox(depends_on)")
                // Backfill von Altzeilen ohne user_id aus dem Payload-JSON. COALESCE(…, '') — user_id NOT NULL.
                db.execSQL(
                    """
                    UPDATE outbox SET
                        user_id = COALESCE(json_extract(payload_json, '$.user_id'), ''),
                        dynamik_id = json_extract(payload_json, '$.dynamik_id')
                    WHERE user_id = ''
                    """.trimIndent()
                )
            }
        }

        /** v4 → v5: optionale Notiz zur manuellen Task-Genehmigung. */
        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The column name is camelCase, unlike the snake_case outbox columns, and must
                // match the task entity exactly for Room's schema check. Existing tasks read the
                // new column as NULL.
                db.execSQL("ALTER TABLE tasks ADD COLUMN manualApprovalNote TEXT")
            }
        }

        /** v5 → v6: Beweis-Medientyp. */
        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The column is nullable with no default, so proofs stored before v6 have a NULL
                // mimeType.
                db.execSQL("ALTER TABLE beweise ADD COLUMN mimeType TEXT")
            }
        }

        /** v6 → v7: Ideen-Tabelle. */
        val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The ideen table gets pending_sync directly, with the same definition 1→2 added
                // to the older tables. Its columns must match IdeeEntity exactly, or Room rejects
                // the migrated schema.
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS ideen (
                        id TEXT NOT NULL PRIMARY KEY,
                        dynamikId TEXT NOT NULL,
                        erstelltVon TEXT NOT NULL,
                        titel TEXT NOT NULL,
                        beschreibung TEXT,
                        erledigt INTEGER NOT NULL DEFAULT 0,
                        erledigtAm INTEGER,
                        erstelltAm INTEGER NOT NULL,
                        aktualisiertAm INTEGER NOT NULL,
                        pending_sync INTEGER NOT NULL DEFAULT 0
                    )
                    """.trimIndent()
                )
                // The index on dynamikId lets lookups of one Dynamik's ideas avoid a full table
                // scan.
                db.execSQL("CREATE INDEX IF NOT EXISTS idx_ideen_dynamik_id ON ideen(dynamikId)")
            }
        }
    }
}
