/*
 * Inserts, updates, deletes and reads currency rows through the RoomDatabase held in __db, using
 * an insert adapter, an update adapter and a shared delete statement that the constructor builds
 * once. Each write follows the same order: open a transaction, run the statement, mark it
 * successful and end it in finally, so an exception rolls the write back. Each read acquires a
 * pooled query, copies the cursor into its return value, then closes the cursor and releases the
 * query in finally. count, getTaza and idPrimeraMoneda read one value from column 0 and fall back
 * to 0 when the cursor has no row.
 */
package com.ed.carcontrol.Interfaces;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ed.carcontrol.Entidades.MonedaEntidad;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over moneda. Each write runs in its own transaction. taza is read back at float
 * precision.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MonedaDao_Impl implements MonedaDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MonedaEntidad> __insertionAdapterOfMonedaEntidad;

  // Holds the UPDATE text and its binding; used only by updateEntidad, and matches the row by the
  // entity's _id.
  private final EntityDeletionOrUpdateAdapter<MonedaEntidad> __updateAdapterOfMonedaEntidad;

  // One compiled DELETE statement reused by deleteById, which pairs each acquire with a release in
  // finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public MonedaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMonedaEntidad = new EntityInsertionAdapter<MonedaEntidad>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, and OR ABORT makes an insert with an
        // existing _id throw, so insert skips setTransactionSuccessful and the write is rolled
        // back.
        return "INSERT OR ABORT INTO `moneda` (`_id`,`nombre`,`taza`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MonedaEntidad value) {
        stmt.bindLong(1, value.getId());
        if (value.getNombre() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNombre());
        }
        // taza is widened to a double when bound; 0.1f is stored as 0.10000000149011612 and comes
        // back as 0.1f through getFloat.
        stmt.bindDouble(3, value.getTaza());
      }
    };
    this.__updateAdapterOfMonedaEntidad = new EntityDeletionOrUpdateAdapter<MonedaEntidad>(__db) {
      @Override
      public String createQuery() {
        // _id is set and matched from the same getId value, so the row keeps its id and only
        // nombre and taza change.
        return "UPDATE OR ABORT `moneda` SET `_id` = ?,`nombre` = ?,`taza` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MonedaEntidad value) {
        stmt.bindLong(1, value.getId());
        if (value.getNombre() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNombre());
        }
        stmt.bindDouble(3, value.getTaza());
        // Parameter 4 feeds the WHERE clause; an entity whose id matches no row changes nothing.
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM moneda WHERE _id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final MonedaEntidad moneda) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfMonedaEntidad.insertAndReturnId(moneda);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateEntidad(final MonedaEntidad moneda) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle runs the UPDATE for one entity and returns the number of rows changed, 0 or 1; a
      // throw skips setTransactionSuccessful and the finally rolls back.
      _total += __updateAdapterOfMonedaEntidad.handle(moneda);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The id arrives as an int and is widened to a long for binding; executeUpdateDelete then
    // reports 1 when the row existed, 0 otherwise.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM moneda";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, 0 for an empty table, so the else branch is only a
      // fallback.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MonedaEntidad> getAll() {
    final String _sql = "SELECT * FROM moneda ORDER BY _id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
      final int _cursorIndexOfTaza = CursorUtil.getColumnIndexOrThrow(_cursor, "taza");
      final List<MonedaEntidad> _result = new ArrayList<MonedaEntidad>(_cursor.getCount());
      // Rows arrive in ascending _id order; an empty table gives an empty list, never null.
      while(_cursor.moveToNext()) {
        final MonedaEntidad _item;
        _item = new MonedaEntidad();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNombre;
        _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        _item.setNombre(_tmpNombre);
        final float _tmpTaza;
        // getFloat reads a NULL taza as 0.
        _tmpTaza = _cursor.getFloat(_cursorIndexOfTaza);
        _item.setTaza(_tmpTaza);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public float getTaza(final long id) {
    final String _sql = "SELECT taza FROM moneda WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final float _result;
      // A missing row gives 0f, the same value as a stored rate of 0, so the result alone can't
      // tell the two cases apart.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getFloat(0);
      } else {
        _result = 0f;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long idPrimeraMoneda() {
    // Ascending order with LIMIT 1 yields the lowest _id: for ids 4, 2 and 9 the result is 2.
    final String _sql = "SELECT _id FROM moneda ORDER BY _id LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
