/*
 * Room DAO for the detail rows of an opening. It inserts single rows and reads back every row
 * whose id_cabecera_apertura matches a given opening header.
 */
package com.ed.carcontrol.Interfaces.Apertura;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.ed.carcontrol.Entidades.Apertura.DetalleAperturaEntidad;

import java.util.List;

@Dao
public interface DetalleAperturaDao {

    /**
     * Returns the _id Room assigned to the new row.
     */
    @Insert
    long insert(DetalleAperturaEntidad detalle);

    /**
     * Rows of one opening; empty list when none.
     */
    @Query("SELECT * FROM detalle_apertura WHERE id_cabecera_apertura = :idCabeceraApertura")
    List<DetalleAperturaEntidad> getAllWhere(long idCabeceraApertura);

}
