/*
 * Implements CabeceraCierreDao over a RoomDatabase, mapping CabeceraCierreEntidad to the four
 * columns _id, fecha, id_user and id_cabecera_apertura. The constructor builds one insert adapter,
 * one update adapter and one shared delete statement on the same database, and later calls reuse
 * them. Each write runs in its own transaction that commits only if the statement finishes without
 * throwing. Each read acquires a pooled query, walks a cursor and releases both in finally. Reads
 * look columns up by name, so entity and table column names must match.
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

import com.ed.carcontrol.Entidades.Cierre.CabeceraCierreEntidad;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CabeceraCierreDao_Impl implements CabeceraCierreDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CabeceraCierreEntidad> __insertionAdapterOfCabeceraCierreEntidad;

  private final EntityDeletionOrUpdateAdapter<CabeceraCierreEntidad> __updateAdapterOfCabeceraCierreEntidad;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public CabeceraCierreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCabeceraCierreEntidad = new EntityInsertionAdapter<CabeceraCierreEntidad>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity whose id is unset is inserted without an
        // explicit key value; OR ABORT makes a constraint conflict throw instead of replacing a
        // row.
        return "INSERT OR ABORT INTO `cabecera_cierre` (`_id`,`fecha`,`id_user`,`id_cabecera_apertura`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CabeceraCierreEntidad value) {
        // Bind positions follow the column list above: 1 _id, 2 fecha, 3 id_user, 4
        // id_cabecera_apertura.
        stmt.bindLong(1, value.getId());
        // fecha is a String that may be null, so a null value is bound with bindNull rather than
        // bindString.
        if (value.getFecha() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFecha());
        }
        stmt.bindLong(3, value.getId_user());
        stmt.bindLong(4, value.getId_cabecera_apertura());
      }
    };
    this.__updateAdapterOfCabeceraCierreEntidad = new EntityDeletionOrUpdateAdapter<CabeceraCierreEntidad>(__db) {
      @Override
      public String createQuery() {
        // Every column is set, including _id, but the WHERE clause finds the row by the same id,
        // so the key keeps its value; if no row has that id, nothing changes.
        return "UPDATE OR ABORT `cabecera_cierre` SET `_id` = ?,`fecha` = ?,`id_user` = ?,`id_cabecera_apertura` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CabeceraCierreEntidad value) {
        stmt.bindLong(1, value.getId());
        if (value.getFecha() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFecha());
        }
        stmt.bindLong(3, value.getId_user());
        stmt.bindLong(4, value.getId_cabecera_apertura());
        // Parameter 5 feeds the WHERE clause, locating the row by the entity's id.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cabecera_cierre WHERE _id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final CabeceraCierreEntidad cabecera_cierre) {
    // Room guard that rejects this blocking call while a suspending transaction is active on the
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id; if the insert throws, setTransactionSuccessful is skipped and
      // endTransaction rolls back.
      long _result = __insertionAdapterOfCabeceraCierreEntidad.insertAndReturnId(cabecera_cierre);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void instarAll(final CabeceraCierreEntidad... cabecera_cierre) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in within one transaction, so a failure on any of them also undoes the
      // ones inserted before it; an empty array inserts nothing.
      __insertionAdapterOfCabeceraCierreEntidad.insert(cabecera_cierre);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateEntidad(final CabeceraCierreEntidad cabecera_cierre) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, so 0 means no row had this id.
      _total +=__updateAdapterOfCabeceraCierreEntidad.handle(cabecera_cierre);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is reused between calls; it is bound before the transaction and
    // released in finally so the next caller can acquire it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Number of rows deleted, 0 when no row has this id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<CabeceraCierreEntidad> getAll() {
    final String _sql = "SELECT * FROM cabecera_cierre";
    // Pooled query with zero arguments; it is released in finally together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so a schema missing any of them throws here rather than
      // producing partial entities.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
      final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
      final int _cursorIndexOfIdCabeceraApertura = CursorUtil.getColumnIndexOrThrow(_cursor, "id_cabecera_apertura");
      // Presized to the row count; an empty table yields an empty list, not null.
      final List<CabeceraCierreEntidad> _result = new ArrayList<CabeceraCierreEntidad>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CabeceraCierreEntidad _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpFecha;
        // A NULL fecha stays null in the entity instead of being read as a string.
        if (_cursor.isNull(_cursorIndexOfFecha)) {
          _tmpFecha = null;
        } else {
          _tmpFecha = _cursor.getString(_cursorIndexOfFecha);
        }
        final long _tmpId_user;
        _tmpId_user = _cursor.getLong(_cursorIndexOfIdUser);
        final long _tmpId_cabecera_apertura;
        _tmpId_cabecera_apertura = _cursor.getLong(_cursorIndexOfIdCabeceraApertura);
        _item = new CabeceraCierreEntidad(_tmpId,_tmpFecha,_tmpId_user,_tmpId_cabecera_apertura);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CabeceraCierreEntidad buscar(final long id) {
    final String _sql = "SELECT * FROM cabecera_cierre WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha");
      final int _cursorIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "id_user");
      final int _cursorIndexOfIdCabeceraApertura = CursorUtil.getColumnIndexOrThrow(_cursor, "id_cabecera_apertura");
      final CabeceraCierreEntidad _result;
      // Only the first matching row is read; when none matches the method returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpFecha;
        if (_cursor.isNull(_cursorIndexOfFecha)) {
          _tmpFecha = null;
        } else {
          _tmpFecha = _cursor.getString(_cursorIndexOfFecha);
        }
        final long _tmpId_user;
        _tmpId_user = _cursor.getLong(_cursorIndexOfIdUser);
        final long _tmpId_cabecera_apertura;
        _tmpId_cabecera_apertura = _cursor.getLong(_cursorIndexOfIdCabeceraApertura);
        _result = new CabeceraCierreEntidad(_tmpId,_tmpFecha,_tmpId_user,_tmpId_cabecera_apertura);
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
  public long ultimoId() {
    final String _sql = "SELECT _id FROM cabecera_cierre ORDER BY _id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // Sorting by _id descending and taking one row gives the largest key: rows with ids 3, 7 and
      // 5 give 7.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // An empty table gives 0 rather than null or an exception.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long ultimoIdApertura() {
    final String _sql = "SELECT id_cabecera_apertura FROM cabecera_cierre  ORDER BY _id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // Reads the apertura id of the row with the largest _id: if the row with _id 7 holds
      // id_cabecera_apertura 2, the result is 2.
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
