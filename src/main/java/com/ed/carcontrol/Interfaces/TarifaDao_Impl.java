/*
 * Inserts, updates, deletes and reads tariff rows through the RoomDatabase held in __db, using an
 * insert adapter, an update adapter and a shared delete statement that the constructor builds
 * once. Each write opens a transaction, runs its statement, marks the transaction successful and
 * ends it in finally, so an exception rolls the write back. count, ultimoId, getTiempo and
 * getPrecio each read one value from column 0 and return 0 when no row comes back. buscarTarifa1
 * and the two name-filtered lists map rows the same way, reading _id and tiempo with getInt and
 * precio with getFloat, and release the cursor and query in finally.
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

import com.ed.carcontrol.Entidades.TarifaEntidad;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over tarifa. Each write runs in its own transaction. Rentals write rows named
 * "Personalizado" and "Devolución": getAllForSelect leaves them out, getAllToDeleteCustom
 * returns them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TarifaDao_Impl implements TarifaDao {
  private final RoomDatabase __db;

  // Holds the INSERT text and the binding of a TarifaEntidad to its four parameters; used only by
  // insert.
  private final EntityInsertionAdapter<TarifaEntidad> __insertionAdapterOfTarifaEntidad;

  // Holds the UPDATE text and its binding; used only by updateEntidad, and matches the row by the
  // entity's _id.
  private final EntityDeletionOrUpdateAdapter<TarifaEntidad> __updateAdapterOfTarifaEntidad;

  // One compiled DELETE statement reused by deleteById, which pairs each acquire with a release in
  // finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public TarifaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTarifaEntidad = new EntityInsertionAdapter<TarifaEntidad>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL; any other id is written as given, and OR
        // ABORT makes a clash with an existing _id throw, which rolls back the transaction in
        // insert.
        return "INSERT OR ABORT INTO `tarifa` (`_id`,`nombre`,`tiempo`,`precio`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TarifaEntidad value) {
        stmt.bindLong(1, value.getId());
        if (value.getNombre() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNombre());
        }
        // tiempo is bound as a whole number and precio as a double; only nombre can be bound as
        // NULL.
        stmt.bindLong(3, value.getTiempo());
        stmt.bindDouble(4, value.getPrecio());
      }
    };
    this.__updateAdapterOfTarifaEntidad = new EntityDeletionOrUpdateAdapter<TarifaEntidad>(__db) {
      @Override
      public String createQuery() {
        // _id is set and matched from the same getId value, so the row keeps its id while nombre,
        // tiempo and precio are rewritten.
        return "UPDATE OR ABORT `tarifa` SET `_id` = ?,`nombre` = ?,`tiempo` = ?,`precio` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TarifaEntidad value) {
        stmt.bindLong(1, value.getId());
        if (value.getNombre() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNombre());
        }
        stmt.bindLong(3, value.getTiempo());
        stmt.bindDouble(4, value.getPrecio());
        // Parameter 5 feeds the WHERE clause; an entity whose id matches no row changes nothing.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tarifa WHERE _id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final TarifaEntidad tarifa) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfTarifaEntidad.insertAndReturnId(tarifa);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateEntidad(final TarifaEntidad tarifa) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows changed for this one entity, 0 or 1; a throw skips
      // setTransactionSuccessful and the finally rolls back.
      _total += __updateAdapterOfTarifaEntidad.handle(tarifa);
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
    // The id is bound before the transaction opens; executeUpdateDelete then reports 1 when the
    // row existed and 0 when it didn't.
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
    final String _sql = "SELECT COUNT(*) FROM tarifa";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // COUNT(*) always yields one row, 0 for an empty table, so the else branch is only a
        // fallback.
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
  public long ultimoId() {
    // Descending order with LIMIT 1 yields the highest _id: for ids 1, 4 and 2 the result is 4.
    final String _sql = "SELECT _id FROM tarifa ORDER BY _id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // An empty table has no row, so 0 is returned.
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

  @Override
  public TarifaEntidad buscarTarifa1(final int id) {
    final String _sql = "SELECT * FROM tarifa WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to a long for binding, and the row's _id is read back with getInt.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
      final int _cursorIndexOfTiempo = CursorUtil.getColumnIndexOrThrow(_cursor, "tiempo");
      final int _cursorIndexOfPrecio = CursorUtil.getColumnIndexOrThrow(_cursor, "precio");
      final TarifaEntidad _result;
      // Only the first row is copied; getInt and getFloat read a NULL tiempo or precio as 0.
      if(_cursor.moveToFirst()) {
        _result = new TarifaEntidad();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpNombre;
        _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        _result.setNombre(_tmpNombre);
        final int _tmpTiempo;
        _tmpTiempo = _cursor.getInt(_cursorIndexOfTiempo);
        _result.setTiempo(_tmpTiempo);
        final float _tmpPrecio;
        _tmpPrecio = _cursor.getFloat(_cursorIndexOfPrecio);
        _result.setPrecio(_tmpPrecio);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getTiempo(final int id) {
    final String _sql = "SELECT tiempo FROM tarifa WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A missing row and a tariff of 0 minutes both give 0, so the result alone can't tell them
      // apart.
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
  public float getPrecio(final int id) {
    final String _sql = "SELECT precio FROM tarifa WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final float _result;
      // A missing row gives 0f, the same as a stored price of 0.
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
  public List<TarifaEntidad> getAllForSelect() {
    // The two excluded names are bound as parameters; they are compared as exact text, so the
    // accented ó in Devolución must match the stored string.
    final String _sql = "SELECT * FROM tarifa WHERE nombre NOT IN (?, ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Rows whose nombre is NULL are left out too, because NULL NOT IN (...) evaluates to NULL
    // rather than true.
    _statement.bindString(1, "Personalizado");
    _statement.bindString(2, "Devolución");
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
      final int _cursorIndexOfTiempo = CursorUtil.getColumnIndexOrThrow(_cursor, "tiempo");
      final int _cursorIndexOfPrecio = CursorUtil.getColumnIndexOrThrow(_cursor, "precio");
      final List<TarifaEntidad> _result = new ArrayList<TarifaEntidad>(_cursor.getCount());
      // With no ORDER BY the row order is not fixed; no matching row gives an empty list, never
      // null.
      while(_cursor.moveToNext()) {
        final TarifaEntidad _item;
        _item = new TarifaEntidad();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNombre;
        _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        _item.setNombre(_tmpNombre);
        final int _tmpTiempo;
        _tmpTiempo = _cursor.getInt(_cursorIndexOfTiempo);
        _item.setTiempo(_tmpTiempo);
        final float _tmpPrecio;
        _tmpPrecio = _cursor.getFloat(_cursorIndexOfPrecio);
        _item.setPrecio(_tmpPrecio);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TarifaEntidad> getAllToDeleteCustom() {
    // IN selects the rows getAllForSelect leaves out, except rows with a NULL nombre, which
    // neither query returns; for example, rows named Hora, Personalizado and NULL split into one
    // row here, one there and one in neither.
    final String _sql = "SELECT * FROM tarifa WHERE nombre IN (?, ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, "Personalizado");
    _statement.bindString(2, "Devolución");
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
      final int _cursorIndexOfTiempo = CursorUtil.getColumnIndexOrThrow(_cursor, "tiempo");
      final int _cursorIndexOfPrecio = CursorUtil.getColumnIndexOrThrow(_cursor, "precio");
      final List<TarifaEntidad> _result = new ArrayList<TarifaEntidad>(_cursor.getCount());
      // An empty result gives an empty list, so a caller looping over it to delete does nothing.
      while(_cursor.moveToNext()) {
        final TarifaEntidad _item;
        _item = new TarifaEntidad();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNombre;
        _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        _item.setNombre(_tmpNombre);
        final int _tmpTiempo;
        _tmpTiempo = _cursor.getInt(_cursorIndexOfTiempo);
        _item.setTiempo(_tmpTiempo);
        final float _tmpPrecio;
        _tmpPrecio = _cursor.getFloat(_cursorIndexOfPrecio);
        _item.setPrecio(_tmpPrecio);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
