/*
 * Declares Room operations on detalle_compra: listing all rows or those of one id_cabecera,
 * inserting with the new row id returned, updating, and deleting by _id, with the int results
 * counting affected rows.
 */
package com.ed.carcontrol.Interfaces.Movimiento;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ed.carcontrol.Entidades.Movimiento.DetalleCompraEntidad;

import java.util.List;

@Dao
public interface DetalleCompraDao {


    @Query("SELECT * FROM detalle_compra")
    List<DetalleCompraEntidad> getAll();

    @Query("SELECT * FROM detalle_compra WHERE id_cabecera = :id_cabecera")
    List<DetalleCompraEntidad> getAllWhere(long id_cabecera);

    @Insert
    long insert(DetalleCompraEntidad param);

    @Update
    int updateEntidad(DetalleCompraEntidad param);

    @Query("DELETE FROM detalle_compra WHERE _id = :id")
    int deleteById(long id);

}
