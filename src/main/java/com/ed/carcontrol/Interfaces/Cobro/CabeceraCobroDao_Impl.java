/*
 * Implements CabeceraCobroDao over a RoomDatabase with SQL against the cabecera_cobro table. The
 * constructor builds three reusable statements: insert, update and delete by _id. Each write
 * method runs its statement in its own transaction and marks it successful only after the
 * statement returns, so a thrown error rolls it back. The read methods acquire a pooled
 * RoomSQLiteQuery, bind arguments and open a cursor, then map id_cabecera_movimiento and _id into
 * CabeceraCobroEntidad objects. They close the cursor and release the query in finally. Every
 * method blocks and returns its result directly.
 */
package com.ed.carcontrol.Interfaces.Cobro;

import android.annotation.SuppressLint;
import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ed.carcontrol.Entidades.Cobro.CabeceraCobroEntidad;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CabeceraCobroDao_Impl implements CabeceraCobroDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CabeceraCobroEntidad> __insertionAdapterOfCabeceraCobroEntidad;

  private final EntityDeletionOrUpdateAdapter<CabeceraCobroEntidad> __updateAdapterOfCabeceraCobroEntidad;

  // Reused across deleteById calls: acquire hands out the compiled statement and release gives it
  // back.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public CabeceraCobroDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCabeceraCobroEntidad = new EntityInsertionAdapter<CabeceraCobroEntidad>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity with id 0 lets the database pick the
        // key. Under INSERT OR ABORT, a nonzero _id that clashes with an existing row throws and
        // cancels the statement.
        return "INSERT OR ABORT INTO `cabecera_cobro` (`id_cabecera_movimiento`,`_id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CabeceraCobroEntidad value) {
        // Positions must match the column list above: 1 is id_cabecera_movimiento, 2 is _id.
        stmt.bindLong(1, value.getId_cabecera_movimiento());
        stmt.bindLong(2, value.getId());
      }
    };
    this.__updateAdapterOfCabeceraCobroEntidad = new EntityDeletionOrUpdateAdapter<CabeceraCobroEntidad>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `cabecera_cobro` SET `id_cabecera_movimiento` = ?,`_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CabeceraCobroEntidad value) {
        stmt.bindLong(1, value.getId_cabecera_movimiento());
        stmt.bindLong(2, value.getId());
        // The entity id fills both the new _id value and the WHERE clause, so this update never
        // moves a row to another key. An entity whose id matches no row changes nothing.
        stmt.bindLong(3, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cabecera_cobro WHERE _id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final CabeceraCobroEntidad cabecera_cobro) {
    // Refuses to run while a suspending transaction is active on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row; for an entity with id 0 this is the key the
      // database just assigned.
      final long _result = __insertionAdapterOfCabeceraCobroEntidad.insertAndReturnId(cabecera_cobro);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; when the insert throws, that
      // step is skipped and the insert is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public int updateEntidad(final CabeceraCobroEntidad cabecera_cobro) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the rows changed, 0 when no row has the entity's _id, which is not treated
      // as an error.
      _total += __updateAdapterOfCabeceraCobroEntidad.handle(cabecera_cobro);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction opens and released in finally, so it returns
    // for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Rows removed; an absent id gives 0 instead of an exception.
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
    final String _sql = "SELECT COUNT(*) FROM cabecera_cobro";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) without GROUP BY yields one row, so the 0 branch only guards an empty cursor.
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
  public List<CabeceraCobroEntidad> getAllWhere(final long idCabeceraMovimiento) {
    final String _sql = "SELECT * FROM cabecera_cobro WHERE id_cabecera_movimiento = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idCabeceraMovimiento);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once before the loop; a missing column throws instead
      // of reading the wrong field.
      final int _cursorIndexOfIdCabeceraMovimiento = CursorUtil.getColumnIndexOrThrow(_cursor, "id_cabecera_movimiento");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // Presized with getCount; with no matching rows the result is an empty list, never null.
      final List<CabeceraCobroEntidad> _result = new ArrayList<CabeceraCobroEntidad>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CabeceraCobroEntidad _item;
        final long _tmpId_cabecera_movimiento;
        _tmpId_cabecera_movimiento = _cursor.getLong(_cursorIndexOfIdCabeceraMovimiento);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Constructor arguments go in the order id_cabecera_movimiento, then _id.
        _item = new CabeceraCobroEntidad(_tmpId_cabecera_movimiento,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CabeceraCobroEntidad> getAll() {
    final String _sql = "SELECT * FROM cabecera_cobro";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdCabeceraMovimiento = CursorUtil.getColumnIndexOrThrow(_cursor, "id_cabecera_movimiento");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final List<CabeceraCobroEntidad> _result = new ArrayList<CabeceraCobroEntidad>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CabeceraCobroEntidad _item;
        final long _tmpId_cabecera_movimiento;
        _tmpId_cabecera_movimiento = _cursor.getLong(_cursorIndexOfIdCabeceraMovimiento);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item = new CabeceraCobroEntidad(_tmpId_cabecera_movimiento,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @SuppressLint("RestrictedApi")
  @Override
  public CabeceraCobroEntidad buscar(final int id) {
    final String _sql = "SELECT * FROM cabecera_cobro WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdCabeceraMovimiento = CursorUtil.getColumnIndexOrThrow(_cursor, "id_cabecera_movimiento");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final CabeceraCobroEntidad _result;
      // Only the first row is mapped; when no row has that _id the method returns null, so callers
      // must check it.
      if(_cursor.moveToFirst()) {
        final long _tmpId_cabecera_movimiento;
        _tmpId_cabecera_movimiento = _cursor.getLong(_cursorIndexOfIdCabeceraMovimiento);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result = new CabeceraCobroEntidad(_tmpId_cabecera_movimiento,_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @SuppressLint("RestrictedApi")
  @Override
  public long ultimoId() {
    // Example: with rows whose _id is 3, 7 and 5, this returns 7.
    final String _sql = "SELECT _id FROM cabecera_cobro ORDER BY _id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // An empty table gives 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
