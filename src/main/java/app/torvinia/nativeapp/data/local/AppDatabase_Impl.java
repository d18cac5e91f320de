package app.torvinia.nativeapp.data.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.torvinia.nativeapp.data.local.dao.BelohnungDao;
import app.torvinia.nativeapp.data.local.dao.BelohnungDao_Impl;
import app.torvinia.nativeapp.data.local.dao.BelohnungsEinloesungDao;
import app.torvinia.nativeapp.data.local.dao.BelohnungsEinloesungDao_Impl;
import app.torvinia.nativeapp.data.local.dao.BeweisDao;
import app.torvinia.nativeapp.data.local.dao.BeweisDao_Impl;
import app.torvinia.nativeapp.data.local.dao.DynamikDao;
import app.torvinia.nativeapp.data.local.dao.DynamikDao_Impl;
import app.torvinia.nativeapp.data.local.dao.DynamikPunkteDao;
import app.torvinia.nativeapp.data.local.dao.DynamikPunkteDao_Impl;
import app.torvinia.nativeapp.data.local.dao.EventDao;
import app.torvinia.nativeapp.data.local.dao.EventDao_Impl;
import app.torvinia.nativeapp.data.local.dao.FeedbackDao;
import app.torvinia.nativeapp.data.local.dao.FeedbackDao_Impl;
import app.torvinia.nativeapp.data.local.dao.IdeeDao;
import app.torvinia.nativeapp.data.local.dao.IdeeDao_Impl;
import app.torvinia.nativeapp.data.local.dao.OutboxDao;
import app.torvinia.nativeapp.data.local.dao.OutboxDao_Impl;
import app.torvinia.nativeapp.data.local.dao.PunktEintragDao;
import app.torvinia.nativeapp.data.local.dao.PunktEintragDao_Impl;
import app.torvinia.nativeapp.data.local.dao.PushSubscriptionDao;
import app.torvinia.nativeapp.data.local.dao.PushSubscriptionDao_Impl;
import app.torvinia.nativeapp.data.local.dao.StrafeDao;
import app.torvinia.nativeapp.data.local.dao.StrafeDao_Impl;
import app.torvinia.nativeapp.data.local.dao.TaskDao;
import app.torvinia.nativeapp.data.local.dao.TaskDao_Impl;
import app.torvinia.nativeapp.data.local.dao.TaskSubmissionDao;
import app.torvinia.nativeapp.data.local.dao.TaskSubmissionDao_Impl;
import app.torvinia.nativeapp.data.local.dao.UserDao;
import app.torvinia.nativeapp.data.local.dao.UserDao_Impl;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile UserDao _userDao;

  private volatile DynamikDao _dynamikDao;

  private volatile TaskDao _taskDao;

  private volatile TaskSubmissionDao _taskSubmissionDao;

  private volatile BeweisDao _beweisDao;

  private volatile PunktEintragDao _punktEintragDao;

  private volatile BelohnungDao _belohnungDao;

  private volatile BelohnungsEinloesungDao _belohnungsEinloesungDao;

  private volatile EventDao _eventDao;

  private volatile StrafeDao _strafeDao;

  private volatile FeedbackDao _feedbackDao;

  private volatile IdeeDao _ideeDao;

  private volatile PushSubscriptionDao _pushSubscriptionDao;

  private volatile OutboxDao _outboxDao;

  private volatile DynamikPunkteDao _dynamikPunkteDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `authId` TEXT NOT NULL, `email` TEXT NOT NULL DEFAULT '', `vorname` TEXT NOT NULL, `rolle` TEXT NOT NULL, `avatarUrl` TEXT, `onboardingCompleted` INTEGER NOT NULL, `aktiv` INTEGER NOT NULL, `erstelltAm` INTEGER NOT NULL, `aktualisiertAm` INTEGER NOT NULL, `syncedAt` INTEGER NOT NULL, `pending_sync` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_users_authId` ON `users` (`authId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `dynamiken` (`id` TEXT NOT NULL, `domUserId` TEXT, `subUserId` TEXT, `name` TEXT NOT NULL, `einladungsCode` TEXT NOT NULL, `status` TEXT NOT NULL, `erstelltAm` INTEGER NOT NULL, `subBeigetretenAm` INTEGER, `beendetAm` INTEGER, `trennungsGrund` TEXT, `domDeleted` INTEGER NOT NULL, `subBenachrichtigt` INTEGER NOT NULL, `syncedAt` INTEGER NOT NULL, `pending_sync` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tasks` (`id` TEXT NOT NULL, `dynamikId` TEXT NOT NULL, `erstelltVon` TEXT NOT NULL, `titel` TEXT NOT NULL, `beschreibung` TEXT, `faelligkeitsdatum` INTEGER NOT NULL, `schwierigkeit` TEXT NOT NULL, `punkteWert` INTEGER NOT NULL, `strafePunkte` INTEGER NOT NULL, `massnahmeText` TEXT, `beweisPflicht` INTEGER NOT NULL, `status` TEXT NOT NULL, `taskTyp` TEXT NOT NULL, `vorlageId` TEXT, `rhythmus` TEXT, `serieStatus` TEXT, `strafGrund` TEXT, `erstelltAm` INTEGER NOT NULL, `aktualisiertAm` INTEGER NOT NULL, `abgelaufenAm` INTEGER, `manualApprovalNote` TEXT, `syncedAt` INTEGER NOT NULL, `pending_sync` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `task_submissions` (`id` TEXT NOT NULL, `taskId` TEXT NOT NULL, `subUserId` TEXT NOT NULL, `eingereichtAm` INTEGER NOT NULL, `status` TEXT NOT NULL, `genehmigtAm` INTEGER, `genehmigtVon` TEXT, `rejectionGrund` TEXT, `syncedAt` INTEGER NOT NULL, `pending_sync` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `beweise` (`id` TEXT NOT NULL, `submissionId` TEXT NOT NULL, `typ` TEXT NOT NULL, `inhalt` TEXT NOT NULL, `hochgeladenAm` INTEGER NOT NULL, `syncedAt` INTEGER NOT NULL, `pending_sync` INTEGER NOT NULL DEFAULT 0, `mimeType` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `punkt_eintraege` (`id` TEXT NOT NULL, `dynamikId` TEXT NOT NULL, `subUserId` TEXT NOT NULL, `punkte` INTEGER NOT NULL, `grund` TEXT NOT NULL, `taskId` TEXT, `submissionId` TEXT, `kommentar` TEXT, `erstelltVon` TEXT NOT NULL, `erstelltAm` INTEGER NOT NULL, `syncedAt` INTEGER NOT NULL, `pending_sync` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `belohnungen` (`id` TEXT NOT NULL, `dynamikId` TEXT NOT NULL, `erstelltVon` TEXT NOT NULL, `titel` TEXT NOT NULL, `beschreibung` TEXT, `punkteKosten` INTEGER NOT NULL, `aktiv` INTEGER NOT NULL, `erstelltAm` INTEGER NOT NULL, `syncedAt` INTEGER NOT NULL, `pending_sync` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `belohnungs_einloesungen` (`id` TEXT NOT NULL, `belohnungId` TEXT NOT NULL, `dynamikId` TEXT NOT NULL, `subUserId` TEXT NOT NULL, `eingeloestAm` INTEGER NOT NULL, `bestaetigtAm` INTEGER, `bestaetigtVon` TEXT, `syncedAt` INTEGER NOT NULL, `pending_sync` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` TEXT NOT NULL, `dynamikId` TEXT NOT NULL, `erstelltVon` TEXT NOT NULL, `titel` TEXT NOT NULL, `beschreibung` TEXT, `datum` INTEGER NOT NULL, `uhrzeit` TEXT, `ort` TEXT, `url` TEXT, `status` TEXT NOT NULL, `ablehnungsGrund` TEXT, `bestaetigtAm` INTEGER, `bestaetigtVon` TEXT, `erstelltAm` INTEGER NOT NULL, `aktualisiertAm` INTEGER NOT NULL, `syncedAt` INTEGER NOT NULL, `pending_sync` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `strafen` (`id` TEXT NOT NULL, `dynamikId` TEXT NOT NULL, `erstelltVon` TEXT NOT NULL, `titel` TEXT NOT NULL, `grund` TEXT NOT NULL, `beschreibung` TEXT, `status` TEXT NOT NULL, `erstelltAm` INTEGER NOT NULL, `erledigtAm` INTEGER, `abgeschlossenAm` INTEGER, `bondBeendet` INTEGER NOT NULL, `syncedAt` INTEGER NOT NULL, `pending_sync` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `feedback` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `rolle` TEXT NOT NULL, `kategorie` TEXT NOT NULL, `text` TEXT NOT NULL, `status` TEXT NOT NULL, `erstelltAm` INTEGER NOT NULL, `syncedAt` INTEGER NOT NULL, `pending_sync` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ideen` (`id` TEXT NOT NULL, `dynamikId` TEXT NOT NULL, `erstelltVon` TEXT NOT NULL, `titel` TEXT NOT NULL, `beschreibung` TEXT, `erledigt` INTEGER NOT NULL DEFAULT 0, `erledigtAm` INTEGER, `erstelltAm` INTEGER NOT NULL, `aktualisiertAm` INTEGER NOT NULL, `pending_sync` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_ideen_dynamik_id` ON `ideen` (`dynamikId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `push_subscriptions` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `endpoint` TEXT NOT NULL, `p256dh` TEXT NOT NULL, `auth` TEXT NOT NULL, `fcmToken` TEXT, `platform` TEXT NOT NULL, `erstelltAm` INTEGER NOT NULL, `syncedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `outbox` (`id` TEXT NOT NULL, `edge_function` TEXT NOT NULL, `operation` TEXT NOT NULL, `entity_type` TEXT NOT NULL, `entity_id` TEXT NOT NULL, `payload_json` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `attempts` INTEGER NOT NULL DEFAULT 0, `last_attempt_at` INTEGER, `last_error` TEXT, `next_retry_at` INTEGER, `state` INTEGER NOT NULL DEFAULT 0, `user_id` TEXT NOT NULL DEFAULT '', `dynamik_id` TEXT, `depends_on` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_outbox_state_next` ON `outbox` (`state`, `next_retry_at`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_outbox_depends` ON `outbox` (`depends_on`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `dynamik_punkte` (`id` TEXT NOT NULL, `dynamikId` TEXT NOT NULL, `domVerfuegbarePunkte` INTEGER NOT NULL, `domPunkteDieseWoche` INTEGER NOT NULL, `subGesamtpunkte` INTEGER NOT NULL, `letzterReset` INTEGER NOT NULL, `aktualisiertAm` INTEGER NOT NULL, `syncedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a7360cbeca3c0edb10b0ed110351a8f2')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `users`");
        db.execSQL("DROP TABLE IF EXISTS `dynamiken`");
        db.execSQL("DROP TABLE IF EXISTS `tasks`");
        db.execSQL("DROP TABLE IF EXISTS `task_submissions`");
        db.execSQL("DROP TABLE IF EXISTS `beweise`");
        db.execSQL("DROP TABLE IF EXISTS `punkt_eintraege`");
        db.execSQL("DROP TABLE IF EXISTS `belohnungen`");
        db.execSQL("DROP TABLE IF EXISTS `belohnungs_einloesungen`");
        db.execSQL("DROP TABLE IF EXISTS `events`");
        db.execSQL("DROP TABLE IF EXISTS `strafen`");
        db.execSQL("DROP TABLE IF EXISTS `feedback`");
        db.execSQL("DROP TABLE IF EXISTS `ideen`");
        db.execSQL("DROP TABLE IF EXISTS `push_subscriptions`");
        db.execSQL("DROP TABLE IF EXISTS `outbox`");
        db.execSQL("DROP TABLE IF EXISTS `dynamik_punkte`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(12);
        _columnsUsers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("authId", new TableInfo.Column("authId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("vorname", new TableInfo.Column("vorname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("rolle", new TableInfo.Column("rolle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("onboardingCompleted", new TableInfo.Column("onboardingCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("aktiv", new TableInfo.Column("aktiv", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("erstelltAm", new TableInfo.Column("erstelltAm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("aktualisiertAm", new TableInfo.Column("aktualisiertAm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("syncedAt", new TableInfo.Column("syncedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("pending_sync", new TableInfo.Column("pending_sync", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(1);
        _indicesUsers.add(new TableInfo.Index("index_users_authId", true, Arrays.asList("authId"), Arrays.asList("ASC")));
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(db, "users");
        if (!_infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "users(app.torvinia.nativeapp.data.local.entity.UserEntity).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        final HashMap<String, TableInfo.Column> _columnsDynamiken = new HashMap<String, TableInfo.Column>(14);
        _columnsDynamiken.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamiken.put("domUserId", new TableInfo.Column("domUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamiken.put("subUserId", new TableInfo.Column("subUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamiken.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamiken.put("einladungsCode", new TableInfo.Column("einladungsCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamiken.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamiken.put("erstelltAm", new TableInfo.Column("erstelltAm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamiken.put("subBeigetretenAm", new TableInfo.Column("subBeigetretenAm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamiken.put("beendetAm", new TableInfo.Column("beendetAm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamiken.put("trennungsGrund", new TableInfo.Column("trennungsGrund", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamiken.put("domDeleted", new TableInfo.Column("domDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamiken.put("subBenachrichtigt", new TableInfo.Column("subBenachrichtigt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamiken.put("syncedAt", new TableInfo.Column("syncedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamiken.put("pending_sync", new TableInfo.Column("pending_sync", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDynamiken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDynamiken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDynamiken = new TableInfo("dynamiken", _columnsDynamiken, _foreignKeysDynamiken, _indicesDynamiken);
        final TableInfo _existingDynamiken = TableInfo.read(db, "dynamiken");
        if (!_infoDynamiken.equals(_existingDynamiken)) {
          return new RoomOpenHelper.ValidationResult(false, "dynamiken(app.torvinia.nativeapp.data.local.entity.DynamikEntity).\n"
                  + " Expected:\n" + _infoDynamiken + "\n"
                  + " Found:\n" + _existingDynamiken);
        }
        final HashMap<String, TableInfo.Column> _columnsTasks = new HashMap<String, TableInfo.Column>(23);
        _columnsTasks.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("dynamikId", new TableInfo.Column("dynamikId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("erstelltVon", new TableInfo.Column("erstelltVon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("titel", new TableInfo.Column("titel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("beschreibung", new TableInfo.Column("beschreibung", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("faelligkeitsdatum", new TableInfo.Column("faelligkeitsdatum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("schwierigkeit", new TableInfo.Column("schwierigkeit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("punkteWert", new TableInfo.Column("punkteWert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("strafePunkte", new TableInfo.Column("strafePunkte", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("massnahmeText", new TableInfo.Column("massnahmeText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("beweisPflicht", new TableInfo.Column("beweisPflicht", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("taskTyp", new TableInfo.Column("taskTyp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("vorlageId", new TableInfo.Column("vorlageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("rhythmus", new TableInfo.Column("rhythmus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("serieStatus", new TableInfo.Column("serieStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("strafGrund", new TableInfo.Column("strafGrund", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("erstelltAm", new TableInfo.Column("erstelltAm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("aktualisiertAm", new TableInfo.Column("aktualisiertAm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("abgelaufenAm", new TableInfo.Column("abgelaufenAm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("manualApprovalNote", new TableInfo.Column("manualApprovalNote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("syncedAt", new TableInfo.Column("syncedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("pending_sync", new TableInfo.Column("pending_sync", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTasks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTasks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTasks = new TableInfo("tasks", _columnsTasks, _foreignKeysTasks, _indicesTasks);
        final TableInfo _existingTasks = TableInfo.read(db, "tasks");
        if (!_infoTasks.equals(_existingTasks)) {
          return new RoomOpenHelper.ValidationResult(false, "tasks(app.torvinia.nativeapp.data.local.entity.TaskEntity).\n"
                  + " Expected:\n" + _infoTasks + "\n"
                  + " Found:\n" + _existingTasks);
        }
        final HashMap<String, TableInfo.Column> _columnsTaskSubmissions = new HashMap<String, TableInfo.Column>(10);
        _columnsTaskSubmissions.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskSubmissions.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskSubmissions.put("subUserId", new TableInfo.Column("subUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskSubmissions.put("eingereichtAm", new TableInfo.Column("eingereichtAm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskSubmissions.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskSubmissions.put("genehmigtAm", new TableInfo.Column("genehmigtAm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskSubmissions.put("genehmigtVon", new TableInfo.Column("genehmigtVon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskSubmissions.put("rejectionGrund", new TableInfo.Column("rejectionGrund", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskSubmissions.put("syncedAt", new TableInfo.Column("syncedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskSubmissions.put("pending_sync", new TableInfo.Column("pending_sync", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskSubmissions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskSubmissions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskSubmissions = new TableInfo("task_submissions", _columnsTaskSubmissions, _foreignKeysTaskSubmissions, _indicesTaskSubmissions);
        final TableInfo _existingTaskSubmissions = TableInfo.read(db, "task_submissions");
        if (!_infoTaskSubmissions.equals(_existingTaskSubmissions)) {
          return new RoomOpenHelper.ValidationResult(false, "task_submissions(app.torvinia.nativeapp.data.local.entity.TaskSubmissionEntity).\n"
                  + " Expected:\n" + _infoTaskSubmissions + "\n"
                  + " Found:\n" + _existingTaskSubmissions);
        }
        final HashMap<String, TableInfo.Column> _columnsBeweise = new HashMap<String, TableInfo.Column>(8);
        _columnsBeweise.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeweise.put("submissionId", new TableInfo.Column("submissionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeweise.put("typ", new TableInfo.Column("typ", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeweise.put("inhalt", new TableInfo.Column("inhalt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeweise.put("hochgeladenAm", new TableInfo.Column("hochgeladenAm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeweise.put("syncedAt", new TableInfo.Column("syncedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeweise.put("pending_sync", new TableInfo.Column("pending_sync", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsBeweise.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBeweise = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBeweise = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBeweise = new TableInfo("beweise", _columnsBeweise, _foreignKeysBeweise, _indicesBeweise);
        final TableInfo _existingBeweise = TableInfo.read(db, "beweise");
        if (!_infoBeweise.equals(_existingBeweise)) {
          return new RoomOpenHelper.ValidationResult(false, "beweise(app.torvinia.nativeapp.data.local.entity.BeweisEntity).\n"
                  + " Expected:\n" + _infoBeweise + "\n"
                  + " Found:\n" + _existingBeweise);
        }
        final HashMap<String, TableInfo.Column> _columnsPunktEintraege = new HashMap<String, TableInfo.Column>(12);
        _columnsPunktEintraege.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPunktEintraege.put("dynamikId", new TableInfo.Column("dynamikId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPunktEintraege.put("subUserId", new TableInfo.Column("subUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPunktEintraege.put("punkte", new TableInfo.Column("punkte", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPunktEintraege.put("grund", new TableInfo.Column("grund", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPunktEintraege.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPunktEintraege.put("submissionId", new TableInfo.Column("submissionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPunktEintraege.put("kommentar", new TableInfo.Column("kommentar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPunktEintraege.put("erstelltVon", new TableInfo.Column("erstelltVon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPunktEintraege.put("erstelltAm", new TableInfo.Column("erstelltAm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPunktEintraege.put("syncedAt", new TableInfo.Column("syncedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPunktEintraege.put("pending_sync", new TableInfo.Column("pending_sync", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPunktEintraege = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPunktEintraege = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPunktEintraege = new TableInfo("punkt_eintraege", _columnsPunktEintraege, _foreignKeysPunktEintraege, _indicesPunktEintraege);
        final TableInfo _existingPunktEintraege = TableInfo.read(db, "punkt_eintraege");
        if (!_infoPunktEintraege.equals(_existingPunktEintraege)) {
          return new RoomOpenHelper.ValidationResult(false, "punkt_eintraege(app.torvinia.nativeapp.data.local.entity.PunktEintragEntity).\n"
                  + " Expected:\n" + _infoPunktEintraege + "\n"
                  + " Found:\n" + _existingPunktEintraege);
        }
        final HashMap<String, TableInfo.Column> _columnsBelohnungen = new HashMap<String, TableInfo.Column>(10);
        _columnsBelohnungen.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelohnungen.put("dynamikId", new TableInfo.Column("dynamikId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelohnungen.put("erstelltVon", new TableInfo.Column("erstelltVon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelohnungen.put("titel", new TableInfo.Column("titel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelohnungen.put("beschreibung", new TableInfo.Column("beschreibung", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelohnungen.put("punkteKosten", new TableInfo.Column("punkteKosten", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelohnungen.put("aktiv", new TableInfo.Column("aktiv", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelohnungen.put("erstelltAm", new TableInfo.Column("erstelltAm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelohnungen.put("syncedAt", new TableInfo.Column("syncedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelohnungen.put("pending_sync", new TableInfo.Column("pending_sync", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBelohnungen = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBelohnungen = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBelohnungen = new TableInfo("belohnungen", _columnsBelohnungen, _foreignKeysBelohnungen, _indicesBelohnungen);
        final TableInfo _existingBelohnungen = TableInfo.read(db, "belohnungen");
        if (!_infoBelohnungen.equals(_existingBelohnungen)) {
          return new RoomOpenHelper.ValidationResult(false, "belohnungen(app.torvinia.nativeapp.data.local.entity.BelohnungEntity).\n"
                  + " Expected:\n" + _infoBelohnungen + "\n"
                  + " Found:\n" + _existingBelohnungen);
        }
        final HashMap<String, TableInfo.Column> _columnsBelohnungsEinloesungen = new HashMap<String, TableInfo.Column>(9);
        _columnsBelohnungsEinloesungen.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelohnungsEinloesungen.put("belohnungId", new TableInfo.Column("belohnungId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelohnungsEinloesungen.put("dynamikId", new TableInfo.Column("dynamikId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelohnungsEinloesungen.put("subUserId", new TableInfo.Column("subUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelohnungsEinloesungen.put("eingeloestAm", new TableInfo.Column("eingeloestAm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelohnungsEinloesungen.put("bestaetigtAm", new TableInfo.Column("bestaetigtAm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelohnungsEinloesungen.put("bestaetigtVon", new TableInfo.Column("bestaetigtVon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelohnungsEinloesungen.put("syncedAt", new TableInfo.Column("syncedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelohnungsEinloesungen.put("pending_sync", new TableInfo.Column("pending_sync", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBelohnungsEinloesungen = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBelohnungsEinloesungen = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBelohnungsEinloesungen = new TableInfo("belohnungs_einloesungen", _columnsBelohnungsEinloesungen, _foreignKeysBelohnungsEinloesungen, _indicesBelohnungsEinloesungen);
        final TableInfo _existingBelohnungsEinloesungen = TableInfo.read(db, "belohnungs_einloesungen");
        if (!_infoBelohnungsEinloesungen.equals(_existingBelohnungsEinloesungen)) {
          return new RoomOpenHelper.ValidationResult(false, "belohnungs_einloesungen(app.torvinia.nativeapp.data.local.entity.BelohnungsEinloesungEntity).\n"
                  + " Expected:\n" + _infoBelohnungsEinloesungen + "\n"
                  + " Found:\n" + _existingBelohnungsEinloesungen);
        }
        final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(17);
        _columnsEvents.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("dynamikId", new TableInfo.Column("dynamikId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("erstelltVon", new TableInfo.Column("erstelltVon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("titel", new TableInfo.Column("titel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("beschreibung", new TableInfo.Column("beschreibung", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("datum", new TableInfo.Column("datum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("uhrzeit", new TableInfo.Column("uhrzeit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("ort", new TableInfo.Column("ort", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("ablehnungsGrund", new TableInfo.Column("ablehnungsGrund", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("bestaetigtAm", new TableInfo.Column("bestaetigtAm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("bestaetigtVon", new TableInfo.Column("bestaetigtVon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("erstelltAm", new TableInfo.Column("erstelltAm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("aktualisiertAm", new TableInfo.Column("aktualisiertAm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("syncedAt", new TableInfo.Column("syncedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("pending_sync", new TableInfo.Column("pending_sync", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableInfo _existingEvents = TableInfo.read(db, "events");
        if (!_infoEvents.equals(_existingEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "events(app.torvinia.nativeapp.data.local.entity.EventEntity).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        final HashMap<String, TableInfo.Column> _columnsStrafen = new HashMap<String, TableInfo.Column>(13);
        _columnsStrafen.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrafen.put("dynamikId", new TableInfo.Column("dynamikId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrafen.put("erstelltVon", new TableInfo.Column("erstelltVon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrafen.put("titel", new TableInfo.Column("titel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrafen.put("grund", new TableInfo.Column("grund", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrafen.put("beschreibung", new TableInfo.Column("beschreibung", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrafen.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrafen.put("erstelltAm", new TableInfo.Column("erstelltAm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrafen.put("erledigtAm", new TableInfo.Column("erledigtAm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrafen.put("abgeschlossenAm", new TableInfo.Column("abgeschlossenAm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrafen.put("bondBeendet", new TableInfo.Column("bondBeendet", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrafen.put("syncedAt", new TableInfo.Column("syncedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrafen.put("pending_sync", new TableInfo.Column("pending_sync", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStrafen = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStrafen = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStrafen = new TableInfo("strafen", _columnsStrafen, _foreignKeysStrafen, _indicesStrafen);
        final TableInfo _existingStrafen = TableInfo.read(db, "strafen");
        if (!_infoStrafen.equals(_existingStrafen)) {
          return new RoomOpenHelper.ValidationResult(false, "strafen(app.torvinia.nativeapp.data.local.entity.StrafeEntity).\n"
                  + " Expected:\n" + _infoStrafen + "\n"
                  + " Found:\n" + _existingStrafen);
        }
        final HashMap<String, TableInfo.Column> _columnsFeedback = new HashMap<String, TableInfo.Column>(9);
        _columnsFeedback.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedback.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedback.put("rolle", new TableInfo.Column("rolle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedback.put("kategorie", new TableInfo.Column("kategorie", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedback.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedback.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedback.put("erstelltAm", new TableInfo.Column("erstelltAm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedback.put("syncedAt", new TableInfo.Column("syncedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedback.put("pending_sync", new TableInfo.Column("pending_sync", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedback = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedback = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedback = new TableInfo("feedback", _columnsFeedback, _foreignKeysFeedback, _indicesFeedback);
        final TableInfo _existingFeedback = TableInfo.read(db, "feedback");
        if (!_infoFeedback.equals(_existingFeedback)) {
          return new RoomOpenHelper.ValidationResult(false, "feedback(app.torvinia.nativeapp.data.local.entity.FeedbackEntity).\n"
                  + " Expected:\n" + _infoFeedback + "\n"
                  + " Found:\n" + _existingFeedback);
        }
        final HashMap<String, TableInfo.Column> _columnsIdeen = new HashMap<String, TableInfo.Column>(10);
        _columnsIdeen.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIdeen.put("dynamikId", new TableInfo.Column("dynamikId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIdeen.put("erstelltVon", new TableInfo.Column("erstelltVon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIdeen.put("titel", new TableInfo.Column("titel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIdeen.put("beschreibung", new TableInfo.Column("beschreibung", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIdeen.put("erledigt", new TableInfo.Column("erledigt", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsIdeen.put("erledigtAm", new TableInfo.Column("erledigtAm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIdeen.put("erstelltAm", new TableInfo.Column("erstelltAm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIdeen.put("aktualisiertAm", new TableInfo.Column("aktualisiertAm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIdeen.put("pending_sync", new TableInfo.Column("pending_sync", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIdeen = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIdeen = new HashSet<TableInfo.Index>(1);
        _indicesIdeen.add(new TableInfo.Index("idx_ideen_dynamik_id", false, Arrays.asList("dynamikId"), Arrays.asList("ASC")));
        final TableInfo _infoIdeen = new TableInfo("ideen", _columnsIdeen, _foreignKeysIdeen, _indicesIdeen);
        final TableInfo _existingIdeen = TableInfo.read(db, "ideen");
        if (!_infoIdeen.equals(_existingIdeen)) {
          return new RoomOpenHelper.ValidationResult(false, "ideen(app.torvinia.nativeapp.data.local.entity.IdeeEntity).\n"
                  + " Expected:\n" + _infoIdeen + "\n"
                  + " Found:\n" + _existingIdeen);
        }
        final HashMap<String, TableInfo.Column> _columnsPushSubscriptions = new HashMap<String, TableInfo.Column>(9);
        _columnsPushSubscriptions.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushSubscriptions.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushSubscriptions.put("endpoint", new TableInfo.Column("endpoint", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushSubscriptions.put("p256dh", new TableInfo.Column("p256dh", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushSubscriptions.put("auth", new TableInfo.Column("auth", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushSubscriptions.put("fcmToken", new TableInfo.Column("fcmToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushSubscriptions.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushSubscriptions.put("erstelltAm", new TableInfo.Column("erstelltAm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushSubscriptions.put("syncedAt", new TableInfo.Column("syncedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushSubscriptions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushSubscriptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushSubscriptions = new TableInfo("push_subscriptions", _columnsPushSubscriptions, _foreignKeysPushSubscriptions, _indicesPushSubscriptions);
        final TableInfo _existingPushSubscriptions = TableInfo.read(db, "push_subscriptions");
        if (!_infoPushSubscriptions.equals(_existingPushSubscriptions)) {
          return new RoomOpenHelper.ValidationResult(false, "push_subscriptions(app.torvinia.nativeapp.data.local.entity.PushSubscriptionEntity).\n"
                  + " Expected:\n" + _infoPushSubscriptions + "\n"
                  + " Found:\n" + _existingPushSubscriptions);
        }
        final HashMap<String, TableInfo.Column> _columnsOutbox = new HashMap<String, TableInfo.Column>(15);
        _columnsOutbox.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("edge_function", new TableInfo.Column("edge_function", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("operation", new TableInfo.Column("operation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("entity_type", new TableInfo.Column("entity_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("entity_id", new TableInfo.Column("entity_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("payload_json", new TableInfo.Column("payload_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("attempts", new TableInfo.Column("attempts", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("last_attempt_at", new TableInfo.Column("last_attempt_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("last_error", new TableInfo.Column("last_error", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("next_retry_at", new TableInfo.Column("next_retry_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("state", new TableInfo.Column("state", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("dynamik_id", new TableInfo.Column("dynamik_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("depends_on", new TableInfo.Column("depends_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOutbox = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOutbox = new HashSet<TableInfo.Index>(2);
        _indicesOutbox.add(new TableInfo.Index("idx_outbox_state_next", false, Arrays.asList("state", "next_retry_at"), Arrays.asList("ASC", "ASC")));
        _indicesOutbox.add(new TableInfo.Index("idx_outbox_depends", false, Arrays.asList("depends_on"), Arrays.asList("ASC")));
        final TableInfo _infoOutbox = new TableInfo("outbox", _columnsOutbox, _foreignKeysOutbox, _indicesOutbox);
        final TableInfo _existingOutbox = TableInfo.read(db, "outbox");
        if (!_infoOutbox.equals(_existingOutbox)) {
          return new RoomOpenHelper.ValidationResult(false, "outbox(app.torvinia.nativeapp.data.local.entity.OutboxEntry).\n"
                  + " Expected:\n" + _infoOutbox + "\n"
                  + " Found:\n" + _existingOutbox);
        }
        final HashMap<String, TableInfo.Column> _columnsDynamikPunkte = new HashMap<String, TableInfo.Column>(8);
        _columnsDynamikPunkte.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamikPunkte.put("dynamikId", new TableInfo.Column("dynamikId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamikPunkte.put("domVerfuegbarePunkte", new TableInfo.Column("domVerfuegbarePunkte", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamikPunkte.put("domPunkteDieseWoche", new TableInfo.Column("domPunkteDieseWoche", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamikPunkte.put("subGesamtpunkte", new TableInfo.Column("subGesamtpunkte", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamikPunkte.put("letzterReset", new TableInfo.Column("letzterReset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamikPunkte.put("aktualisiertAm", new TableInfo.Column("aktualisiertAm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamikPunkte.put("syncedAt", new TableInfo.Column("syncedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDynamikPunkte = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDynamikPunkte = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDynamikPunkte = new TableInfo("dynamik_punkte", _columnsDynamikPunkte, _foreignKeysDynamikPunkte, _indicesDynamikPunkte);
        final TableInfo _existingDynamikPunkte = TableInfo.read(db, "dynamik_punkte");
        if (!_infoDynamikPunkte.equals(_existingDynamikPunkte)) {
          return new RoomOpenHelper.ValidationResult(false, "dynamik_punkte(app.torvinia.nativeapp.data.local.entity.DynamikPunkteEntity).\n"
                  + " Expected:\n" + _infoDynamikPunkte + "\n"
                  + " Found:\n" + _existingDynamikPunkte);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a7360cbeca3c0edb10b0ed110351a8f2", "93b21ccc574dcf4d8c186131d16dbe01");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "users","dynamiken","tasks","task_submissions","beweise","punkt_eintraege","belohnungen","belohnungs_einloesungen","events","strafen","feedback","ideen","push_subscriptions","outbox","dynamik_punkte");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `dynamiken`");
      _db.execSQL("DELETE FROM `tasks`");
      _db.execSQL("DELETE FROM `task_submissions`");
      _db.execSQL("DELETE FROM `beweise`");
      _db.execSQL("DELETE FROM `punkt_eintraege`");
      _db.execSQL("DELETE FROM `belohnungen`");
      _db.execSQL("DELETE FROM `belohnungs_einloesungen`");
      _db.execSQL("DELETE FROM `events`");
      _db.execSQL("DELETE FROM `strafen`");
      _db.execSQL("DELETE FROM `feedback`");
      _db.execSQL("DELETE FROM `ideen`");
      _db.execSQL("DELETE FROM `push_subscriptions`");
      _db.execSQL("DELETE FROM `outbox`");
      _db.execSQL("DELETE FROM `dynamik_punkte`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DynamikDao.class, DynamikDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskDao.class, TaskDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskSubmissionDao.class, TaskSubmissionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BeweisDao.class, BeweisDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PunktEintragDao.class, PunktEintragDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BelohnungDao.class, BelohnungDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BelohnungsEinloesungDao.class, BelohnungsEinloesungDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StrafeDao.class, StrafeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeedbackDao.class, FeedbackDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IdeeDao.class, IdeeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PushSubscriptionDao.class, PushSubscriptionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OutboxDao.class, OutboxDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DynamikPunkteDao.class, DynamikPunkteDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public DynamikDao dynamikDao() {
    if (_dynamikDao != null) {
      return _dynamikDao;
    } else {
      synchronized(this) {
        if(_dynamikDao == null) {
          _dynamikDao = new DynamikDao_Impl(this);
        }
        return _dynamikDao;
      }
    }
  }

  @Override
  public TaskDao taskDao() {
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = new TaskDao_Impl(this);
        }
        return _taskDao;
      }
    }
  }

  @Override
  public TaskSubmissionDao taskSubmissionDao() {
    if (_taskSubmissionDao != null) {
      return _taskSubmissionDao;
    } else {
      synchronized(this) {
        if(_taskSubmissionDao == null) {
          _taskSubmissionDao = new TaskSubmissionDao_Impl(this);
        }
        return _taskSubmissionDao;
      }
    }
  }

  @Override
  public BeweisDao beweisDao() {
    if (_beweisDao != null) {
      return _beweisDao;
    } else {
      synchronized(this) {
        if(_beweisDao == null) {
          _beweisDao = new BeweisDao_Impl(this);
        }
        return _beweisDao;
      }
    }
  }

  @Override
  public PunktEintragDao punktEintragDao() {
    if (_punktEintragDao != null) {
      return _punktEintragDao;
    } else {
      synchronized(this) {
        if(_punktEintragDao == null) {
          _punktEintragDao = new PunktEintragDao_Impl(this);
        }
        return _punktEintragDao;
      }
    }
  }

  @Override
  public BelohnungDao belohnungDao() {
    if (_belohnungDao != null) {
      return _belohnungDao;
    } else {
      synchronized(this) {
        if(_belohnungDao == null) {
          _belohnungDao = new BelohnungDao_Impl(this);
        }
        return _belohnungDao;
      }
    }
  }

  @Override
  public BelohnungsEinloesungDao belohnungsEinloesungDao() {
    if (_belohnungsEinloesungDao != null) {
      return _belohnungsEinloesungDao;
    } else {
      synchronized(this) {
        if(_belohnungsEinloesungDao == null) {
          _belohnungsEinloesungDao = new BelohnungsEinloesungDao_Impl(this);
        }
        return _belohnungsEinloesungDao;
      }
    }
  }

  @Override
  public EventDao eventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  @Override
  public StrafeDao strafeDao() {
    if (_strafeDao != null) {
      return _strafeDao;
    } else {
      synchronized(this) {
        if(_strafeDao == null) {
          _strafeDao = new StrafeDao_Impl(this);
        }
        return _strafeDao;
      }
    }
  }

  @Override
  public FeedbackDao feedbackDao() {
    if (_feedbackDao != null) {
      return _feedbackDao;
    } else {
      synchronized(this) {
        if(_feedbackDao == null) {
          _feedbackDao = new FeedbackDao_Impl(this);
        }
        return _feedbackDao;
      }
    }
  }

  @Override
  public IdeeDao ideeDao() {
    if (_ideeDao != null) {
      return _ideeDao;
    } else {
      synchronized(this) {
        if(_ideeDao == null) {
          _ideeDao = new IdeeDao_Impl(this);
        }
        return _ideeDao;
      }
    }
  }

  @Override
  public PushSubscriptionDao pushSubscriptionDao() {
    if (_pushSubscriptionDao != null) {
      return _pushSubscriptionDao;
    } else {
      synchronized(this) {
        if(_pushSubscriptionDao == null) {
          _pushSubscriptionDao = new PushSubscriptionDao_Impl(this);
        }
        return _pushSubscriptionDao;
      }
    }
  }

  @Override
  public OutboxDao outboxDao() {
    if (_outboxDao != null) {
      return _outboxDao;
    } else {
      synchronized(this) {
        if(_outboxDao == null) {
          _outboxDao = new OutboxDao_Impl(this);
        }
        return _outboxDao;
      }
    }
  }

  @Override
  public DynamikPunkteDao dynamikPunkteDao() {
    if (_dynamikPunkteDao != null) {
      return _dynamikPunkteDao;
    } else {
      synchronized(this) {
        if(_dynamikPunkteDao == null) {
          _dynamikPunkteDao = new DynamikPunkteDao_Impl(this);
        }
        return _dynamikPunkteDao;
      }
    }
  }
}
