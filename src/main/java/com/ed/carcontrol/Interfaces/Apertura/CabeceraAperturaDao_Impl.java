/*
 * Runs the SQL behind CabeceraAperturaDao. insert goes through a prebuilt insertion adapter inside
 * its own transaction. The three reads each fetch one column of the highest-_id row. Each read
 * takes a pooled RoomSQLiteQuery and opens a cursor, and its finally block closes the cursor and
 * releases the statement even when reading throws.
 */
package com.ed.carcontrol.Interfaces.Apertura;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ed.carcontrol.Entidades.Apertura.CabeceraAperturaEntidad;

/**
 * Room DAO over cabecera_apertura. The newest opening is the row with the highest _id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CabeceraAperturaDao_Impl implements CabeceraAperturaDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CabeceraAperturaEntidad> __insertionAdapterOfCabeceraAperturaEntidad;

  public CabeceraAperturaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCabeceraAperturaEntidad = new EntityInsertionAdapter<CabeceraAperturaEntidad>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so SQLite assigns the next rowid. Any
        // other id is inserted as given, and OR ABORT makes a duplicate id fail the call.
        return "INSERT OR ABORT INTO `cabecera_apertura` (`_id`,`fecha`,`nombre_user`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CabeceraAperturaEntidad value) {
        stmt.bindLong(1, value.getId());
        // A null string has to be bound with bindNull, so each nullable column takes one of two
        // branches.
        if (value.getFecha() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFecha());
        }
        if (value.getNombre_user() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNombre_user());
        }
      }
    };
  }

  @Override
  public long insert(final CabeceraAperturaEntidad cabecera) {
    // Fails fast if a suspending (coroutine) transaction is active on this thread, since this
    // blocking call cannot join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row. If the insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls the transaction back.
      final long _result = __insertionAdapterOfCabeceraAperturaEntidad.insertAndReturnId(cabecera);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long ultimoId() {
    final String _sql = "SELECT _id FROM cabecera_apertura ORDER BY _id DESC LIMIT 1";
    // Zero bind arguments. The statement comes from a shared pool and is returned to it in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // An empty table has no row, so 0 is returned.
      if(_cursor.moveToFirst()) {
        // The nullif in insert never lets 0 be stored as an _id, so the 0 fallback cannot be
        // mistaken for a real opening.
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
  public String ultimaFecha() {
    final String _sql = "SELECT fecha FROM cabecera_apertura ORDER BY _id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // No opening yet gives null.
      if(_cursor.moveToFirst()) {
        // getString also gives null when the newest row's fecha is NULL, so a null result alone
        // does not prove the table is empty.
        _result = _cursor.getString(0);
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
  public String ultimoUser() {
    final String _sql = "SELECT nombre_user FROM cabecera_apertura ORDER BY _id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // No opening yet gives null.
      if(_cursor.moveToFirst()) {
        // As with fecha, a stored NULL nombre_user and an empty table both yield null.
        _result = _cursor.getString(0);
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
