/*
 * Inserts, deletes and reads client rows through the RoomDatabase held in __db. The constructor
 * builds the insert adapter and the shared delete statement once, and insert and deleteById reuse
 * them; the reads acquire a pooled RoomSQLiteQuery on each call instead. Writes bind their values,
 * open a transaction, run the statement, mark the transaction successful and end it in finally, so
 * a throw before setTransactionSuccessful rolls the write back. Reads run their query through
 * DBUtil.query, copy cursor rows into new ClienteEntidad objects by column index, then close the
 * cursor and release the query in finally.
 */
package com.ed.carcontrol.Interfaces;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ed.carcontrol.Entidades.ClienteEntidad;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over cliente. Each write runs in its own transaction. The lookups return null when
 * no row matches.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ClienteDao_Impl implements ClienteDao {
  // Every transaction and query in this class goes through this one database, so an instance is
  // tied to the database it was built with.
  private final RoomDatabase __db;

  // Holds the INSERT text and the code that binds one ClienteEntidad to its six parameters; built
  // once in the constructor and used only by insert.
  private final EntityInsertionAdapter<ClienteEntidad> __insertionAdapterOfClienteEntidad;

  // One compiled DELETE statement shared across calls to deleteById; each acquire there is paired
  // with a release in finally so the statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public ClienteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClienteEntidad = new EntityInsertionAdapter<ClienteEntidad>(__db) {
      @Override
      public String createQuery() {
        // Any nonzero id is written as given, and OR ABORT makes a clash with an existing _id
        // throw, which skips setTransactionSuccessful in insert so the write is rolled back.
        return "INSERT OR ABORT INTO `cliente` (`_id`,`nombre`,`apellido`,`ci`,`telefono`,`direccion`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClienteEntidad value) {
        // Parameter numbers follow the column order in the INSERT text: 1 is _id and 2 to 6 are
        // nombre, apellido, ci, telefono and direccion, so reordering one list means reordering
        // the other.
        stmt.bindLong(1, value.getId());
        // bindString throws on null, so a null field is bound as SQL NULL instead; parameters 3 to
        // 6 repeat the same check.
        if (value.getNombre() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNombre());
        }
        if (value.getApellido() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getApellido());
        }
        if (value.getCi() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCi());
        }
        if (value.getTelefono() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTelefono());
        }
        if (value.getDireccion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDireccion());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the id changes between calls and it is bound in deleteById, so this text is
        // compiled once and reused.
        final String _query = "DELETE FROM cliente WHERE _id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ClienteEntidad cliente) {
    __db.assertNotSuspendingTransaction();
    // beginTransaction, like DBUtil.query in the reads, refuses the main thread unless the
    // database was built to allow main-thread queries.
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the row id of the new row, for example 12 when the database
      // assigns 12; if it throws, endTransaction in finally undoes the insert.
      final long _result = __insertionAdapterOfClienteEntidad.insertAndReturnId(cliente);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction opens and released in finally after the
    // transaction ends, so it is given back on success and on failure alike.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The id arrives as an int, so a long id from insert or ultimoId must fit in int range before
    // it is passed here.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // executeUpdateDelete gives the number of rows removed: 1 when a client had this id, 0 when
      // none did.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<ClienteEntidad> getAll() {
    final String _sql = "SELECT * FROM cliente";
    // The pooled query takes 0 parameters and must be released after use, which the finally block
    // does once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // when a column is missing, so a renamed column fails here instead of reading the wrong
      // field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
      final int _cursorIndexOfApellido = CursorUtil.getColumnIndexOrThrow(_cursor, "apellido");
      final int _cursorIndexOfCi = CursorUtil.getColumnIndexOrThrow(_cursor, "ci");
      final int _cursorIndexOfTelefono = CursorUtil.getColumnIndexOrThrow(_cursor, "telefono");
      final int _cursorIndexOfDireccion = CursorUtil.getColumnIndexOrThrow(_cursor, "direccion");
      // The list is sized from the row count, so an empty table gives an empty list, never null;
      // with no ORDER BY, the row order is whatever SQLite returns.
      final List<ClienteEntidad> _result = new ArrayList<ClienteEntidad>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ClienteEntidad _item;
        _item = new ClienteEntidad();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNombre;
        // getString returns null for a NULL column, so each string field of the entity may be
        // null; the same holds for all five text columns.
        _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        _item.setNombre(_tmpNombre);
        final String _tmpApellido;
        _tmpApellido = _cursor.getString(_cursorIndexOfApellido);
        _item.setApellido(_tmpApellido);
        final String _tmpCi;
        _tmpCi = _cursor.getString(_cursorIndexOfCi);
        _item.setCi(_tmpCi);
        final String _tmpTelefono;
        _tmpTelefono = _cursor.getString(_cursorIndexOfTelefono);
        _item.setTelefono(_tmpTelefono);
        final String _tmpDireccion;
        _tmpDireccion = _cursor.getString(_cursorIndexOfDireccion);
        _item.setDireccion(_tmpDireccion);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, whether the method returns or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ClienteEntidad buscarCliente(final long id) {
    final String _sql = "SELECT * FROM cliente WHERE _id = ?";
    // The id is bound as a long, the same type insert returns, so any stored id can be looked up
    // here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
      final int _cursorIndexOfApellido = CursorUtil.getColumnIndexOrThrow(_cursor, "apellido");
      final int _cursorIndexOfCi = CursorUtil.getColumnIndexOrThrow(_cursor, "ci");
      final int _cursorIndexOfTelefono = CursorUtil.getColumnIndexOrThrow(_cursor, "telefono");
      final int _cursorIndexOfDireccion = CursorUtil.getColumnIndexOrThrow(_cursor, "direccion");
      final ClienteEntidad _result;
      // Only the first row is copied; any later rows in the cursor are ignored.
      if(_cursor.moveToFirst()) {
        _result = new ClienteEntidad();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpNombre;
        _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        _result.setNombre(_tmpNombre);
        final String _tmpApellido;
        _tmpApellido = _cursor.getString(_cursorIndexOfApellido);
        _result.setApellido(_tmpApellido);
        final String _tmpCi;
        _tmpCi = _cursor.getString(_cursorIndexOfCi);
        _result.setCi(_tmpCi);
        final String _tmpTelefono;
        _tmpTelefono = _cursor.getString(_cursorIndexOfTelefono);
        _result.setTelefono(_tmpTelefono);
        final String _tmpDireccion;
        _tmpDireccion = _cursor.getString(_cursorIndexOfDireccion);
        _result.setDireccion(_tmpDireccion);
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
  public ClienteEntidad bucarCI(final String ci) {
    final String _sql = "SELECT * FROM cliente WHERE ci = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null ci is bound as SQL NULL, and ci = NULL is never true in SQL, so bucarCI(null) finds
    // no row even when a client is stored with a null ci.
    if (ci == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ci);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
      final int _cursorIndexOfApellido = CursorUtil.getColumnIndexOrThrow(_cursor, "apellido");
      final int _cursorIndexOfCi = CursorUtil.getColumnIndexOrThrow(_cursor, "ci");
      final int _cursorIndexOfTelefono = CursorUtil.getColumnIndexOrThrow(_cursor, "telefono");
      final int _cursorIndexOfDireccion = CursorUtil.getColumnIndexOrThrow(_cursor, "direccion");
      final ClienteEntidad _result;
      // If several clients share a ci, only the first row the cursor yields is returned, and with
      // no ORDER BY which row that is isn't fixed.
      if(_cursor.moveToFirst()) {
        _result = new ClienteEntidad();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpNombre;
        _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        _result.setNombre(_tmpNombre);
        final String _tmpApellido;
        _tmpApellido = _cursor.getString(_cursorIndexOfApellido);
        _result.setApellido(_tmpApellido);
        final String _tmpCi;
        _tmpCi = _cursor.getString(_cursorIndexOfCi);
        _result.setCi(_tmpCi);
        final String _tmpTelefono;
        _tmpTelefono = _cursor.getString(_cursorIndexOfTelefono);
        _result.setTelefono(_tmpTelefono);
        final String _tmpDireccion;
        _tmpDireccion = _cursor.getString(_cursorIndexOfDireccion);
        _result.setDireccion(_tmpDireccion);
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
    // Descending order with LIMIT 1 yields the highest _id: for ids 3, 7 and 5 the result is 7.
    final String _sql = "SELECT _id FROM cliente ORDER BY _id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // An empty table has no row, so 0 is returned.
      if(_cursor.moveToFirst()) {
        // Column 0 is the only selected column, _id.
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
