/*
 * Declares Room queries and writes on detalle_movimiento: rows of one id_cabecera or all rows,
 * each newest _id first, a lookup by _id, the row with the highest _id for a given id_karting, a
 * lookup on id_tarifa, plus insert, bulk insert, update and delete by _id.
 */
package com.ed.carcontrol.Interfaces.Movimiento;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ed.carcontrol.Entidades.Movimiento.DetalleMovimientoEntidad;

import java.util.List;

@Dao
public interface DetalleMovimientoDao {


    @Query("SELECT * FROM detalle_movimiento where id_cabecera = :id order by _id DESC")
    List<DetalleMovimientoEntidad> getAllWhere(long id);

    @Insert
    long insert(DetalleMovimientoEntidad param);

    @Insert
    void instarAll(DetalleMovimientoEntidad... param);

    @Update
    int updateEntidad(DetalleMovimientoEntidad param);

    @Query("DELETE FROM detalle_movimiento WHERE _id = :id ")
    int deleteById(long id);

    @Query("SELECT * FROM detalle_movimiento WHERE _id = :id ")
    DetalleMovimientoEntidad buscarPorId(long id);

    @Query("SELECT * FROM detalle_movimiento WHERE id_karting = :idKarting order by  _id DESC limit 1")
    DetalleMovimientoEntidad buscarPorKarting(long idKarting);

    /**
     * Selects id_tarifa itself, so a found row returns the same idTarifa that was passed in.
     */
    @Query("SELECT id_tarifa FROM detalle_movimiento WHERE id_tarifa = :idTarifa limit 1")
    long buscarPorTarifa(long idTarifa);

    @Query("SELECT * FROM detalle_movimiento order by _id DESC")
    List<DetalleMovimientoEntidad> getAll();


}
