/*
 * Implements the user insert for Room on top of the shared database handle. The constructor builds
 * a single insertion adapter that holds the SQL and binds a UserEntidad's id, name and password to
 * its three placeholders. insert runs that adapter inside a transaction on the same handle.
 */
package com.ed.carcontrol.Interfaces;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ed.carcontrol.Entidades.UserEntidad;

/**
 * Room DAO over user. The insert runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserEntidad> __insertionAdapterOfUserEntidad;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntidad = new EntityInsertionAdapter<UserEntidad>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash fail this statement with an exception, and the
        // exception leaves insert before the transaction is marked successful.
        return "INSERT OR ABORT INTO `user` (`_id`,`name`,`password`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntidad value) {
        // The id is always bound as a long, so nullif can compare it with 0. The null checks on
        // name and password store SQL NULL instead of failing the bind.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPassword());
        }
      }
    };
  }

  @Override
  public long insert(final UserEntidad user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfUserEntidad.insertAndReturnId(user);
      // This line is reached only if insertAndReturnId did not throw. Otherwise endTransaction in
      // the finally block ends the transaction without committing it.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
