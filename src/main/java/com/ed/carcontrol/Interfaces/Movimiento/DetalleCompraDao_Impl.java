/*
 * Implements DetalleCompraDao over a RoomDatabase. Insert, update and delete run through a
 * prebuilt adapter or shared statement inside a transaction that commits only once
 * setTransactionSuccessful is reached. Both reads walk a cursor and rebuild DetalleCompraEntidad
 * objects, one of them after binding an id_cabecera filter. cantidad and precio_unitario are
 * written with bindDouble but read back with getFloat, so values pass through float precision on
 * the way out.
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

import com.ed.carcontrol.Entidades.Movimiento.DetalleCompraEntidad;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DetalleCompraDao_Impl implements DetalleCompraDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DetalleCompraEntidad> __insertionAdapterOfDetalleCompraEntidad;

  private final EntityDeletionOrUpdateAdapter<DetalleCompraEntidad> __updateAdapterOfDetalleCompraEntidad;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public DetalleCompraDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDetalleCompraEntidad = new EntityInsertionAdapter<DetalleCompraEntidad>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so the database picks _id; other ids are inserted as
        // given, and a constraint violation aborts the statement.
        return "INSERT OR ABORT INTO `detalle_compra` (`_id`,`id_cabecera`,`detalle`,`cantidad`,`precio_unitario`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DetalleCompraEntidad value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId_cabecera());
        // A null detalle is written as SQL NULL rather than passed to bindString.
        if (value.getDetalle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDetalle());
        }
        // The float getters widen to double here. For example, 2.5f binds as exactly 2.5, while
        // 0.1f binds as its float value, about 0.10000000149.
        stmt.bindDouble(4, value.getCantidad());
        stmt.bindDouble(5, value.getPrecio_unitario());
      }
    };
    this.__updateAdapterOfDetalleCompraEntidad = new EntityDeletionOrUpdateAdapter<DetalleCompraEntidad>(__db) {
      @Override
      public String createQuery() {
        // _id is both set to and matched against the entity's own id, so an update never moves a
        // row to a new key.
        return "UPDATE OR ABORT `detalle_compra` SET `_id` = ?,`id_cabecera` = ?,`detalle` = ?,`cantidad` = ?,`precio_unitario` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DetalleCompraEntidad value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId_cabecera());
        if (value.getDetalle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDetalle());
        }
        stmt.bindDouble(4, value.getCantidad());
        stmt.bindDouble(5, value.getPrecio_unitario());
        // Matches the WHERE placeholder, so an entity whose id is in no row changes nothing and
        // handle returns 0.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM detalle_compra WHERE _id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final DetalleCompraEntidad param) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row's rowid. If the insert throws, endTransaction runs without success and
      // nothing is kept.
      long _result = __insertionAdapterOfDetalleCompraEntidad.insertAndReturnId(param);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateEntidad(final DetalleCompraEntidad param) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle gives the count of matched rows, 0 when the id is in no row; that sum is returned
      // after the commit is marked.
      _total +=__updateAdapterOfDetalleCompraEntidad.handle(param);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is given back even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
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
  public List<DetalleCompraEntidad> getAll() {
    // No ORDER BY, so rows come back in whatever order SQLite produces.
    final String _sql = "SELECT * FROM detalle_compra";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIdCabecera = CursorUtil.getColumnIndexOrThrow(_cursor, "id_cabecera");
      final int _cursorIndexOfDetalle = CursorUtil.getColumnIndexOrThrow(_cursor, "detalle");
      final int _cursorIndexOfCantidad = CursorUtil.getColumnIndexOrThrow(_cursor, "cantidad");
      final int _cursorIndexOfPrecioUnitario = CursorUtil.getColumnIndexOrThrow(_cursor, "precio_unitario");
      // Sized from getCount; an empty table gives an empty list.
      final List<DetalleCompraEntidad> _result = new ArrayList<DetalleCompraEntidad>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DetalleCompraEntidad _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpId_cabecera;
        _tmpId_cabecera = _cursor.getLong(_cursorIndexOfIdCabecera);
        final String _tmpDetalle;
        _tmpDetalle = _cursor.getString(_cursorIndexOfDetalle);
        final float _tmpCantidad;
        // getFloat narrows the stored value to float, whatever precision the column holds.
        _tmpCantidad = _cursor.getFloat(_cursorIndexOfCantidad);
        final float _tmpPrecio_unitario;
        _tmpPrecio_unitario = _cursor.getFloat(_cursorIndexOfPrecioUnitario);
        _item = new DetalleCompraEntidad(_tmpId,_tmpId_cabecera,_tmpDetalle,_tmpCantidad,_tmpPrecio_unitario);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DetalleCompraEntidad> getAllWhere(final long id_cabecera) {
    // Same row mapping as getAll, limited to rows whose id_cabecera equals the bound argument.
    final String _sql = "SELECT * FROM detalle_compra WHERE id_cabecera = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_cabecera);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIdCabecera = CursorUtil.getColumnIndexOrThrow(_cursor, "id_cabecera");
      final int _cursorIndexOfDetalle = CursorUtil.getColumnIndexOrThrow(_cursor, "detalle");
      final int _cursorIndexOfCantidad = CursorUtil.getColumnIndexOrThrow(_cursor, "cantidad");
      final int _cursorIndexOfPrecioUnitario = CursorUtil.getColumnIndexOrThrow(_cursor, "precio_unitario");
      final List<DetalleCompraEntidad> _result = new ArrayList<DetalleCompraEntidad>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DetalleCompraEntidad _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpId_cabecera;
        _tmpId_cabecera = _cursor.getLong(_cursorIndexOfIdCabecera);
        final String _tmpDetalle;
        _tmpDetalle = _cursor.getString(_cursorIndexOfDetalle);
        final float _tmpCantidad;
        _tmpCantidad = _cursor.getFloat(_cursorIndexOfCantidad);
        final float _tmpPrecio_unitario;
        _tmpPrecio_unitario = _cursor.getFloat(_cursorIndexOfPrecioUnitario);
        _item = new DetalleCompraEntidad(_tmpId,_tmpId_cabecera,_tmpDetalle,_tmpCantidad,_tmpPrecio_unitario);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
