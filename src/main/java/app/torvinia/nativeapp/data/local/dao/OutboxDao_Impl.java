package app.torvinia.nativeapp.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.torvinia.nativeapp.data.local.entity.OutboxEntry;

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
public final class OutboxDao_Impl implements OutboxDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OutboxEntry> __insertionAdapterOfOutboxEntry;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfMarkAttempt;

  private final SharedSQLiteStatement __preparedStmtOfSetState;

  private final SharedSQLiteStatement __preparedStmtOfMarkFailedTerminal;

  private final SharedSQLiteStatement __preparedStmtOfResetInProgressToPending;

  private final SharedSQLiteStatement __preparedStmtOfCleanupTerminalOlderThan;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStaleTerminal;

  private final SharedSQLiteStatement __preparedStmtOfReactivateAllRecoverableTerminals;

  private final SharedSQLiteStatement __preparedStmtOfReactivateAuthFailedTerminals;

  private final SharedSQLiteStatement __preparedStmtOfClearFailedTerminalsForEntity;

  public OutboxDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOutboxEntry = new EntityInsertionAdapter<OutboxEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `outbox` (`id`,`edge_function`,`operation`,`entity_type`,`entity_id`,`payload_json`,`created_at`,`attempts`,`last_attempt_at`,`last_error`,`next_retry_at`,`state`,`user_id`,`dynamik_id`,`depends_on`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final OutboxEntry entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getEdgeFunction());
        statement.bindString(3, entity.getOperation());
        statement.bindString(4, entity.getEntityType());
        statement.bindString(5, entity.getEntityId());
        statement.bindString(6, entity.getPayloadJson());
        statement.bindLong(7, entity.getCreatedAt());
        statement.bindLong(8, entity.getAttempts());
        if (entity.getLastAttemptAt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getLastAttemptAt());
        }
        if (entity.getLastError() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLastError());
        }
        if (entity.getNextRetryAt() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getNextRetryAt());
        }
        statement.bindLong(12, entity.getState());
        statement.bindString(13, entity.getUserId());
        if (entity.getDynamikId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDynamikId());
        }
        if (entity.getDependsOn() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getDependsOn());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM outbox WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAttempt = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE outbox SET attempts = ?, last_attempt_at = ?, last_error = ?, next_retry_at = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE outbox SET state = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkFailedTerminal = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE outbox SET state = 4, last_error = ?, last_attempt_at = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfResetInProgressToPending = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE outbox SET state = 0 WHERE state = 1";
        return _query;
      }
    };
    this.__preparedStmtOfCleanupTerminalOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM outbox WHERE state = 2 AND last_attempt_at < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStaleTerminal = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM outbox WHERE state = 4 AND last_attempt_at < ?";
        return _query;
      }
    };
    this.__preparedStmtOfReactivateAllRecoverableTerminals = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE outbox SET state = 0, attempts = 0, next_retry_at = null, last_attempt_at = ? WHERE state = 3";
        return _query;
      }
    };
    this.__preparedStmtOfReactivateAuthFailedTerminals = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE outbox SET state = 0, attempts = 0, next_retry_at = null, last_attempt_at = ? WHERE state = 4 AND last_error LIKE '%Unauthorized%'";
        return _query;
      }
    };
    this.__preparedStmtOfClearFailedTerminalsForEntity = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM outbox WHERE state = 4 AND entity_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final OutboxEntry entry, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOutboxEntry.insert(entry);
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
  public Object markAttempt(final String id, final int attempts, final long ts, final String err, final Long next,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAttempt.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, attempts);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, ts);
        _argIndex = 3;
        if (err == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, err);
        }
        _argIndex = 4;
        if (next == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, next);
        }
        _argIndex = 5;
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
          __preparedStmtOfMarkAttempt.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object setState(final String id, final int state,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetState.acquire();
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
          __preparedStmtOfSetState.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object markFailedTerminal(final String id, final String err, final long ts,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkFailedTerminal.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, err);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, ts);
        _argIndex = 3;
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
          __preparedStmtOfMarkFailedTerminal.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object resetInProgressToPending(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetInProgressToPending.acquire();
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
          __preparedStmtOfResetInProgressToPending.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object cleanupTerminalOlderThan(final long olderThan,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfCleanupTerminalOlderThan.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, olderThan);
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
          __preparedStmtOfCleanupTerminalOlderThan.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteStaleTerminal(final long cutoff,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStaleTerminal.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, cutoff);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteStaleTerminal.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object reactivateAllRecoverableTerminals(final long now,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfReactivateAllRecoverableTerminals.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, now);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfReactivateAllRecoverableTerminals.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object reactivateAuthFailedTerminals(final long now,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfReactivateAuthFailedTerminals.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, now);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfReactivateAuthFailedTerminals.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object clearFailedTerminalsForEntity(final String entityId,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearFailedTerminalsForEntity.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, entityId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearFailedTerminalsForEntity.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getReady(final long now,
      final Continuation<? super List<OutboxEntry>> $completion) {
    final String _sql = "SELECT * FROM outbox WHERE state IN (0,1) AND (next_retry_at IS NULL OR next_retry_at <= ?) ORDER BY created_at ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, now);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<OutboxEntry>>() {
      @Override
      @NonNull
      public List<OutboxEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEdgeFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "edge_function");
          final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
          final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_type");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
          final int _cursorIndexOfPayloadJson = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_json");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
          final int _cursorIndexOfLastAttemptAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_attempt_at");
          final int _cursorIndexOfLastError = CursorUtil.getColumnIndexOrThrow(_cursor, "last_error");
          final int _cursorIndexOfNextRetryAt = CursorUtil.getColumnIndexOrThrow(_cursor, "next_retry_at");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamik_id");
          final int _cursorIndexOfDependsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "depends_on");
          final List<OutboxEntry> _result = new ArrayList<OutboxEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OutboxEntry _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpEdgeFunction;
            _tmpEdgeFunction = _cursor.getString(_cursorIndexOfEdgeFunction);
            final String _tmpOperation;
            _tmpOperation = _cursor.getString(_cursorIndexOfOperation);
            final String _tmpEntityType;
            _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
            final String _tmpEntityId;
            _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
            final String _tmpPayloadJson;
            _tmpPayloadJson = _cursor.getString(_cursorIndexOfPayloadJson);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final int _tmpAttempts;
            _tmpAttempts = _cursor.getInt(_cursorIndexOfAttempts);
            final Long _tmpLastAttemptAt;
            if (_cursor.isNull(_cursorIndexOfLastAttemptAt)) {
              _tmpLastAttemptAt = null;
            } else {
              _tmpLastAttemptAt = _cursor.getLong(_cursorIndexOfLastAttemptAt);
            }
            final String _tmpLastError;
            if (_cursor.isNull(_cursorIndexOfLastError)) {
              _tmpLastError = null;
            } else {
              _tmpLastError = _cursor.getString(_cursorIndexOfLastError);
            }
            final Long _tmpNextRetryAt;
            if (_cursor.isNull(_cursorIndexOfNextRetryAt)) {
              _tmpNextRetryAt = null;
            } else {
              _tmpNextRetryAt = _cursor.getLong(_cursorIndexOfNextRetryAt);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpDynamikId;
            if (_cursor.isNull(_cursorIndexOfDynamikId)) {
              _tmpDynamikId = null;
            } else {
              _tmpDynamikId = _cursor.getString(_cursorIndexOfDynamikId);
            }
            final String _tmpDependsOn;
            if (_cursor.isNull(_cursorIndexOfDependsOn)) {
              _tmpDependsOn = null;
            } else {
              _tmpDependsOn = _cursor.getString(_cursorIndexOfDependsOn);
            }
            _item = new OutboxEntry(_tmpId,_tmpEdgeFunction,_tmpOperation,_tmpEntityType,_tmpEntityId,_tmpPayloadJson,_tmpCreatedAt,_tmpAttempts,_tmpLastAttemptAt,_tmpLastError,_tmpNextRetryAt,_tmpState,_tmpUserId,_tmpDynamikId,_tmpDependsOn);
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

  @Override
  public Flow<List<OutboxEntry>> observeFailed() {
    final String _sql = "SELECT * FROM outbox WHERE state = 4 ORDER BY last_attempt_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"outbox"}, new Callable<List<OutboxEntry>>() {
      @Override
      @NonNull
      public List<OutboxEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEdgeFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "edge_function");
          final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
          final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_type");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
          final int _cursorIndexOfPayloadJson = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_json");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
          final int _cursorIndexOfLastAttemptAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_attempt_at");
          final int _cursorIndexOfLastError = CursorUtil.getColumnIndexOrThrow(_cursor, "last_error");
          final int _cursorIndexOfNextRetryAt = CursorUtil.getColumnIndexOrThrow(_cursor, "next_retry_at");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamik_id");
          final int _cursorIndexOfDependsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "depends_on");
          final List<OutboxEntry> _result = new ArrayList<OutboxEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OutboxEntry _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpEdgeFunction;
            _tmpEdgeFunction = _cursor.getString(_cursorIndexOfEdgeFunction);
            final String _tmpOperation;
            _tmpOperation = _cursor.getString(_cursorIndexOfOperation);
            final String _tmpEntityType;
            _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
            final String _tmpEntityId;
            _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
            final String _tmpPayloadJson;
            _tmpPayloadJson = _cursor.getString(_cursorIndexOfPayloadJson);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final int _tmpAttempts;
            _tmpAttempts = _cursor.getInt(_cursorIndexOfAttempts);
            final Long _tmpLastAttemptAt;
            if (_cursor.isNull(_cursorIndexOfLastAttemptAt)) {
              _tmpLastAttemptAt = null;
            } else {
              _tmpLastAttemptAt = _cursor.getLong(_cursorIndexOfLastAttemptAt);
            }
            final String _tmpLastError;
            if (_cursor.isNull(_cursorIndexOfLastError)) {
              _tmpLastError = null;
            } else {
              _tmpLastError = _cursor.getString(_cursorIndexOfLastError);
            }
            final Long _tmpNextRetryAt;
            if (_cursor.isNull(_cursorIndexOfNextRetryAt)) {
              _tmpNextRetryAt = null;
            } else {
              _tmpNextRetryAt = _cursor.getLong(_cursorIndexOfNextRetryAt);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpDynamikId;
            if (_cursor.isNull(_cursorIndexOfDynamikId)) {
              _tmpDynamikId = null;
            } else {
              _tmpDynamikId = _cursor.getString(_cursorIndexOfDynamikId);
            }
            final String _tmpDependsOn;
            if (_cursor.isNull(_cursorIndexOfDependsOn)) {
              _tmpDependsOn = null;
            } else {
              _tmpDependsOn = _cursor.getString(_cursorIndexOfDependsOn);
            }
            _item = new OutboxEntry(_tmpId,_tmpEdgeFunction,_tmpOperation,_tmpEntityType,_tmpEntityId,_tmpPayloadJson,_tmpCreatedAt,_tmpAttempts,_tmpLastAttemptAt,_tmpLastError,_tmpNextRetryAt,_tmpState,_tmpUserId,_tmpDynamikId,_tmpDependsOn);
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
  public Flow<Integer> observePendingCount() {
    final String _sql = "SELECT COUNT(*) FROM outbox WHERE state IN (0,1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"outbox"}, new Callable<Integer>() {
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
  public Flow<Integer> observeFailedCount() {
    final String _sql = "SELECT COUNT(*) FROM outbox WHERE state = 4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"outbox"}, new Callable<Integer>() {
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
  public Flow<List<OutboxEntry>> observeAll() {
    final String _sql = "SELECT * FROM outbox ORDER BY created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"outbox"}, new Callable<List<OutboxEntry>>() {
      @Override
      @NonNull
      public List<OutboxEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEdgeFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "edge_function");
          final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
          final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_type");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
          final int _cursorIndexOfPayloadJson = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_json");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
          final int _cursorIndexOfLastAttemptAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_attempt_at");
          final int _cursorIndexOfLastError = CursorUtil.getColumnIndexOrThrow(_cursor, "last_error");
          final int _cursorIndexOfNextRetryAt = CursorUtil.getColumnIndexOrThrow(_cursor, "next_retry_at");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamik_id");
          final int _cursorIndexOfDependsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "depends_on");
          final List<OutboxEntry> _result = new ArrayList<OutboxEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OutboxEntry _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpEdgeFunction;
            _tmpEdgeFunction = _cursor.getString(_cursorIndexOfEdgeFunction);
            final String _tmpOperation;
            _tmpOperation = _cursor.getString(_cursorIndexOfOperation);
            final String _tmpEntityType;
            _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
            final String _tmpEntityId;
            _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
            final String _tmpPayloadJson;
            _tmpPayloadJson = _cursor.getString(_cursorIndexOfPayloadJson);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final int _tmpAttempts;
            _tmpAttempts = _cursor.getInt(_cursorIndexOfAttempts);
            final Long _tmpLastAttemptAt;
            if (_cursor.isNull(_cursorIndexOfLastAttemptAt)) {
              _tmpLastAttemptAt = null;
            } else {
              _tmpLastAttemptAt = _cursor.getLong(_cursorIndexOfLastAttemptAt);
            }
            final String _tmpLastError;
            if (_cursor.isNull(_cursorIndexOfLastError)) {
              _tmpLastError = null;
            } else {
              _tmpLastError = _cursor.getString(_cursorIndexOfLastError);
            }
            final Long _tmpNextRetryAt;
            if (_cursor.isNull(_cursorIndexOfNextRetryAt)) {
              _tmpNextRetryAt = null;
            } else {
              _tmpNextRetryAt = _cursor.getLong(_cursorIndexOfNextRetryAt);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpDynamikId;
            if (_cursor.isNull(_cursorIndexOfDynamikId)) {
              _tmpDynamikId = null;
            } else {
              _tmpDynamikId = _cursor.getString(_cursorIndexOfDynamikId);
            }
            final String _tmpDependsOn;
            if (_cursor.isNull(_cursorIndexOfDependsOn)) {
              _tmpDependsOn = null;
            } else {
              _tmpDependsOn = _cursor.getString(_cursorIndexOfDependsOn);
            }
            _item = new OutboxEntry(_tmpId,_tmpEdgeFunction,_tmpOperation,_tmpEntityType,_tmpEntityId,_tmpPayloadJson,_tmpCreatedAt,_tmpAttempts,_tmpLastAttemptAt,_tmpLastError,_tmpNextRetryAt,_tmpState,_tmpUserId,_tmpDynamikId,_tmpDependsOn);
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
  public Object getById(final String id, final Continuation<? super OutboxEntry> $completion) {
    final String _sql = "SELECT * FROM outbox WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<OutboxEntry>() {
      @Override
      @Nullable
      public OutboxEntry call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEdgeFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "edge_function");
          final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
          final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_type");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
          final int _cursorIndexOfPayloadJson = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_json");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
          final int _cursorIndexOfLastAttemptAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_attempt_at");
          final int _cursorIndexOfLastError = CursorUtil.getColumnIndexOrThrow(_cursor, "last_error");
          final int _cursorIndexOfNextRetryAt = CursorUtil.getColumnIndexOrThrow(_cursor, "next_retry_at");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamik_id");
          final int _cursorIndexOfDependsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "depends_on");
          final OutboxEntry _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpEdgeFunction;
            _tmpEdgeFunction = _cursor.getString(_cursorIndexOfEdgeFunction);
            final String _tmpOperation;
            _tmpOperation = _cursor.getString(_cursorIndexOfOperation);
            final String _tmpEntityType;
            _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
            final String _tmpEntityId;
            _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
            final String _tmpPayloadJson;
            _tmpPayloadJson = _cursor.getString(_cursorIndexOfPayloadJson);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final int _tmpAttempts;
            _tmpAttempts = _cursor.getInt(_cursorIndexOfAttempts);
            final Long _tmpLastAttemptAt;
            if (_cursor.isNull(_cursorIndexOfLastAttemptAt)) {
              _tmpLastAttemptAt = null;
            } else {
              _tmpLastAttemptAt = _cursor.getLong(_cursorIndexOfLastAttemptAt);
            }
            final String _tmpLastError;
            if (_cursor.isNull(_cursorIndexOfLastError)) {
              _tmpLastError = null;
            } else {
              _tmpLastError = _cursor.getString(_cursorIndexOfLastError);
            }
            final Long _tmpNextRetryAt;
            if (_cursor.isNull(_cursorIndexOfNextRetryAt)) {
              _tmpNextRetryAt = null;
            } else {
              _tmpNextRetryAt = _cursor.getLong(_cursorIndexOfNextRetryAt);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpDynamikId;
            if (_cursor.isNull(_cursorIndexOfDynamikId)) {
              _tmpDynamikId = null;
            } else {
              _tmpDynamikId = _cursor.getString(_cursorIndexOfDynamikId);
            }
            final String _tmpDependsOn;
            if (_cursor.isNull(_cursorIndexOfDependsOn)) {
              _tmpDependsOn = null;
            } else {
              _tmpDependsOn = _cursor.getString(_cursorIndexOfDependsOn);
            }
            _result = new OutboxEntry(_tmpId,_tmpEdgeFunction,_tmpOperation,_tmpEntityType,_tmpEntityId,_tmpPayloadJson,_tmpCreatedAt,_tmpAttempts,_tmpLastAttemptAt,_tmpLastError,_tmpNextRetryAt,_tmpState,_tmpUserId,_tmpDynamikId,_tmpDependsOn);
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
  public Object getByStates(final List<Integer> states,
      final Continuation<? super List<OutboxEntry>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM outbox WHERE state IN (");
    final int _inputSize = states.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY created_at ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : states) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<OutboxEntry>>() {
      @Override
      @NonNull
      public List<OutboxEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEdgeFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "edge_function");
          final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
          final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_type");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
          final int _cursorIndexOfPayloadJson = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_json");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
          final int _cursorIndexOfLastAttemptAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_attempt_at");
          final int _cursorIndexOfLastError = CursorUtil.getColumnIndexOrThrow(_cursor, "last_error");
          final int _cursorIndexOfNextRetryAt = CursorUtil.getColumnIndexOrThrow(_cursor, "next_retry_at");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamik_id");
          final int _cursorIndexOfDependsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "depends_on");
          final List<OutboxEntry> _result = new ArrayList<OutboxEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OutboxEntry _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpEdgeFunction;
            _tmpEdgeFunction = _cursor.getString(_cursorIndexOfEdgeFunction);
            final String _tmpOperation;
            _tmpOperation = _cursor.getString(_cursorIndexOfOperation);
            final String _tmpEntityType;
            _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
            final String _tmpEntityId;
            _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
            final String _tmpPayloadJson;
            _tmpPayloadJson = _cursor.getString(_cursorIndexOfPayloadJson);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final int _tmpAttempts;
            _tmpAttempts = _cursor.getInt(_cursorIndexOfAttempts);
            final Long _tmpLastAttemptAt;
            if (_cursor.isNull(_cursorIndexOfLastAttemptAt)) {
              _tmpLastAttemptAt = null;
            } else {
              _tmpLastAttemptAt = _cursor.getLong(_cursorIndexOfLastAttemptAt);
            }
            final String _tmpLastError;
            if (_cursor.isNull(_cursorIndexOfLastError)) {
              _tmpLastError = null;
            } else {
              _tmpLastError = _cursor.getString(_cursorIndexOfLastError);
            }
            final Long _tmpNextRetryAt;
            if (_cursor.isNull(_cursorIndexOfNextRetryAt)) {
              _tmpNextRetryAt = null;
            } else {
              _tmpNextRetryAt = _cursor.getLong(_cursorIndexOfNextRetryAt);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpDynamikId;
            if (_cursor.isNull(_cursorIndexOfDynamikId)) {
              _tmpDynamikId = null;
            } else {
              _tmpDynamikId = _cursor.getString(_cursorIndexOfDynamikId);
            }
            final String _tmpDependsOn;
            if (_cursor.isNull(_cursorIndexOfDependsOn)) {
              _tmpDependsOn = null;
            } else {
              _tmpDependsOn = _cursor.getString(_cursorIndexOfDependsOn);
            }
            _item = new OutboxEntry(_tmpId,_tmpEdgeFunction,_tmpOperation,_tmpEntityType,_tmpEntityId,_tmpPayloadJson,_tmpCreatedAt,_tmpAttempts,_tmpLastAttemptAt,_tmpLastError,_tmpNextRetryAt,_tmpState,_tmpUserId,_tmpDynamikId,_tmpDependsOn);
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
