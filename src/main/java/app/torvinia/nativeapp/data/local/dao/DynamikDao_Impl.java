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
import app.torvinia.nativeapp.data.local.entity.DynamikEntity;
import app.torvinia.nativeapp.domain.model.DynamikStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.annotation.processing.Generated;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation", "KotlinInternal", "KotlinInternalInJava"})
public final class DynamikDao_Impl implements DynamikDao {
  private final RoomDatabase __db;

  private final EntityUpsertionAdapter<DynamikEntity> __upsertionAdapterOfDynamikEntity;

  private final Converters __converters = new Converters();

  private final SharedSQLiteStatement __preparedStmtOfMarkPendingSync;

  private final SharedSQLiteStatement __preparedStmtOfClearPendingSync;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public DynamikDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfMarkPendingSync = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE dynamiken SET pending_sync = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearPendingSync = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE dynamiken SET pending_sync = 0 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM dynamiken";
        return _query;
      }
    };
    this.__upsertionAdapterOfDynamikEntity = new EntityUpsertionAdapter<DynamikEntity>(new EntityInsertionAdapter<DynamikEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `dynamiken` (`id`,`domUserId`,`subUserId`,`name`,`einladungsCode`,`status`,`erstelltAm`,`subBeigetretenAm`,`beendetAm`,`trennungsGrund`,`domDeleted`,`subBenachrichtigt`,`syncedAt`,`pending_sync`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final DynamikEntity entity) {
        statement.bindString(1, entity.getId());
        if (entity.getDomUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDomUserId());
        }
        if (entity.getSubUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSubUserId());
        }
        statement.bindString(4, entity.getName());
        statement.bindString(5, entity.getEinladungsCode());
        final String _tmp = __converters.dynamikStatusToString(entity.getStatus());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        statement.bindLong(7, entity.getErstelltAm());
        if (entity.getSubBeigetretenAm() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getSubBeigetretenAm());
        }
        if (entity.getBeendetAm() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getBeendetAm());
        }
        if (entity.getTrennungsGrund() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTrennungsGrund());
        }
        final int _tmp_1 = entity.getDomDeleted() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        final int _tmp_2 = entity.getSubBenachrichtigt() ? 1 : 0;
        statement.bindLong(12, _tmp_2);
        statement.bindLong(13, entity.getSyncedAt());
        statement.bindLong(14, entity.getPendingSync());
      }
    }, new EntityDeletionOrUpdateAdapter<DynamikEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `dynamiken` SET `id` = ?,`domUserId` = ?,`subUserId` = ?,`name` = ?,`einladungsCode` = ?,`status` = ?,`erstelltAm` = ?,`subBeigetretenAm` = ?,`beendetAm` = ?,`trennungsGrund` = ?,`domDeleted` = ?,`subBenachrichtigt` = ?,`syncedAt` = ?,`pending_sync` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final DynamikEntity entity) {
        statement.bindString(1, entity.getId());
        if (entity.getDomUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDomUserId());
        }
        if (entity.getSubUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSubUserId());
        }
        statement.bindString(4, entity.getName());
        statement.bindString(5, entity.getEinladungsCode());
        final String _tmp = __converters.dynamikStatusToString(entity.getStatus());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        statement.bindLong(7, entity.getErstelltAm());
        if (entity.getSubBeigetretenAm() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getSubBeigetretenAm());
        }
        if (entity.getBeendetAm() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getBeendetAm());
        }
        if (entity.getTrennungsGrund() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTrennungsGrund());
        }
        final int _tmp_1 = entity.getDomDeleted() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        final int _tmp_2 = entity.getSubBenachrichtigt() ? 1 : 0;
        statement.bindLong(12, _tmp_2);
        statement.bindLong(13, entity.getSyncedAt());
        statement.bindLong(14, entity.getPendingSync());
        statement.bindString(15, entity.getId());
      }
    });
  }

  @Override
  public Object upsert(final DynamikEntity item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfDynamikEntity.upsert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertAll(final List<DynamikEntity> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfDynamikEntity.upsert(items);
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
  public Flow<DynamikEntity> observeActiveForUser(final String userId) {
    final String _sql = "SELECT * FROM dynamiken WHERE (domUserId = ? OR subUserId = ?) AND status = 'ACTIVE' ORDER BY erstelltAm DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, userId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"dynamiken"}, new Callable<DynamikEntity>() {
      @Override
      @Nullable
      public DynamikEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDomUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "domUserId");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "subUserId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEinladungsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "einladungsCode");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfErstelltAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltAm");
          final int _cursorIndexOfSubBeigetretenAm = CursorUtil.getColumnIndexOrThrow(_cursor, "subBeigetretenAm");
          final int _cursorIndexOfBeendetAm = CursorUtil.getColumnIndexOrThrow(_cursor, "beendetAm");
          final int _cursorIndexOfTrennungsGrund = CursorUtil.getColumnIndexOrThrow(_cursor, "trennungsGrund");
          final int _cursorIndexOfDomDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "domDeleted");
          final int _cursorIndexOfSubBenachrichtigt = CursorUtil.getColumnIndexOrThrow(_cursor, "subBenachrichtigt");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          final DynamikEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDomUserId;
            if (_cursor.isNull(_cursorIndexOfDomUserId)) {
              _tmpDomUserId = null;
            } else {
              _tmpDomUserId = _cursor.getString(_cursorIndexOfDomUserId);
            }
            final String _tmpSubUserId;
            if (_cursor.isNull(_cursorIndexOfSubUserId)) {
              _tmpSubUserId = null;
            } else {
              _tmpSubUserId = _cursor.getString(_cursorIndexOfSubUserId);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpEinladungsCode;
            _tmpEinladungsCode = _cursor.getString(_cursorIndexOfEinladungsCode);
            final DynamikStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            final DynamikStatus _tmp_1 = __converters.dynamikStatusFromString(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.DynamikStatus', but it was NULL.");
            } else {
              _tmpStatus = _tmp_1;
            }
            final long _tmpErstelltAm;
            _tmpErstelltAm = _cursor.getLong(_cursorIndexOfErstelltAm);
            final Long _tmpSubBeigetretenAm;
            if (_cursor.isNull(_cursorIndexOfSubBeigetretenAm)) {
              _tmpSubBeigetretenAm = null;
            } else {
              _tmpSubBeigetretenAm = _cursor.getLong(_cursorIndexOfSubBeigetretenAm);
            }
            final Long _tmpBeendetAm;
            if (_cursor.isNull(_cursorIndexOfBeendetAm)) {
              _tmpBeendetAm = null;
            } else {
              _tmpBeendetAm = _cursor.getLong(_cursorIndexOfBeendetAm);
            }
            final String _tmpTrennungsGrund;
            if (_cursor.isNull(_cursorIndexOfTrennungsGrund)) {
              _tmpTrennungsGrund = null;
            } else {
              _tmpTrennungsGrund = _cursor.getString(_cursorIndexOfTrennungsGrund);
            }
            final boolean _tmpDomDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDomDeleted);
            _tmpDomDeleted = _tmp_2 != 0;
            final boolean _tmpSubBenachrichtigt;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSubBenachrichtigt);
            _tmpSubBenachrichtigt = _tmp_3 != 0;
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _result = new DynamikEntity(_tmpId,_tmpDomUserId,_tmpSubUserId,_tmpName,_tmpEinladungsCode,_tmpStatus,_tmpErstelltAm,_tmpSubBeigetretenAm,_tmpBeendetAm,_tmpTrennungsGrund,_tmpDomDeleted,_tmpSubBenachrichtigt,_tmpSyncedAt,_tmpPendingSync);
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
  public Flow<DynamikEntity> observeDomDeletedForSub(final String userId) {
    final String _sql = "SELECT * FROM dynamiken WHERE subUserId = ? AND status = 'ENDED' AND domDeleted = 1 AND subBenachrichtigt = 0 ORDER BY erstelltAm DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"dynamiken"}, new Callable<DynamikEntity>() {
      @Override
      @Nullable
      public DynamikEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDomUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "domUserId");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "subUserId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEinladungsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "einladungsCode");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfErstelltAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltAm");
          final int _cursorIndexOfSubBeigetretenAm = CursorUtil.getColumnIndexOrThrow(_cursor, "subBeigetretenAm");
          final int _cursorIndexOfBeendetAm = CursorUtil.getColumnIndexOrThrow(_cursor, "beendetAm");
          final int _cursorIndexOfTrennungsGrund = CursorUtil.getColumnIndexOrThrow(_cursor, "trennungsGrund");
          final int _cursorIndexOfDomDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "domDeleted");
          final int _cursorIndexOfSubBenachrichtigt = CursorUtil.getColumnIndexOrThrow(_cursor, "subBenachrichtigt");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          final DynamikEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDomUserId;
            if (_cursor.isNull(_cursorIndexOfDomUserId)) {
              _tmpDomUserId = null;
            } else {
              _tmpDomUserId = _cursor.getString(_cursorIndexOfDomUserId);
            }
            final String _tmpSubUserId;
            if (_cursor.isNull(_cursorIndexOfSubUserId)) {
              _tmpSubUserId = null;
            } else {
              _tmpSubUserId = _cursor.getString(_cursorIndexOfSubUserId);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpEinladungsCode;
            _tmpEinladungsCode = _cursor.getString(_cursorIndexOfEinladungsCode);
            final DynamikStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            final DynamikStatus _tmp_1 = __converters.dynamikStatusFromString(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.DynamikStatus', but it was NULL.");
            } else {
              _tmpStatus = _tmp_1;
            }
            final long _tmpErstelltAm;
            _tmpErstelltAm = _cursor.getLong(_cursorIndexOfErstelltAm);
            final Long _tmpSubBeigetretenAm;
            if (_cursor.isNull(_cursorIndexOfSubBeigetretenAm)) {
              _tmpSubBeigetretenAm = null;
            } else {
              _tmpSubBeigetretenAm = _cursor.getLong(_cursorIndexOfSubBeigetretenAm);
            }
            final Long _tmpBeendetAm;
            if (_cursor.isNull(_cursorIndexOfBeendetAm)) {
              _tmpBeendetAm = null;
            } else {
              _tmpBeendetAm = _cursor.getLong(_cursorIndexOfBeendetAm);
            }
            final String _tmpTrennungsGrund;
            if (_cursor.isNull(_cursorIndexOfTrennungsGrund)) {
              _tmpTrennungsGrund = null;
            } else {
              _tmpTrennungsGrund = _cursor.getString(_cursorIndexOfTrennungsGrund);
            }
            final boolean _tmpDomDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDomDeleted);
            _tmpDomDeleted = _tmp_2 != 0;
            final boolean _tmpSubBenachrichtigt;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSubBenachrichtigt);
            _tmpSubBenachrichtigt = _tmp_3 != 0;
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _result = new DynamikEntity(_tmpId,_tmpDomUserId,_tmpSubUserId,_tmpName,_tmpEinladungsCode,_tmpStatus,_tmpErstelltAm,_tmpSubBeigetretenAm,_tmpBeendetAm,_tmpTrennungsGrund,_tmpDomDeleted,_tmpSubBenachrichtigt,_tmpSyncedAt,_tmpPendingSync);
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
  public Flow<DynamikEntity> observePendingForDom(final String domUserId) {
    final String _sql = "SELECT * FROM dynamiken WHERE domUserId = ? AND status = 'PENDING' ORDER BY erstelltAm DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, domUserId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"dynamiken"}, new Callable<DynamikEntity>() {
      @Override
      @Nullable
      public DynamikEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDomUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "domUserId");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "subUserId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEinladungsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "einladungsCode");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfErstelltAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltAm");
          final int _cursorIndexOfSubBeigetretenAm = CursorUtil.getColumnIndexOrThrow(_cursor, "subBeigetretenAm");
          final int _cursorIndexOfBeendetAm = CursorUtil.getColumnIndexOrThrow(_cursor, "beendetAm");
          final int _cursorIndexOfTrennungsGrund = CursorUtil.getColumnIndexOrThrow(_cursor, "trennungsGrund");
          final int _cursorIndexOfDomDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "domDeleted");
          final int _cursorIndexOfSubBenachrichtigt = CursorUtil.getColumnIndexOrThrow(_cursor, "subBenachrichtigt");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          final DynamikEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDomUserId;
            if (_cursor.isNull(_cursorIndexOfDomUserId)) {
              _tmpDomUserId = null;
            } else {
              _tmpDomUserId = _cursor.getString(_cursorIndexOfDomUserId);
            }
            final String _tmpSubUserId;
            if (_cursor.isNull(_cursorIndexOfSubUserId)) {
              _tmpSubUserId = null;
            } else {
              _tmpSubUserId = _cursor.getString(_cursorIndexOfSubUserId);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpEinladungsCode;
            _tmpEinladungsCode = _cursor.getString(_cursorIndexOfEinladungsCode);
            final DynamikStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            final DynamikStatus _tmp_1 = __converters.dynamikStatusFromString(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.DynamikStatus', but it was NULL.");
            } else {
              _tmpStatus = _tmp_1;
            }
            final long _tmpErstelltAm;
            _tmpErstelltAm = _cursor.getLong(_cursorIndexOfErstelltAm);
            final Long _tmpSubBeigetretenAm;
            if (_cursor.isNull(_cursorIndexOfSubBeigetretenAm)) {
              _tmpSubBeigetretenAm = null;
            } else {
              _tmpSubBeigetretenAm = _cursor.getLong(_cursorIndexOfSubBeigetretenAm);
            }
            final Long _tmpBeendetAm;
            if (_cursor.isNull(_cursorIndexOfBeendetAm)) {
              _tmpBeendetAm = null;
            } else {
              _tmpBeendetAm = _cursor.getLong(_cursorIndexOfBeendetAm);
            }
            final String _tmpTrennungsGrund;
            if (_cursor.isNull(_cursorIndexOfTrennungsGrund)) {
              _tmpTrennungsGrund = null;
            } else {
              _tmpTrennungsGrund = _cursor.getString(_cursorIndexOfTrennungsGrund);
            }
            final boolean _tmpDomDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDomDeleted);
            _tmpDomDeleted = _tmp_2 != 0;
            final boolean _tmpSubBenachrichtigt;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSubBenachrichtigt);
            _tmpSubBenachrichtigt = _tmp_3 != 0;
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _result = new DynamikEntity(_tmpId,_tmpDomUserId,_tmpSubUserId,_tmpName,_tmpEinladungsCode,_tmpStatus,_tmpErstelltAm,_tmpSubBeigetretenAm,_tmpBeendetAm,_tmpTrennungsGrund,_tmpDomDeleted,_tmpSubBenachrichtigt,_tmpSyncedAt,_tmpPendingSync);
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
  public Flow<List<DynamikEntity>> observeBondHistorieFuerDom(final String domUserId) {
    final String _sql = "SELECT * FROM dynamiken WHERE domUserId = ? AND status = 'ENDED' ORDER BY beendetAm DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, domUserId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"dynamiken"}, new Callable<List<DynamikEntity>>() {
      @Override
      @NonNull
      public List<DynamikEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDomUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "domUserId");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "subUserId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEinladungsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "einladungsCode");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfErstelltAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltAm");
          final int _cursorIndexOfSubBeigetretenAm = CursorUtil.getColumnIndexOrThrow(_cursor, "subBeigetretenAm");
          final int _cursorIndexOfBeendetAm = CursorUtil.getColumnIndexOrThrow(_cursor, "beendetAm");
          final int _cursorIndexOfTrennungsGrund = CursorUtil.getColumnIndexOrThrow(_cursor, "trennungsGrund");
          final int _cursorIndexOfDomDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "domDeleted");
          final int _cursorIndexOfSubBenachrichtigt = CursorUtil.getColumnIndexOrThrow(_cursor, "subBenachrichtigt");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          final List<DynamikEntity> _result = new ArrayList<DynamikEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DynamikEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDomUserId;
            if (_cursor.isNull(_cursorIndexOfDomUserId)) {
              _tmpDomUserId = null;
            } else {
              _tmpDomUserId = _cursor.getString(_cursorIndexOfDomUserId);
            }
            final String _tmpSubUserId;
            if (_cursor.isNull(_cursorIndexOfSubUserId)) {
              _tmpSubUserId = null;
            } else {
              _tmpSubUserId = _cursor.getString(_cursorIndexOfSubUserId);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpEinladungsCode;
            _tmpEinladungsCode = _cursor.getString(_cursorIndexOfEinladungsCode);
            final DynamikStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            final DynamikStatus _tmp_1 = __converters.dynamikStatusFromString(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.DynamikStatus', but it was NULL.");
            } else {
              _tmpStatus = _tmp_1;
            }
            final long _tmpErstelltAm;
            _tmpErstelltAm = _cursor.getLong(_cursorIndexOfErstelltAm);
            final Long _tmpSubBeigetretenAm;
            if (_cursor.isNull(_cursorIndexOfSubBeigetretenAm)) {
              _tmpSubBeigetretenAm = null;
            } else {
              _tmpSubBeigetretenAm = _cursor.getLong(_cursorIndexOfSubBeigetretenAm);
            }
            final Long _tmpBeendetAm;
            if (_cursor.isNull(_cursorIndexOfBeendetAm)) {
              _tmpBeendetAm = null;
            } else {
              _tmpBeendetAm = _cursor.getLong(_cursorIndexOfBeendetAm);
            }
            final String _tmpTrennungsGrund;
            if (_cursor.isNull(_cursorIndexOfTrennungsGrund)) {
              _tmpTrennungsGrund = null;
            } else {
              _tmpTrennungsGrund = _cursor.getString(_cursorIndexOfTrennungsGrund);
            }
            final boolean _tmpDomDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDomDeleted);
            _tmpDomDeleted = _tmp_2 != 0;
            final boolean _tmpSubBenachrichtigt;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSubBenachrichtigt);
            _tmpSubBenachrichtigt = _tmp_3 != 0;
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _item = new DynamikEntity(_tmpId,_tmpDomUserId,_tmpSubUserId,_tmpName,_tmpEinladungsCode,_tmpStatus,_tmpErstelltAm,_tmpSubBeigetretenAm,_tmpBeendetAm,_tmpTrennungsGrund,_tmpDomDeleted,_tmpSubBenachrichtigt,_tmpSyncedAt,_tmpPendingSync);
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
  public Object byId(final String id, final Continuation<? super DynamikEntity> $completion) {
    final String _sql = "SELECT * FROM dynamiken WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DynamikEntity>() {
      @Override
      @Nullable
      public DynamikEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDomUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "domUserId");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "subUserId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEinladungsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "einladungsCode");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfErstelltAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltAm");
          final int _cursorIndexOfSubBeigetretenAm = CursorUtil.getColumnIndexOrThrow(_cursor, "subBeigetretenAm");
          final int _cursorIndexOfBeendetAm = CursorUtil.getColumnIndexOrThrow(_cursor, "beendetAm");
          final int _cursorIndexOfTrennungsGrund = CursorUtil.getColumnIndexOrThrow(_cursor, "trennungsGrund");
          final int _cursorIndexOfDomDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "domDeleted");
          final int _cursorIndexOfSubBenachrichtigt = CursorUtil.getColumnIndexOrThrow(_cursor, "subBenachrichtigt");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          final DynamikEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDomUserId;
            if (_cursor.isNull(_cursorIndexOfDomUserId)) {
              _tmpDomUserId = null;
            } else {
              _tmpDomUserId = _cursor.getString(_cursorIndexOfDomUserId);
            }
            final String _tmpSubUserId;
            if (_cursor.isNull(_cursorIndexOfSubUserId)) {
              _tmpSubUserId = null;
            } else {
              _tmpSubUserId = _cursor.getString(_cursorIndexOfSubUserId);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpEinladungsCode;
            _tmpEinladungsCode = _cursor.getString(_cursorIndexOfEinladungsCode);
            final DynamikStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            final DynamikStatus _tmp_1 = __converters.dynamikStatusFromString(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.DynamikStatus', but it was NULL.");
            } else {
              _tmpStatus = _tmp_1;
            }
            final long _tmpErstelltAm;
            _tmpErstelltAm = _cursor.getLong(_cursorIndexOfErstelltAm);
            final Long _tmpSubBeigetretenAm;
            if (_cursor.isNull(_cursorIndexOfSubBeigetretenAm)) {
              _tmpSubBeigetretenAm = null;
            } else {
              _tmpSubBeigetretenAm = _cursor.getLong(_cursorIndexOfSubBeigetretenAm);
            }
            final Long _tmpBeendetAm;
            if (_cursor.isNull(_cursorIndexOfBeendetAm)) {
              _tmpBeendetAm = null;
            } else {
              _tmpBeendetAm = _cursor.getLong(_cursorIndexOfBeendetAm);
            }
            final String _tmpTrennungsGrund;
            if (_cursor.isNull(_cursorIndexOfTrennungsGrund)) {
              _tmpTrennungsGrund = null;
            } else {
              _tmpTrennungsGrund = _cursor.getString(_cursorIndexOfTrennungsGrund);
            }
            final boolean _tmpDomDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDomDeleted);
            _tmpDomDeleted = _tmp_2 != 0;
            final boolean _tmpSubBenachrichtigt;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSubBenachrichtigt);
            _tmpSubBenachrichtigt = _tmp_3 != 0;
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _result = new DynamikEntity(_tmpId,_tmpDomUserId,_tmpSubUserId,_tmpName,_tmpEinladungsCode,_tmpStatus,_tmpErstelltAm,_tmpSubBeigetretenAm,_tmpBeendetAm,_tmpTrennungsGrund,_tmpDomDeleted,_tmpSubBenachrichtigt,_tmpSyncedAt,_tmpPendingSync);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<DynamikEntity> observeById(final String id) {
    final String _sql = "SELECT * FROM dynamiken WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"dynamiken"}, new Callable<DynamikEntity>() {
      @Override
      @Nullable
      public DynamikEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDomUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "domUserId");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "subUserId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEinladungsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "einladungsCode");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfErstelltAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltAm");
          final int _cursorIndexOfSubBeigetretenAm = CursorUtil.getColumnIndexOrThrow(_cursor, "subBeigetretenAm");
          final int _cursorIndexOfBeendetAm = CursorUtil.getColumnIndexOrThrow(_cursor, "beendetAm");
          final int _cursorIndexOfTrennungsGrund = CursorUtil.getColumnIndexOrThrow(_cursor, "trennungsGrund");
          final int _cursorIndexOfDomDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "domDeleted");
          final int _cursorIndexOfSubBenachrichtigt = CursorUtil.getColumnIndexOrThrow(_cursor, "subBenachrichtigt");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          final DynamikEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDomUserId;
            if (_cursor.isNull(_cursorIndexOfDomUserId)) {
              _tmpDomUserId = null;
            } else {
              _tmpDomUserId = _cursor.getString(_cursorIndexOfDomUserId);
            }
            final String _tmpSubUserId;
            if (_cursor.isNull(_cursorIndexOfSubUserId)) {
              _tmpSubUserId = null;
            } else {
              _tmpSubUserId = _cursor.getString(_cursorIndexOfSubUserId);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpEinladungsCode;
            _tmpEinladungsCode = _cursor.getString(_cursorIndexOfEinladungsCode);
            final DynamikStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            final DynamikStatus _tmp_1 = __converters.dynamikStatusFromString(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.DynamikStatus', but it was NULL.");
            } else {
              _tmpStatus = _tmp_1;
            }
            final long _tmpErstelltAm;
            _tmpErstelltAm = _cursor.getLong(_cursorIndexOfErstelltAm);
            final Long _tmpSubBeigetretenAm;
            if (_cursor.isNull(_cursorIndexOfSubBeigetretenAm)) {
              _tmpSubBeigetretenAm = null;
            } else {
              _tmpSubBeigetretenAm = _cursor.getLong(_cursorIndexOfSubBeigetretenAm);
            }
            final Long _tmpBeendetAm;
            if (_cursor.isNull(_cursorIndexOfBeendetAm)) {
              _tmpBeendetAm = null;
            } else {
              _tmpBeendetAm = _cursor.getLong(_cursorIndexOfBeendetAm);
            }
            final String _tmpTrennungsGrund;
            if (_cursor.isNull(_cursorIndexOfTrennungsGrund)) {
              _tmpTrennungsGrund = null;
            } else {
              _tmpTrennungsGrund = _cursor.getString(_cursorIndexOfTrennungsGrund);
            }
            final boolean _tmpDomDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDomDeleted);
            _tmpDomDeleted = _tmp_2 != 0;
            final boolean _tmpSubBenachrichtigt;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSubBenachrichtigt);
            _tmpSubBenachrichtigt = _tmp_3 != 0;
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _result = new DynamikEntity(_tmpId,_tmpDomUserId,_tmpSubUserId,_tmpName,_tmpEinladungsCode,_tmpStatus,_tmpErstelltAm,_tmpSubBeigetretenAm,_tmpBeendetAm,_tmpTrennungsGrund,_tmpDomDeleted,_tmpSubBenachrichtigt,_tmpSyncedAt,_tmpPendingSync);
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
  public Object getPending(final Continuation<? super List<DynamikEntity>> $completion) {
    final String _sql = "SELECT * FROM dynamiken WHERE pending_sync != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DynamikEntity>>() {
      @Override
      @NonNull
      public List<DynamikEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDomUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "domUserId");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "subUserId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEinladungsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "einladungsCode");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfErstelltAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltAm");
          final int _cursorIndexOfSubBeigetretenAm = CursorUtil.getColumnIndexOrThrow(_cursor, "subBeigetretenAm");
          final int _cursorIndexOfBeendetAm = CursorUtil.getColumnIndexOrThrow(_cursor, "beendetAm");
          final int _cursorIndexOfTrennungsGrund = CursorUtil.getColumnIndexOrThrow(_cursor, "trennungsGrund");
          final int _cursorIndexOfDomDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "domDeleted");
          final int _cursorIndexOfSubBenachrichtigt = CursorUtil.getColumnIndexOrThrow(_cursor, "subBenachrichtigt");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          final List<DynamikEntity> _result = new ArrayList<DynamikEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DynamikEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDomUserId;
            if (_cursor.isNull(_cursorIndexOfDomUserId)) {
              _tmpDomUserId = null;
            } else {
              _tmpDomUserId = _cursor.getString(_cursorIndexOfDomUserId);
            }
            final String _tmpSubUserId;
            if (_cursor.isNull(_cursorIndexOfSubUserId)) {
              _tmpSubUserId = null;
            } else {
              _tmpSubUserId = _cursor.getString(_cursorIndexOfSubUserId);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpEinladungsCode;
            _tmpEinladungsCode = _cursor.getString(_cursorIndexOfEinladungsCode);
            final DynamikStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            final DynamikStatus _tmp_1 = __converters.dynamikStatusFromString(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.DynamikStatus', but it was NULL.");
            } else {
              _tmpStatus = _tmp_1;
            }
            final long _tmpErstelltAm;
            _tmpErstelltAm = _cursor.getLong(_cursorIndexOfErstelltAm);
            final Long _tmpSubBeigetretenAm;
            if (_cursor.isNull(_cursorIndexOfSubBeigetretenAm)) {
              _tmpSubBeigetretenAm = null;
            } else {
              _tmpSubBeigetretenAm = _cursor.getLong(_cursorIndexOfSubBeigetretenAm);
            }
            final Long _tmpBeendetAm;
            if (_cursor.isNull(_cursorIndexOfBeendetAm)) {
              _tmpBeendetAm = null;
            } else {
              _tmpBeendetAm = _cursor.getLong(_cursorIndexOfBeendetAm);
            }
            final String _tmpTrennungsGrund;
            if (_cursor.isNull(_cursorIndexOfTrennungsGrund)) {
              _tmpTrennungsGrund = null;
            } else {
              _tmpTrennungsGrund = _cursor.getString(_cursorIndexOfTrennungsGrund);
            }
            final boolean _tmpDomDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDomDeleted);
            _tmpDomDeleted = _tmp_2 != 0;
            final boolean _tmpSubBenachrichtigt;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSubBenachrichtigt);
            _tmpSubBenachrichtigt = _tmp_3 != 0;
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _item = new DynamikEntity(_tmpId,_tmpDomUserId,_tmpSubUserId,_tmpName,_tmpEinladungsCode,_tmpStatus,_tmpErstelltAm,_tmpSubBeigetretenAm,_tmpBeendetAm,_tmpTrennungsGrund,_tmpDomDeleted,_tmpSubBenachrichtigt,_tmpSyncedAt,_tmpPendingSync);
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
