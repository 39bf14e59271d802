/*
 * Runs the SQL behind CarDao against the karting table. insert, updateEntidad and deleteById each
 * commit on their own, so several writes that must succeed together need a transaction opened by
 * the caller. The plain reads run their query once on the calling thread and copy each row into a
 * new CarEntidad through its setters. getAllCarsEnable instead returns LiveData whose query the
 * invalidation tracker reruns after writes to karting, including the three writes here.
 */
package com.ed.carcontrol.Interfaces;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ed.carcontrol.Entidades.CarEntidad;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO over karting. Each write runs in its own transaction. habilitado is stored as 1 or 0.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CarDao_Impl implements CarDao {
  // Used by every statement here. It also supplies the transaction calls and the invalidation
  // tracker behind getAllCarsEnable.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert call.
  private final EntityInsertionAdapter<CarEntidad> __insertionAdapterOfCarEntidad;

  // Its handle method returns how many rows the UPDATE changed.
  private final EntityDeletionOrUpdateAdapter<CarEntidad> __updateAdapterOfCarEntidad;

  // One compiled DELETE shared across calls. Each acquire must be matched by a release, or later
  // calls cannot reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public CarDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCarEntidad = new EntityInsertionAdapter<CarEntidad>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 6 below. nullif turns an id of 0 into NULL
        // so SQLite assigns one, and OR ABORT fails on a duplicate id.
        return "INSERT OR ABORT INTO `karting` (`_id`,`nombre`,`habilitado`,`estado`,`tiempo`,`uso`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarEntidad value) {
        stmt.bindLong(1, value.getId());
        if (value.getNombre() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNombre());
        }
        final int _tmp;
        // SQLite has no boolean type. true is stored as 1, which the habilitado = 1 filters depend
        // on.
        _tmp = value.isHabilitado() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // estado is written as given. Nothing here limits it to the values the entity lists.
        stmt.bindLong(4, value.getEstado());
        stmt.bindLong(5, value.getTiempo());
        stmt.bindLong(6, value.getUso());
      }
    };
    this.__updateAdapterOfCarEntidad = new EntityDeletionOrUpdateAdapter<CarEntidad>(__db) {
      @Override
      public String createQuery() {
        // Every column is overwritten, including _id set to its own value. An object with only
        // nombre and id set writes habilitado 0, estado 0, tiempo 0 and uso 0 over the stored
        // values.
        return "UPDATE OR ABORT `karting` SET `_id` = ?,`nombre` = ?,`habilitado` = ?,`estado` = ?,`tiempo` = ?,`uso` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarEntidad value) {
        stmt.bindLong(1, value.getId());
        if (value.getNombre() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNombre());
        }
        final int _tmp;
        _tmp = value.isHabilitado() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getEstado());
        stmt.bindLong(5, value.getTiempo());
        stmt.bindLong(6, value.getUso());
        // Index 7 feeds WHERE _id = ?. An id with no row changes nothing.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM karting WHERE _id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final CarEntidad car) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCarEntidad.insertAndReturnId(car);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateEntidad(final CarEntidad car) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Since _id is the primary key, the count is 1 when the row exists and 0 otherwise.
      _total += __updateAdapterOfCarEntidad.handle(car);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so the next call finds it free.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Returns the rows removed: 1 for an existing id, 0 otherwise.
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
    final String _sql = "SELECT COUNT(*) FROM karting";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row. The else branch only guards against an empty
      // cursor.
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
  public CarEntidad buscarCar(final int id) {
    final String _sql = "SELECT * FROM karting WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding. Ids above Integer.MAX_VALUE cannot be reached
    // through this method.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name, so the column order of SELECT * does not matter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
      final int _cursorIndexOfHabilitado = CursorUtil.getColumnIndexOrThrow(_cursor, "habilitado");
      final int _cursorIndexOfEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "estado");
      final int _cursorIndexOfTiempo = CursorUtil.getColumnIndexOrThrow(_cursor, "tiempo");
      final int _cursorIndexOfUso = CursorUtil.getColumnIndexOrThrow(_cursor, "uso");
      final CarEntidad _result;
      // _id is the key, so at most one row matches. No row means no kart has this id, and null is
      // returned.
      if(_cursor.moveToFirst()) {
        _result = new CarEntidad();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpNombre;
        _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        _result.setNombre(_tmpNombre);
        final boolean _tmpHabilitado;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHabilitado);
        // Any nonzero value reads as enabled. Rows written through this DAO only ever hold 0 or 1.
        _tmpHabilitado = _tmp != 0;
        _result.setHabilitado(_tmpHabilitado);
        final int _tmpEstado;
        _tmpEstado = _cursor.getInt(_cursorIndexOfEstado);
        _result.setEstado(_tmpEstado);
        final long _tmpTiempo;
        _tmpTiempo = _cursor.getLong(_cursorIndexOfTiempo);
        _result.setTiempo(_tmpTiempo);
        final long _tmpUso;
        _tmpUso = _cursor.getLong(_cursorIndexOfUso);
        _result.setUso(_tmpUso);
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
  public List<CarEntidad> getAllCars() {
    final String _sql = "SELECT * FROM karting";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
      final int _cursorIndexOfHabilitado = CursorUtil.getColumnIndexOrThrow(_cursor, "habilitado");
      final int _cursorIndexOfEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "estado");
      final int _cursorIndexOfTiempo = CursorUtil.getColumnIndexOrThrow(_cursor, "tiempo");
      final int _cursorIndexOfUso = CursorUtil.getColumnIndexOrThrow(_cursor, "uso");
      // Presized to the row count. An empty table gives an empty list, not null.
      final List<CarEntidad> _result = new ArrayList<CarEntidad>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CarEntidad _item;
        _item = new CarEntidad();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNombre;
        _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        _item.setNombre(_tmpNombre);
        final boolean _tmpHabilitado;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHabilitado);
        _tmpHabilitado = _tmp != 0;
        _item.setHabilitado(_tmpHabilitado);
        final int _tmpEstado;
        _tmpEstado = _cursor.getInt(_cursorIndexOfEstado);
        _item.setEstado(_tmpEstado);
        final long _tmpTiempo;
        _tmpTiempo = _cursor.getLong(_cursorIndexOfTiempo);
        _item.setTiempo(_tmpTiempo);
        final long _tmpUso;
        _tmpUso = _cursor.getLong(_cursorIndexOfUso);
        _item.setUso(_tmpUso);
        // Each row becomes its own new object, so callers never share an instance between calls.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CarEntidad>> getAllCarsEnable() {
    final String _sql = "SELECT * FROM karting WHERE habilitado = 1";
    // No query runs here yet. The statement is prepared once and reused by every run of the
    // Callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker runs the query again, off the main thread, each time karting changes while the
    // LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"karting"}, false, new Callable<List<CarEntidad>>() {
      @Override
      public List<CarEntidad> call() throws Exception {
        // Each run opens and closes its own cursor, while the statement stays acquired between
        // runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
          final int _cursorIndexOfHabilitado = CursorUtil.getColumnIndexOrThrow(_cursor, "habilitado");
          final int _cursorIndexOfEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "estado");
          final int _cursorIndexOfTiempo = CursorUtil.getColumnIndexOrThrow(_cursor, "tiempo");
          final int _cursorIndexOfUso = CursorUtil.getColumnIndexOrThrow(_cursor, "uso");
          final List<CarEntidad> _result = new ArrayList<CarEntidad>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CarEntidad _item;
            _item = new CarEntidad();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpNombre;
            _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
            _item.setNombre(_tmpNombre);
            final boolean _tmpHabilitado;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHabilitado);
            _tmpHabilitado = _tmp != 0;
            _item.setHabilitado(_tmpHabilitado);
            final int _tmpEstado;
            _tmpEstado = _cursor.getInt(_cursorIndexOfEstado);
            _item.setEstado(_tmpEstado);
            final long _tmpTiempo;
            _tmpTiempo = _cursor.getLong(_cursorIndexOfTiempo);
            _item.setTiempo(_tmpTiempo);
            final long _tmpUso;
            _tmpUso = _cursor.getLong(_cursorIndexOfUso);
            _item.setUso(_tmpUso);
            _result.add(_item);
          }
          // Each refresh emits a new list of new CarEntidad objects. Earlier lists handed to
          // observers are not updated in place.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is reused on every run, so it goes back to the pool only when the LiveData
      // is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<CarEntidad> getAllCarsEnableList() {
    // Same filter as getAllCarsEnable, but run once, now, on the calling thread, with no change
    // tracking.
    final String _sql = "SELECT * FROM karting WHERE habilitado = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
      final int _cursorIndexOfHabilitado = CursorUtil.getColumnIndexOrThrow(_cursor, "habilitado");
      final int _cursorIndexOfEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "estado");
      final int _cursorIndexOfTiempo = CursorUtil.getColumnIndexOrThrow(_cursor, "tiempo");
      final int _cursorIndexOfUso = CursorUtil.getColumnIndexOrThrow(_cursor, "uso");
      final List<CarEntidad> _result = new ArrayList<CarEntidad>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CarEntidad _item;
        _item = new CarEntidad();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNombre;
        _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        _item.setNombre(_tmpNombre);
        final boolean _tmpHabilitado;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHabilitado);
        _tmpHabilitado = _tmp != 0;
        _item.setHabilitado(_tmpHabilitado);
        final int _tmpEstado;
        _tmpEstado = _cursor.getInt(_cursorIndexOfEstado);
        _item.setEstado(_tmpEstado);
        final long _tmpTiempo;
        _tmpTiempo = _cursor.getLong(_cursorIndexOfTiempo);
        _item.setTiempo(_tmpTiempo);
        final long _tmpUso;
        _tmpUso = _cursor.getLong(_cursorIndexOfUso);
        _item.setUso(_tmpUso);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CarEntidad> getAllCarsByUsed() {
    // uso DESC puts the most used kart first. Rows with equal uso come back in no guaranteed
    // order.
    final String _sql = "SELECT * FROM karting ORDER BY uso DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
      final int _cursorIndexOfHabilitado = CursorUtil.getColumnIndexOrThrow(_cursor, "habilitado");
      final int _cursorIndexOfEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "estado");
      final int _cursorIndexOfTiempo = CursorUtil.getColumnIndexOrThrow(_cursor, "tiempo");
      final int _cursorIndexOfUso = CursorUtil.getColumnIndexOrThrow(_cursor, "uso");
      final List<CarEntidad> _result = new ArrayList<CarEntidad>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CarEntidad _item;
        _item = new CarEntidad();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNombre;
        _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        _item.setNombre(_tmpNombre);
        final boolean _tmpHabilitado;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHabilitado);
        _tmpHabilitado = _tmp != 0;
        _item.setHabilitado(_tmpHabilitado);
        final int _tmpEstado;
        _tmpEstado = _cursor.getInt(_cursorIndexOfEstado);
        _item.setEstado(_tmpEstado);
        final long _tmpTiempo;
        _tmpTiempo = _cursor.getLong(_cursorIndexOfTiempo);
        _item.setTiempo(_tmpTiempo);
        final long _tmpUso;
        _tmpUso = _cursor.getLong(_cursorIndexOfUso);
        _item.setUso(_tmpUso);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled statement even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
