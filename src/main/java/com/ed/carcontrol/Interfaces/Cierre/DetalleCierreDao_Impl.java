/*
 * Implements DetalleCierreDao over a RoomDatabase, storing DetalleCierreEntidad rows with columns
 * _id, id_cabecera_cierre, id_moneda and monto. The constructor prepares an insert adapter, an
 * update adapter and a shared delete statement once, and every method reuses them. Each write runs
 * inside its own transaction that commits only when the statement completes without throwing.
 * Reads acquire a pooled query, map cursor columns by name into entities, and release the cursor
 * and query in finally.
 */
package com.ed.carcontrol.Interfaces.Cierre;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ed.carcontrol.Entidades.Cierre.DetalleCierreEntidad;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DetalleCierreDao_Impl implements DetalleCierreDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DetalleCierreEntidad> __insertionAdapterOfDetalleCierreEntidad;

  private final EntityDeletionOrUpdateAdapter<DetalleCierreEntidad> __updateAdapterOfDetalleCierreEntidad;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public DetalleCierreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDetalleCierreEntidad = new EntityInsertionAdapter<DetalleCierreEntidad>(__db) {
      @Override
      public String createQuery() {
        // nullif sends an id of 0 as NULL, so an entity without an id is inserted with no explicit
        // key value; OR ABORT makes a conflict throw.
        return "INSERT OR ABORT INTO `detalle_cierre` (`_id`,`id_cabecera_cierre`,`id_moneda`,`monto`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DetalleCierreEntidad value) {
        // Positions match the column list: 1 _id, 2 id_cabecera_cierre, 3 id_moneda, 4 monto, with
        // monto bound as a double.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId_cabecera_cierre());
        stmt.bindLong(3, value.getId_moneda());
        stmt.bindDouble(4, value.getMonto());
      }
    };
    this.__updateAdapterOfDetalleCierreEntidad = new EntityDeletionOrUpdateAdapter<DetalleCierreEntidad>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, but the WHERE clause uses the same id as the SET, so the row
        // keeps its key; an unknown id changes nothing.
        return "UPDATE OR ABORT `detalle_cierre` SET `_id` = ?,`id_cabecera_cierre` = ?,`id_moneda` = ?,`monto` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DetalleCierreEntidad value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId_cabecera_cierre());
        stmt.bindLong(3, value.getId_moneda());
        stmt.bindDouble(4, value.getMonto());
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM detalle_cierre WHERE _id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final DetalleCierreEntidad detalle_cierre) {
    // Room guard that rejects this blocking call while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id; a conflict throws, skipping setTransactionSuccessful, so
      // endTransaction rolls back.
      long _result = __insertionAdapterOfDetalleCierreEntidad.insertAndReturnId(detalle_cierre);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void instarAll(final DetalleCierreEntidad... detalle_cierre) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array is inserted in one transaction, so one failing row undoes the earlier
      // ones; an empty array inserts nothing.
      __insertionAdapterOfDetalleCierreEntidad.insert(detalle_cierre);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateEntidad(final DetalleCierreEntidad detalle_cierre) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Counts rows changed: 0 when no row has this entity's id.
      _total +=__updateAdapterOfDetalleCierreEntidad.handle(detalle_cierre);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound outside the transaction and released in finally so later calls
    // can acquire it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Number of deleted rows, 0 if the id is absent.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<DetalleCierreEntidad> getAll() {
    final String _sql = "SELECT * FROM detalle_cierre";
    // Pooled query with no arguments, released in finally with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name, so a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIdCabeceraCierre = CursorUtil.getColumnIndexOrThrow(_cursor, "id_cabecera_cierre");
      final int _cursorIndexOfIdMoneda = CursorUtil.getColumnIndexOrThrow(_cursor, "id_moneda");
      final int _cursorIndexOfMonto = CursorUtil.getColumnIndexOrThrow(_cursor, "monto");
      // Presized to the cursor's row count; an empty table returns an empty list.
      final List<DetalleCierreEntidad> _result = new ArrayList<DetalleCierreEntidad>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DetalleCierreEntidad _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpId_cabecera_cierre;
        _tmpId_cabecera_cierre = _cursor.getLong(_cursorIndexOfIdCabeceraCierre);
        final long _tmpId_moneda;
        _tmpId_moneda = _cursor.getLong(_cursorIndexOfIdMoneda);
        final float _tmpMonto;
        _tmpMonto = _cursor.getFloat(_cursorIndexOfMonto);
        _item = new DetalleCierreEntidad(_tmpId,_tmpId_cabecera_cierre,_tmpId_moneda,_tmpMonto);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DetalleCierreEntidad buscar(final int id) {
    final String _sql = "SELECT * FROM detalle_cierre WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIdCabeceraCierre = CursorUtil.getColumnIndexOrThrow(_cursor, "id_cabecera_cierre");
      final int _cursorIndexOfIdMoneda = CursorUtil.getColumnIndexOrThrow(_cursor, "id_moneda");
      final int _cursorIndexOfMonto = CursorUtil.getColumnIndexOrThrow(_cursor, "monto");
      final DetalleCierreEntidad _result;
      // Only the first matching row is mapped; no match returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpId_cabecera_cierre;
        _tmpId_cabecera_cierre = _cursor.getLong(_cursorIndexOfIdCabeceraCierre);
        final long _tmpId_moneda;
        _tmpId_moneda = _cursor.getLong(_cursorIndexOfIdMoneda);
        final float _tmpMonto;
        _tmpMonto = _cursor.getFloat(_cursorIndexOfMonto);
        _result = new DetalleCierreEntidad(_tmpId,_tmpId_cabecera_cierre,_tmpId_moneda,_tmpMonto);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
