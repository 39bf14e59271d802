/*
 * Implements CabeceraMovimientoDao over a RoomDatabase by binding entity fields to SQL statements
 * and mapping cursor rows back to CabeceraMovimientoEntidad. The constructor builds one insert
 * adapter, one update adapter and one reusable delete statement, all tied to the same database.
 * Each write method wraps its work in a transaction that commits only once
 * setTransactionSuccessful is reached. Each read method acquires a RoomSQLiteQuery, runs it
 * through DBUtil.query, and closes the cursor and releases the query in finally. Every method
 * first calls assertNotSuspendingTransaction.
 */
package com.ed.carcontrol.Interfaces.Movimiento;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ed.carcontrol.Entidades.Movimiento.CabeceraMovimientoEntidad;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CabeceraMovimientoDao_Impl implements CabeceraMovimientoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CabeceraMovimientoEntidad> __insertionAdapterOfCabeceraMovimientoEntidad;

  private final EntityDeletionOrUpdateAdapter<CabeceraMovimientoEntidad> __updateAdapterOfCabeceraMovimientoEntidad;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public CabeceraMovimientoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCabeceraMovimientoEntidad = new EntityInsertionAdapter<CabeceraMovimientoEntidad>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is sent as NULL through nullif, so the _id value then comes from the
        // database; any other id is inserted as given. OR ABORT makes a constraint violation stop
        // the statement and raise an error.
        return "INSERT OR ABORT INTO `cabecera_movimiento` (`_id`,`id_cabecera_apertura`,`id_cliente`,`fecha`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CabeceraMovimientoEntidad value) {
        // Binding order must match the column list in createQuery: _id, id_cabecera_apertura,
        // id_cliente, fecha.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId_cabecera_apertura());
        stmt.bindLong(3, value.getId_cliente());
        // A null fecha is written as SQL NULL through bindNull instead of being passed to
        // bindString.
        if (value.getFecha() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFecha());
        }
      }
    };
    this.__updateAdapterOfCabeceraMovimientoEntidad = new EntityDeletionOrUpdateAdapter<CabeceraMovimientoEntidad>(__db) {
      @Override
      public String createQuery() {
        // The row is matched by its current _id in the WHERE clause, and _id is also set to that
        // same value, so an update changes the other three columns but never the key.
        return "UPDATE OR ABORT `cabecera_movimiento` SET `_id` = ?,`id_cabecera_apertura` = ?,`id_cliente` = ?,`fecha` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CabeceraMovimientoEntidad value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId_cabecera_apertura());
        stmt.bindLong(3, value.getId_cliente());
        if (value.getFecha() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFecha());
        }
        // Parameter 5 feeds the WHERE clause; if no row has this id, nothing is changed.
        stmt.bindLong(5, value.getId());
      }
    };
    // One compiled DELETE is shared across calls; deleteById takes it with acquire and gives it
    // back with release.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cabecera_movimiento WHERE _id = ?";
        return _query;
      }
    };
  }

  @Override
  public void instarAll(final CabeceraMovimientoEntidad... param) {
    // All values in param are inserted inside one transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row of the call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCabeceraMovimientoEntidad.insert(param);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final CabeceraMovimientoEntidad param) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row's rowid. The transaction commits only after the id has been obtained.
      long _result = __insertionAdapterOfCabeceraMovimientoEntidad.insertAndReturnId(param);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateEntidad(final CabeceraMovimientoEntidad param) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the count of rows whose _id matched, so _total is 0 when no row has the
      // entity's id.
      _total +=__updateAdapterOfCabeceraMovimientoEntidad.handle(param);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and released in finally after
    // endTransaction, so it is given back even when executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Returns how many rows were deleted: 0 when no row has that _id.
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
    final String _sql = "SELECT COUNT(*) FROM cabecera_movimiento";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row; the 0 fallback only covers a cursor with no rows.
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
  public List<CabeceraMovimientoEntidad> getAll() {
    final String _sql = "SELECT * FROM cabecera_movimiento ORDER BY  _id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if a column is missing from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIdCabeceraApertura = CursorUtil.getColumnIndexOrThrow(_cursor, "id_cabecera_apertura");
      final int _cursorIndexOfIdCliente = CursorUtil.getColumnIndexOrThrow(_cursor, "id_cliente");
      final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
      // Presized to the row count; an empty table yields an empty list, not null.
      final List<CabeceraMovimientoEntidad> _result = new ArrayList<CabeceraMovimientoEntidad>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CabeceraMovimientoEntidad _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpId_cabecera_apertura;
        _tmpId_cabecera_apertura = _cursor.getLong(_cursorIndexOfIdCabeceraApertura);
        final long _tmpId_cliente;
        _tmpId_cliente = _cursor.getLong(_cursorIndexOfIdCliente);
        final String _tmpFecha;
        // fecha may be NULL in the table, in which case the entity receives null.
        _tmpFecha = _cursor.getString(_cursorIndexOfFecha);
        _item = new CabeceraMovimientoEntidad(_tmpId,_tmpId_cabecera_apertura,_tmpId_cliente,_tmpFecha);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CabeceraMovimientoEntidad> getAllWhere(final long idCabeceraApertura) {
    // Same mapping as getAll, but filtered by id_cabecera_apertura and with no ORDER BY, so row
    // order is left to SQLite.
    final String _sql = "SELECT * FROM cabecera_movimiento WHERE id_cabecera_apertura = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idCabeceraApertura);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIdCabeceraApertura = CursorUtil.getColumnIndexOrThrow(_cursor, "id_cabecera_apertura");
      final int _cursorIndexOfIdCliente = CursorUtil.getColumnIndexOrThrow(_cursor, "id_cliente");
      final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
      final List<CabeceraMovimientoEntidad> _result = new ArrayList<CabeceraMovimientoEntidad>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CabeceraMovimientoEntidad _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpId_cabecera_apertura;
        _tmpId_cabecera_apertura = _cursor.getLong(_cursorIndexOfIdCabeceraApertura);
        final long _tmpId_cliente;
        _tmpId_cliente = _cursor.getLong(_cursorIndexOfIdCliente);
        final String _tmpFecha;
        _tmpFecha = _cursor.getString(_cursorIndexOfFecha);
        _item = new CabeceraMovimientoEntidad(_tmpId,_tmpId_cabecera_apertura,_tmpId_cliente,_tmpFecha);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CabeceraMovimientoEntidad[] buscar(final int id) {
    final String _sql = "SELECT * FROM cabecera_movimiento WHERE _id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIdCabeceraApertura = CursorUtil.getColumnIndexOrThrow(_cursor, "id_cabecera_apertura");
      final int _cursorIndexOfIdCliente = CursorUtil.getColumnIndexOrThrow(_cursor, "id_cliente");
      final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
      // Array length equals the cursor count, which LIMIT 1 caps at 1; an id with no row gives an
      // empty array rather than null.
      final CabeceraMovimientoEntidad[] _result = new CabeceraMovimientoEntidad[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final CabeceraMovimientoEntidad _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpId_cabecera_apertura;
        _tmpId_cabecera_apertura = _cursor.getLong(_cursorIndexOfIdCabeceraApertura);
        final long _tmpId_cliente;
        _tmpId_cliente = _cursor.getLong(_cursorIndexOfIdCliente);
        final String _tmpFecha;
        _tmpFecha = _cursor.getString(_cursorIndexOfFecha);
        _item = new CabeceraMovimientoEntidad(_tmpId,_tmpId_cabecera_apertura,_tmpId_cliente,_tmpFecha);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long ultimoId() {
    final String _sql = "SELECT _id FROM cabecera_movimiento ORDER BY _id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // An empty table gives no row, so the method returns 0; otherwise it returns the largest
      // _id.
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
