package app.torvinia.nativeapp.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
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
import app.torvinia.nativeapp.data.local.entity.PunktEintragEntity;
import app.torvinia.nativeapp.domain.model.PunktGrund;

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
public final class PunktEintragDao_Impl implements PunktEintragDao {
  private final RoomDatabase __db;

  private final Converters __converters = new Converters();

  private final SharedSQLiteStatement __preparedStmtOfMarkPendingSync;

  private final SharedSQLiteStatement __preparedStmtOfClearPendingSync;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  private final EntityUpsertionAdapter<PunktEintragEntity> __upsertionAdapterOfPunktEintragEntity;

  public PunktEintragDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfMarkPendingSync = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE punkt_eintraege SET pending_sync = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearPendingSync = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE punkt_eintraege SET pending_sync = 0 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM punkt_eintraege";
        return _query;
      }
    };
    this.__upsertionAdapterOfPunktEintragEntity = new EntityUpsertionAdapter<PunktEintragEntity>(new EntityInsertionAdapter<PunktEintragEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `punkt_eintraege` (`id`,`dynamikId`,`subUserId`,`punkte`,`grund`,`taskId`,`submissionId`,`kommentar`,`erstelltVon`,`erstelltAm`,`syncedAt`,`pending_sync`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final PunktEintragEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getDynamikId());
        statement.bindString(3, entity.getSubUserId());
        statement.bindLong(4, entity.getPunkte());
        final String _tmp = __converters.punktGrundToString(entity.getGrund());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (entity.getTaskId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTaskId());
        }
        if (entity.getSubmissionId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSubmissionId());
        }
        if (entity.getKommentar() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getKommentar());
        }
        statement.bindString(9, entity.getErstelltVon());
        statement.bindLong(10, entity.getErstelltAm());
        statement.bindLong(11, entity.getSyncedAt());
        statement.bindLong(12, entity.getPendingSync());
      }
    }, new EntityDeletionOrUpdateAdapter<PunktEintragEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `punkt_eintraege` SET `id` = ?,`dynamikId` = ?,`subUserId` = ?,`punkte` = ?,`grund` = ?,`taskId` = ?,`submissionId` = ?,`kommentar` = ?,`erstelltVon` = ?,`erstelltAm` = ?,`syncedAt` = ?,`pending_sync` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final PunktEintragEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getDynamikId());
        statement.bindString(3, entity.getSubUserId());
        statement.bindLong(4, entity.getPunkte());
        final String _tmp = __converters.punktGrundToString(entity.getGrund());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (entity.getTaskId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTaskId());
        }
        if (entity.getSubmissionId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSubmissionId());
        }
        if (entity.getKommentar() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getKommentar());
        }
        statement.bindString(9, entity.getErstelltVon());
        statement.bindLong(10, entity.getErstelltAm());
        statement.bindLong(11, entity.getSyncedAt());
        statement.bindLong(12, entity.getPendingSync());
        statement.bindString(13, entity.getId());
      }
    });
  }

  @Override
  public Object upsert(final PunktEintragEntity p, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfPunktEintragEntity.upsert(p);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertAll(final List<PunktEintragEntity> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfPunktEintragEntity.upsert(items);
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
  public Flow<List<PunktEintragEntity>> observeByDynamik(final String dynamikId) {
    final String _sql = "SELECT * FROM punkt_eintraege WHERE dynamikId = ? ORDER BY erstelltAm DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, dynamikId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"punkt_eintraege"}, new Callable<List<PunktEintragEntity>>() {
      @Override
      @NonNull
      public List<PunktEintragEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamikId");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "subUserId");
          final int _cursorIndexOfPunkte = CursorUtil.getColumnIndexOrThrow(_cursor, "punkte");
          final int _cursorIndexOfGrund = CursorUtil.getColumnIndexOrThrow(_cursor, "grund");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfSubmissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionId");
          final int _cursorIndexOfKommentar = CursorUtil.getColumnIndexOrThrow(_cursor, "kommentar");
          final int _cursorIndexOfErstelltVon = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltVon");
          final int _cursorIndexOfErstelltAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltAm");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          final List<PunktEintragEntity> _result = new ArrayList<PunktEintragEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PunktEintragEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDynamikId;
            _tmpDynamikId = _cursor.getString(_cursorIndexOfDynamikId);
            final String _tmpSubUserId;
            _tmpSubUserId = _cursor.getString(_cursorIndexOfSubUserId);
            final int _tmpPunkte;
            _tmpPunkte = _cursor.getInt(_cursorIndexOfPunkte);
            final PunktGrund _tmpGrund;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGrund)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGrund);
            }
            final PunktGrund _tmp_1 = __converters.punktGrundFromString(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.PunktGrund', but it was NULL.");
            } else {
              _tmpGrund = _tmp_1;
            }
            final String _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            }
            final String _tmpSubmissionId;
            if (_cursor.isNull(_cursorIndexOfSubmissionId)) {
              _tmpSubmissionId = null;
            } else {
              _tmpSubmissionId = _cursor.getString(_cursorIndexOfSubmissionId);
            }
            final String _tmpKommentar;
            if (_cursor.isNull(_cursorIndexOfKommentar)) {
              _tmpKommentar = null;
            } else {
              _tmpKommentar = _cursor.getString(_cursorIndexOfKommentar);
            }
            final String _tmpErstelltVon;
            _tmpErstelltVon = _cursor.getString(_cursorIndexOfErstelltVon);
            final long _tmpErstelltAm;
            _tmpErstelltAm = _cursor.getLong(_cursorIndexOfErstelltAm);
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _item = new PunktEintragEntity(_tmpId,_tmpDynamikId,_tmpSubUserId,_tmpPunkte,_tmpGrund,_tmpTaskId,_tmpSubmissionId,_tmpKommentar,_tmpErstelltVon,_tmpErstelltAm,_tmpSyncedAt,_tmpPendingSync);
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
  public Flow<Integer> observeAnzahl(final String dynamikId) {
    final String _sql = "SELECT COUNT(*) FROM punkt_eintraege WHERE dynamikId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, dynamikId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"punkt_eintraege"}, new Callable<Integer>() {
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
  public Flow<Integer> observeWochenSumme(final String dynamikId, final long since) {
    final String _sql = "SELECT COALESCE(SUM(punkte), 0) FROM punkt_eintraege WHERE dynamikId = ? AND erstelltAm >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, dynamikId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, since);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"punkt_eintraege"}, new Callable<Integer>() {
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
  public Object getPending(final Continuation<? super List<PunktEintragEntity>> $completion) {
    final String _sql = "SELECT * FROM punkt_eintraege WHERE pending_sync IS NOT NULL AND pending_sync != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PunktEintragEntity>>() {
      @Override
      @NonNull
      public List<PunktEintragEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamikId");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "subUserId");
          final int _cursorIndexOfPunkte = CursorUtil.getColumnIndexOrThrow(_cursor, "punkte");
          final int _cursorIndexOfGrund = CursorUtil.getColumnIndexOrThrow(_cursor, "grund");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfSubmissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionId");
          final int _cursorIndexOfKommentar = CursorUtil.getColumnIndexOrThrow(_cursor, "kommentar");
          final int _cursorIndexOfErstelltVon = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltVon");
          final int _cursorIndexOfErstelltAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltAm");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          final List<PunktEintragEntity> _result = new ArrayList<PunktEintragEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PunktEintragEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDynamikId;
            _tmpDynamikId = _cursor.getString(_cursorIndexOfDynamikId);
            final String _tmpSubUserId;
            _tmpSubUserId = _cursor.getString(_cursorIndexOfSubUserId);
            final int _tmpPunkte;
            _tmpPunkte = _cursor.getInt(_cursorIndexOfPunkte);
            final PunktGrund _tmpGrund;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGrund)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGrund);
            }
            final PunktGrund _tmp_1 = __converters.punktGrundFromString(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.PunktGrund', but it was NULL.");
            } else {
              _tmpGrund = _tmp_1;
            }
            final String _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            }
            final String _tmpSubmissionId;
            if (_cursor.isNull(_cursorIndexOfSubmissionId)) {
              _tmpSubmissionId = null;
            } else {
              _tmpSubmissionId = _cursor.getString(_cursorIndexOfSubmissionId);
            }
            final String _tmpKommentar;
            if (_cursor.isNull(_cursorIndexOfKommentar)) {
              _tmpKommentar = null;
            } else {
              _tmpKommentar = _cursor.getString(_cursorIndexOfKommentar);
            }
            final String _tmpErstelltVon;
            _tmpErstelltVon = _cursor.getString(_cursorIndexOfErstelltVon);
            final long _tmpErstelltAm;
            _tmpErstelltAm = _cursor.getLong(_cursorIndexOfErstelltAm);
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _item = new PunktEintragEntity(_tmpId,_tmpDynamikId,_tmpSubUserId,_tmpPunkte,_tmpGrund,_tmpTaskId,_tmpSubmissionId,_tmpKommentar,_tmpErstelltVon,_tmpErstelltAm,_tmpSyncedAt,_tmpPendingSync);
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
