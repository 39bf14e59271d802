/*
 * Stores and loads the lines of an opening: each line holds an opening id, a currency id and an
 * amount. insert binds the four columns inside one transaction. getAllWhere reads every line whose
 * id_cabecera_apertura matches and builds each one with the four-argument entity constructor.
 */
package com.ed.carcontrol.Interfaces.Apertura;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ed.carcontrol.Entidades.Apertura.DetalleAperturaEntidad;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over detalle_apertura. monto is read back at float precision.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DetalleAperturaDao_Impl implements DetalleAperturaDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DetalleAperturaEntidad> __insertionAdapterOfDetalleAperturaEntidad;

  public DetalleAperturaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDetalleAperturaEntidad = new EntityInsertionAdapter<DetalleAperturaEntidad>(__db) {
      @Override
      public String createQuery() {
        // A bound id of 0 becomes NULL through nullif, letting SQLite pick the rowid. OR ABORT
        // fails the insert on a duplicate id.
        return "INSERT OR ABORT INTO `detalle_apertura` (`_id`,`id_cabecera_apertura`,`id_moneda`,`monto`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DetalleAperturaEntidad value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId_cabecera_apertura());
        stmt.bindLong(3, value.getId_moneda());
        // bindDouble widens the float monto when storing it. getAllWhere narrows the stored value
        // back with getFloat.
        stmt.bindDouble(4, value.getMonto());
      }
    };
  }

  @Override
  public long insert(final DetalleAperturaEntidad detalle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDetalleAperturaEntidad.insertAndReturnId(detalle);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DetalleAperturaEntidad> getAllWhere(final long idCabeceraApertura) {
    final String _sql = "SELECT * FROM detalle_apertura WHERE id_cabecera_apertura = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The opening id is bound as a parameter at index 1, not written into the SQL text.
    _statement.bindLong(_argIndex, idCabeceraApertura);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the table lacks one of them.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIdCabeceraApertura = CursorUtil.getColumnIndexOrThrow(_cursor, "id_cabecera_apertura");
      final int _cursorIndexOfIdMoneda = CursorUtil.getColumnIndexOrThrow(_cursor, "id_moneda");
      final int _cursorIndexOfMonto = CursorUtil.getColumnIndexOrThrow(_cursor, "monto");
      // Sized to the number of matching rows. No match gives an empty list, never null.
      final List<DetalleAperturaEntidad> _result = new ArrayList<DetalleAperturaEntidad>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DetalleAperturaEntidad _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpId_cabecera_apertura;
        _tmpId_cabecera_apertura = _cursor.getLong(_cursorIndexOfIdCabeceraApertura);
        final long _tmpId_moneda;
        _tmpId_moneda = _cursor.getLong(_cursorIndexOfIdMoneda);
        final float _tmpMonto;
        _tmpMonto = _cursor.getFloat(_cursorIndexOfMonto);
        // Arguments follow the constructor order: id, opening id, currency id, amount.
        _item = new DetalleAperturaEntidad(_tmpId,_tmpId_cabecera_apertura,_tmpId_moneda,_tmpMonto);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled statement are freed here whether the loop completes or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
