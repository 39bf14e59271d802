/*
 * Room entity for an app user: a name and the stored password value, written through
 * UserDao.insert.
 */
package com.ed.carcontrol.Entidades;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "user", indices = {@Index(value = {"_id"})})
public class UserEntidad {
    // With autoGenerate, an id left at 0 makes Room assign a new id on insert.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private long id;
    // Only _id is indexed and nothing here makes the name unique, so two users can share a name.
    @ColumnInfo(name = "name")
    private String name;
    /**
     * A salted hash of the typed password (see CrearUsuario), never the password itself.
     */
    @ColumnInfo(name = "password")
    private String password;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
