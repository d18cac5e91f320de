/*
 * Builds the app-wide Hilt bindings: the Room database with its migrations and a destructive
 * fallback, a flow that reports when that fallback wiped local data, one DAO per table, and the
 * Supabase client. When Room drops and recreates the database, the callback stores the current
 * time in a small preferences DataStore. The reset flow reads that store, emits a wipe time only
 * if it differs from the last time marked as seen, and then records it as seen. The DAO providers
 * are unscoped, but all of them take the singleton database.
 */
package app.torvinia.nativeapp.di

import android.content.Context
import android.util.Log

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import app.torvinia.nativeapp.data.local.AppDatabase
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
import app.torvinia.nativeapp.data.remote.SupabaseClientFactory

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import io.github.jan.supabase.SupabaseClient

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Top-level delegate, so every access through any Context shares one DataStore for this file; both
 * keys below live in it.
 */
private val Context.dbResetDataStore by preferencesDataStore(name = "db_reset_flags")
/**
 * Epoch millis of the latest destructive wipe, written only by the callback in provideDatabase.
 */
private val DB_RESET_AT_KEY = longPreferencesKey("db_was_reset_at")
/**
 * Wipe time last handed out by the reset flow. For example, after a wipe at 1000 with no seen
 * time, the flow emits 1000 and stores 1000 here; the next read maps to null and is filtered out.
 */
private val DB_RESET_SEEN_KEY = longPreferencesKey("db_reset_seen_at")

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    // The migrations step one schema version at a time from 1 to 7; if Room finds no migration
    // path from the installed version, it drops and recreates all tables.
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase {
        // Own scope because the callback cannot suspend; the SupervisorJob keeps a failing write
        // from cancelling the scope.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // Changing this file name would open a fresh, empty database next to the old one.
        return Room.databaseBuilder(context, AppDatabase::class.java, "torvinia.db")
            .addMigrations(
                AppDatabase.MIGRATION_1_2,
                AppDatabase.MIGRATION_2_3,
                AppDatabase.MIGRATION_3_4,
                AppDatabase.MIGRATION_4_5,
                AppDatabase.MIGRATION_5_6,
                AppDatabase.MIGRATION_6_7
            )
            .fallbackToDestructiveMigration()
            .addCallback(object : RoomDatabase.Callback() {
                override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                    // Zeitpunkt des Wipes im DataStore festhalten, damit die UI davon erfaehrt.
                    Log.e("AppDatabase", "DB-Wipe durch fehlgeschlagene Migration " +
                        "— lokale Daten verloren")
                    // The callback returns before the timestamp is stored, so collectors see the
                    // wipe only once edit completes.
                    scope.launch {
                        // Each wipe overwrites the key, so after two unreported wipes only the
                        // later time is emitted.
                        context.dbResetDataStore.edit { prefs ->
                            prefs[DB_RESET_AT_KEY] = System.currentTimeMillis()
                        }
                    }
                }
            })
            .build()
    }

    /**
     * Flow des "DB-Schema-Wipe-Zeitstempels" aus dem Preferences-DataStore.
     * Nicht-null bedeutet: eine fehlgeschlagene Room-Migration hat die lokale DB gelöscht
     * und neu erstellt.
     */
    @Provides
    @Singleton
    fun provideDbResetAtFlow(@ApplicationContext context: Context): Flow<Long?> =
        // A wipe is reported once: its time is noted as seen when it is handed out.
        context.dbResetDataStore.data.map { prefs -> prefs[DB_RESET_AT_KEY]?.takeIf { it != prefs[DB_RESET_SEEN_KEY] } }
            .filterNotNull()
            .onEach { at -> context.dbResetDataStore.edit { it[DB_RESET_SEEN_KEY] = at } }

    // Each call asks the singleton database for its DAO; a new DAO needs a line like these to be
    // injectable.
    @Provides fun provideUserDao(db: AppDatabase) = db.userDao()
    @Provides fun provideDynamikDao(db: AppDatabase) = db.dynamikDao()
    @Provides fun provideDynamikPunkteDao(db: AppDatabase) = db.dynamikPunkteDao()
    @Provides fun provideTaskDao(db: AppDatabase) = db.taskDao()
    @Provides fun provideTaskSubmissionDao(db: AppDatabase) = db.taskSubmissionDao()
    @Provides fun provideBeweisDao(db: AppDatabase) = db.beweisDao()
    @Provides fun providePunktEintragDao(db: AppDatabase) = db.punktEintragDao()
    @Provides fun provideBelohnungDao(db: AppDatabase) = db.belohnungDao()
    @Provides fun provideBelohnungsEinloesungDao(db: AppDatabase) = db.belohnungsEinloesungDao()
    @Provides fun provideEventDao(db: AppDatabase) = db.eventDao()
    @Provides fun provideStrafeDao(db: AppDatabase) = db.strafeDao()
    @Provides fun providePushSubscriptionDao(db: AppDatabase) = db.pushSubscriptionDao()
    @Provides fun provideFeedbackDao(db: AppDatabase) = db.feedbackDao()
    @Provides fun provideIdeeDao(db: AppDatabase) = db.ideeDao()
    @Provides fun provideOutboxDao(db: AppDatabase) = db.outboxDao()

    // One client built by SupabaseClientFactory is shared by every injection site.
    @Provides
    @Singleton
    fun provideSupabaseClient(): SupabaseClient = SupabaseClientFactory.create()
}
