/*
 * Room DAO that only inserts users, returning the new row's _id.
 */
package com.ed.carcontrol.Interfaces;

import androidx.room.Dao;
import androidx.room.Insert;

import com.ed.carcontrol.Entidades.UserEntidad;

@Dao
public interface UserDao {

    @Insert
    long insert(UserEntidad user);

}
