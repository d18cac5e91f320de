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

import app.torvinia.nativeapp.data.local.entity.PushSubscriptionEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.annotation.processing.Generated;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class PushSubscriptionDao_Impl implements PushSubscriptionDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  private final EntityUpsertionAdapter<PushSubscriptionEntity> __upsertionAdapterOfPushSubscriptionEntity;

  public PushSubscriptionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM push_subscriptions";
        return _query;
      }
    };
    this.__upsertionAdapterOfPushSubscriptionEntity = new EntityUpsertionAdapter<PushSubscriptionEntity>(new EntityInsertionAdapter<PushSubscriptionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `push_subscriptions` (`id`,`userId`,`endpoint`,`p256dh`,`auth`,`fcmToken`,`platform`,`erstelltAm`,`syncedAt`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final PushSubscriptionEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getUserId());
        statement.bindString(3, entity.getEndpoint());
        statement.bindString(4, entity.getP256dh());
        statement.bindString(5, entity.getAuth());
        if (entity.getFcmToken() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFcmToken());
        }
        statement.bindString(7, entity.getPlatform());
        statement.bindLong(8, entity.getErstelltAm());
        statement.bindLong(9, entity.getSyncedAt());
      }
    }, new EntityDeletionOrUpdateAdapter<PushSubscriptionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `push_subscriptions` SET `id` = ?,`userId` = ?,`endpoint` = ?,`p256dh` = ?,`auth` = ?,`fcmToken` = ?,`platform` = ?,`erstelltAm` = ?,`syncedAt` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final PushSubscriptionEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getUserId());
        statement.bindString(3, entity.getEndpoint());
        statement.bindString(4, entity.getP256dh());
        statement.bindString(5, entity.getAuth());
        if (entity.getFcmToken() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFcmToken());
        }
        statement.bindString(7, entity.getPlatform());
        statement.bindLong(8, entity.getErstelltAm());
        statement.bindLong(9, entity.getSyncedAt());
        statement.bindString(10, entity.getId());
      }
    });
  }

  @Override
  public Object upsert(final PushSubscriptionEntity p,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfPushSubscriptionEntity.upsert(p);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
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
  public Object byUser(final String userId,
      final Continuation<? super PushSubscriptionEntity> $completion) {
    final String _sql = "SELECT * FROM push_subscriptions WHERE userId = ? ORDER BY erstelltAm DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PushSubscriptionEntity>() {
      @Override
      @Nullable
      public PushSubscriptionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "endpoint");
          final int _cursorIndexOfP256dh = CursorUtil.getColumnIndexOrThrow(_cursor, "p256dh");
          final int _cursorIndexOfAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "auth");
          final int _cursorIndexOfFcmToken = CursorUtil.getColumnIndexOrThrow(_cursor, "fcmToken");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfErstelltAm = CursorUtil.getColumnIndexOrThrow(_cursor, "erstelltAm");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final PushSubscriptionEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpEndpoint;
            _tmpEndpoint = _cursor.getString(_cursorIndexOfEndpoint);
            final String _tmpP256dh;
            _tmpP256dh = _cursor.getString(_cursorIndexOfP256dh);
            final String _tmpAuth;
            _tmpAuth = _cursor.getString(_cursorIndexOfAuth);
            final String _tmpFcmToken;
            if (_cursor.isNull(_cursorIndexOfFcmToken)) {
              _tmpFcmToken = null;
            } else {
              _tmpFcmToken = _cursor.getString(_cursorIndexOfFcmToken);
            }
            final String _tmpPlatform;
            _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
            final long _tmpErstelltAm;
            _tmpErstelltAm = _cursor.getLong(_cursorIndexOfErstelltAm);
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            _result = new PushSubscriptionEntity(_tmpId,_tmpUserId,_tmpEndpoint,_tmpP256dh,_tmpAuth,_tmpFcmToken,_tmpPlatform,_tmpErstelltAm,_tmpSyncedAt);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
