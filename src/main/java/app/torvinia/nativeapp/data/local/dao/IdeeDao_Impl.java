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

import app.torvinia.nativeapp.data.local.entity.IdeeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.annotation.processing.Generated;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class IdeeDao_Impl implements IdeeDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByDynamik;

  private final SharedSQLiteStatement __preparedStmtOfMarkPendingSync;

  private final SharedSQLiteStatement __preparedStmtOfClearPendingSync;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final EntityUpsertionAdapter<IdeeEntity> __upsertionAdapterOfIdeeEntity;

  public IdeeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ideen WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDynamik = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ideen WHERE dynamikId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkPendingSync = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE ideen SET pending_sync = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearPendingSync = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE ideen SET pending_sync = 0 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ideen";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ideen WHERE id = ?";
        return _query;
      }
    };
    this.__upsertionAdapterOfIdeeEntity = new EntityUpsertionAdapter<IdeeEntity>(new EntityInsertionAdapter<IdeeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `ideen` (`id`,`dynamikId`,`erstelltVon`,`titel`,`beschreibung`,`erledigt`,`erledigtAm`,`erstelltAm`,`aktualisiertAm`,`pending_sync`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final IdeeEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getDynamikId());
        statement.bindString(3, entity.getErstelltVon());
        statement.bindString(4, entity.getTitel());
        if (entity.getBeschreibung() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBeschreibung());
        }
        final int _tmp = entity.getErledigt() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getErledigtAm() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getErledigtAm());
        }
        statement.bindLong(8, entity.getErstelltAm());
        statement.bindLong(9, entity.getAktualisiertAm());
        statement.bindLong(10, entity.getPendingSync());
      }
    }, new EntityDeletionOrUpdateAdapter<IdeeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `ideen` SET `id` = ?,`dynamikId` = ?,`erstelltVon` = ?,`titel` = ?,`beschreibung` = ?,`erledigt` = ?,`erledigtAm` = ?,`erstelltAm` = ?,`aktualisiertAm` = ?,`pending_sync` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final IdeeEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getDynamikId());
        statement.bindString(3, entity.getErstelltVon());
        statement.bindString(4, entity.getTitel());
        if (entity.getBeschreibung() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBeschreibung());
        }
        final int _tmp = entity.getErledigt() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getErledigtAm() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getErledigtAm());
        }
        statement.bindLong(8, entity.getErstelltAm());
        statement.bindLong(9, entity.getAktualisiertAm());
        statement.bindLong(10, entity.getPendingSync());
        statement.bindString(11, entity.getId());
      }
    });
  }

  @Override
  public Object upsert(final IdeeEntity i, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfIdeeEntity.upsert(i);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertAll(final List<IdeeEntity> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfIdeeEntity.upsert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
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
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByDynamik(final String dynamikId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDynamik.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, dynamikId);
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
          __preparedStmtOfDeleteByDynamik.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object markPendingSync(final String id, final int state,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkPendingSync.acquire();
        int _argIndex = 1;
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

  @Override
  public Object clearPendingSync(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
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

  @Override
  public Object clearAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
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

  @Override
  public Object delete(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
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

  @Override
  public Flow<List<IdeeEntity>> observeAktiveByDynamik(final String dynamikId) {
    final String _sql = "SELECT * FROM ideen WHERE dynamikId = ? AND erledigt = 0 ORDER BY erstelltAm ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, dynamikId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ideen"}, new Callable<List<IdeeEntity>>() {
      @Override
      @NonNull
      public List<IdeeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamikId");
          final int _cursorIndexOfErstelltVon = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltVon");
          final int _cursorIndexOfTitel = CursorUtil.getColumnIndexOrThrow(_cursor, "titel");
          final int _cursorIndexOfBeschreibung = CursorUtil.getColumnIndexOrThrow(_cursor, "beschreibung");
          final int _cursorIndexOfErledigt = CursorUtil.getColumnIndexOrThrow(_cursor, "erledigt");
          final int _cursorIndexOfErledigtAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erledigtAm");
          final int _cursorIndexOfErstelltAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltAm");
          final int _cursorIndexOfAktualisiertAm = CursorUtil.getColumnIndexOrThrow(_cursor, "aktualisiertAm");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          final List<IdeeEntity> _result = new ArrayList<IdeeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IdeeEntity _item;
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
            final boolean _tmpErledigt;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfErledigt);
            _tmpErledigt = _tmp != 0;
            final Long _tmpErledigtAm;
            if (_cursor.isNull(_cursorIndexOfErledigtAm)) {
              _tmpErledigtAm = null;
            } else {
              _tmpErledigtAm = _cursor.getLong(_cursorIndexOfErledigtAm);
            }
            final long _tmpErstelltAm;
            _tmpErstelltAm = _cursor.getLong(_cursorIndexOfErstelltAm);
            final long _tmpAktualisiertAm;
            _tmpAktualisiertAm = _cursor.getLong(_cursorIndexOfAktualisiertAm);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _item = new IdeeEntity(_tmpId,_tmpDynamikId,_tmpErstelltVon,_tmpTitel,_tmpBeschreibung,_tmpErledigt,_tmpErledigtAm,_tmpErstelltAm,_tmpAktualisiertAm,_tmpPendingSync);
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

  @Override
  public Flow<List<IdeeEntity>> observeAlleByDynamik(final String dynamikId) {
    final String _sql = "SELECT * FROM ideen WHERE dynamikId = ? ORDER BY erstelltAm ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, dynamikId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ideen"}, new Callable<List<IdeeEntity>>() {
      @Override
      @NonNull
      public List<IdeeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamikId");
          final int _cursorIndexOfErstelltVon = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltVon");
          final int _cursorIndexOfTitel = CursorUtil.getColumnIndexOrThrow(_cursor, "titel");
          final int _cursorIndexOfBeschreibung = CursorUtil.getColumnIndexOrThrow(_cursor, "beschreibung");
          final int _cursorIndexOfErledigt = CursorUtil.getColumnIndexOrThrow(_cursor, "erledigt");
          final int _cursorIndexOfErledigtAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erledigtAm");
          final int _cursorIndexOfErstelltAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltAm");
          final int _cursorIndexOfAktualisiertAm = CursorUtil.getColumnIndexOrThrow(_cursor, "aktualisiertAm");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          final List<IdeeEntity> _result = new ArrayList<IdeeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IdeeEntity _item;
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
            final boolean _tmpErledigt;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfErledigt);
            _tmpErledigt = _tmp != 0;
            final Long _tmpErledigtAm;
            if (_cursor.isNull(_cursorIndexOfErledigtAm)) {
              _tmpErledigtAm = null;
            } else {
              _tmpErledigtAm = _cursor.getLong(_cursorIndexOfErledigtAm);
            }
            final long _tmpErstelltAm;
            _tmpErstelltAm = _cursor.getLong(_cursorIndexOfErstelltAm);
            final long _tmpAktualisiertAm;
            _tmpAktualisiertAm = _cursor.getLong(_cursorIndexOfAktualisiertAm);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _item = new IdeeEntity(_tmpId,_tmpDynamikId,_tmpErstelltVon,_tmpTitel,_tmpBeschreibung,_tmpErledigt,_tmpErledigtAm,_tmpErstelltAm,_tmpAktualisiertAm,_tmpPendingSync);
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

  @Override
  public Flow<IdeeEntity> observeById(final String id) {
    final String _sql = "SELECT * FROM ideen WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ideen"}, new Callable<IdeeEntity>() {
      @Override
      @Nullable
      public IdeeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamikId");
          final int _cursorIndexOfErstelltVon = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltVon");
          final int _cursorIndexOfTitel = CursorUtil.getColumnIndexOrThrow(_cursor, "titel");
          final int _cursorIndexOfBeschreibung = CursorUtil.getColumnIndexOrThrow(_cursor, "beschreibung");
          final int _cursorIndexOfErledigt = CursorUtil.getColumnIndexOrThrow(_cursor, "erledigt");
          final int _cursorIndexOfErledigtAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erledigtAm");
          final int _cursorIndexOfErstelltAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltAm");
          final int _cursorIndexOfAktualisiertAm = CursorUtil.getColumnIndexOrThrow(_cursor, "aktualisiertAm");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          final IdeeEntity _result;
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
            final boolean _tmpErledigt;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfErledigt);
            _tmpErledigt = _tmp != 0;
            final Long _tmpErledigtAm;
            if (_cursor.isNull(_cursorIndexOfErledigtAm)) {
              _tmpErledigtAm = null;
            } else {
              _tmpErledigtAm = _cursor.getLong(_cursorIndexOfErledigtAm);
            }
            final long _tmpErstelltAm;
            _tmpErstelltAm = _cursor.getLong(_cursorIndexOfErstelltAm);
            final long _tmpAktualisiertAm;
            _tmpAktualisiertAm = _cursor.getLong(_cursorIndexOfAktualisiertAm);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _result = new IdeeEntity(_tmpId,_tmpDynamikId,_tmpErstelltVon,_tmpTitel,_tmpBeschreibung,_tmpErledigt,_tmpErledigtAm,_tmpErstelltAm,_tmpAktualisiertAm,_tmpPendingSync);
          } else {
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

  @Override
  public Flow<Integer> observeUngelesenCount(final String dynamikId, final String meineUserId,
      final long lastSeen) {
    final String _sql = "SELECT COUNT(*) FROM ideen WHERE dynamikId = ? AND erstelltVon != ? AND erledigt = 0 AND erstelltAm > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, dynamikId);
    _argIndex = 2;
    _statement.bindString(_argIndex, meineUserId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, lastSeen);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ideen"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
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

  @Override
  public Object getPending(final Continuation<? super List<IdeeEntity>> $completion) {
    final String _sql = "SELECT * FROM ideen WHERE pending_sync IS NOT NULL AND pending_sync != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<IdeeEntity>>() {
      @Override
      @NonNull
      public List<IdeeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamikId");
          final int _cursorIndexOfErstelltVon = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltVon");
          final int _cursorIndexOfTitel = CursorUtil.getColumnIndexOrThrow(_cursor, "titel");
          final int _cursorIndexOfBeschreibung = CursorUtil.getColumnIndexOrThrow(_cursor, "beschreibung");
          final int _cursorIndexOfErledigt = CursorUtil.getColumnIndexOrThrow(_cursor, "erledigt");
          final int _cursorIndexOfErledigtAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erledigtAm");
          final int _cursorIndexOfErstelltAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltAm");
          final int _cursorIndexOfAktualisiertAm = CursorUtil.getColumnIndexOrThrow(_cursor, "aktualisiertAm");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          final List<IdeeEntity> _result = new ArrayList<IdeeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IdeeEntity _item;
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
            final boolean _tmpErledigt;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfErledigt);
            _tmpErledigt = _tmp != 0;
            final Long _tmpErledigtAm;
            if (_cursor.isNull(_cursorIndexOfErledigtAm)) {
              _tmpErledigtAm = null;
            } else {
              _tmpErledigtAm = _cursor.getLong(_cursorIndexOfErledigtAm);
            }
            final long _tmpErstelltAm;
            _tmpErstelltAm = _cursor.getLong(_cursorIndexOfErstelltAm);
            final long _tmpAktualisiertAm;
            _tmpAktualisiertAm = _cursor.getLong(_cursorIndexOfAktualisiertAm);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _item = new IdeeEntity(_tmpId,_tmpDynamikId,_tmpErstelltVon,_tmpTitel,_tmpBeschreibung,_tmpErledigt,_tmpErledigtAm,_tmpErstelltAm,_tmpAktualisiertAm,_tmpPendingSync);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
