/*
 * Stores and reads task rows in the SQLite table tasks through Room, turning each row into a
 * TaskEntity and storing the enum fields as text through one Converters instance. Each of the six
 * write methods runs its SQL inside a Room transaction: upsert and upsertAll go through a combined
 * insert-then-update adapter, while delete, the two pending_sync updates and clearAll reuse shared
 * precompiled statements that are acquired and released around every call. The five observe
 * methods return Flows that bind their arguments once and re-run the same query whenever Room
 * reports a change to tasks. getPending is a one-shot suspend read. The pending_sync column links
 * the writers to it: markPendingSync sets the flag, clearPendingSync resets it to 0, and upserts
 * write the entity's own value.
 */
package app.torvinia.nativeapp.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.torvinia.nativeapp.data.local.Converters;
import app.torvinia.nativeapp.data.local.entity.TaskEntity;
import app.torvinia.nativeapp.domain.model.Rhythmus;
import app.torvinia.nativeapp.domain.model.Schwierigkeit;
import app.torvinia.nativeapp.domain.model.SerieStatus;
import app.torvinia.nativeapp.domain.model.TaskStatus;
import app.torvinia.nativeapp.domain.model.TaskTyp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements TaskDao on top of a RoomDatabase. All fields are final and set once in the
 * constructor. The shared statements are reused across calls and threads, so every method that
 * acquires one must release it in a finally block, as the existing methods do.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDao_Impl implements TaskDao {
  // Database that every statement and query runs against. It also supplies the transactions used
  // by the writers and the table-change notifications that make the flows re-run.
  private final RoomDatabase __db;

  // Pairs the INSERT adapter with the UPDATE-by-id adapter built in the constructor. upsert and
  // upsertAll are its two users.
  private final EntityUpsertionAdapter<TaskEntity> __upsertionAdapterOfTaskEntity;

  // Turns Schwierigkeit, TaskStatus, TaskTyp, Rhythmus and SerieStatus into stored text and back.
  // The same instance binds entity fields on writes, binds the status argument of
  // observeByDynamikAndStatus, and maps every row that is read.
  private final Converters __converters = new Converters();

  // Precompiled DELETE by id, used only by delete.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Precompiled UPDATE that writes a caller-supplied pending_sync value for one id, used by
  // markPendingSync.
  private final SharedSQLiteStatement __preparedStmtOfMarkPendingSync;

  // Precompiled UPDATE that resets pending_sync to 0 for one id, used by clearPendingSync.
  private final SharedSQLiteStatement __preparedStmtOfClearPendingSync;

  // Precompiled DELETE with no condition, used by clearAll.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // Builds the upsert adapter and the four shared statements against the given database. Each
  // object supplies its SQL through createQuery, and Room compiles a statement on first acquire,
  // so constructing this DAO runs no SQL.
  public TaskDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The first adapter handles the insert. The second is the update that the upsertion adapter
    // falls back to when the insert hits a unique-key conflict, matching the existing row by id.
    this.__upsertionAdapterOfTaskEntity = new EntityUpsertionAdapter<TaskEntity>(new EntityInsertionAdapter<TaskEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list and the bind positions in the method below must stay in the same order:
        // 23 columns, 23 placeholders. If a column is added or moved here without the same change
        // in bind, every later value is written into the wrong column.
        return "INSERT INTO `tasks` (`id`,`dynamikId`,`erstelltVon`,`titel`,`beschreibung`,`faelligkeitsdatum`,`schwierigkeit`,`punkteWert`,`strafePunkte`,`massnahmeText`,`beweisPflicht`,`status`,`taskTyp`,`vorlageId`,`rhythmus`,`serieStatus`,`strafGrund`,`erstelltAm`,`aktualisiertAm`,`abgelaufenAm`,`manualApprovalNote`,`syncedAt`,`pending_sync`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills positions 1 to 23 in column order. Nullable text and Long fields are split with an
      // isNull branch so that SQL NULL is stored, not a string. Each enum is first converted to
      // text, and NULL is bound when the converter returns null.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaskEntity entity) {
        // id, dynamikId, erstelltVon and titel are bound without a null check, so these four
        // getters are expected to return a value here.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getDynamikId());
        statement.bindString(3, entity.getErstelltVon());
        statement.bindString(4, entity.getTitel());
        // A null description is stored as SQL NULL. The readers turn it back into a Java null
        // through their isNull check.
        if (entity.getBeschreibung() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBeschreibung());
        }
        statement.bindLong(6, entity.getFaelligkeitsdatum());
        // The difficulty goes through the converter, and a null result is stored as NULL. Readers
        // reject a row whose schwierigkeit converts back to null, so a stored NULL here later
        // makes every read that includes the row throw.
        final String _tmp = __converters.schwierigkeitToString(entity.getSchwierigkeit());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        // punkteWert and strafePunkte are adjacent int columns. Swapping their positions would
        // still bind without error and silently exchange the values, and
        // observeRecentExpiredWithPenalty filters on strafePunkte > 0.
        statement.bindLong(8, entity.getPunkteWert());
        statement.bindLong(9, entity.getStrafePunkte());
        if (entity.getMassnahmeText() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getMassnahmeText());
        }
        // The boolean is stored as an integer, with true as 1 and false as 0. The readers map any
        // non-zero value back to true.
        final int _tmp_1 = entity.getBeweisPflicht() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        // Status is stored as the converter's text. observeByDynamik and
        // observeRecentExpiredWithPenalty compare this column against literal text in their SQL,
        // so those literals must match what the converter writes.
        final String _tmp_2 = __converters.taskStatusToString(entity.getStatus());
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_2);
        }
        final String _tmp_3 = __converters.taskTypToString(entity.getTaskTyp());
        if (_tmp_3 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_3);
        }
        if (entity.getVorlageId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getVorlageId());
        }
        final String _tmp_4 = __converters.rhythmusToString(entity.getRhythmus());
        if (_tmp_4 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_4);
        }
        // Rhythmus and SerieStatus are stored the same way as the other enums, but readers accept
        // null for them, so a NULL here reads back as a null field, not an error.
        final String _tmp_5 = __converters.serieStatusToString(entity.getSerieStatus());
        if (_tmp_5 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_5);
        }
        if (entity.getStrafGrund() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getStrafGrund());
        }
        statement.bindLong(18, entity.getErstelltAm());
        statement.bindLong(19, entity.getAktualisiertAm());
        // abgelaufenAm is a boxed Long: null is stored as SQL NULL. That matters to
        // observeRecentExpiredWithPenalty, whose abgelaufenAm > ? test is never true for a NULL
        // row.
        if (entity.getAbgelaufenAm() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getAbgelaufenAm());
        }
        if (entity.getManualApprovalNote() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getManualApprovalNote());
        }
        // syncedAt and pending_sync come straight from the entity. An upsert of an existing id
        // therefore overwrites any flag set earlier by markPendingSync or clearPendingSync with
        // the entity's own pendingSync value.
        statement.bindLong(22, entity.getSyncedAt());
        statement.bindLong(23, entity.getPendingSync());
      }
    }, new EntityDeletionOrUpdateAdapter<TaskEntity>(__db) {
      // SQL for the fallback update that the upsertion adapter runs when the insert conflicts.
      @Override
      @NonNull
      protected String createQuery() {
        // Sets all 23 columns, including id itself, and finds the row through a 24th placeholder
        // in the WHERE clause. Because id is set to the same value it is matched on, the row keeps
        // its key.
        return "UPDATE `tasks` SET `id` = ?,`dynamikId` = ?,`erstelltVon` = ?,`titel` = ?,`beschreibung` = ?,`faelligkeitsdatum` = ?,`schwierigkeit` = ?,`punkteWert` = ?,`strafePunkte` = ?,`massnahmeText` = ?,`beweisPflicht` = ?,`status` = ?,`taskTyp` = ?,`vorlageId` = ?,`rhythmus` = ?,`serieStatus` = ?,`strafGrund` = ?,`erstelltAm` = ?,`aktualisiertAm` = ?,`abgelaufenAm` = ?,`manualApprovalNote` = ?,`syncedAt` = ?,`pending_sync` = ? WHERE `id` = ?";
      }

      // Positions 1 to 23 must match the insert binder above exactly. The only difference is the
      // extra id at position 24.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TaskEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getDynamikId());
        statement.bindString(3, entity.getErstelltVon());
        statement.bindString(4, entity.getTitel());
        if (entity.getBeschreibung() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBeschreibung());
        }
        statement.bindLong(6, entity.getFaelligkeitsdatum());
        final String _tmp = __converters.schwierigkeitToString(entity.getSchwierigkeit());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        statement.bindLong(8, entity.getPunkteWert());
        statement.bindLong(9, entity.getStrafePunkte());
        if (entity.getMassnahmeText() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getMassnahmeText());
        }
        final int _tmp_1 = entity.getBeweisPflicht() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        final String _tmp_2 = __converters.taskStatusToString(entity.getStatus());
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_2);
        }
        final String _tmp_3 = __converters.taskTypToString(entity.getTaskTyp());
        if (_tmp_3 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_3);
        }
        if (entity.getVorlageId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getVorlageId());
        }
        final String _tmp_4 = __converters.rhythmusToString(entity.getRhythmus());
        if (_tmp_4 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_4);
        }
        final String _tmp_5 = __converters.serieStatusToString(entity.getSerieStatus());
        if (_tmp_5 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_5);
        }
        if (entity.getStrafGrund() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getStrafGrund());
        }
        statement.bindLong(18, entity.getErstelltAm());
        statement.bindLong(19, entity.getAktualisiertAm());
        if (entity.getAbgelaufenAm() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getAbgelaufenAm());
        }
        if (entity.getManualApprovalNote() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getManualApprovalNote());
        }
        statement.bindLong(22, entity.getSyncedAt());
        statement.bindLong(23, entity.getPendingSync());
        // Position 24 feeds WHERE `id` = ?. Example: an entity with id t1 binds t1 at positions 1
        // and 24, so the UPDATE rewrites row t1 with every field of the entity and touches no
        // other row.
        statement.bindString(24, entity.getId());
      }
    });
    // Shared statements keep one compiled copy and hand it out through acquire. Every acquire
    // below is paired with a release in a finally block so that the next call can reuse it.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM tasks WHERE id = ?";
        return _query;
      }
    };
    // Placeholder 1 is the new flag and placeholder 2 the id. markPendingSync binds them in that
    // order.
    this.__preparedStmtOfMarkPendingSync = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE tasks SET pending_sync = ? WHERE id = ?";
        return _query;
      }
    };
    // The reset value 0 is written into the SQL text, so only the id is bound, unlike the
    // statement above.
    this.__preparedStmtOfClearPendingSync = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE tasks SET pending_sync = 0 WHERE id = ?";
        return _query;
      }
    };
    // Has no WHERE clause. It removes every task row, whatever its dynamikId or pending_sync flag.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM tasks";
        return _query;
      }
    };
  }

  // Inserts or updates one task. CoroutinesRoom.execute with true runs the callable on Room's
  // transaction executor and suspends the caller until it finishes. The returned Object is either
  // the Unit result or the coroutine suspension marker.
  @Override
  public Object upsert(final TaskEntity task, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The explicit transaction makes the insert attempt and any fallback update commit or roll
        // back together.
        __db.beginTransaction();
        try {
          // The adapter first runs the INSERT. Only on a unique-constraint conflict does it run
          // the UPDATE bound with the same entity.
          __upsertionAdapterOfTaskEntity.upsert(task);
          // This is reached only when upsert returns normally. If upsert throws, endTransaction in
          // the finally block rolls everything back and the exception reaches the suspended
          // caller.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction always runs. It commits only if setTransactionSuccessful was called
          // first.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Upserts a whole list in one transaction: either every row is written or, if any row throws,
  // none are. An empty list opens and commits a transaction that changes nothing.
  @Override
  public Object upsertAll(final List<TaskEntity> tasks,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter walks the list in order, so a later entry with the same id as an earlier
          // one overwrites it within the same transaction. Example: [t1 titled A, t1 titled B]
          // leaves row t1 titled B.
          __upsertionAdapterOfTaskEntity.upsert(tasks);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes the row with the given id. An id with no row deletes nothing and raises no error.
  @Override
  public Object delete(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired and bound before the outer try, and released in that try's
        // finally whether the transaction commits or throws. A failed delete therefore still
        // returns the statement for reuse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of affected rows. The count is ignored, so a
            // caller cannot tell whether the id existed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing returns the compiled statement to the shared slot. Skipping this would force
          // later calls to compile a fresh copy each time.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  // Writes any int into pending_sync for one id. getPending selects rows whose flag is not 0: flag
  // 1, for example, puts the row into that list, and flag 0 takes it out, the same effect as
  // clearPendingSync.
  @Override
  public Object markPendingSync(final String id, final int flag,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkPendingSync.acquire();
        int _argIndex = 1;
        // The binding order follows the SQL text. If the two were swapped, the id would be written
        // into pending_sync and the row would be matched against the flag.
        _stmt.bindLong(_argIndex, flag);
        _argIndex = 2;
        _stmt.bindString(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // Like delete, a missing id updates no row and the method still completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkPendingSync.release(_stmt);
        }
      }
    }, $completion);
  }

  // Resets pending_sync to 0 for one id, so that row is left out of the next getPending result.
  // Unknown ids are ignored.
  @Override
  public Object clearPendingSync(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearPendingSync.acquire();
        int _argIndex = 1;
        // Only the id needs binding, because the 0 is part of the SQL text.
        _stmt.bindString(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearPendingSync.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empties the tasks table in one transaction. Every flow here watches tasks, so each active
  // collector re-runs after the commit and gets an empty list, or null in the case of observeById.
  @Override
  public Object clearAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Nothing is bound, because this DELETE has no placeholders.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Released in finally like the other shared statements, including when the delete
          // throws.
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Streams one dynamik's tasks, without rows whose status text is DELETED, ordered by due date.
  // The argument is bound once here, outside the callable, and that bound query is re-run each
  // time Room reports a change to tasks.
  @Override
  public Flow<List<TaskEntity>> observeByDynamik(final String dynamikId) {
    // NOT IN ('DELETED') compares the stored status text. A row whose status column is NULL also
    // drops out, because NULL NOT IN (...) gives NULL, not true. Rows with the same
    // faelligkeitsdatum come back in no guaranteed order.
    final String _sql = "SELECT * FROM tasks WHERE dynamikId = ? AND status NOT IN ('DELETED') ORDER BY faelligkeitsdatum ASC";
    // acquire takes the placeholder count, here 1, and may return a pooled object. It is released
    // in finalize, not after each run, because the flow keeps re-running it for as long as it is
    // collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, dynamikId);
    // false means the query does not run in a transaction. The table array names tasks as the only
    // table watched, so writes to other tables do not trigger a re-run.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tasks"}, new Callable<List<TaskEntity>>() {
      @Override
      @NonNull
      public List<TaskEntity> call() throws Exception {
        // Runs the bound query with no cursor copy and no cancellation signal. Each re-run gets
        // its own cursor, which is closed in the finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the loop, so the column
          // order of SELECT * does not matter. A missing column makes getColumnIndexOrThrow throw
          // and the run fail.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamikId");
          final int _cursorIndexOfErstelltVon = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltVon");
          final int _cursorIndexOfTitel = CursorUtil.getColumnIndexOrThrow(_cursor, "titel");
          final int _cursorIndexOfBeschreibung = CursorUtil.getColumnIndexOrThrow(_cursor, "beschreibung");
          final int _cursorIndexOfFaelligkeitsdatum = CursorUtil.getColumnIndexOrThrow(_cursor, "faelligkeitsdatum");
          final int _cursorIndexOfSchwierigkeit = CursorUtil.getColumnIndexOrThrow(_cursor, "schwierigkeit");
          final int _cursorIndexOfPunkteWert = CursorUtil.getColumnIndexOrThrow(_cursor, "punkteWert");
          final int _cursorIndexOfStrafePunkte = CursorUtil.getColumnIndexOrThrow(_cursor, "strafePunkte");
          final int _cursorIndexOfMassnahmeText = CursorUtil.getColumnIndexOrThrow(_cursor, "massnahmeText");
          final int _cursorIndexOfBeweisPflicht = CursorUtil.getColumnIndexOrThrow(_cursor, "beweisPflicht");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTaskTyp = CursorUtil.getColumnIndexOrThrow(_cursor, "taskTyp");
          final int _cursorIndexOfVorlageId = CursorUtil.getColumnIndexOrThrow(_cursor, "vorlageId");
          final int _cursorIndexOfRhythmus = CursorUtil.getColumnIndexOrThrow(_cursor, "rhythmus");
          final int _cursorIndexOfSerieStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "serieStatus");
          final int _cursorIndexOfStrafGrund = CursorUtil.getColumnIndexOrThrow(_cursor, "strafGrund");
          final int _cursorIndexOfErstelltAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltAm");
          final int _cursorIndexOfAktualisiertAm = CursorUtil.getColumnIndexOrThrow(_cursor, "aktualisiertAm");
          final int _cursorIndexOfAbgelaufenAm = CursorUtil.getColumnIndexOrThrow(_cursor, "abgelaufenAm");
          final int _cursorIndexOfManualApprovalNote = CursorUtil.getColumnIndexOrThrow(_cursor, "manualApprovalNote");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          // getCount presizes the list. A dynamik with no matching rows gives an empty list, never
          // null.
          final List<TaskEntity> _result = new ArrayList<TaskEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row, the first
          // included, once in query order.
          while (_cursor.moveToNext()) {
            final TaskEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDynamikId;
            _tmpDynamikId = _cursor.getString(_cursorIndexOfDynamikId);
            final String _tmpErstelltVon;
            _tmpErstelltVon = _cursor.getString(_cursorIndexOfErstelltVon);
            final String _tmpTitel;
            _tmpTitel = _cursor.getString(_cursorIndexOfTitel);
            final String _tmpBeschreibung;
            // Nullable text columns are checked with isNull and kept as Java null. The four
            // identity and title columns above are read with getString without that check.
            if (_cursor.isNull(_cursorIndexOfBeschreibung)) {
              _tmpBeschreibung = null;
            } else {
              _tmpBeschreibung = _cursor.getString(_cursorIndexOfBeschreibung);
            }
            final long _tmpFaelligkeitsdatum;
            _tmpFaelligkeitsdatum = _cursor.getLong(_cursorIndexOfFaelligkeitsdatum);
            final Schwierigkeit _tmpSchwierigkeit;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSchwierigkeit)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSchwierigkeit);
            }
            // schwierigkeit is required on TaskEntity. If the converter returns null for the
            // stored text or for a NULL column, the whole run throws IllegalStateException and the
            // flow fails; it does not skip the row.
            final Schwierigkeit _tmp_1 = __converters.schwierigkeitFromString(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.Schwierigkeit', but it was NULL.");
            } else {
              _tmpSchwierigkeit = _tmp_1;
            }
            final int _tmpPunkteWert;
            _tmpPunkteWert = _cursor.getInt(_cursorIndexOfPunkteWert);
            final int _tmpStrafePunkte;
            _tmpStrafePunkte = _cursor.getInt(_cursorIndexOfStrafePunkte);
            final String _tmpMassnahmeText;
            if (_cursor.isNull(_cursorIndexOfMassnahmeText)) {
              _tmpMassnahmeText = null;
            } else {
              _tmpMassnahmeText = _cursor.getString(_cursorIndexOfMassnahmeText);
            }
            final boolean _tmpBeweisPflicht;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBeweisPflicht);
            // Any non-zero integer becomes true. Example: stored 1 or 5 reads as true, 0 as false.
            _tmpBeweisPflicht = _tmp_2 != 0;
            final TaskStatus _tmpStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
            }
            // TaskStatus follows the same required-value rule, so one row whose status converts to
            // null stops the whole list, not just that row.
            final TaskStatus _tmp_4 = __converters.taskStatusFromString(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.TaskStatus', but it was NULL.");
            } else {
              _tmpStatus = _tmp_4;
            }
            final TaskTyp _tmpTaskTyp;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfTaskTyp)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfTaskTyp);
            }
            // TaskTyp is the third required enum and is checked the same way.
            final TaskTyp _tmp_6 = __converters.taskTypFromString(_tmp_5);
            if (_tmp_6 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.TaskTyp', but it was NULL.");
            } else {
              _tmpTaskTyp = _tmp_6;
            }
            final String _tmpVorlageId;
            if (_cursor.isNull(_cursorIndexOfVorlageId)) {
              _tmpVorlageId = null;
            } else {
              _tmpVorlageId = _cursor.getString(_cursorIndexOfVorlageId);
            }
            final Rhythmus _tmpRhythmus;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfRhythmus)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfRhythmus);
            }
            // Unlike the three enums above, rhythmus and serieStatus accept a null result from the
            // converter, and TaskEntity receives null for them.
            _tmpRhythmus = __converters.rhythmusFromString(_tmp_7);
            final SerieStatus _tmpSerieStatus;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSerieStatus)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSerieStatus);
            }
            _tmpSerieStatus = __converters.serieStatusFromString(_tmp_8);
            final String _tmpStrafGrund;
            if (_cursor.isNull(_cursorIndexOfStrafGrund)) {
              _tmpStrafGrund = null;
            } else {
              _tmpStrafGrund = _cursor.getString(_cursorIndexOfStrafGrund);
            }
            final long _tmpErstelltAm;
            _tmpErstelltAm = _cursor.getLong(_cursorIndexOfErstelltAm);
            final long _tmpAktualisiertAm;
            _tmpAktualisiertAm = _cursor.getLong(_cursorIndexOfAktualisiertAm);
            // The boxed Long keeps a stored NULL as null. A primitive getLong would give no way to
            // tell a missing expiry apart from zero.
            final Long _tmpAbgelaufenAm;
            if (_cursor.isNull(_cursorIndexOfAbgelaufenAm)) {
              _tmpAbgelaufenAm = null;
            } else {
              _tmpAbgelaufenAm = _cursor.getLong(_cursorIndexOfAbgelaufenAm);
            }
            final String _tmpManualApprovalNote;
            if (_cursor.isNull(_cursorIndexOfManualApprovalNote)) {
              _tmpManualApprovalNote = null;
            } else {
              _tmpManualApprovalNote = _cursor.getString(_cursorIndexOfManualApprovalNote);
            }
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            // The constructor arguments are positional and follow the same 23-field order as the
            // insert binder. Adjacent fields of the same type, such as erstelltAm and
            // aktualisiertAm, would still compile if swapped.
            _item = new TaskEntity(_tmpId,_tmpDynamikId,_tmpErstelltVon,_tmpTitel,_tmpBeschreibung,_tmpFaelligkeitsdatum,_tmpSchwierigkeit,_tmpPunkteWert,_tmpStrafePunkte,_tmpMassnahmeText,_tmpBeweisPflicht,_tmpStatus,_tmpTaskTyp,_tmpVorlageId,_tmpRhythmus,_tmpSerieStatus,_tmpStrafGrund,_tmpErstelltAm,_tmpAktualisiertAm,_tmpAbgelaufenAm,_tmpManualApprovalNote,_tmpSyncedAt,_tmpPendingSync);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, including when a converter check throws. The
          // bound query stays acquired for the next run.
          _cursor.close();
        }
      }

      // The bound query is in use for the flow's whole lifetime. It goes back to the pool only
      // when the garbage collector finalizes this callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same stream as observeByDynamik, but without the status filter, so rows marked DELETED are
  // included. The mapping below is the same.
  @Override
  public Flow<List<TaskEntity>> observeAllIncludingDeleted(final String dynamikId) {
    // Only dynamikId filters the rows, and the ascending due-date order is the same as in
    // observeByDynamik. A status of DELETED or NULL does not exclude a row here, but a row whose
    // status converts to null still makes the run throw.
    final String _sql = "SELECT * FROM tasks WHERE dynamikId = ? ORDER BY faelligkeitsdatum ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, dynamikId);
    // Watches only tasks and re-runs after every committed change to that table, even changes that
    // touch a different dynamikId.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tasks"}, new Callable<List<TaskEntity>>() {
      @Override
      @NonNull
      public List<TaskEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamikId");
          final int _cursorIndexOfErstelltVon = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltVon");
          final int _cursorIndexOfTitel = CursorUtil.getColumnIndexOrThrow(_cursor, "titel");
          final int _cursorIndexOfBeschreibung = CursorUtil.getColumnIndexOrThrow(_cursor, "beschreibung");
          final int _cursorIndexOfFaelligkeitsdatum = CursorUtil.getColumnIndexOrThrow(_cursor, "faelligkeitsdatum");
          final int _cursorIndexOfSchwierigkeit = CursorUtil.getColumnIndexOrThrow(_cursor, "schwierigkeit");
          final int _cursorIndexOfPunkteWert = CursorUtil.getColumnIndexOrThrow(_cursor, "punkteWert");
          final int _cursorIndexOfStrafePunkte = CursorUtil.getColumnIndexOrThrow(_cursor, "strafePunkte");
          final int _cursorIndexOfMassnahmeText = CursorUtil.getColumnIndexOrThrow(_cursor, "massnahmeText");
          final int _cursorIndexOfBeweisPflicht = CursorUtil.getColumnIndexOrThrow(_cursor, "beweisPflicht");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTaskTyp = CursorUtil.getColumnIndexOrThrow(_cursor, "taskTyp");
          final int _cursorIndexOfVorlageId = CursorUtil.getColumnIndexOrThrow(_cursor, "vorlageId");
          final int _cursorIndexOfRhythmus = CursorUtil.getColumnIndexOrThrow(_cursor, "rhythmus");
          final int _cursorIndexOfSerieStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "serieStatus");
          final int _cursorIndexOfStrafGrund = CursorUtil.getColumnIndexOrThrow(_cursor, "strafGrund");
          final int _cursorIndexOfErstelltAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltAm");
          final int _cursorIndexOfAktualisiertAm = CursorUtil.getColumnIndexOrThrow(_cursor, "aktualisiertAm");
          final int _cursorIndexOfAbgelaufenAm = CursorUtil.getColumnIndexOrThrow(_cursor, "abgelaufenAm");
          final int _cursorIndexOfManualApprovalNote = CursorUtil.getColumnIndexOrThrow(_cursor, "manualApprovalNote");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          // Each run builds a new ArrayList, so a collector that keeps an earlier emission keeps
          // its old rows; nothing is updated in place.
          final List<TaskEntity> _result = new ArrayList<TaskEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TaskEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDynamikId;
            _tmpDynamikId = _cursor.getString(_cursorIndexOfDynamikId);
            final String _tmpErstelltVon;
            _tmpErstelltVon = _cursor.getString(_cursorIndexOfErstelltVon);
            final String _tmpTitel;
            _tmpTitel = _cursor.getString(_cursorIndexOfTitel);
            final String _tmpBeschreibung;
            if (_cursor.isNull(_cursorIndexOfBeschreibung)) {
              _tmpBeschreibung = null;
            } else {
              _tmpBeschreibung = _cursor.getString(_cursorIndexOfBeschreibung);
            }
            final long _tmpFaelligkeitsdatum;
            _tmpFaelligkeitsdatum = _cursor.getLong(_cursorIndexOfFaelligkeitsdatum);
            final Schwierigkeit _tmpSchwierigkeit;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSchwierigkeit)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSchwierigkeit);
            }
            // Rows are mapped one at a time, so an exception on a later row discards the entities
            // already built in this run and nothing is emitted for it.
            final Schwierigkeit _tmp_1 = __converters.schwierigkeitFromString(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.Schwierigkeit', but it was NULL.");
            } else {
              _tmpSchwierigkeit = _tmp_1;
            }
            final int _tmpPunkteWert;
            _tmpPunkteWert = _cursor.getInt(_cursorIndexOfPunkteWert);
            final int _tmpStrafePunkte;
            _tmpStrafePunkte = _cursor.getInt(_cursorIndexOfStrafePunkte);
            final String _tmpMassnahmeText;
            if (_cursor.isNull(_cursorIndexOfMassnahmeText)) {
              _tmpMassnahmeText = null;
            } else {
              _tmpMassnahmeText = _cursor.getString(_cursorIndexOfMassnahmeText);
            }
            final boolean _tmpBeweisPflicht;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBeweisPflicht);
            _tmpBeweisPflicht = _tmp_2 != 0;
            final TaskStatus _tmpStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
            }
            final TaskStatus _tmp_4 = __converters.taskStatusFromString(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.TaskStatus', but it was NULL.");
            } else {
              _tmpStatus = _tmp_4;
            }
            final TaskTyp _tmpTaskTyp;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfTaskTyp)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfTaskTyp);
            }
            final TaskTyp _tmp_6 = __converters.taskTypFromString(_tmp_5);
            if (_tmp_6 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.TaskTyp', but it was NULL.");
            } else {
              _tmpTaskTyp = _tmp_6;
            }
            final String _tmpVorlageId;
            if (_cursor.isNull(_cursorIndexOfVorlageId)) {
              _tmpVorlageId = null;
            } else {
              _tmpVorlageId = _cursor.getString(_cursorIndexOfVorlageId);
            }
            final Rhythmus _tmpRhythmus;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfRhythmus)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfRhythmus);
            }
            _tmpRhythmus = __converters.rhythmusFromString(_tmp_7);
            final SerieStatus _tmpSerieStatus;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSerieStatus)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSerieStatus);
            }
            _tmpSerieStatus = __converters.serieStatusFromString(_tmp_8);
            final String _tmpStrafGrund;
            if (_cursor.isNull(_cursorIndexOfStrafGrund)) {
              _tmpStrafGrund = null;
            } else {
              _tmpStrafGrund = _cursor.getString(_cursorIndexOfStrafGrund);
            }
            final long _tmpErstelltAm;
            _tmpErstelltAm = _cursor.getLong(_cursorIndexOfErstelltAm);
            final long _tmpAktualisiertAm;
            _tmpAktualisiertAm = _cursor.getLong(_cursorIndexOfAktualisiertAm);
            final Long _tmpAbgelaufenAm;
            if (_cursor.isNull(_cursorIndexOfAbgelaufenAm)) {
              _tmpAbgelaufenAm = null;
            } else {
              _tmpAbgelaufenAm = _cursor.getLong(_cursorIndexOfAbgelaufenAm);
            }
            final String _tmpManualApprovalNote;
            if (_cursor.isNull(_cursorIndexOfManualApprovalNote)) {
              _tmpManualApprovalNote = null;
            } else {
              _tmpManualApprovalNote = _cursor.getString(_cursorIndexOfManualApprovalNote);
            }
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _item = new TaskEntity(_tmpId,_tmpDynamikId,_tmpErstelltVon,_tmpTitel,_tmpBeschreibung,_tmpFaelligkeitsdatum,_tmpSchwierigkeit,_tmpPunkteWert,_tmpStrafePunkte,_tmpMassnahmeText,_tmpBeweisPflicht,_tmpStatus,_tmpTaskTyp,_tmpVorlageId,_tmpRhythmus,_tmpSerieStatus,_tmpStrafGrund,_tmpErstelltAm,_tmpAktualisiertAm,_tmpAbgelaufenAm,_tmpManualApprovalNote,_tmpSyncedAt,_tmpPendingSync);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streams a single task by id, or null when no row has that id. Deleting the row does not end
  // the flow: the next run emits null.
  @Override
  public Flow<TaskEntity> observeById(final String id) {
    // LIMIT 1 caps the result at one row, even if several rows were to share the id.
    final String _sql = "SELECT * FROM tasks WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // The callable is marked nullable because an empty result produces null, not a TaskEntity.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tasks"}, new Callable<TaskEntity>() {
      @Override
      @Nullable
      public TaskEntity call() throws Exception {
        // Same read setup as the list flows. The column indexes are still looked up by name even
        // though at most one row is mapped.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamikId");
          final int _cursorIndexOfErstelltVon = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltVon");
          final int _cursorIndexOfTitel = CursorUtil.getColumnIndexOrThrow(_cursor, "titel");
          final int _cursorIndexOfBeschreibung = CursorUtil.getColumnIndexOrThrow(_cursor, "beschreibung");
          final int _cursorIndexOfFaelligkeitsdatum = CursorUtil.getColumnIndexOrThrow(_cursor, "faelligkeitsdatum");
          final int _cursorIndexOfSchwierigkeit = CursorUtil.getColumnIndexOrThrow(_cursor, "schwierigkeit");
          final int _cursorIndexOfPunkteWert = CursorUtil.getColumnIndexOrThrow(_cursor, "punkteWert");
          final int _cursorIndexOfStrafePunkte = CursorUtil.getColumnIndexOrThrow(_cursor, "strafePunkte");
          final int _cursorIndexOfMassnahmeText = CursorUtil.getColumnIndexOrThrow(_cursor, "massnahmeText");
          final int _cursorIndexOfBeweisPflicht = CursorUtil.getColumnIndexOrThrow(_cursor, "beweisPflicht");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTaskTyp = CursorUtil.getColumnIndexOrThrow(_cursor, "taskTyp");
          final int _cursorIndexOfVorlageId = CursorUtil.getColumnIndexOrThrow(_cursor, "vorlageId");
          final int _cursorIndexOfRhythmus = CursorUtil.getColumnIndexOrThrow(_cursor, "rhythmus");
          final int _cursorIndexOfSerieStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "serieStatus");
          final int _cursorIndexOfStrafGrund = CursorUtil.getColumnIndexOrThrow(_cursor, "strafGrund");
          final int _cursorIndexOfErstelltAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltAm");
          final int _cursorIndexOfAktualisiertAm = CursorUtil.getColumnIndexOrThrow(_cursor, "aktualisiertAm");
          final int _cursorIndexOfAbgelaufenAm = CursorUtil.getColumnIndexOrThrow(_cursor, "abgelaufenAm");
          final int _cursorIndexOfManualApprovalNote = CursorUtil.getColumnIndexOrThrow(_cursor, "manualApprovalNote");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          final TaskEntity _result;
          // moveToFirst returns false on an empty cursor, which leads to the null branch.
          // Otherwise only the first row is mapped.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDynamikId;
            _tmpDynamikId = _cursor.getString(_cursorIndexOfDynamikId);
            final String _tmpErstelltVon;
            _tmpErstelltVon = _cursor.getString(_cursorIndexOfErstelltVon);
            final String _tmpTitel;
            _tmpTitel = _cursor.getString(_cursorIndexOfTitel);
            final String _tmpBeschreibung;
            if (_cursor.isNull(_cursorIndexOfBeschreibung)) {
              _tmpBeschreibung = null;
            } else {
              _tmpBeschreibung = _cursor.getString(_cursorIndexOfBeschreibung);
            }
            final long _tmpFaelligkeitsdatum;
            _tmpFaelligkeitsdatum = _cursor.getLong(_cursorIndexOfFaelligkeitsdatum);
            final Schwierigkeit _tmpSchwierigkeit;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSchwierigkeit)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSchwierigkeit);
            }
            // The required-enum checks also apply here, so a task whose schwierigkeit converts to
            // null makes this flow throw, not emit null.
            final Schwierigkeit _tmp_1 = __converters.schwierigkeitFromString(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.Schwierigkeit', but it was NULL.");
            } else {
              _tmpSchwierigkeit = _tmp_1;
            }
            final int _tmpPunkteWert;
            _tmpPunkteWert = _cursor.getInt(_cursorIndexOfPunkteWert);
            final int _tmpStrafePunkte;
            _tmpStrafePunkte = _cursor.getInt(_cursorIndexOfStrafePunkte);
            final String _tmpMassnahmeText;
            if (_cursor.isNull(_cursorIndexOfMassnahmeText)) {
              _tmpMassnahmeText = null;
            } else {
              _tmpMassnahmeText = _cursor.getString(_cursorIndexOfMassnahmeText);
            }
            final boolean _tmpBeweisPflicht;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBeweisPflicht);
            _tmpBeweisPflicht = _tmp_2 != 0;
            final TaskStatus _tmpStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
            }
            final TaskStatus _tmp_4 = __converters.taskStatusFromString(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.TaskStatus', but it was NULL.");
            } else {
              _tmpStatus = _tmp_4;
            }
            final TaskTyp _tmpTaskTyp;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfTaskTyp)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfTaskTyp);
            }
            final TaskTyp _tmp_6 = __converters.taskTypFromString(_tmp_5);
            if (_tmp_6 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.TaskTyp', but it was NULL.");
            } else {
              _tmpTaskTyp = _tmp_6;
            }
            final String _tmpVorlageId;
            if (_cursor.isNull(_cursorIndexOfVorlageId)) {
              _tmpVorlageId = null;
            } else {
              _tmpVorlageId = _cursor.getString(_cursorIndexOfVorlageId);
            }
            final Rhythmus _tmpRhythmus;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfRhythmus)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfRhythmus);
            }
            _tmpRhythmus = __converters.rhythmusFromString(_tmp_7);
            final SerieStatus _tmpSerieStatus;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSerieStatus)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSerieStatus);
            }
            _tmpSerieStatus = __converters.serieStatusFromString(_tmp_8);
            final String _tmpStrafGrund;
            if (_cursor.isNull(_cursorIndexOfStrafGrund)) {
              _tmpStrafGrund = null;
            } else {
              _tmpStrafGrund = _cursor.getString(_cursorIndexOfStrafGrund);
            }
            final long _tmpErstelltAm;
            _tmpErstelltAm = _cursor.getLong(_cursorIndexOfErstelltAm);
            final long _tmpAktualisiertAm;
            _tmpAktualisiertAm = _cursor.getLong(_cursorIndexOfAktualisiertAm);
            final Long _tmpAbgelaufenAm;
            if (_cursor.isNull(_cursorIndexOfAbgelaufenAm)) {
              _tmpAbgelaufenAm = null;
            } else {
              _tmpAbgelaufenAm = _cursor.getLong(_cursorIndexOfAbgelaufenAm);
            }
            final String _tmpManualApprovalNote;
            if (_cursor.isNull(_cursorIndexOfManualApprovalNote)) {
              _tmpManualApprovalNote = null;
            } else {
              _tmpManualApprovalNote = _cursor.getString(_cursorIndexOfManualApprovalNote);
            }
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _result = new TaskEntity(_tmpId,_tmpDynamikId,_tmpErstelltVon,_tmpTitel,_tmpBeschreibung,_tmpFaelligkeitsdatum,_tmpSchwierigkeit,_tmpPunkteWert,_tmpStrafePunkte,_tmpMassnahmeText,_tmpBeweisPflicht,_tmpStatus,_tmpTaskTyp,_tmpVorlageId,_tmpRhythmus,_tmpSerieStatus,_tmpStrafGrund,_tmpErstelltAm,_tmpAktualisiertAm,_tmpAbgelaufenAm,_tmpManualApprovalNote,_tmpSyncedAt,_tmpPendingSync);
          } else {
            // When no row matches the id, the result is null and is emitted normally, so
            // collectors must handle a missing task.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streams one dynamik's tasks with exactly the given status, ordered by due date. The status is
  // converted to text once, when the flow is created, not on each re-run.
  @Override
  public Flow<List<TaskEntity>> observeByDynamikAndStatus(final String dynamikId,
      final TaskStatus status) {
    final String _sql = "SELECT * FROM tasks WHERE dynamikId = ? AND status = ? ORDER BY faelligkeitsdatum ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, dynamikId);
    _argIndex = 2;
    // The status is bound through the same converter that upsert uses, so the compared text
    // matches what was stored for that enum value.
    final String _tmp = __converters.taskStatusToString(status);
    // If the converter returns null, NULL is bound. status = NULL is never true in SQL, so the
    // flow then emits an empty list on every run.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The watch rules are the same as in the other flows: any change to tasks re-runs this query
    // with the status text bound above.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tasks"}, new Callable<List<TaskEntity>>() {
      @Override
      @NonNull
      public List<TaskEntity> call() throws Exception {
        // Runs the query with both arguments already bound. The mapping below is the same as in
        // the other readers.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamikId");
          final int _cursorIndexOfErstelltVon = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltVon");
          final int _cursorIndexOfTitel = CursorUtil.getColumnIndexOrThrow(_cursor, "titel");
          final int _cursorIndexOfBeschreibung = CursorUtil.getColumnIndexOrThrow(_cursor, "beschreibung");
          final int _cursorIndexOfFaelligkeitsdatum = CursorUtil.getColumnIndexOrThrow(_cursor, "faelligkeitsdatum");
          final int _cursorIndexOfSchwierigkeit = CursorUtil.getColumnIndexOrThrow(_cursor, "schwierigkeit");
          final int _cursorIndexOfPunkteWert = CursorUtil.getColumnIndexOrThrow(_cursor, "punkteWert");
          final int _cursorIndexOfStrafePunkte = CursorUtil.getColumnIndexOrThrow(_cursor, "strafePunkte");
          final int _cursorIndexOfMassnahmeText = CursorUtil.getColumnIndexOrThrow(_cursor, "massnahmeText");
          final int _cursorIndexOfBeweisPflicht = CursorUtil.getColumnIndexOrThrow(_cursor, "beweisPflicht");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTaskTyp = CursorUtil.getColumnIndexOrThrow(_cursor, "taskTyp");
          final int _cursorIndexOfVorlageId = CursorUtil.getColumnIndexOrThrow(_cursor, "vorlageId");
          final int _cursorIndexOfRhythmus = CursorUtil.getColumnIndexOrThrow(_cursor, "rhythmus");
          final int _cursorIndexOfSerieStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "serieStatus");
          final int _cursorIndexOfStrafGrund = CursorUtil.getColumnIndexOrThrow(_cursor, "strafGrund");
          final int _cursorIndexOfErstelltAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltAm");
          final int _cursorIndexOfAktualisiertAm = CursorUtil.getColumnIndexOrThrow(_cursor, "aktualisiertAm");
          final int _cursorIndexOfAbgelaufenAm = CursorUtil.getColumnIndexOrThrow(_cursor, "abgelaufenAm");
          final int _cursorIndexOfManualApprovalNote = CursorUtil.getColumnIndexOrThrow(_cursor, "manualApprovalNote");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          final List<TaskEntity> _result = new ArrayList<TaskEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TaskEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDynamikId;
            _tmpDynamikId = _cursor.getString(_cursorIndexOfDynamikId);
            final String _tmpErstelltVon;
            _tmpErstelltVon = _cursor.getString(_cursorIndexOfErstelltVon);
            final String _tmpTitel;
            _tmpTitel = _cursor.getString(_cursorIndexOfTitel);
            final String _tmpBeschreibung;
            if (_cursor.isNull(_cursorIndexOfBeschreibung)) {
              _tmpBeschreibung = null;
            } else {
              _tmpBeschreibung = _cursor.getString(_cursorIndexOfBeschreibung);
            }
            final long _tmpFaelligkeitsdatum;
            _tmpFaelligkeitsdatum = _cursor.getLong(_cursorIndexOfFaelligkeitsdatum);
            final Schwierigkeit _tmpSchwierigkeit;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSchwierigkeit)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSchwierigkeit);
            }
            final Schwierigkeit _tmp_2 = __converters.schwierigkeitFromString(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.Schwierigkeit', but it was NULL.");
            } else {
              _tmpSchwierigkeit = _tmp_2;
            }
            final int _tmpPunkteWert;
            _tmpPunkteWert = _cursor.getInt(_cursorIndexOfPunkteWert);
            final int _tmpStrafePunkte;
            _tmpStrafePunkte = _cursor.getInt(_cursorIndexOfStrafePunkte);
            final String _tmpMassnahmeText;
            if (_cursor.isNull(_cursorIndexOfMassnahmeText)) {
              _tmpMassnahmeText = null;
            } else {
              _tmpMassnahmeText = _cursor.getString(_cursorIndexOfMassnahmeText);
            }
            final boolean _tmpBeweisPflicht;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfBeweisPflicht);
            _tmpBeweisPflicht = _tmp_3 != 0;
            final TaskStatus _tmpStatus;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStatus);
            }
            final TaskStatus _tmp_5 = __converters.taskStatusFromString(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.TaskStatus', but it was NULL.");
            } else {
              _tmpStatus = _tmp_5;
            }
            final TaskTyp _tmpTaskTyp;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfTaskTyp)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfTaskTyp);
            }
            final TaskTyp _tmp_7 = __converters.taskTypFromString(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.TaskTyp', but it was NULL.");
            } else {
              _tmpTaskTyp = _tmp_7;
            }
            final String _tmpVorlageId;
            if (_cursor.isNull(_cursorIndexOfVorlageId)) {
              _tmpVorlageId = null;
            } else {
              _tmpVorlageId = _cursor.getString(_cursorIndexOfVorlageId);
            }
            final Rhythmus _tmpRhythmus;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfRhythmus)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfRhythmus);
            }
            _tmpRhythmus = __converters.rhythmusFromString(_tmp_8);
            final SerieStatus _tmpSerieStatus;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfSerieStatus)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfSerieStatus);
            }
            _tmpSerieStatus = __converters.serieStatusFromString(_tmp_9);
            final String _tmpStrafGrund;
            if (_cursor.isNull(_cursorIndexOfStrafGrund)) {
              _tmpStrafGrund = null;
            } else {
              _tmpStrafGrund = _cursor.getString(_cursorIndexOfStrafGrund);
            }
            final long _tmpErstelltAm;
            _tmpErstelltAm = _cursor.getLong(_cursorIndexOfErstelltAm);
            final long _tmpAktualisiertAm;
            _tmpAktualisiertAm = _cursor.getLong(_cursorIndexOfAktualisiertAm);
            final Long _tmpAbgelaufenAm;
            if (_cursor.isNull(_cursorIndexOfAbgelaufenAm)) {
              _tmpAbgelaufenAm = null;
            } else {
              _tmpAbgelaufenAm = _cursor.getLong(_cursorIndexOfAbgelaufenAm);
            }
            final String _tmpManualApprovalNote;
            if (_cursor.isNull(_cursorIndexOfManualApprovalNote)) {
              _tmpManualApprovalNote = null;
            } else {
              _tmpManualApprovalNote = _cursor.getString(_cursorIndexOfManualApprovalNote);
            }
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _item = new TaskEntity(_tmpId,_tmpDynamikId,_tmpErstelltVon,_tmpTitel,_tmpBeschreibung,_tmpFaelligkeitsdatum,_tmpSchwierigkeit,_tmpPunkteWert,_tmpStrafePunkte,_tmpMassnahmeText,_tmpBeweisPflicht,_tmpStatus,_tmpTaskTyp,_tmpVorlageId,_tmpRhythmus,_tmpSerieStatus,_tmpStrafGrund,_tmpErstelltAm,_tmpAktualisiertAm,_tmpAbgelaufenAm,_tmpManualApprovalNote,_tmpSyncedAt,_tmpPendingSync);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streams at most ten expired tasks of one dynamik that carry a penalty and expired after the
  // given time, newest expiry first.
  @Override
  public Flow<List<TaskEntity>> observeRecentExpiredWithPenalty(final String dynamikId,
      final long since) {
    // Example with since = 1000: rows with abgelaufenAm 1500 and strafePunkte 3, 1200 and 0, 1000
    // and 2, and NULL give only the 1500 row. 1200 has no penalty, 1000 is not strictly greater,
    // and NULL never compares true. EXPIRED is matched as literal text.
    final String _sql = "SELECT * FROM tasks WHERE dynamikId = ? AND status = 'EXPIRED' AND strafePunkte > 0 AND abgelaufenAm > ? ORDER BY abgelaufenAm DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, dynamikId);
    _argIndex = 2;
    // since is bound once, at flow creation. Re-runs reuse this value, so moving the time window
    // needs a new flow built with a new since.
    _statement.bindLong(_argIndex, since);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tasks"}, new Callable<List<TaskEntity>>() {
      @Override
      @NonNull
      public List<TaskEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamikId");
          final int _cursorIndexOfErstelltVon = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltVon");
          final int _cursorIndexOfTitel = CursorUtil.getColumnIndexOrThrow(_cursor, "titel");
          final int _cursorIndexOfBeschreibung = CursorUtil.getColumnIndexOrThrow(_cursor, "beschreibung");
          final int _cursorIndexOfFaelligkeitsdatum = CursorUtil.getColumnIndexOrThrow(_cursor, "faelligkeitsdatum");
          final int _cursorIndexOfSchwierigkeit = CursorUtil.getColumnIndexOrThrow(_cursor, "schwierigkeit");
          final int _cursorIndexOfPunkteWert = CursorUtil.getColumnIndexOrThrow(_cursor, "punkteWert");
          final int _cursorIndexOfStrafePunkte = CursorUtil.getColumnIndexOrThrow(_cursor, "strafePunkte");
          final int _cursorIndexOfMassnahmeText = CursorUtil.getColumnIndexOrThrow(_cursor, "massnahmeText");
          final int _cursorIndexOfBeweisPflicht = CursorUtil.getColumnIndexOrThrow(_cursor, "beweisPflicht");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTaskTyp = CursorUtil.getColumnIndexOrThrow(_cursor, "taskTyp");
          final int _cursorIndexOfVorlageId = CursorUtil.getColumnIndexOrThrow(_cursor, "vorlageId");
          final int _cursorIndexOfRhythmus = CursorUtil.getColumnIndexOrThrow(_cursor, "rhythmus");
          final int _cursorIndexOfSerieStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "serieStatus");
          final int _cursorIndexOfStrafGrund = CursorUtil.getColumnIndexOrThrow(_cursor, "strafGrund");
          final int _cursorIndexOfErstelltAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltAm");
          final int _cursorIndexOfAktualisiertAm = CursorUtil.getColumnIndexOrThrow(_cursor, "aktualisiertAm");
          final int _cursorIndexOfAbgelaufenAm = CursorUtil.getColumnIndexOrThrow(_cursor, "abgelaufenAm");
          final int _cursorIndexOfManualApprovalNote = CursorUtil.getColumnIndexOrThrow(_cursor, "manualApprovalNote");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          // With LIMIT 10, the list holds between zero and ten entries. When more rows qualify,
          // the ten with the latest abgelaufenAm are kept.
          final List<TaskEntity> _result = new ArrayList<TaskEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TaskEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDynamikId;
            _tmpDynamikId = _cursor.getString(_cursorIndexOfDynamikId);
            final String _tmpErstelltVon;
            _tmpErstelltVon = _cursor.getString(_cursorIndexOfErstelltVon);
            final String _tmpTitel;
            _tmpTitel = _cursor.getString(_cursorIndexOfTitel);
            final String _tmpBeschreibung;
            if (_cursor.isNull(_cursorIndexOfBeschreibung)) {
              _tmpBeschreibung = null;
            } else {
              _tmpBeschreibung = _cursor.getString(_cursorIndexOfBeschreibung);
            }
            final long _tmpFaelligkeitsdatum;
            _tmpFaelligkeitsdatum = _cursor.getLong(_cursorIndexOfFaelligkeitsdatum);
            final Schwierigkeit _tmpSchwierigkeit;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSchwierigkeit)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSchwierigkeit);
            }
            final Schwierigkeit _tmp_1 = __converters.schwierigkeitFromString(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.Schwierigkeit', but it was NULL.");
            } else {
              _tmpSchwierigkeit = _tmp_1;
            }
            final int _tmpPunkteWert;
            _tmpPunkteWert = _cursor.getInt(_cursorIndexOfPunkteWert);
            final int _tmpStrafePunkte;
            _tmpStrafePunkte = _cursor.getInt(_cursorIndexOfStrafePunkte);
            final String _tmpMassnahmeText;
            if (_cursor.isNull(_cursorIndexOfMassnahmeText)) {
              _tmpMassnahmeText = null;
            } else {
              _tmpMassnahmeText = _cursor.getString(_cursorIndexOfMassnahmeText);
            }
            final boolean _tmpBeweisPflicht;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBeweisPflicht);
            _tmpBeweisPflicht = _tmp_2 != 0;
            final TaskStatus _tmpStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
            }
            // A row passes the SQL filter only if its status text equals EXPIRED. It is still
            // converted here and must map to a non-null TaskStatus, or the run throws.
            final TaskStatus _tmp_4 = __converters.taskStatusFromString(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.TaskStatus', but it was NULL.");
            } else {
              _tmpStatus = _tmp_4;
            }
            final TaskTyp _tmpTaskTyp;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfTaskTyp)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfTaskTyp);
            }
            final TaskTyp _tmp_6 = __converters.taskTypFromString(_tmp_5);
            if (_tmp_6 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.TaskTyp', but it was NULL.");
            } else {
              _tmpTaskTyp = _tmp_6;
            }
            final String _tmpVorlageId;
            if (_cursor.isNull(_cursorIndexOfVorlageId)) {
              _tmpVorlageId = null;
            } else {
              _tmpVorlageId = _cursor.getString(_cursorIndexOfVorlageId);
            }
            final Rhythmus _tmpRhythmus;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfRhythmus)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfRhythmus);
            }
            _tmpRhythmus = __converters.rhythmusFromString(_tmp_7);
            final SerieStatus _tmpSerieStatus;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSerieStatus)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSerieStatus);
            }
            _tmpSerieStatus = __converters.serieStatusFromString(_tmp_8);
            final String _tmpStrafGrund;
            if (_cursor.isNull(_cursorIndexOfStrafGrund)) {
              _tmpStrafGrund = null;
            } else {
              _tmpStrafGrund = _cursor.getString(_cursorIndexOfStrafGrund);
            }
            final long _tmpErstelltAm;
            _tmpErstelltAm = _cursor.getLong(_cursorIndexOfErstelltAm);
            final long _tmpAktualisiertAm;
            _tmpAktualisiertAm = _cursor.getLong(_cursorIndexOfAktualisiertAm);
            final Long _tmpAbgelaufenAm;
            if (_cursor.isNull(_cursorIndexOfAbgelaufenAm)) {
              _tmpAbgelaufenAm = null;
            } else {
              _tmpAbgelaufenAm = _cursor.getLong(_cursorIndexOfAbgelaufenAm);
            }
            final String _tmpManualApprovalNote;
            if (_cursor.isNull(_cursorIndexOfManualApprovalNote)) {
              _tmpManualApprovalNote = null;
            } else {
              _tmpManualApprovalNote = _cursor.getString(_cursorIndexOfManualApprovalNote);
            }
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _item = new TaskEntity(_tmpId,_tmpDynamikId,_tmpErstelltVon,_tmpTitel,_tmpBeschreibung,_tmpFaelligkeitsdatum,_tmpSchwierigkeit,_tmpPunkteWert,_tmpStrafePunkte,_tmpMassnahmeText,_tmpBeweisPflicht,_tmpStatus,_tmpTaskTyp,_tmpVorlageId,_tmpRhythmus,_tmpSerieStatus,_tmpStrafGrund,_tmpErstelltAm,_tmpAktualisiertAm,_tmpAbgelaufenAm,_tmpManualApprovalNote,_tmpSyncedAt,_tmpPendingSync);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot read of every row whose pending_sync flag is non-zero, across all dynamiks. Unlike
  // the flows, it returns once and does not react to later changes.
  @Override
  public Object getPending(final Continuation<? super List<TaskEntity>> $completion) {
    // pending_sync != 0 takes any non-zero flag, so rows set by markPendingSync to 1, 2 or a
    // negative value all appear. A NULL flag would not, because NULL != 0 is not true. Without
    // ORDER BY, the list order is not defined.
    final String _sql = "SELECT * FROM tasks WHERE pending_sync != 0";
    // No arguments are bound, so the query is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets a cancelled coroutine stop the running query. It is passed both
    // to execute and to DBUtil.query, so the two share it.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read is not wrapped in a transaction, so it can run alongside other reads.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TaskEntity>>() {
      @Override
      @NonNull
      public List<TaskEntity> call() throws Exception {
        // Unlike the flow readers, this query gets the cancellation signal, so cancelling the
        // caller can abort it while the cursor is being filled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamikId");
          final int _cursorIndexOfErstelltVon = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltVon");
          final int _cursorIndexOfTitel = CursorUtil.getColumnIndexOrThrow(_cursor, "titel");
          final int _cursorIndexOfBeschreibung = CursorUtil.getColumnIndexOrThrow(_cursor, "beschreibung");
          final int _cursorIndexOfFaelligkeitsdatum = CursorUtil.getColumnIndexOrThrow(_cursor, "faelligkeitsdatum");
          final int _cursorIndexOfSchwierigkeit = CursorUtil.getColumnIndexOrThrow(_cursor, "schwierigkeit");
          final int _cursorIndexOfPunkteWert = CursorUtil.getColumnIndexOrThrow(_cursor, "punkteWert");
          final int _cursorIndexOfStrafePunkte = CursorUtil.getColumnIndexOrThrow(_cursor, "strafePunkte");
          final int _cursorIndexOfMassnahmeText = CursorUtil.getColumnIndexOrThrow(_cursor, "massnahmeText");
          final int _cursorIndexOfBeweisPflicht = CursorUtil.getColumnIndexOrThrow(_cursor, "beweisPflicht");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTaskTyp = CursorUtil.getColumnIndexOrThrow(_cursor, "taskTyp");
          final int _cursorIndexOfVorlageId = CursorUtil.getColumnIndexOrThrow(_cursor, "vorlageId");
          final int _cursorIndexOfRhythmus = CursorUtil.getColumnIndexOrThrow(_cursor, "rhythmus");
          final int _cursorIndexOfSerieStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "serieStatus");
          final int _cursorIndexOfStrafGrund = CursorUtil.getColumnIndexOrThrow(_cursor, "strafGrund");
          final int _cursorIndexOfErstelltAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltAm");
          final int _cursorIndexOfAktualisiertAm = CursorUtil.getColumnIndexOrThrow(_cursor, "aktualisiertAm");
          final int _cursorIndexOfAbgelaufenAm = CursorUtil.getColumnIndexOrThrow(_cursor, "abgelaufenAm");
          final int _cursorIndexOfManualApprovalNote = CursorUtil.getColumnIndexOrThrow(_cursor, "manualApprovalNote");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          // An empty table, or one with every flag at 0, gives an empty list.
          final List<TaskEntity> _result = new ArrayList<TaskEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TaskEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDynamikId;
            _tmpDynamikId = _cursor.getString(_cursorIndexOfDynamikId);
            final String _tmpErstelltVon;
            _tmpErstelltVon = _cursor.getString(_cursorIndexOfErstelltVon);
            final String _tmpTitel;
            _tmpTitel = _cursor.getString(_cursorIndexOfTitel);
            final String _tmpBeschreibung;
            if (_cursor.isNull(_cursorIndexOfBeschreibung)) {
              _tmpBeschreibung = null;
            } else {
              _tmpBeschreibung = _cursor.getString(_cursorIndexOfBeschreibung);
            }
            final long _tmpFaelligkeitsdatum;
            _tmpFaelligkeitsdatum = _cursor.getLong(_cursorIndexOfFaelligkeitsdatum);
            final Schwierigkeit _tmpSchwierigkeit;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSchwierigkeit)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSchwierigkeit);
            }
            final Schwierigkeit _tmp_1 = __converters.schwierigkeitFromString(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.Schwierigkeit', but it was NULL.");
            } else {
              _tmpSchwierigkeit = _tmp_1;
            }
            final int _tmpPunkteWert;
            _tmpPunkteWert = _cursor.getInt(_cursorIndexOfPunkteWert);
            final int _tmpStrafePunkte;
            _tmpStrafePunkte = _cursor.getInt(_cursorIndexOfStrafePunkte);
            final String _tmpMassnahmeText;
            if (_cursor.isNull(_cursorIndexOfMassnahmeText)) {
              _tmpMassnahmeText = null;
            } else {
              _tmpMassnahmeText = _cursor.getString(_cursorIndexOfMassnahmeText);
            }
            final boolean _tmpBeweisPflicht;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBeweisPflicht);
            _tmpBeweisPflicht = _tmp_2 != 0;
            final TaskStatus _tmpStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
            }
            final TaskStatus _tmp_4 = __converters.taskStatusFromString(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.TaskStatus', but it was NULL.");
            } else {
              _tmpStatus = _tmp_4;
            }
            final TaskTyp _tmpTaskTyp;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfTaskTyp)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfTaskTyp);
            }
            final TaskTyp _tmp_6 = __converters.taskTypFromString(_tmp_5);
            if (_tmp_6 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.TaskTyp', but it was NULL.");
            } else {
              _tmpTaskTyp = _tmp_6;
            }
            final String _tmpVorlageId;
            if (_cursor.isNull(_cursorIndexOfVorlageId)) {
              _tmpVorlageId = null;
            } else {
              _tmpVorlageId = _cursor.getString(_cursorIndexOfVorlageId);
            }
            final Rhythmus _tmpRhythmus;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfRhythmus)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfRhythmus);
            }
            _tmpRhythmus = __converters.rhythmusFromString(_tmp_7);
            final SerieStatus _tmpSerieStatus;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSerieStatus)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSerieStatus);
            }
            _tmpSerieStatus = __converters.serieStatusFromString(_tmp_8);
            final String _tmpStrafGrund;
            if (_cursor.isNull(_cursorIndexOfStrafGrund)) {
              _tmpStrafGrund = null;
            } else {
              _tmpStrafGrund = _cursor.getString(_cursorIndexOfStrafGrund);
            }
            final long _tmpErstelltAm;
            _tmpErstelltAm = _cursor.getLong(_cursorIndexOfErstelltAm);
            final long _tmpAktualisiertAm;
            _tmpAktualisiertAm = _cursor.getLong(_cursorIndexOfAktualisiertAm);
            final Long _tmpAbgelaufenAm;
            if (_cursor.isNull(_cursorIndexOfAbgelaufenAm)) {
              _tmpAbgelaufenAm = null;
            } else {
              _tmpAbgelaufenAm = _cursor.getLong(_cursorIndexOfAbgelaufenAm);
            }
            final String _tmpManualApprovalNote;
            if (_cursor.isNull(_cursorIndexOfManualApprovalNote)) {
              _tmpManualApprovalNote = null;
            } else {
              _tmpManualApprovalNote = _cursor.getString(_cursorIndexOfManualApprovalNote);
            }
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _item = new TaskEntity(_tmpId,_tmpDynamikId,_tmpErstelltVon,_tmpTitel,_tmpBeschreibung,_tmpFaelligkeitsdatum,_tmpSchwierigkeit,_tmpPunkteWert,_tmpStrafePunkte,_tmpMassnahmeText,_tmpBeweisPflicht,_tmpStatus,_tmpTaskTyp,_tmpVorlageId,_tmpRhythmus,_tmpSerieStatus,_tmpStrafGrund,_tmpErstelltAm,_tmpAktualisiertAm,_tmpAbgelaufenAm,_tmpManualApprovalNote,_tmpSyncedAt,_tmpPendingSync);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement serves one run only, so it is released right after the cursor closes, in
          // the same finally, even when mapping throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list. The Converters instance this class uses is created directly in the
  // __converters field, not supplied from outside.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
