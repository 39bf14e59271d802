/*
 * Declares the blocking operations on the detalle_cobro table, whose rows carry id_cobro_cabecera,
 * id_moneda and monto. They insert, update, delete by _id and count rows. They also list all rows,
 * those of one id_cobro_cabecera, or those of one id_cobro_cabecera and one id_moneda, and fetch
 * one row by _id.
 */
package com.ed.carcontrol.Interfaces.Cobro;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ed.carcontrol.Entidades.Cobro.DetalleCobroEntidad;

import java.util.List;

@Dao
public interface DetalleCobroDao {

    @Insert
    long insert(DetalleCobroEntidad detalle_cobro);

    @Update
    int updateEntidad(DetalleCobroEntidad detalle_cobro);

    @Query("DELETE FROM detalle_cobro WHERE _id = :id")
    int deleteById(long id);

    @Query("SELECT COUNT(*) FROM detalle_cobro")
    int count();

    /**
     * Both conditions must hold; a header with no row for that id_moneda yields an empty list.
     */
    @Query("SELECT * FROM detalle_cobro WHERE id_cobro_cabecera = :idCobroCabecera AND id_moneda =:idMoneda")
    List<DetalleCobroEntidad> getAllWhere(long idCobroCabecera, long idMoneda);

    @Query("SELECT * FROM detalle_cobro WHERE id_cobro_cabecera = :idCobroCabecera ")
    List<DetalleCobroEntidad> getAllWhereCabacera(long idCobroCabecera);

    @Query("SELECT * FROM detalle_cobro")
    List<DetalleCobroEntidad> getAll();

    @Query("SELECT * FROM detalle_cobro WHERE _id = :id")
    DetalleCobroEntidad buscar(int id);

}//cierre interf
