/*
 * Declares the Room operations on the cabecera_cierre table: inserting, updating and deleting
 * rows, fetching them as CabeceraCierreEntidad objects, and reading the newest row's key and its
 * id_cabecera_apertura.
 */
package com.ed.carcontrol.Interfaces.Cierre;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ed.carcontrol.Entidades.Cierre.CabeceraCierreEntidad;

import java.util.List;

@Dao
public interface CabeceraCierreDao {
    @Insert
    long insert(CabeceraCierreEntidad cabecera_cierre);

    @Insert
    void instarAll(CabeceraCierreEntidad... cabecera_cierre);

    @Update
    int updateEntidad(CabeceraCierreEntidad cabecera_cierre);

    @Query("DELETE FROM cabecera_cierre WHERE _id = :id")
    int deleteById(long id);

    @Query("SELECT * FROM cabecera_cierre")
    List<CabeceraCierreEntidad> getAll();

    @Query("SELECT * FROM cabecera_cierre WHERE _id = :id")
    CabeceraCierreEntidad buscar(long id);

    /**
     * Highest _id in the table; the implementation returns 0 when the table is empty.
     */
    @Query("SELECT _id FROM cabecera_cierre ORDER BY _id DESC LIMIT 1")
    long ultimoId();

    /**
     * Reads id_cabecera_apertura from the row with the highest _id, also 0 on an empty table.
     */
    @Query("SELECT id_cabecera_apertura FROM cabecera_cierre  ORDER BY _id DESC LIMIT 1")
    long ultimoIdApertura();


}
