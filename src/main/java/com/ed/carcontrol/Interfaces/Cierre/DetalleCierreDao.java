/*
 * Declares Room operations on the detalle_cierre table: insert one or many rows, update, delete by
 * _id, list all rows and look one up by _id.
 */
package com.ed.carcontrol.Interfaces.Cierre;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ed.carcontrol.Entidades.Cierre.DetalleCierreEntidad;

import java.util.List;

@Dao
public interface DetalleCierreDao {
    @Insert
    long insert(DetalleCierreEntidad detalle_cierre);

    @Insert
    void instarAll(DetalleCierreEntidad... detalle_cierre);

    @Update
    int updateEntidad(DetalleCierreEntidad detalle_cierre);

    @Query("DELETE FROM detalle_cierre WHERE _id = :id")
    int deleteById(long id);

    @Query("SELECT * FROM detalle_cierre")
    List<DetalleCierreEntidad> getAll();

    /**
     * Takes an int id, while deleteById takes a long; it returns null when no row matches.
     */
    @Query("SELECT * FROM detalle_cierre WHERE _id = :id")
    DetalleCierreEntidad buscar(int id);

}
