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
import app.torvinia.nativeapp.data.local.entity.BeweisEntity;
import app.torvinia.nativeapp.domain.model.BeweisTyp;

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
public final class BeweisDao_Impl implements BeweisDao {
  private final RoomDatabase __db;

  private final Converters __converters = new Converters();

  private final SharedSQLiteStatement __preparedStmtOfMarkPendingSync;

  private final SharedSQLiteStatement __preparedStmtOfClearPendingSync;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  private final EntityUpsertionAdapter<BeweisEntity> __upsertionAdapterOfBeweisEntity;

  public BeweisDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfMarkPendingSync = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE beweise SET pending_sync = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearPendingSync = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE beweise SET pending_sync = 0 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM beweise";
        return _query;
      }
    };
    this.__upsertionAdapterOfBeweisEntity = new EntityUpsertionAdapter<BeweisEntity>(new EntityInsertionAdapter<BeweisEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `beweise` (`id`,`submissionId`,`typ`,`inhalt`,`hochgeladenAm`,`syncedAt`,`pending_sync`,`mimeType`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final BeweisEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getSubmissionId());
        final String _tmp = __converters.beweisTypToString(entity.getTyp());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        statement.bindString(4, entity.getInhalt());
        statement.bindLong(5, entity.getHochgeladenAm());
        statement.bindLong(6, entity.getSyncedAt());
        statement.bindLong(7, entity.getPendingSync());
        if (entity.getMimeType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMimeType());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<BeweisEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `beweise` SET `id` = ?,`submissionId` = ?,`typ` = ?,`inhalt` = ?,`hochgeladenAm` = ?,`syncedAt` = ?,`pending_sync` = ?,`mimeType` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final BeweisEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getSubmissionId());
        final String _tmp = __converters.beweisTypToString(entity.getTyp());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        statement.bindString(4, entity.getInhalt());
        statement.bindLong(5, entity.getHochgeladenAm());
        statement.bindLong(6, entity.getSyncedAt());
        statement.bindLong(7, entity.getPendingSync());
        if (entity.getMimeType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMimeType());
        }
        statement.bindString(9, entity.getId());
      }
    });
  }

  @Override
  public Object upsert(final BeweisEntity b, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfBeweisEntity.upsert(b);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertAll(final List<BeweisEntity> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfBeweisEntity.upsert(items);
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
  public Flow<List<BeweisEntity>> observeBySubmission(final String submissionId) {
    final String _sql = "SELECT * FROM beweise WHERE submissionId = ? ORDER BY hochgeladenAm ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, submissionId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"beweise"}, new Callable<List<BeweisEntity>>() {
      @Override
      @NonNull
      public List<BeweisEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSubmissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionId");
          final int _cursorIndexOfTyp = CursorUtil.getColumnIndexOrThrow(_cursor, "typ");
          final int _cursorIndexOfInhalt = CursorUtil.getColumnIndexOrThrow(_cursor, "inhalt");
          final int _cursorIndexOfHochgeladenAm = CursorUtil.getColumnIndexOrThrow(_cursor, "hochgeladenAm");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
          final List<BeweisEntity> _result = new ArrayList<BeweisEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BeweisEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpSubmissionId;
            _tmpSubmissionId = _cursor.getString(_cursorIndexOfSubmissionId);
            final BeweisTyp _tmpTyp;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTyp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTyp);
            }
            final BeweisTyp _tmp_1 = __converters.beweisTypFromString(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.BeweisTyp', but it was NULL.");
            } else {
              _tmpTyp = _tmp_1;
            }
            final String _tmpInhalt;
            _tmpInhalt = _cursor.getString(_cursorIndexOfInhalt);
            final long _tmpHochgeladenAm;
            _tmpHochgeladenAm = _cursor.getLong(_cursorIndexOfHochgeladenAm);
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            _item = new BeweisEntity(_tmpId,_tmpSubmissionId,_tmpTyp,_tmpInhalt,_tmpHochgeladenAm,_tmpSyncedAt,_tmpPendingSync,_tmpMimeType);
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
  public Object getPending(final Continuation<? super List<BeweisEntity>> $completion) {
    final String _sql = "SELECT * FROM beweise WHERE pending_sync IS NOT NULL AND pending_sync != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BeweisEntity>>() {
      @Override
      @NonNull
      public List<BeweisEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSubmissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionId");
          final int _cursorIndexOfTyp = CursorUtil.getColumnIndexOrThrow(_cursor, "typ");
          final int _cursorIndexOfInhalt = CursorUtil.getColumnIndexOrThrow(_cursor, "inhalt");
          final int _cursorIndexOfHochgeladenAm = CursorUtil.getColumnIndexOrThrow(_cursor, "hochgeladenAm");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
          final List<BeweisEntity> _result = new ArrayList<BeweisEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BeweisEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpSubmissionId;
            _tmpSubmissionId = _cursor.getString(_cursorIndexOfSubmissionId);
            final BeweisTyp _tmpTyp;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTyp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTyp);
            }
            final BeweisTyp _tmp_1 = __converters.beweisTypFromString(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.BeweisTyp', but it was NULL.");
            } else {
              _tmpTyp = _tmp_1;
            }
            final String _tmpInhalt;
            _tmpInhalt = _cursor.getString(_cursorIndexOfInhalt);
            final long _tmpHochgeladenAm;
            _tmpHochgeladenAm = _cursor.getLong(_cursorIndexOfHochgeladenAm);
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            _item = new BeweisEntity(_tmpId,_tmpSubmissionId,_tmpTyp,_tmpInhalt,_tmpHochgeladenAm,_tmpSyncedAt,_tmpPendingSync,_tmpMimeType);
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
