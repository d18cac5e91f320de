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

import app.torvinia.nativeapp.data.local.entity.BelohnungsEinloesungEntity;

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
public final class BelohnungsEinloesungDao_Impl implements BelohnungsEinloesungDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfMarkPendingSync;

  private final SharedSQLiteStatement __preparedStmtOfClearPendingSync;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  private final EntityUpsertionAdapter<BelohnungsEinloesungEntity> __upsertionAdapterOfBelohnungsEinloesungEntity;

  public BelohnungsEinloesungDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfMarkPendingSync = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE belohnungs_einloesungen SET pending_sync = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearPendingSync = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE belohnungs_einloesungen SET pending_sync = 0 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM belohnungs_einloesungen";
        return _query;
      }
    };
    this.__upsertionAdapterOfBelohnungsEinloesungEntity = new EntityUpsertionAdapter<BelohnungsEinloesungEntity>(new EntityInsertionAdapter<BelohnungsEinloesungEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `belohnungs_einloesungen` (`id`,`belohnungId`,`dynamikId`,`subUserId`,`eingeloestAm`,`bestaetigtAm`,`bestaetigtVon`,`syncedAt`,`pending_sync`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final BelohnungsEinloesungEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getBelohnungId());
        statement.bindString(3, entity.getDynamikId());
        statement.bindString(4, entity.getSubUserId());
        statement.bindLong(5, entity.getEingeloestAm());
        if (entity.getBestaetigtAm() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getBestaetigtAm());
        }
        if (entity.getBestaetigtVon() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getBestaetigtVon());
        }
        statement.bindLong(8, entity.getSyncedAt());
        statement.bindLong(9, entity.getPendingSync());
      }
    }, new EntityDeletionOrUpdateAdapter<BelohnungsEinloesungEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `belohnungs_einloesungen` SET `id` = ?,`belohnungId` = ?,`dynamikId` = ?,`subUserId` = ?,`eingeloestAm` = ?,`bestaetigtAm` = ?,`bestaetigtVon` = ?,`syncedAt` = ?,`pending_sync` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final BelohnungsEinloesungEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getBelohnungId());
        statement.bindString(3, entity.getDynamikId());
        statement.bindString(4, entity.getSubUserId());
        statement.bindLong(5, entity.getEingeloestAm());
        if (entity.getBestaetigtAm() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getBestaetigtAm());
        }
        if (entity.getBestaetigtVon() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getBestaetigtVon());
        }
        statement.bindLong(8, entity.getSyncedAt());
        statement.bindLong(9, entity.getPendingSync());
        statement.bindString(10, entity.getId());
      }
    });
  }

  @Override
  public Object upsert(final BelohnungsEinloesungEntity b,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfBelohnungsEinloesungEntity.upsert(b);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertAll(final List<BelohnungsEinloesungEntity> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfBelohnungsEinloesungEntity.upsert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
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
  public Flow<List<BelohnungsEinloesungEntity>> observeByDynamik(final String dynamikId) {
    final String _sql = "SELECT * FROM belohnungs_einloesungen WHERE dynamikId = ? ORDER BY eingeloestAm DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, dynamikId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"belohnungs_einloesungen"}, new Callable<List<BelohnungsEinloesungEntity>>() {
      @Override
      @NonNull
      public List<BelohnungsEinloesungEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBelohnungId = CursorUtil.getColumnIndexOrThrow(_cursor, "belohnungId");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamikId");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "subUserId");
          final int _cursorIndexOfEingeloestAm = CursorUtil.getColumnIndexOrThrow(_cursor, "eingeloestAm");
          final int _cursorIndexOfBestaetigtAm = CursorUtil.getColumnIndexOrThrow(_cursor, "bestaetigtAm");
          final int _cursorIndexOfBestaetigtVon = CursorUtil.getColumnIndexOrThrow(_cursor, "bestaetigtVon");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          final List<BelohnungsEinloesungEntity> _result = new ArrayList<BelohnungsEinloesungEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BelohnungsEinloesungEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpBelohnungId;
            _tmpBelohnungId = _cursor.getString(_cursorIndexOfBelohnungId);
            final String _tmpDynamikId;
            _tmpDynamikId = _cursor.getString(_cursorIndexOfDynamikId);
            final String _tmpSubUserId;
            _tmpSubUserId = _cursor.getString(_cursorIndexOfSubUserId);
            final long _tmpEingeloestAm;
            _tmpEingeloestAm = _cursor.getLong(_cursorIndexOfEingeloestAm);
            final Long _tmpBestaetigtAm;
            if (_cursor.isNull(_cursorIndexOfBestaetigtAm)) {
              _tmpBestaetigtAm = null;
            } else {
              _tmpBestaetigtAm = _cursor.getLong(_cursorIndexOfBestaetigtAm);
            }
            final String _tmpBestaetigtVon;
            if (_cursor.isNull(_cursorIndexOfBestaetigtVon)) {
              _tmpBestaetigtVon = null;
            } else {
              _tmpBestaetigtVon = _cursor.getString(_cursorIndexOfBestaetigtVon);
            }
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _item = new BelohnungsEinloesungEntity(_tmpId,_tmpBelohnungId,_tmpDynamikId,_tmpSubUserId,_tmpEingeloestAm,_tmpBestaetigtAm,_tmpBestaetigtVon,_tmpSyncedAt,_tmpPendingSync);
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
  public Flow<BelohnungsEinloesungEntity> observeById(final String id) {
    final String _sql = "SELECT * FROM belohnungs_einloesungen WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"belohnungs_einloesungen"}, new Callable<BelohnungsEinloesungEntity>() {
      @Override
      @Nullable
      public BelohnungsEinloesungEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBelohnungId = CursorUtil.getColumnIndexOrThrow(_cursor, "belohnungId");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamikId");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "subUserId");
          final int _cursorIndexOfEingeloestAm = CursorUtil.getColumnIndexOrThrow(_cursor, "eingeloestAm");
          final int _cursorIndexOfBestaetigtAm = CursorUtil.getColumnIndexOrThrow(_cursor, "bestaetigtAm");
          final int _cursorIndexOfBestaetigtVon = CursorUtil.getColumnIndexOrThrow(_cursor, "bestaetigtVon");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          final BelohnungsEinloesungEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpBelohnungId;
            _tmpBelohnungId = _cursor.getString(_cursorIndexOfBelohnungId);
            final String _tmpDynamikId;
            _tmpDynamikId = _cursor.getString(_cursorIndexOfDynamikId);
            final String _tmpSubUserId;
            _tmpSubUserId = _cursor.getString(_cursorIndexOfSubUserId);
            final long _tmpEingeloestAm;
            _tmpEingeloestAm = _cursor.getLong(_cursorIndexOfEingeloestAm);
            final Long _tmpBestaetigtAm;
            if (_cursor.isNull(_cursorIndexOfBestaetigtAm)) {
              _tmpBestaetigtAm = null;
            } else {
              _tmpBestaetigtAm = _cursor.getLong(_cursorIndexOfBestaetigtAm);
            }
            final String _tmpBestaetigtVon;
            if (_cursor.isNull(_cursorIndexOfBestaetigtVon)) {
              _tmpBestaetigtVon = null;
            } else {
              _tmpBestaetigtVon = _cursor.getString(_cursorIndexOfBestaetigtVon);
            }
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _result = new BelohnungsEinloesungEntity(_tmpId,_tmpBelohnungId,_tmpDynamikId,_tmpSubUserId,_tmpEingeloestAm,_tmpBestaetigtAm,_tmpBestaetigtVon,_tmpSyncedAt,_tmpPendingSync);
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
  public Object getPending(final Continuation<? super List<BelohnungsEinloesungEntity>> $completion) {
    final String _sql = "SELECT * FROM belohnungs_einloesungen WHERE pending_sync IS NOT NULL AND pending_sync != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BelohnungsEinloesungEntity>>() {
      @Override
      @NonNull
      public List<BelohnungsEinloesungEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBelohnungId = CursorUtil.getColumnIndexOrThrow(_cursor, "belohnungId");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamikId");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "subUserId");
          final int _cursorIndexOfEingeloestAm = CursorUtil.getColumnIndexOrThrow(_cursor, "eingeloestAm");
          final int _cursorIndexOfBestaetigtAm = CursorUtil.getColumnIndexOrThrow(_cursor, "bestaetigtAm");
          final int _cursorIndexOfBestaetigtVon = CursorUtil.getColumnIndexOrThrow(_cursor, "bestaetigtVon");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          final List<BelohnungsEinloesungEntity> _result = new ArrayList<BelohnungsEinloesungEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BelohnungsEinloesungEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpBelohnungId;
            _tmpBelohnungId = _cursor.getString(_cursorIndexOfBelohnungId);
            final String _tmpDynamikId;
            _tmpDynamikId = _cursor.getString(_cursorIndexOfDynamikId);
            final String _tmpSubUserId;
            _tmpSubUserId = _cursor.getString(_cursorIndexOfSubUserId);
            final long _tmpEingeloestAm;
            _tmpEingeloestAm = _cursor.getLong(_cursorIndexOfEingeloestAm);
            final Long _tmpBestaetigtAm;
            if (_cursor.isNull(_cursorIndexOfBestaetigtAm)) {
              _tmpBestaetigtAm = null;
            } else {
              _tmpBestaetigtAm = _cursor.getLong(_cursorIndexOfBestaetigtAm);
            }
            final String _tmpBestaetigtVon;
            if (_cursor.isNull(_cursorIndexOfBestaetigtVon)) {
              _tmpBestaetigtVon = null;
            } else {
              _tmpBestaetigtVon = _cursor.getString(_cursorIndexOfBestaetigtVon);
            }
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _item = new BelohnungsEinloesungEntity(_tmpId,_tmpBelohnungId,_tmpDynamikId,_tmpSubUserId,_tmpEingeloestAm,_tmpBestaetigtAm,_tmpBestaetigtVon,_tmpSyncedAt,_tmpPendingSync);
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
