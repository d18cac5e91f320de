package app.torvinia.nativeapp.data.local.dao;

import android.database.Cursor;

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

import app.torvinia.nativeapp.data.local.entity.DynamikPunkteEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.annotation.processing.Generated;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class DynamikPunkteDao_Impl implements DynamikPunkteDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  private final EntityUpsertionAdapter<DynamikPunkteEntity> __upsertionAdapterOfDynamikPunkteEntity;

  public DynamikPunkteDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM dynamik_punkte";
        return _query;
      }
    };
    this.__upsertionAdapterOfDynamikPunkteEntity = new EntityUpsertionAdapter<DynamikPunkteEntity>(new EntityInsertionAdapter<DynamikPunkteEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `dynamik_punkte` (`id`,`dynamikId`,`domVerfuegbarePunkte`,`domPunkteDieseWoche`,`subGesamtpunkte`,`letzterReset`,`aktualisiertAm`,`syncedAt`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final DynamikPunkteEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getDynamikId());
        statement.bindLong(3, entity.getDomVerfuegbarePunkte());
        statement.bindLong(4, entity.getDomPunkteDieseWoche());
        statement.bindLong(5, entity.getSubGesamtpunkte());
        statement.bindLong(6, entity.getLetzterReset());
        statement.bindLong(7, entity.getAktualisiertAm());
        statement.bindLong(8, entity.getSyncedAt());
      }
    }, new EntityDeletionOrUpdateAdapter<DynamikPunkteEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `dynamik_punkte` SET `id` = ?,`dynamikId` = ?,`domVerfuegbarePunkte` = ?,`domPunkteDieseWoche` = ?,`subGesamtpunkte` = ?,`letzterReset` = ?,`aktualisiertAm` = ?,`syncedAt` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final DynamikPunkteEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getDynamikId());
        statement.bindLong(3, entity.getDomVerfuegbarePunkte());
        statement.bindLong(4, entity.getDomPunkteDieseWoche());
        statement.bindLong(5, entity.getSubGesamtpunkte());
        statement.bindLong(6, entity.getLetzterReset());
        statement.bindLong(7, entity.getAktualisiertAm());
        statement.bindLong(8, entity.getSyncedAt());
        statement.bindString(9, entity.getId());
      }
    });
  }

  @Override
  public Object upsert(final DynamikPunkteEntity d, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfDynamikPunkteEntity.upsert(d);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertAll(final List<DynamikPunkteEntity> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfDynamikPunkteEntity.upsert(items);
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
  public Flow<DynamikPunkteEntity> observeByDynamik(final String dynamikId) {
    final String _sql = "SELECT * FROM dynamik_punkte WHERE dynamikId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, dynamikId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"dynamik_punkte"}, new Callable<DynamikPunkteEntity>() {
      @Override
      @Nullable
      public DynamikPunkteEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDynamikId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamikId");
          final int _cursorIndexOfDomVerfuegbarePunkte = CursorUtil.getColumnIndexOrThrow(_cursor, "domVerfuegbarePunkte");
          final int _cursorIndexOfDomPunkteDieseWoche = CursorUtil.getColumnIndexOrThrow(_cursor, "domPunkteDieseWoche");
          final int _cursorIndexOfSubGesamtpunkte = CursorUtil.getColumnIndexOrThrow(_cursor, "subGesamtpunkte");
          final int _cursorIndexOfLetzterReset = CursorUtil.getColumnIndexOrThrow(_cursor, "letzterReset");
          final int _cursorIndexOfAktualisiertAm = CursorUtil.getColumnIndexOrThrow(_cursor, "aktualisiertAm");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final DynamikPunkteEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDynamikId;
            _tmpDynamikId = _cursor.getString(_cursorIndexOfDynamikId);
            final int _tmpDomVerfuegbarePunkte;
            _tmpDomVerfuegbarePunkte = _cursor.getInt(_cursorIndexOfDomVerfuegbarePunkte);
            final int _tmpDomPunkteDieseWoche;
            _tmpDomPunkteDieseWoche = _cursor.getInt(_cursorIndexOfDomPunkteDieseWoche);
            final int _tmpSubGesamtpunkte;
            _tmpSubGesamtpunkte = _cursor.getInt(_cursorIndexOfSubGesamtpunkte);
            final long _tmpLetzterReset;
            _tmpLetzterReset = _cursor.getLong(_cursorIndexOfLetzterReset);
            final long _tmpAktualisiertAm;
            _tmpAktualisiertAm = _cursor.getLong(_cursorIndexOfAktualisiertAm);
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            _result = new DynamikPunkteEntity(_tmpId,_tmpDynamikId,_tmpDomVerfuegbarePunkte,_tmpDomPunkteDieseWoche,_tmpSubGesamtpunkte,_tmpLetzterReset,_tmpAktualisiertAm,_tmpSyncedAt);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
