/*
 * Reads and writes rows of the `detalle_movimiento` table through Room, mapping each row's four
 * long columns (`_id`, `id_cabecera`, `id_tarifa`, `id_karting`) to and from
 * `DetalleMovimientoEntidad`. The constructor builds the insert adapter, the update adapter and
 * the shared delete statement once, and every method later reuses them. Each write runs inside its
 * own transaction on `__db`. Each read acquires a `RoomSQLiteQuery`, walks the cursor, and always
 * closes the cursor and releases the query in `finally`.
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

import com.ed.carcontrol.Entidades.Movimiento.DetalleMovimientoEntidad;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DetalleMovimientoDao_Impl implements DetalleMovimientoDao {
  // Database shared by every adapter and query below, and it owns the transactions that the write
  // methods open.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by both `insert` and `instarAll`.
  private final EntityInsertionAdapter<DetalleMovimientoEntidad> __insertionAdapterOfDetalleMovimientoEntidad;

  // Matches rows by `_id`, so the entity's id must already exist for the update to touch anything.
  private final EntityDeletionOrUpdateAdapter<DetalleMovimientoEntidad> __updateAdapterOfDetalleMovimientoEntidad;

  // Compiled once and handed out by `acquire`/`release`, so every `deleteById` call must release
  // it when done.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public DetalleMovimientoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDetalleMovimientoEntidad = new EntityInsertionAdapter<DetalleMovimientoEntidad>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` binds NULL for an id of 0, so an entity that has never been stored is
        // inserted without an explicit `_id` and the database supplies the key. OR ABORT makes a
        // constraint violation throw instead of being skipped.
        return "INSERT OR ABORT INTO `detalle_movimiento` (`_id`,`id_cabecera`,`id_tarifa`,`id_karting`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DetalleMovimientoEntidad value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId_cabecera());
        stmt.bindLong(3, value.getId_tarifa());
        stmt.bindLong(4, value.getId_karting());
      }
    };
    this.__updateAdapterOfDetalleMovimientoEntidad = new EntityDeletionOrUpdateAdapter<DetalleMovimientoEntidad>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `detalle_movimiento` SET `_id` = ?,`id_cabecera` = ?,`id_tarifa` = ?,`id_karting` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DetalleMovimientoEntidad value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId_cabecera());
        stmt.bindLong(3, value.getId_tarifa());
        stmt.bindLong(4, value.getId_karting());
        // The id is bound twice, as the new `_id` and in the WHERE clause, so the key keeps its
        // value and only the other three columns change.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM detalle_movimiento WHERE _id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(DetalleMovimientoEntidad entidad) {
    // Room throws here if the caller is inside a suspending transaction, because this blocking
    // call must not mix with one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the new row, including the key the database chose when the id was 0.
      final long _result = __insertionAdapterOfDetalleMovimientoEntidad.insertAndReturnId(entidad);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void instarAll(DetalleMovimientoEntidad... detalle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All varargs rows share one transaction. If one row aborts, `endTransaction` runs without
      // the success mark and every row of the call is rolled back. An empty call inserts nothing.
      __insertionAdapterOfDetalleMovimientoEntidad.insert(detalle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateEntidad(DetalleMovimientoEntidad entidad) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // `handle` returns the number of rows it changed, so the result is 0 when no row has the
      // entity's id.
      _total +=__updateAdapterOfDetalleMovimientoEntidad.handle(entidad);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(long id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction starts and is returned in `finally`
    // only after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Number of rows deleted. It is 0 when no row has that id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<DetalleMovimientoEntidad> getAll() {
    // Newest rows first, because `_id` is sorted descending.
    final String _sql = "SELECT * FROM detalle_movimiento ORDER BY _id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // `false` asks for no copy of the cursor, and `null` passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the table's column order does not matter. A missing
      // column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIdCabecera = CursorUtil.getColumnIndexOrThrow(_cursor, "id_cabecera");
      final int _cursorIndexOfIdTarifa = CursorUtil.getColumnIndexOrThrow(_cursor, "id_tarifa");
      final int _cursorIndexOfIdKarting = CursorUtil.getColumnIndexOrThrow(_cursor, "id_karting");
      // The list is sized from the row count, so the loop never has to grow it. No rows gives an
      // empty list, not null.
      final List<DetalleMovimientoEntidad> _result = new ArrayList<DetalleMovimientoEntidad>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DetalleMovimientoEntidad _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpId_cabecera;
        _tmpId_cabecera = _cursor.getLong(_cursorIndexOfIdCabecera);
        final long _tmpId_tarifa;
        _tmpId_tarifa = _cursor.getLong(_cursorIndexOfIdTarifa);
        final long _tmpId_karting;
        _tmpId_karting = _cursor.getLong(_cursorIndexOfIdKarting);
        _item = new DetalleMovimientoEntidad(_tmpId,_tmpId_cabecera,_tmpId_tarifa,_tmpId_karting);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DetalleMovimientoEntidad> getAllWhere(long idCabecera) {
    // Only rows of one header, newest first. An unknown header gives an empty list.
    final String _sql = "SELECT * FROM detalle_movimiento WHERE id_cabecera = ? ORDER BY _id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idCabecera);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIdCabecera = CursorUtil.getColumnIndexOrThrow(_cursor, "id_cabecera");
      final int _cursorIndexOfIdTarifa = CursorUtil.getColumnIndexOrThrow(_cursor, "id_tarifa");
      final int _cursorIndexOfIdKarting = CursorUtil.getColumnIndexOrThrow(_cursor, "id_karting");
      final List<DetalleMovimientoEntidad> _result = new ArrayList<DetalleMovimientoEntidad>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DetalleMovimientoEntidad _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpId_cabecera;
        _tmpId_cabecera = _cursor.getLong(_cursorIndexOfIdCabecera);
        final long _tmpId_tarifa;
        _tmpId_tarifa = _cursor.getLong(_cursorIndexOfIdTarifa);
        final long _tmpId_karting;
        _tmpId_karting = _cursor.getLong(_cursorIndexOfIdKarting);
        _item = new DetalleMovimientoEntidad(_tmpId,_tmpId_cabecera,_tmpId_tarifa,_tmpId_karting);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DetalleMovimientoEntidad buscarPorId(long id) {
    final String _sql = "SELECT * FROM detalle_movimiento WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIdCabecera = CursorUtil.getColumnIndexOrThrow(_cursor, "id_cabecera");
      final int _cursorIndexOfIdTarifa = CursorUtil.getColumnIndexOrThrow(_cursor, "id_tarifa");
      final int _cursorIndexOfIdKarting = CursorUtil.getColumnIndexOrThrow(_cursor, "id_karting");
      final DetalleMovimientoEntidad _result;
      // Reads only the first row. The result is null when no row has that id.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpId_cabecera;
        _tmpId_cabecera = _cursor.getLong(_cursorIndexOfIdCabecera);
        final long _tmpId_tarifa;
        _tmpId_tarifa = _cursor.getLong(_cursorIndexOfIdTarifa);
        final long _tmpId_karting;
        _tmpId_karting = _cursor.getLong(_cursorIndexOfIdKarting);
        _result = new DetalleMovimientoEntidad(_tmpId,_tmpId_cabecera,_tmpId_tarifa,_tmpId_karting);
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
  public long buscarPorTarifa(long id_karting) {
    // Despite the method name, the filter is on `id_karting`. The query returns the `id_tarifa` of
    // that karting's newest detail row.
    final String _sql = "SELECT id_tarifa FROM detalle_movimiento WHERE id_karting = ? ORDER BY _id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_karting);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        // Index 0 is safe because the query selects exactly one column.
        _result = _cursor.getLong(0);
      } else {
        // A karting with no detail rows gives 0, which cannot be told apart from a stored
        // `id_tarifa` of 0.
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DetalleMovimientoEntidad buscarPorKarting(long id_karting) {
    // Whole newest detail row for the karting, or null when it has none.
    final String _sql = "SELECT * FROM detalle_movimiento WHERE id_karting = ? ORDER BY _id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_karting);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIdCabecera = CursorUtil.getColumnIndexOrThrow(_cursor, "id_cabecera");
      final int _cursorIndexOfIdTarifa = CursorUtil.getColumnIndexOrThrow(_cursor, "id_tarifa");
      final int _cursorIndexOfIdKarting = CursorUtil.getColumnIndexOrThrow(_cursor, "id_karting");
      final DetalleMovimientoEntidad _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpId_cabecera;
        _tmpId_cabecera = _cursor.getLong(_cursorIndexOfIdCabecera);
        final long _tmpId_tarifa;
        _tmpId_tarifa = _cursor.getLong(_cursorIndexOfIdTarifa);
        final long _tmpId_karting;
        _tmpId_karting = _cursor.getLong(_cursorIndexOfIdKarting);
        _result = new DetalleMovimientoEntidad(_tmpId,_tmpId_cabecera,_tmpId_tarifa,_tmpId_karting);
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
