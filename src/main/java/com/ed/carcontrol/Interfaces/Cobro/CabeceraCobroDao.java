/*
 * Declares the blocking operations on the cabecera_cobro table. They cover insert, update, delete
 * by _id and counting rows. They also list all rows or those of one id_cabecera_movimiento, fetch
 * one row by _id and read the highest _id.
 */
package com.ed.carcontrol.Interfaces.Cobro;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ed.carcontrol.Entidades.Cobro.CabeceraCobroEntidad;

import java.util.List;

@Dao
public interface CabeceraCobroDao {

    @Insert
    long insert(CabeceraCobroEntidad cabecera_cobro);

    @Update
    int updateEntidad(CabeceraCobroEntidad cabecera_cobro);

    @Query("DELETE FROM cabecera_cobro WHERE _id = :id")
    int deleteById(long id);

    @Query("SELECT COUNT(*) FROM cabecera_cobro")
    int count();

    @Query("SELECT * FROM cabecera_cobro WHERE id_cabecera_movimiento = :idCabeceraMovimiento")
    List<CabeceraCobroEntidad> getAllWhere(long idCabeceraMovimiento);


    @Query("SELECT * FROM cabecera_cobro")
    List<CabeceraCobroEntidad> getAll();

    @Query("SELECT * FROM cabecera_cobro WHERE _id = :id")
    CabeceraCobroEntidad buscar(int id);

    /**
     * Gives the largest _id present, which is not the latest insert when ids were set explicitly.
     */
    @Query("SELECT _id FROM cabecera_cobro ORDER BY _id DESC LIMIT 1")
    long ultimoId();

}//cierre interf
