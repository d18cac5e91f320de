/*
 * Implements BelohnungDao on Room for the belohnungen table. Each write method goes through
 * CoroutinesRoom.execute and wraps either a reused SharedSQLiteStatement or the upsertion adapter
 * in a transaction. The read methods map cursor rows to BelohnungEntity objects column by column.
 * The pending_sync column holds the sync state: markPendingSync sets it, clearPendingSync resets
 * it to 0, and getPending reads back the rows where it is nonzero. The observe methods return
 * Flows that re-run their query when Room reports a change to belohnungen, so writes through this
 * class make them emit fresh results.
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

import app.torvinia.nativeapp.data.local.entity.BelohnungEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class BelohnungDao_Impl implements BelohnungDao {
  private final RoomDatabase __db;

  /**
   * Each SharedSQLiteStatement compiles its SQL once and hands out the same statement through
   * acquire. Every acquire must be matched by release, which the finally blocks in the write
   * methods do.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkPendingSync;

  private final SharedSQLiteStatement __preparedStmtOfClearPendingSync;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  /**
   * Used by both upsert and upsertAll. It is built from an insert adapter plus an update adapter.
   */
  private final EntityUpsertionAdapter<BelohnungEntity> __upsertionAdapterOfBelohnungEntity;

  public BelohnungDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Bind order must match markPendingSync: placeholder 1 is the new pending_sync value and
    // placeholder 2 is the id.
    this.__preparedStmtOfMarkPendingSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE belohnungen SET pending_sync = ? WHERE id = ?";
        return _query;
      }
    };
    // The value 0 is fixed in the SQL, so only the id is bound. getPending treats 0 as nothing
    // pending.
    this.__preparedStmtOfClearPendingSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE belohnungen SET pending_sync = 0 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM belohnungen WHERE id = ?";
        return _query;
      }
    };
    // Has no WHERE clause, so it removes every row in the table.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM belohnungen";
        return _query;
      }
    };
    // Room runs the INSERT first. When it hits a unique-key conflict, it runs the UPDATE with the
    // same entity instead, so an existing id is overwritten rather than duplicated.
    this.__upsertionAdapterOfBelohnungEntity = new EntityUpsertionAdapter<BelohnungEntity>(new EntityInsertionAdapter<BelohnungEntity>(__db) {
      @Override
      protected String createQuery() {
        // The ten placeholders follow the order bind fills: 1 for id through 10 for pending_sync.
        return "INSERT INTO `belohnungen` (`id`,`dynamikId`,`erstelltVon`,`titel`,`beschreibung`,`punkteKosten`,`aktiv`,`erstelltAm`,`syncedAt`,`pending_sync`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final BelohnungEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getDynamikId());
        statement.bindString(3, entity.getErstelltVon());
        statement.bindString(4, entity.getTitel());
        // beschreibung is the only field bound as SQL NULL when absent. The other strings are
        // bound directly with no null check.
        if (entity.getBeschreibung() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBeschreibung());
        }
        statement.bindLong(6, entity.getPunkteKosten());
        // SQLite has no boolean type, so aktiv is stored as 1 or 0. The readers turn any nonzero
        // value back into true.
        final int _tmp = entity.getAktiv() ? 1 : 0;
        statement.bindLong(7, _tmp);
        statement.bindLong(8, entity.getErstelltAm());
        statement.bindLong(9, entity.getSyncedAt());
        statement.bindLong(10, entity.getPendingSync());
      }
    }, new EntityDeletionOrUpdateAdapter<BelohnungEntity>(__db) {
      @Override
      protected String createQuery() {
        // Rewrites all ten columns, id included, and matches the row through an eleventh
        // placeholder.
        return "UPDATE `belohnungen` SET `id` = ?,`dynamikId` = ?,`erstelltVon` = ?,`titel` = ?,`beschreibung` = ?,`punkteKosten` = ?,`aktiv` = ?,`erstelltAm` = ?,`syncedAt` = ?,`pending_sync` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final BelohnungEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getDynamikId());
        statement.bindString(3, entity.getErstelltVon());
        statement.bindString(4, entity.getTitel());
        if (entity.getBeschreibung() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBeschreibung());
        }
        statement.bindLong(6, entity.getPunkteKosten());
        final int _tmp = entity.getAktiv() ? 1 : 0;
        statement.bindLong(7, _tmp);
        statement.bindLong(8, entity.getErstelltAm());
        statement.bindLong(9, entity.getSyncedAt());
        statement.bindLong(10, entity.getPendingSync());
        // Placeholder 11 is the WHERE key. Because it carries the same id as placeholder 1, the
        // row keeps its primary key.
        statement.bindString(11, entity.getId());
      }
    });
  }

  /**
   * No TypeConverter classes are needed: every column maps to a string, a number or the aktiv
   * boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Stores any state value in pending_sync for one row. The true flag makes CoroutinesRoom run the
   * work as a transaction, and the call suspends until it finishes. Example: markPendingSync("a",
   * 1) makes getPending include row "a", and clearPendingSync("a") removes it from that result
   * again.
   */
  @Override
  public Object markPendingSync(final String id, final int state,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is bound before the transaction starts. The outer finally releases it even
        // if beginTransaction or the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkPendingSync.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, state);
        _argIndex = 2;
        _stmt.bindString(_argIndex, id);
        try {
          // setTransactionSuccessful is reached only when the update returns normally. If the
          // update throws, endTransaction rolls back and the table stays unchanged.
          __db.beginTransaction();
          try {
            // An id that matches no row changes nothing and raises no error. The affected-row
            // count is discarded.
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

  /**
   * Follows the same acquire, bind, transaction and release steps as markPendingSync, with the
   * state fixed at 0.
   */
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

  /**
   * Deleting an id that is not stored is a silent no-op; the row count is not returned.
   */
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

  /**
   * Binds no arguments, so the acquired statement runs as is and empties the table in one
   * transaction.
   */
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

  /**
   * Wraps the single-row upsert in a transaction, so the insert attempt and any fallback update
   * commit together.
   */
  @Override
  public Object upsert(final BelohnungEntity b, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfBelohnungEntity.upsert(b);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * The whole list shares one transaction. If any item's upsert throws, endTransaction rolls back
   * the batch: with three items and a failing third, none are written. An empty list commits with
   * no change.
   */
  @Override
  public Object upsertAll(final List<BelohnungEntity> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfBelohnungEntity.upsert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * The query is acquired and bound once, when the Flow is built, and then reused on every re-run.
   * Its release is left to the Callable's finalize because the Flow may query again at any time.
   */
  @Override
  public Flow<BelohnungEntity> observeById(final String id) {
    final String _sql = "SELECT * FROM belohnungen WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // false means the query runs without a transaction. The table list tells Room which changes
    // should trigger a re-query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"belohnungen"}, new Callable<BelohnungEntity>() {
      @Override
      public BelohnungEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name, so a result missing any of these ten columns
          // throws here instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamikId");
          final int _cursorIndexOfErstelltVon = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltVon");
          final int _cursorIndexOfTitel = CursorUtil.getColumnIndexOrThrow(_cursor, "titel");
          final int _cursorIndexOfBeschreibung = CursorUtil.getColumnIndexOrThrow(_cursor, "beschreibung");
          final int _cursorIndexOfPunkteKosten = CursorUtil.getColumnIndexOrThrow(_cursor, "punkteKosten");
          final int _cursorIndexOfAktiv = CursorUtil.getColumnIndexOrThrow(_cursor, "aktiv");
          final int _cursorIndexOfErstelltAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltAm");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          final BelohnungEntity _result;
          // LIMIT 1 together with moveToFirst yields at most one entity. If no row has this id the
          // Flow emits null, and it emits the entity if that row is inserted later.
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
            // beschreibung is the only column read with an isNull check, matching the only
            // nullable bind in the adapters.
            if (_cursor.isNull(_cursorIndexOfBeschreibung)) {
              _tmpBeschreibung = null;
            } else {
              _tmpBeschreibung = _cursor.getString(_cursorIndexOfBeschreibung);
            }
            final int _tmpPunkteKosten;
            _tmpPunkteKosten = _cursor.getInt(_cursorIndexOfPunkteKosten);
            final boolean _tmpAktiv;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAktiv);
            _tmpAktiv = _tmp != 0;
            final long _tmpErstelltAm;
            _tmpErstelltAm = _cursor.getLong(_cursorIndexOfErstelltAm);
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _result = new BelohnungEntity(_tmpId,_tmpDynamikId,_tmpErstelltVon,_tmpTitel,_tmpBeschreibung,_tmpPunkteKosten,_tmpAktiv,_tmpErstelltAm,_tmpSyncedAt,_tmpPendingSync);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run, even after a mapping error, while the statement
          // stays open for the next emission.
          _cursor.close();
        }
      }

      // Runs only when the Callable is garbage-collected, which is the one point where the reused
      // statement is freed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the active rewards of one dynamikId, cheapest first. Rows with aktiv 0 are filtered out
   * in SQL. Example: active rows costing 50, 10 and 30 arrive as 10, 30, 50.
   */
  @Override
  public Flow<List<BelohnungEntity>> observeActiveByDynamik(final String dynamikId) {
    final String _sql = "SELECT * FROM belohnungen WHERE dynamikId = ? AND aktiv = 1 ORDER BY punkteKosten ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, dynamikId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"belohnungen"}, new Callable<List<BelohnungEntity>>() {
      @Override
      public List<BelohnungEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamikId");
          final int _cursorIndexOfErstelltVon = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltVon");
          final int _cursorIndexOfTitel = CursorUtil.getColumnIndexOrThrow(_cursor, "titel");
          final int _cursorIndexOfBeschreibung = CursorUtil.getColumnIndexOrThrow(_cursor, "beschreibung");
          final int _cursorIndexOfPunkteKosten = CursorUtil.getColumnIndexOrThrow(_cursor, "punkteKosten");
          final int _cursorIndexOfAktiv = CursorUtil.getColumnIndexOrThrow(_cursor, "aktiv");
          final int _cursorIndexOfErstelltAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltAm");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          // The list is pre-sized to the row count. No matching rows gives an empty list, never
          // null.
          final List<BelohnungEntity> _result = new ArrayList<BelohnungEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BelohnungEntity _item;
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
            final int _tmpPunkteKosten;
            _tmpPunkteKosten = _cursor.getInt(_cursorIndexOfPunkteKosten);
            final boolean _tmpAktiv;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAktiv);
            _tmpAktiv = _tmp != 0;
            final long _tmpErstelltAm;
            _tmpErstelltAm = _cursor.getLong(_cursorIndexOfErstelltAm);
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _item = new BelohnungEntity(_tmpId,_tmpDynamikId,_tmpErstelltVon,_tmpTitel,_tmpBeschreibung,_tmpPunkteKosten,_tmpAktiv,_tmpErstelltAm,_tmpSyncedAt,_tmpPendingSync);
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

  /**
   * A one-shot read, not a Flow. It returns every row whose pending_sync is nonzero, in no defined
   * order because the query has no ORDER BY.
   */
  @Override
  public Object getPending(final Continuation<? super List<BelohnungEntity>> $completion) {
    final String _sql = "SELECT * FROM belohnungen WHERE pending_sync != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets cancelling the calling coroutine abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read outside a transaction. Room still moves the work off the caller's thread
    // before resuming the coroutine with the list.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BelohnungEntity>>() {
      @Override
      public List<BelohnungEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamikId");
          final int _cursorIndexOfErstelltVon = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltVon");
          final int _cursorIndexOfTitel = CursorUtil.getColumnIndexOrThrow(_cursor, "titel");
          final int _cursorIndexOfBeschreibung = CursorUtil.getColumnIndexOrThrow(_cursor, "beschreibung");
          final int _cursorIndexOfPunkteKosten = CursorUtil.getColumnIndexOrThrow(_cursor, "punkteKosten");
          final int _cursorIndexOfAktiv = CursorUtil.getColumnIndexOrThrow(_cursor, "aktiv");
          final int _cursorIndexOfErstelltAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltAm");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          final List<BelohnungEntity> _result = new ArrayList<BelohnungEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BelohnungEntity _item;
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
            final int _tmpPunkteKosten;
            _tmpPunkteKosten = _cursor.getInt(_cursorIndexOfPunkteKosten);
            final boolean _tmpAktiv;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAktiv);
            _tmpAktiv = _tmp != 0;
            final long _tmpErstelltAm;
            _tmpErstelltAm = _cursor.getLong(_cursorIndexOfErstelltAm);
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _item = new BelohnungEntity(_tmpId,_tmpDynamikId,_tmpErstelltVon,_tmpTitel,_tmpBeschreibung,_tmpPunkteKosten,_tmpAktiv,_tmpErstelltAm,_tmpSyncedAt,_tmpPendingSync);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike in the Flow queries, the statement is released right after its single use,
          // because nothing runs it again.
          _statement.release();
        }
      }
    }, $completion);
  }
}
