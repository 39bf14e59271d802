/*
 * Implements DetalleCobroDao against the detalle_cobro table, mapping its columns _id,
 * id_cobro_cabecera, id_moneda and monto to DetalleCobroEntidad. The constructor prepares insert,
 * update and delete statements. Each write method runs its statement in its own transaction and
 * commits only when the statement returns normally. The four read methods share one pattern: bind
 * arguments into a pooled query, resolve column indexes by name, and build one entity per cursor
 * row with monto read as a float. They then close the cursor and release the query in finally.
 * Results come back synchronously on the calling thread.
 */
package com.ed.carcontrol.Interfaces.Cobro;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ed.carcontrol.Entidades.Cobro.DetalleCobroEntidad;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DetalleCobroDao_Impl implements DetalleCobroDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DetalleCobroEntidad> __insertionAdapterOfDetalleCobroEntidad;

  private final EntityDeletionOrUpdateAdapter<DetalleCobroEntidad> __updateAdapterOfDetalleCobroEntidad;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public DetalleCobroDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDetalleCobroEntidad = new EntityInsertionAdapter<DetalleCobroEntidad>(__db) {
      @Override
      public String createQuery() {
        // _id comes first here, so parameter 1 must be the entity id. nullif makes an id of 0 NULL
        // so the database assigns the key; any other id is inserted as given, and a clash aborts
        // with an exception.
        return "INSERT OR ABORT INTO `detalle_cobro` (`_id`,`id_cobro_cabecera`,`id_moneda`,`monto`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DetalleCobroEntidad value) {
        stmt.bindLong(1, value.getId());
        // The value from getId_cabecera_cobro fills the id_cobro_cabecera column; only the
        // position ties the differently named getter to that column.
        stmt.bindLong(2, value.getId_cabecera_cobro());
        stmt.bindLong(3, value.getId_moneda());
        // monto is bound with bindDouble but read back with getFloat. Any value written to the
        // column with more precision comes back rounded; for example, 1234567.89 returns as
        // 1234567.875, the nearest float.
        stmt.bindDouble(4, value.getMonto());
      }
    };
    this.__updateAdapterOfDetalleCobroEntidad = new EntityDeletionOrUpdateAdapter<DetalleCobroEntidad>(__db) {
      @Override
      public String createQuery() {
        // Five parameters: four SET values plus the entity id again in the WHERE clause, so this
        // method never changes a row's key.
        return "UPDATE OR ABORT `detalle_cobro` SET `_id` = ?,`id_cobro_cabecera` = ?,`id_moneda` = ?,`monto` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DetalleCobroEntidad value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId_cabecera_cobro());
        stmt.bindLong(3, value.getId_moneda());
        stmt.bindDouble(4, value.getMonto());
        // Position 5 selects the row to update; it must stay the same id as position 1.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM detalle_cobro WHERE _id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final DetalleCobroEntidad detalle_cobro) {
    // Refuses to run while a suspending transaction is active on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row; for id 0 this is the newly assigned key.
      final long _result = __insertionAdapterOfDetalleCobroEntidad.insertAndReturnId(detalle_cobro);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; an exception from the insert
      // skips it and the insert is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public int updateEntidad(final DetalleCobroEntidad detalle_cobro) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle gives 0 when no row has the entity's _id; that case is not an error.
      _total += __updateAdapterOfDetalleCobroEntidad.handle(detalle_cobro);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction opens and released in finally, so the
    // next call can reuse it even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Number of rows removed, 0 when the id is absent.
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
    final String _sql = "SELECT COUNT(*) FROM detalle_cobro";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields exactly one row, so the 0 fallback only guards an empty cursor.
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
  public List<DetalleCobroEntidad> getAll() {
    final String _sql = "SELECT * FROM detalle_cobro";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once; if the table lacks a column this throws before any row
      // is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIdCobroCabecera = CursorUtil.getColumnIndexOrThrow(_cursor, "id_cobro_cabecera");
      final int _cursorIndexOfIdMoneda = CursorUtil.getColumnIndexOrThrow(_cursor, "id_moneda");
      final int _cursorIndexOfMonto = CursorUtil.getColumnIndexOrThrow(_cursor, "monto");
      // Capacity comes from getCount; an empty table gives an empty list, never null.
      final List<DetalleCobroEntidad> _result = new ArrayList<DetalleCobroEntidad>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DetalleCobroEntidad _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpId_cobro_cabecera;
        _tmpId_cobro_cabecera = _cursor.getLong(_cursorIndexOfIdCobroCabecera);
        final long _tmpId_moneda;
        _tmpId_moneda = _cursor.getLong(_cursorIndexOfIdMoneda);
        final float _tmpMonto;
        // getFloat narrows whatever the column holds to float, as noted at the insert binding.
        _tmpMonto = _cursor.getFloat(_cursorIndexOfMonto);
        // The constructor takes _id, id_cobro_cabecera, id_moneda and monto in that order;
        // reordering these locals would silently mix up the fields.
        _item = new DetalleCobroEntidad(_tmpId,_tmpId_cobro_cabecera,_tmpId_moneda,_tmpMonto);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DetalleCobroEntidad> getAllWhere(final long idCobroCabecera, final long idMoneda) {
    final String _sql = "SELECT * FROM detalle_cobro WHERE id_cobro_cabecera = ? AND id_moneda =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Arguments bind by position in the SQL: 1 is id_cobro_cabecera and 2 is id_moneda. Swapping
    // them would filter on the wrong values without any error.
    _statement.bindLong(_argIndex, idCobroCabecera);
    _argIndex = 2;
    _statement.bindLong(_argIndex, idMoneda);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIdCobroCabecera = CursorUtil.getColumnIndexOrThrow(_cursor, "id_cobro_cabecera");
      final int _cursorIndexOfIdMoneda = CursorUtil.getColumnIndexOrThrow(_cursor, "id_moneda");
      final int _cursorIndexOfMonto = CursorUtil.getColumnIndexOrThrow(_cursor, "monto");
      final List<DetalleCobroEntidad> _result = new ArrayList<DetalleCobroEntidad>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DetalleCobroEntidad _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpId_cobro_cabecera;
        _tmpId_cobro_cabecera = _cursor.getLong(_cursorIndexOfIdCobroCabecera);
        final long _tmpId_moneda;
        _tmpId_moneda = _cursor.getLong(_cursorIndexOfIdMoneda);
        final float _tmpMonto;
        _tmpMonto = _cursor.getFloat(_cursorIndexOfMonto);
        _item = new DetalleCobroEntidad(_tmpId,_tmpId_cobro_cabecera,_tmpId_moneda,_tmpMonto);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DetalleCobroEntidad> getAllWhereCabacera(final long idCobroCabecera) {
    // Filtered only by id_cobro_cabecera, so rows of every id_moneda for that header come back
    // together.
    final String _sql = "SELECT * FROM detalle_cobro WHERE id_cobro_cabecera = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idCobroCabecera);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIdCobroCabecera = CursorUtil.getColumnIndexOrThrow(_cursor, "id_cobro_cabecera");
      final int _cursorIndexOfIdMoneda = CursorUtil.getColumnIndexOrThrow(_cursor, "id_moneda");
      final int _cursorIndexOfMonto = CursorUtil.getColumnIndexOrThrow(_cursor, "monto");
      final List<DetalleCobroEntidad> _result = new ArrayList<DetalleCobroEntidad>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DetalleCobroEntidad _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpId_cobro_cabecera;
        _tmpId_cobro_cabecera = _cursor.getLong(_cursorIndexOfIdCobroCabecera);
        final long _tmpId_moneda;
        _tmpId_moneda = _cursor.getLong(_cursorIndexOfIdMoneda);
        final float _tmpMonto;
        _tmpMonto = _cursor.getFloat(_cursorIndexOfMonto);
        _item = new DetalleCobroEntidad(_tmpId,_tmpId_cobro_cabecera,_tmpId_moneda,_tmpMonto);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DetalleCobroEntidad buscar(final int id) {
    final String _sql = "SELECT * FROM detalle_cobro WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIdCobroCabecera = CursorUtil.getColumnIndexOrThrow(_cursor, "id_cobro_cabecera");
      final int _cursorIndexOfIdMoneda = CursorUtil.getColumnIndexOrThrow(_cursor, "id_moneda");
      final int _cursorIndexOfMonto = CursorUtil.getColumnIndexOrThrow(_cursor, "monto");
      final DetalleCobroEntidad _result;
      // Only the first matching row is mapped; when no row has that _id the method returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpId_cobro_cabecera;
        _tmpId_cobro_cabecera = _cursor.getLong(_cursorIndexOfIdCobroCabecera);
        final long _tmpId_moneda;
        _tmpId_moneda = _cursor.getLong(_cursorIndexOfIdMoneda);
        final float _tmpMonto;
        _tmpMonto = _cursor.getFloat(_cursorIndexOfMonto);
        _result = new DetalleCobroEntidad(_tmpId,_tmpId_cobro_cabecera,_tmpId_moneda,_tmpMonto);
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
