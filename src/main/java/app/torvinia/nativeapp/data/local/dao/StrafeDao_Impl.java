/*
 * Reads and writes rows of the SQLite table `strafen` through Room, mapping each StrafeEntity to
 * thirteen bound columns and each cursor row back to a StrafeEntity. Each write (upsert,
 * upsertAll, markPendingSync, clearPendingSync, delete, clearAll) is a suspend call run through
 * CoroutinesRoom.execute inside its own transaction. The three observe methods return Flows that
 * re-run their query whenever Room reports a change to `strafen`. The shared Converters instance
 * turns StrafeStatus into text on the way in and back on the way out. The pending_sync column is
 * set by markPendingSync, reset to 0 by clearPendingSync and read back by getPending.
 */
package app.torvinia.nativeapp.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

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
import app.torvinia.nativeapp.data.local.entity.StrafeEntity;
import app.torvinia.nativeapp.domain.model.StrafeStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements StrafeDao against the RoomDatabase given to the constructor; every statement and
 * adapter below is bound to that one database instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StrafeDao_Impl implements StrafeDao {
  // Database used for every query, transaction and statement cache here; its invalidation tracker
  // is what makes the observe Flows re-run after writes to `strafen`.
  private final RoomDatabase __db;

  // Combines the insert and update adapters built in the constructor: Room's upsertion adapter
  // first tries the INSERT and, if it fails on a unique or primary-key conflict, runs the UPDATE
  // for the same entity instead.
  private final EntityUpsertionAdapter<StrafeEntity> __upsertionAdapterOfStrafeEntity;

  // Converts StrafeStatus to and from its stored string; the same instance serves the two binders
  // and all four row readers, so both directions must agree on the text form.
  private final Converters __converters = new Converters();

  // Compiled once and handed out through acquire and release, so repeated calls reuse the
  // statement; the state value and id are rebound on each use.
  private final SharedSQLiteStatement __preparedStmtOfMarkPendingSync;

  // Same reuse scheme as above; only the id is bound because the new value 0 is fixed in the SQL.
  private final SharedSQLiteStatement __preparedStmtOfClearPendingSync;

  // Reused delete-by-id statement; binding an id that matches no row deletes nothing and raises no
  // error.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reused statement with no parameters that empties the whole table.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  @SuppressWarnings("this-escape")
  public StrafeDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Insert half of the upsert; bind fills parameters 1 to 13 in exactly the column order of the
    // INSERT text, so a new or reordered column must change both places together.
    this.__upsertionAdapterOfStrafeEntity = new EntityUpsertionAdapter<StrafeEntity>(new EntityInsertionAdapter<StrafeEntity>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final StrafeEntity entity) {
        // Statement parameters are 1-based; id, dynamikId, erstelltVon, titel and grund are bound
        // as plain strings with no null branch.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getDynamikId());
        statement.bindString(3, entity.getErstelltVon());
        statement.bindString(4, entity.getTitel());
        statement.bindString(5, entity.getGrund());
        // beschreibung is the only nullable text column, so a null value binds SQL NULL instead of
        // a string.
        if (entity.getBeschreibung() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBeschreibung());
        }
        // Status is stored as the converter's string; if the converter yields null the column gets
        // NULL, which the readers below reject with an exception.
        final String _tmp = __converters.strafeStatusToString(entity.getStatus());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        statement.bindLong(8, entity.getErstelltAm());
        // erledigtAm and abgeschlossenAm are nullable Long values; null becomes SQL NULL,
        // otherwise the value is unboxed to a long.
        if (entity.getErledigtAm() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getErledigtAm());
        }
        if (entity.getAbgeschlossenAm() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getAbgeschlossenAm());
        }
        // The boolean is stored as INTEGER 1 or 0; the readers turn it back with "!= 0", so any
        // non-zero value reads as true.
        final int _tmp_1 = entity.getBondBeendet() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        statement.bindLong(12, entity.getSyncedAt());
        statement.bindLong(13, entity.getPendingSync());
      }

      @Override
      protected String createQuery() {
        // Plain INSERT with no conflict clause, so an existing id makes it fail, which is what
        // lets the upsertion adapter switch to the update path.
        return "INSERT INTO `strafen` (`id`,`dynamikId`,`erstelltVon`,`titel`,`grund`,`beschreibung`,`status`,`erstelltAm`,`erledigtAm`,`abgeschlossenAm`,`bondBeendet`,`syncedAt`,`pending_sync`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeletionOrUpdateAdapter<StrafeEntity>(__db) {
      // Update half of the upsert; it binds the same thirteen values as the insert and then the id
      // once more for the WHERE clause.
      @Override
      protected void bind(final SupportSQLiteStatement statement, final StrafeEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getDynamikId());
        statement.bindString(3, entity.getErstelltVon());
        statement.bindString(4, entity.getTitel());
        statement.bindString(5, entity.getGrund());
        if (entity.getBeschreibung() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBeschreibung());
        }
        final String _tmp = __converters.strafeStatusToString(entity.getStatus());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        statement.bindLong(8, entity.getErstelltAm());
        if (entity.getErledigtAm() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getErledigtAm());
        }
        if (entity.getAbgeschlossenAm() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getAbgeschlossenAm());
        }
        final int _tmp_1 = entity.getBondBeendet() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        statement.bindLong(12, entity.getSyncedAt());
        statement.bindLong(13, entity.getPendingSync());
        // Parameter 14 feeds "WHERE id = ?"; because it is the same id as parameter 1, the row
        // keeps its key and only the other twelve columns change.
        statement.bindString(14, entity.getId());
      }

      @Override
      protected String createQuery() {
        // Every column, id included, is overwritten with the entity's values, so fields left null
        // in the entity clear what the row held before.
        return "UPDATE `strafen` SET `id` = ?,`dynamikId` = ?,`erstelltVon` = ?,`titel` = ?,`grund` = ?,`beschreibung` = ?,`status` = ?,`erstelltAm` = ?,`erledigtAm` = ?,`abgeschlossenAm` = ?,`bondBeendet` = ?,`syncedAt` = ?,`pending_sync` = ? WHERE `id` = ?";
      }
    });
    // Writes whatever int the caller passes as state; getPending counts any non-zero value as
    // pending.
    this.__preparedStmtOfMarkPendingSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new pending_sync value and placeholder 2 is the id, matching the
        // bind order in markPendingSync.
        final String _query = "UPDATE strafen SET pending_sync = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearPendingSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clearing only touches pending_sync; syncedAt and the other columns keep their values.
        final String _query = "UPDATE strafen SET pending_sync = 0 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM strafen WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row of `strafen` is removed.
        final String _query = "DELETE FROM strafen";
        return _query;
      }
    };
  }

  // Runs the upsert on Room's write path (the true argument) and suspends until it finishes; the
  // callable returns Unit because the caller gets no result.
  @Override
  public Object upsert(final StrafeEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the upsert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // transaction back, so no partial write stays.
        __db.beginTransaction();
        try {
          __upsertionAdapterOfStrafeEntity.upsert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Upserts the whole list in one transaction: either every item is written or, on an exception,
  // none is; an empty list writes nothing.
  @Override
  public Object upsertAll(final List<StrafeEntity> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfStrafeEntity.upsert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Sets pending_sync for one id; if no row has that id the update changes 0 rows and the call
  // still completes normally.
  @Override
  public Object markPendingSync(final String id, final int state,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before binding and released in the outer finally, so it
        // goes back to the cache even when the update or the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkPendingSync.acquire();
        int _argIndex = 1;
        // state goes to placeholder 1 and id to placeholder 2, the order of the ? marks in "SET
        // pending_sync = ? WHERE id = ?".
        _stmt.bindLong(_argIndex, state);
        _argIndex = 2;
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
          __preparedStmtOfMarkPendingSync.release(_stmt);
        }
      }
    }, $completion);
  }

  // Resets pending_sync to 0 for one id; an unknown id updates nothing.
  @Override
  public Object clearPendingSync(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearPendingSync.acquire();
        int _argIndex = 1;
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

  // Removes the row with this id inside a transaction; observers of `strafen` are notified and
  // re-query afterwards.
  @Override
  public Object delete(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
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
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes every row; since nothing is bound, the acquired statement is executed as is and then
  // released.
  @Override
  public Object clearAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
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
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Emits the entity with this id, or null when no such row exists, and emits again after any
  // write to `strafen`, even one that touches other ids.
  @Override
  public Flow<StrafeEntity> observeById(final String id) {
    final String _sql = "SELECT * FROM strafen WHERE id = ? LIMIT 1";
    // The query is acquired and bound once per call to this method and then reused for every
    // re-run of the Flow; it is released only in the callable's finalize, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // false means the query is not wrapped in a transaction; the table array is what ties re-runs
    // to changes in `strafen`.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"strafen"}, new Callable<StrafeEntity>() {
      @Override
      public StrafeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the order of columns returned by "SELECT *"
          // does not matter; a missing column makes the lookup throw.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamikId");
          final int _cursorIndexOfErstelltVon = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltVon");
          final int _cursorIndexOfTitel = CursorUtil.getColumnIndexOrThrow(_cursor, "titel");
          final int _cursorIndexOfGrund = CursorUtil.getColumnIndexOrThrow(_cursor, "grund");
          final int _cursorIndexOfBeschreibung = CursorUtil.getColumnIndexOrThrow(_cursor, "beschreibung");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfErstelltAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltAm");
          final int _cursorIndexOfErledigtAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erledigtAm");
          final int _cursorIndexOfAbgeschlossenAm = CursorUtil.getColumnIndexOrThrow(_cursor, "abgeschlossenAm");
          final int _cursorIndexOfBondBeendet = CursorUtil.getColumnIndexOrThrow(_cursor, "bondBeendet");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          final StrafeEntity _result;
          // With LIMIT 1 at most one row comes back; an empty cursor leaves moveToFirst false and
          // the result null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDynamikId;
            _tmpDynamikId = _cursor.getString(_cursorIndexOfDynamikId);
            final String _tmpErstelltVon;
            _tmpErstelltVon = _cursor.getString(_cursorIndexOfErstelltVon);
            final String _tmpTitel;
            _tmpTitel = _cursor.getString(_cursorIndexOfTitel);
            final String _tmpGrund;
            _tmpGrund = _cursor.getString(_cursorIndexOfGrund);
            final String _tmpBeschreibung;
            if (_cursor.isNull(_cursorIndexOfBeschreibung)) {
              _tmpBeschreibung = null;
            } else {
              _tmpBeschreibung = _cursor.getString(_cursorIndexOfBeschreibung);
            }
            final StrafeStatus _tmpStatus;
            final String _tmp;
            // A NULL status column is passed to the converter as a null string rather than read
            // with getString.
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            // If the converter returns null, whether from a NULL column or any text it maps to
            // null, an IllegalStateException is thrown and the Flow fails instead of emitting.
            final StrafeStatus _tmp_1 = __converters.strafeStatusFromString(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.StrafeStatus', but it was NULL.");
            } else {
              _tmpStatus = _tmp_1;
            }
            final long _tmpErstelltAm;
            _tmpErstelltAm = _cursor.getLong(_cursorIndexOfErstelltAm);
            // Nullable timestamps are checked with isNull first, so a NULL column stays null
            // instead of being read as a number.
            final Long _tmpErledigtAm;
            if (_cursor.isNull(_cursorIndexOfErledigtAm)) {
              _tmpErledigtAm = null;
            } else {
              _tmpErledigtAm = _cursor.getLong(_cursorIndexOfErledigtAm);
            }
            final Long _tmpAbgeschlossenAm;
            if (_cursor.isNull(_cursorIndexOfAbgeschlossenAm)) {
              _tmpAbgeschlossenAm = null;
            } else {
              _tmpAbgeschlossenAm = _cursor.getLong(_cursorIndexOfAbgeschlossenAm);
            }
            final boolean _tmpBondBeendet;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBondBeendet);
            // Reverses the 1 and 0 encoding used when binding; for example a stored 1 gives true
            // and 0 gives false.
            _tmpBondBeendet = _tmp_2 != 0;
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            // Constructor arguments must follow StrafeEntity's parameter order, which here matches
            // the column order used by the binders.
            _result = new StrafeEntity(_tmpId,_tmpDynamikId,_tmpErstelltVon,_tmpTitel,_tmpGrund,_tmpBeschreibung,_tmpStatus,_tmpErstelltAm,_tmpErledigtAm,_tmpAbgeschlossenAm,_tmpBondBeendet,_tmpSyncedAt,_tmpPendingSync);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each run, while the bound query stays alive for the next
          // re-run.
          _cursor.close();
        }
      }

      // Releases the pooled query only when the callable itself is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits, oldest first, the rows of one dynamikId whose status text is AKTIV or ERLEDIGT_SUB; the
  // literals must match what strafeStatusToString writes or no row will match.
  @Override
  public Flow<List<StrafeEntity>> observeAktiveByDynamik(final String dynamikId) {
    // Ascending erstelltAm puts the earliest created row first; for example values 200 and 100 are
    // emitted in the order 100, 200.
    final String _sql = "SELECT * FROM strafen WHERE dynamikId = ? AND status IN ('AKTIV','ERLEDIGT_SUB') ORDER BY erstelltAm ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, dynamikId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"strafen"}, new Callable<List<StrafeEntity>>() {
      @Override
      public List<StrafeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamikId");
          final int _cursorIndexOfErstelltVon = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltVon");
          final int _cursorIndexOfTitel = CursorUtil.getColumnIndexOrThrow(_cursor, "titel");
          final int _cursorIndexOfGrund = CursorUtil.getColumnIndexOrThrow(_cursor, "grund");
          final int _cursorIndexOfBeschreibung = CursorUtil.getColumnIndexOrThrow(_cursor, "beschreibung");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfErstelltAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltAm");
          final int _cursorIndexOfErledigtAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erledigtAm");
          final int _cursorIndexOfAbgeschlossenAm = CursorUtil.getColumnIndexOrThrow(_cursor, "abgeschlossenAm");
          final int _cursorIndexOfBondBeendet = CursorUtil.getColumnIndexOrThrow(_cursor, "bondBeendet");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          // Sized from the cursor's row count; with no matching rows the Flow emits an empty list,
          // never null.
          final List<StrafeEntity> _result = new ArrayList<StrafeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StrafeEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDynamikId;
            _tmpDynamikId = _cursor.getString(_cursorIndexOfDynamikId);
            final String _tmpErstelltVon;
            _tmpErstelltVon = _cursor.getString(_cursorIndexOfErstelltVon);
            final String _tmpTitel;
            _tmpTitel = _cursor.getString(_cursorIndexOfTitel);
            final String _tmpGrund;
            _tmpGrund = _cursor.getString(_cursorIndexOfGrund);
            final String _tmpBeschreibung;
            if (_cursor.isNull(_cursorIndexOfBeschreibung)) {
              _tmpBeschreibung = null;
            } else {
              _tmpBeschreibung = _cursor.getString(_cursorIndexOfBeschreibung);
            }
            final StrafeStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            final StrafeStatus _tmp_1 = __converters.strafeStatusFromString(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.StrafeStatus', but it was NULL.");
            } else {
              _tmpStatus = _tmp_1;
            }
            final long _tmpErstelltAm;
            _tmpErstelltAm = _cursor.getLong(_cursorIndexOfErstelltAm);
            final Long _tmpErledigtAm;
            if (_cursor.isNull(_cursorIndexOfErledigtAm)) {
              _tmpErledigtAm = null;
            } else {
              _tmpErledigtAm = _cursor.getLong(_cursorIndexOfErledigtAm);
            }
            final Long _tmpAbgeschlossenAm;
            if (_cursor.isNull(_cursorIndexOfAbgeschlossenAm)) {
              _tmpAbgeschlossenAm = null;
            } else {
              _tmpAbgeschlossenAm = _cursor.getLong(_cursorIndexOfAbgeschlossenAm);
            }
            final boolean _tmpBondBeendet;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBondBeendet);
            _tmpBondBeendet = _tmp_2 != 0;
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _item = new StrafeEntity(_tmpId,_tmpDynamikId,_tmpErstelltVon,_tmpTitel,_tmpGrund,_tmpBeschreibung,_tmpStatus,_tmpErstelltAm,_tmpErledigtAm,_tmpAbgeschlossenAm,_tmpBondBeendet,_tmpSyncedAt,_tmpPendingSync);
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

  // Emits at most 10 rows of one dynamikId whose status is outside AKTIV and ERLEDIGT_SUB, newest
  // first by the latest known timestamp.
  @Override
  public Flow<List<StrafeEntity>> observeVerlaufByDynamik(final String dynamikId) {
    // COALESCE takes the first non-NULL of abgeschlossenAm, erledigtAm, erstelltAm: a row with
    // (NULL, 500, 100) sorts by 500 and one with (300, NULL, 100) by 300, so the first comes
    // before the second. A row with NULL status fails NOT IN in SQL and is left out.
    final String _sql = "SELECT * FROM strafen WHERE dynamikId = ? AND status NOT IN ('AKTIV','ERLEDIGT_SUB') ORDER BY COALESCE(abgeschlossenAm, erledigtAm, erstelltAm) DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, dynamikId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"strafen"}, new Callable<List<StrafeEntity>>() {
      @Override
      public List<StrafeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamikId");
          final int _cursorIndexOfErstelltVon = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltVon");
          final int _cursorIndexOfTitel = CursorUtil.getColumnIndexOrThrow(_cursor, "titel");
          final int _cursorIndexOfGrund = CursorUtil.getColumnIndexOrThrow(_cursor, "grund");
          final int _cursorIndexOfBeschreibung = CursorUtil.getColumnIndexOrThrow(_cursor, "beschreibung");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfErstelltAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltAm");
          final int _cursorIndexOfErledigtAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erledigtAm");
          final int _cursorIndexOfAbgeschlossenAm = CursorUtil.getColumnIndexOrThrow(_cursor, "abgeschlossenAm");
          final int _cursorIndexOfBondBeendet = CursorUtil.getColumnIndexOrThrow(_cursor, "bondBeendet");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          // An empty history gives an empty list; more than 10 qualifying rows are cut off by the
          // LIMIT before reaching this loop.
          final List<StrafeEntity> _result = new ArrayList<StrafeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StrafeEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDynamikId;
            _tmpDynamikId = _cursor.getString(_cursorIndexOfDynamikId);
            final String _tmpErstelltVon;
            _tmpErstelltVon = _cursor.getString(_cursorIndexOfErstelltVon);
            final String _tmpTitel;
            _tmpTitel = _cursor.getString(_cursorIndexOfTitel);
            final String _tmpGrund;
            _tmpGrund = _cursor.getString(_cursorIndexOfGrund);
            final String _tmpBeschreibung;
            if (_cursor.isNull(_cursorIndexOfBeschreibung)) {
              _tmpBeschreibung = null;
            } else {
              _tmpBeschreibung = _cursor.getString(_cursorIndexOfBeschreibung);
            }
            final StrafeStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            final StrafeStatus _tmp_1 = __converters.strafeStatusFromString(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.StrafeStatus', but it was NULL.");
            } else {
              _tmpStatus = _tmp_1;
            }
            final long _tmpErstelltAm;
            _tmpErstelltAm = _cursor.getLong(_cursorIndexOfErstelltAm);
            final Long _tmpErledigtAm;
            if (_cursor.isNull(_cursorIndexOfErledigtAm)) {
              _tmpErledigtAm = null;
            } else {
              _tmpErledigtAm = _cursor.getLong(_cursorIndexOfErledigtAm);
            }
            final Long _tmpAbgeschlossenAm;
            if (_cursor.isNull(_cursorIndexOfAbgeschlossenAm)) {
              _tmpAbgeschlossenAm = null;
            } else {
              _tmpAbgeschlossenAm = _cursor.getLong(_cursorIndexOfAbgeschlossenAm);
            }
            final boolean _tmpBondBeendet;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBondBeendet);
            _tmpBondBeendet = _tmp_2 != 0;
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _item = new StrafeEntity(_tmpId,_tmpDynamikId,_tmpErstelltVon,_tmpTitel,_tmpGrund,_tmpBeschreibung,_tmpStatus,_tmpErstelltAm,_tmpErledigtAm,_tmpAbgeschlossenAm,_tmpBondBeendet,_tmpSyncedAt,_tmpPendingSync);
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

  // One-shot read of every row whose pending_sync is not 0; for example after markPendingSync(id,
  // 2) that row is included, and after clearPendingSync(id) it is not.
  @Override
  public Object getPending(final Continuation<? super List<StrafeEntity>> $completion) {
    final String _sql = "SELECT * FROM strafen WHERE pending_sync != 0";
    // This query has no parameters, hence the argument count 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal is passed both to execute and to the query, so cancelling the
    // calling coroutine can abort a running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StrafeEntity>>() {
      @Override
      public List<StrafeEntity> call() throws Exception {
        // Unlike the observe methods, this query runs only once, in the read path (the false
        // argument to execute), with no transaction.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamikId");
          final int _cursorIndexOfErstelltVon = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltVon");
          final int _cursorIndexOfTitel = CursorUtil.getColumnIndexOrThrow(_cursor, "titel");
          final int _cursorIndexOfGrund = CursorUtil.getColumnIndexOrThrow(_cursor, "grund");
          final int _cursorIndexOfBeschreibung = CursorUtil.getColumnIndexOrThrow(_cursor, "beschreibung");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfErstelltAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltAm");
          final int _cursorIndexOfErledigtAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erledigtAm");
          final int _cursorIndexOfAbgeschlossenAm = CursorUtil.getColumnIndexOrThrow(_cursor, "abgeschlossenAm");
          final int _cursorIndexOfBondBeendet = CursorUtil.getColumnIndexOrThrow(_cursor, "bondBeendet");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          // The list is empty, not null, when no row is pending.
          final List<StrafeEntity> _result = new ArrayList<StrafeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StrafeEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDynamikId;
            _tmpDynamikId = _cursor.getString(_cursorIndexOfDynamikId);
            final String _tmpErstelltVon;
            _tmpErstelltVon = _cursor.getString(_cursorIndexOfErstelltVon);
            final String _tmpTitel;
            _tmpTitel = _cursor.getString(_cursorIndexOfTitel);
            final String _tmpGrund;
            _tmpGrund = _cursor.getString(_cursorIndexOfGrund);
            final String _tmpBeschreibung;
            if (_cursor.isNull(_cursorIndexOfBeschreibung)) {
              _tmpBeschreibung = null;
            } else {
              _tmpBeschreibung = _cursor.getString(_cursorIndexOfBeschreibung);
            }
            final StrafeStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            // As in the observers, a status the converter maps to null makes the whole call throw
            // instead of returning a partial list.
            final StrafeStatus _tmp_1 = __converters.strafeStatusFromString(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.StrafeStatus', but it was NULL.");
            } else {
              _tmpStatus = _tmp_1;
            }
            final long _tmpErstelltAm;
            _tmpErstelltAm = _cursor.getLong(_cursorIndexOfErstelltAm);
            final Long _tmpErledigtAm;
            if (_cursor.isNull(_cursorIndexOfErledigtAm)) {
              _tmpErledigtAm = null;
            } else {
              _tmpErledigtAm = _cursor.getLong(_cursorIndexOfErledigtAm);
            }
            final Long _tmpAbgeschlossenAm;
            if (_cursor.isNull(_cursorIndexOfAbgeschlossenAm)) {
              _tmpAbgeschlossenAm = null;
            } else {
              _tmpAbgeschlossenAm = _cursor.getLong(_cursorIndexOfAbgeschlossenAm);
            }
            final boolean _tmpBondBeendet;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBondBeendet);
            _tmpBondBeendet = _tmp_2 != 0;
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _item = new StrafeEntity(_tmpId,_tmpDynamikId,_tmpErstelltVon,_tmpTitel,_tmpGrund,_tmpBeschreibung,_tmpStatus,_tmpErstelltAm,_tmpErledigtAm,_tmpAbgeschlossenAm,_tmpBondBeendet,_tmpSyncedAt,_tmpPendingSync);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query is released right after its single run, because there is no later
          // re-run to reuse it.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reports no type converters that the database has to supply; the Converters used here is
  // created by this class itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
