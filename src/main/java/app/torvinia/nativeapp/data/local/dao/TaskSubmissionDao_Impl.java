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
import app.torvinia.nativeapp.data.local.entity.TaskSubmissionEntity;
import app.torvinia.nativeapp.domain.model.SubmissionStatus;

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
public final class TaskSubmissionDao_Impl implements TaskSubmissionDao {
  private final RoomDatabase __db;

  private final Converters __converters = new Converters();

  private final SharedSQLiteStatement __preparedStmtOfMarkPendingSync;

  private final SharedSQLiteStatement __preparedStmtOfClearPendingSync;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  private final EntityUpsertionAdapter<TaskSubmissionEntity> __upsertionAdapterOfTaskSubmissionEntity;

  public TaskSubmissionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfMarkPendingSync = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE task_submissions SET pending_sync = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearPendingSync = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE task_submissions SET pending_sync = 0 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM task_submissions";
        return _query;
      }
    };
    this.__upsertionAdapterOfTaskSubmissionEntity = new EntityUpsertionAdapter<TaskSubmissionEntity>(new EntityInsertionAdapter<TaskSubmissionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `task_submissions` (`id`,`taskId`,`subUserId`,`eingereichtAm`,`status`,`genehmigtAm`,`genehmigtVon`,`rejectionGrund`,`syncedAt`,`pending_sync`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final TaskSubmissionEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTaskId());
        statement.bindString(3, entity.getSubUserId());
        statement.bindLong(4, entity.getEingereichtAm());
        final String _tmp = __converters.submissionStatusToString(entity.getStatus());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (entity.getGenehmigtAm() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getGenehmigtAm());
        }
        if (entity.getGenehmigtVon() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getGenehmigtVon());
        }
        if (entity.getRejectionGrund() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRejectionGrund());
        }
        statement.bindLong(9, entity.getSyncedAt());
        statement.bindLong(10, entity.getPendingSync());
      }
    }, new EntityDeletionOrUpdateAdapter<TaskSubmissionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `task_submissions` SET `id` = ?,`taskId` = ?,`subUserId` = ?,`eingereichtAm` = ?,`status` = ?,`genehmigtAm` = ?,`genehmigtVon` = ?,`rejectionGrund` = ?,`syncedAt` = ?,`pending_sync` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final TaskSubmissionEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTaskId());
        statement.bindString(3, entity.getSubUserId());
        statement.bindLong(4, entity.getEingereichtAm());
        final String _tmp = __converters.submissionStatusToString(entity.getStatus());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (entity.getGenehmigtAm() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getGenehmigtAm());
        }
        if (entity.getGenehmigtVon() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getGenehmigtVon());
        }
        if (entity.getRejectionGrund() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRejectionGrund());
        }
        statement.bindLong(9, entity.getSyncedAt());
        statement.bindLong(10, entity.getPendingSync());
        statement.bindString(11, entity.getId());
      }
    });
  }

  @Override
  public Object upsert(final TaskSubmissionEntity s, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfTaskSubmissionEntity.upsert(s);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertAll(final List<TaskSubmissionEntity> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfTaskSubmissionEntity.upsert(items);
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
  public Flow<List<TaskSubmissionEntity>> observeByTask(final String taskId) {
    final String _sql = "SELECT * FROM task_submissions WHERE taskId = ? ORDER BY eingereichtAm DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, taskId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"task_submissions"}, new Callable<List<TaskSubmissionEntity>>() {
      @Override
      @NonNull
      public List<TaskSubmissionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "subUserId");
          final int _cursorIndexOfEingereichtAm = CursorUtil.getColumnIndexOrThrow(_cursor, "eingereichtAm");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfGenehmigtAm = CursorUtil.getColumnIndexOrThrow(_cursor, "genehmigtAm");
          final int _cursorIndexOfGenehmigtVon = CursorUtil.getColumnIndexOrThrow(_cursor, "genehmigtVon");
          final int _cursorIndexOfRejectionGrund = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectionGrund");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          final List<TaskSubmissionEntity> _result = new ArrayList<TaskSubmissionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TaskSubmissionEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTaskId;
            _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            final String _tmpSubUserId;
            _tmpSubUserId = _cursor.getString(_cursorIndexOfSubUserId);
            final long _tmpEingereichtAm;
            _tmpEingereichtAm = _cursor.getLong(_cursorIndexOfEingereichtAm);
            final SubmissionStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            final SubmissionStatus _tmp_1 = __converters.submissionStatusFromString(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.SubmissionStatus', but it was NULL.");
            } else {
              _tmpStatus = _tmp_1;
            }
            final Long _tmpGenehmigtAm;
            if (_cursor.isNull(_cursorIndexOfGenehmigtAm)) {
              _tmpGenehmigtAm = null;
            } else {
              _tmpGenehmigtAm = _cursor.getLong(_cursorIndexOfGenehmigtAm);
            }
            final String _tmpGenehmigtVon;
            if (_cursor.isNull(_cursorIndexOfGenehmigtVon)) {
              _tmpGenehmigtVon = null;
            } else {
              _tmpGenehmigtVon = _cursor.getString(_cursorIndexOfGenehmigtVon);
            }
            final String _tmpRejectionGrund;
            if (_cursor.isNull(_cursorIndexOfRejectionGrund)) {
              _tmpRejectionGrund = null;
            } else {
              _tmpRejectionGrund = _cursor.getString(_cursorIndexOfRejectionGrund);
            }
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _item = new TaskSubmissionEntity(_tmpId,_tmpTaskId,_tmpSubUserId,_tmpEingereichtAm,_tmpStatus,_tmpGenehmigtAm,_tmpGenehmigtVon,_tmpRejectionGrund,_tmpSyncedAt,_tmpPendingSync);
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
  public Object getPending(final Continuation<? super List<TaskSubmissionEntity>> $completion) {
    final String _sql = "SELECT * FROM task_submissions WHERE pending_sync IS NOT NULL AND pending_sync != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TaskSubmissionEntity>>() {
      @Override
      @NonNull
      public List<TaskSubmissionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfSubUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "subUserId");
          final int _cursorIndexOfEingereichtAm = CursorUtil.getColumnIndexOrThrow(_cursor, "eingereichtAm");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfGenehmigtAm = CursorUtil.getColumnIndexOrThrow(_cursor, "genehmigtAm");
          final int _cursorIndexOfGenehmigtVon = CursorUtil.getColumnIndexOrThrow(_cursor, "genehmigtVon");
          final int _cursorIndexOfRejectionGrund = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectionGrund");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfPendingSync = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_sync");
          final List<TaskSubmissionEntity> _result = new ArrayList<TaskSubmissionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TaskSubmissionEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTaskId;
            _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            final String _tmpSubUserId;
            _tmpSubUserId = _cursor.getString(_cursorIndexOfSubUserId);
            final long _tmpEingereichtAm;
            _tmpEingereichtAm = _cursor.getLong(_cursorIndexOfEingereichtAm);
            final SubmissionStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            final SubmissionStatus _tmp_1 = __converters.submissionStatusFromString(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.torvinia.nativeapp.domain.model.SubmissionStatus', but it was NULL.");
            } else {
              _tmpStatus = _tmp_1;
            }
            final Long _tmpGenehmigtAm;
            if (_cursor.isNull(_cursorIndexOfGenehmigtAm)) {
              _tmpGenehmigtAm = null;
            } else {
              _tmpGenehmigtAm = _cursor.getLong(_cursorIndexOfGenehmigtAm);
            }
            final String _tmpGenehmigtVon;
            if (_cursor.isNull(_cursorIndexOfGenehmigtVon)) {
              _tmpGenehmigtVon = null;
            } else {
              _tmpGenehmigtVon = _cursor.getString(_cursorIndexOfGenehmigtVon);
            }
            final String _tmpRejectionGrund;
            if (_cursor.isNull(_cursorIndexOfRejectionGrund)) {
              _tmpRejectionGrund = null;
            } else {
              _tmpRejectionGrund = _cursor.getString(_cursorIndexOfRejectionGrund);
            }
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            final int _tmpPendingSync;
            _tmpPendingSync = _cursor.getInt(_cursorIndexOfPendingSync);
            _item = new TaskSubmissionEntity(_tmpId,_tmpTaskId,_tmpSubUserId,_tmpEingereichtAm,_tmpStatus,_tmpGenehmigtAm,_tmpGenehmigtVon,_tmpRejectionGrund,_tmpSyncedAt,_tmpPendingSync);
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
