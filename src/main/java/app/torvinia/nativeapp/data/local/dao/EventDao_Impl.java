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
import app.torvinia.nativeapp.data.local.entity.EventEntity;
import app.torvinia.nativeapp.domain.model.EventStatus;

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
public final class EventDao_Impl implements EventDao {
  private final RoomDatabase __db;

  private final Converters __converters = new Converters();

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfMarkPendingSync;

  private final SharedSQLiteStatement __preparedStmtOfClearPendingSync;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  private final EntityUpsertionAdapter<EventEntity> __upsertionAdapterOfEventEntity;

  public EventDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM events WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkPendingSync = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE events SET pending_sync = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearPendingSync = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE events SET pending_sync = 0 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM events";
        return _query;
      }
    };
    this.__upsertionAdapterOfEventEntity = new EntityUpsertionAdapter<EventEntity>(new EntityInsertionAdapter<EventEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `events` (`id`,`dynamikId`,`erstelltVon`,`titel`,`beschreibung`,`datum`,`uhrzeit`,`ort`,`url`,`status`,`ablehnungsGrund`,`bestaetigtAm`,`bestaetigtVon`,`erstelltAm`,`aktualisiertAm`,`syncedAt`,`pending_sync`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final EventEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getDynamikId());
        statement.bindString(3, entity.getErstelltVon());
        statement.bindString(4, entity.getTitel());
        if (entity.getBeschreibung() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBeschreibung());
        }
        statement.bindLong(6, entity.getDatum());
        if (entity.getUhrzeit() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUhrzeit());
        }
        if (entity.getOrt() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getOrt());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getUrl());
        }
        final String _tmp = __converters.eventStatusToString(entity.getStatus());
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp);
        }
        if (entity.getAblehnungsGrund() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAblehnungsGrund());
        }
        if (entity.getBestaetigtAm() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getBestaetigtAm());
        }
        if (entity.getBestaetigtVon() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getBestaetigtVon());
        }
        statement.bindLong(14, entity.getErstelltAm());
        statement.bindLong(15, entity.getAktualisiertAm());
        statement.bindLong(16, entity.getSyncedAt());
        statement.bindLong(17, entity.getPendingSync());
      }
    }, new EntityDeletionOrUpdateAdapter<EventEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `events` SET `id` = ?,`dynamikId` = ?,`erstelltVon` = ?,`titel` = ?,`beschreibung` = ?,`datum` = ?,`uhrzeit` = ?,`ort` = ?,`url` = ?,`status` = ?,`ablehnungsGrund` = ?,`bestaetigtAm` = ?,`bestaetigtVon` = ?,`erstelltAm` = ?,`aktualisiertAm` = ?,`syncedAt` = ?,`pending_sync` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final EventEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getDynamikId());
        statement.bindString(3, entity.getErstelltVon());
        statement.bindString(4, entity.getTitel());
        if (entity.getBeschreibung() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBeschreibung());
        }
        statement.bindLong(6, entity.getDatum());
        if (entity.getUhrzeit() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUhrzeit());
        }
        if (entity.getOrt() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getOrt());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getUrl());
        }
        final String _tmp = __converters.eventStatusToString(entity.getStatus());
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp);
        }
        if (entity.getAblehnungsGrund() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAblehnungsGrund());
        }
        if (entity.getBestaetigtAm() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getBestaetigtAm());
        }
        if (entity.getBestaetigtVon() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getBestaetigtVon());
        }
        statement.bindLong(14, entity.getErstelltAm());
        statement.bindLong(15, entity.getAktualisiertAm());
        statement.bindLong(16, entity.getSyncedAt());
        statement.bindLong(17, entity.getPendingSync());
        statement.bindString(18, entity.getId());
      }
    });
  }

  @Override
  public Object upsert(final EventEntity e, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfEventEntity.upsert(e);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertAll(final List<EventEntity> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfEventEntity.upsert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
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
  public Flow<List<EventEntity>> observeByDynamik(final String dynamikId) {
    final String _sql = "SELECT * FROM events WHERE dynamikId = ? AND pending_sync != 3 ORDER BY datum ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, dynamikId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"events"}, new Callable<List<EventEntity>>() {
      @Override
      @NonNull
      public List<EventEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamikId");
          final int _cursorIndexOfErstelltVon = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltVon");
          final int _cursorIndexOfTitel = CursorUtil.getColumnIndexOrThrow(_cursor, "titel");
          final int _cursorIndexOfBeschreibung = CursorUtil.getColumnIndexOrThrow(_cursor, "beschreibung");
          final int _cursorIndexOfDatum = CursorUtil.getColumnIndexOrThrow(_cursor, "datum");
          final int _cursorIndexOfUhrzeit = CursorUtil.getColumnIndexOrThrow(_cursor, "uhrzeit");
          final int _cursorIndexOfOrt = CursorUtil.getColumnIndexOrThrow(_cursor, "ort");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfAblehnungsGrund = CursorUtil.getColumnIndexOrThrow(_cursor, "ablehnungsGrund");
          final int _cursorIndexOfBestaetigtAm = CursorUtil.getColumnIndexOrThrow(_cursor, "bestaetigtAm");
          final int _cursorIndexOfBestaetigtVon = CursorUtil.getColumnIndexOrThrow(_cursor, "bestaetigtVon");
          final int _cursorIndexOfErstelltAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltAm");
          final int _cursorIndexOfAktualisiertAm = CursorUtil.getColumnIndexOrThrow(_cursor, "aktualisiertAm");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EventEntity _item;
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
            final long _tmpDatum;
            _tmpDatum = _cursor.getLong(_cursorIndexOfDatum);
            final String _tmpUhrzeit;
            if (_cursor.isNull(_cursorIndexOfUhrzeit)) {
              _tmpUhrzeit = null;
            } else {
              _tmpUhrzeit = _cursor.getString(_cursorIndexOfUhrzeit);
            }
            final String _tmpOrt;
            if (_cursor.isNull(_cursorIndexOfOrt)) {
              _tmpOrt = null;
            } else {
              _tmpOrt = _cursor.getString(_cursorIndexOfOrt);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final EventStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            final EventStatus _tmp_1 = __converters.eventStatusFromString(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.EventStatus', but it was NULL.");
            } else {
              _tmpStatus = _tmp_1;
            }
            final String _tmpAblehnungsGrund;
            if (_cursor.isNull(_cursorIndexOfAblehnungsGrund)) {
              _tmpAblehnungsGrund = null;
            } else {
              _tmpAblehnungsGrund = _cursor.getString(_cursorIndexOfAblehnungsGrund);
            }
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
            final long _tmpErstelltAm;
            _tmpErstelltAm = _cursor.getLong(_cursorIndexOfErstelltAm);
            final long _tmpAktualisiertAm;
            _tmpAktualisiertAm = _cursor.getLong(_cursorIndexOfAktualisiertAm);
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _item = new EventEntity(_tmpId,_tmpDynamikId,_tmpErstelltVon,_tmpTitel,_tmpBeschreibung,_tmpDatum,_tmpUhrzeit,_tmpOrt,_tmpUrl,_tmpStatus,_tmpAblehnungsGrund,_tmpBestaetigtAm,_tmpBestaetigtVon,_tmpErstelltAm,_tmpAktualisiertAm,_tmpSyncedAt,_tmpPendingSync);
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
  public Flow<EventEntity> observeById(final String id) {
    final String _sql = "SELECT * FROM events WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"events"}, new Callable<EventEntity>() {
      @Override
      @Nullable
      public EventEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamikId");
          final int _cursorIndexOfErstelltVon = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltVon");
          final int _cursorIndexOfTitel = CursorUtil.getColumnIndexOrThrow(_cursor, "titel");
          final int _cursorIndexOfBeschreibung = CursorUtil.getColumnIndexOrThrow(_cursor, "beschreibung");
          final int _cursorIndexOfDatum = CursorUtil.getColumnIndexOrThrow(_cursor, "datum");
          final int _cursorIndexOfUhrzeit = CursorUtil.getColumnIndexOrThrow(_cursor, "uhrzeit");
          final int _cursorIndexOfOrt = CursorUtil.getColumnIndexOrThrow(_cursor, "ort");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfAblehnungsGrund = CursorUtil.getColumnIndexOrThrow(_cursor, "ablehnungsGrund");
          final int _cursorIndexOfBestaetigtAm = CursorUtil.getColumnIndexOrThrow(_cursor, "bestaetigtAm");
          final int _cursorIndexOfBestaetigtVon = CursorUtil.getColumnIndexOrThrow(_cursor, "bestaetigtVon");
          final int _cursorIndexOfErstelltAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltAm");
          final int _cursorIndexOfAktualisiertAm = CursorUtil.getColumnIndexOrThrow(_cursor, "aktualisiertAm");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          final EventEntity _result;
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
            final long _tmpDatum;
            _tmpDatum = _cursor.getLong(_cursorIndexOfDatum);
            final String _tmpUhrzeit;
            if (_cursor.isNull(_cursorIndexOfUhrzeit)) {
              _tmpUhrzeit = null;
            } else {
              _tmpUhrzeit = _cursor.getString(_cursorIndexOfUhrzeit);
            }
            final String _tmpOrt;
            if (_cursor.isNull(_cursorIndexOfOrt)) {
              _tmpOrt = null;
            } else {
              _tmpOrt = _cursor.getString(_cursorIndexOfOrt);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final EventStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            final EventStatus _tmp_1 = __converters.eventStatusFromString(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.EventStatus', but it was NULL.");
            } else {
              _tmpStatus = _tmp_1;
            }
            final String _tmpAblehnungsGrund;
            if (_cursor.isNull(_cursorIndexOfAblehnungsGrund)) {
              _tmpAblehnungsGrund = null;
            } else {
              _tmpAblehnungsGrund = _cursor.getString(_cursorIndexOfAblehnungsGrund);
            }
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
            final long _tmpErstelltAm;
            _tmpErstelltAm = _cursor.getLong(_cursorIndexOfErstelltAm);
            final long _tmpAktualisiertAm;
            _tmpAktualisiertAm = _cursor.getLong(_cursorIndexOfAktualisiertAm);
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _result = new EventEntity(_tmpId,_tmpDynamikId,_tmpErstelltVon,_tmpTitel,_tmpBeschreibung,_tmpDatum,_tmpUhrzeit,_tmpOrt,_tmpUrl,_tmpStatus,_tmpAblehnungsGrund,_tmpBestaetigtAm,_tmpBestaetigtVon,_tmpErstelltAm,_tmpAktualisiertAm,_tmpSyncedAt,_tmpPendingSync);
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
  public Object getPending(final Continuation<? super List<EventEntity>> $completion) {
    final String _sql = "SELECT * FROM events WHERE pending_sync IS NOT NULL AND pending_sync != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EventEntity>>() {
      @Override
      @NonNull
      public List<EventEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamikId");
          final int _cursorIndexOfErstelltVon = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltVon");
          final int _cursorIndexOfTitel = CursorUtil.getColumnIndexOrThrow(_cursor, "titel");
          final int _cursorIndexOfBeschreibung = CursorUtil.getColumnIndexOrThrow(_cursor, "beschreibung");
          final int _cursorIndexOfDatum = CursorUtil.getColumnIndexOrThrow(_cursor, "datum");
          final int _cursorIndexOfUhrzeit = CursorUtil.getColumnIndexOrThrow(_cursor, "uhrzeit");
          final int _cursorIndexOfOrt = CursorUtil.getColumnIndexOrThrow(_cursor, "ort");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfAblehnungsGrund = CursorUtil.getColumnIndexOrThrow(_cursor, "ablehnungsGrund");
          final int _cursorIndexOfBestaetigtAm = CursorUtil.getColumnIndexOrThrow(_cursor, "bestaetigtAm");
          final int _cursorIndexOfBestaetigtVon = CursorUtil.getColumnIndexOrThrow(_cursor, "bestaetigtVon");
          final int _cursorIndexOfErstelltAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltAm");
          final int _cursorIndexOfAktualisiertAm = CursorUtil.getColumnIndexOrThrow(_cursor, "aktualisiertAm");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EventEntity _item;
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
            final long _tmpDatum;
            _tmpDatum = _cursor.getLong(_cursorIndexOfDatum);
            final String _tmpUhrzeit;
            if (_cursor.isNull(_cursorIndexOfUhrzeit)) {
              _tmpUhrzeit = null;
            } else {
              _tmpUhrzeit = _cursor.getString(_cursorIndexOfUhrzeit);
            }
            final String _tmpOrt;
            if (_cursor.isNull(_cursorIndexOfOrt)) {
              _tmpOrt = null;
            } else {
              _tmpOrt = _cursor.getString(_cursorIndexOfOrt);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final EventStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            final EventStatus _tmp_1 = __converters.eventStatusFromString(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.EventStatus', but it was NULL.");
            } else {
              _tmpStatus = _tmp_1;
            }
            final String _tmpAblehnungsGrund;
            if (_cursor.isNull(_cursorIndexOfAblehnungsGrund)) {
              _tmpAblehnungsGrund = null;
            } else {
              _tmpAblehnungsGrund = _cursor.getString(_cursorIndexOfAblehnungsGrund);
            }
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
            final long _tmpErstelltAm;
            _tmpErstelltAm = _cursor.getLong(_cursorIndexOfErstelltAm);
            final long _tmpAktualisiertAm;
            _tmpAktualisiertAm = _cursor.getLong(_cursorIndexOfAktualisiertAm);
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _item = new EventEntity(_tmpId,_tmpDynamikId,_tmpErstelltVon,_tmpTitel,_tmpBeschreibung,_tmpDatum,_tmpUhrzeit,_tmpOrt,_tmpUrl,_tmpStatus,_tmpAblehnungsGrund,_tmpBestaetigtAm,_tmpBestaetigtVon,_tmpErstelltAm,_tmpAktualisiertAm,_tmpSyncedAt,_tmpPendingSync);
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
