/*
 * Declares the Room data-access operations on the cabecera_movimiento table: listing all rows
 * newest _id first or only those of one id_cabecera_apertura, finding a row by _id, reading the
 * highest _id, inserting, updating, deleting by _id and counting rows.
 */
package com.ed.carcontrol.Interfaces.Movimiento;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ed.carcontrol.Entidades.Movimiento.CabeceraMovimientoEntidad;

import java.util.List;

@Dao
public interface CabeceraMovimientoDao {

    @Query("SELECT * FROM cabecera_movimiento ORDER BY  _id DESC")
    List<CabeceraMovimientoEntidad> getAll();

    @Query("SELECT * FROM cabecera_movimiento WHERE id_cabecera_apertura = :idCabeceraApertura")
    List<CabeceraMovimientoEntidad> getAllWhere(long idCabeceraApertura);


    /**
     * Returns an array rather than a single object; LIMIT 1 keeps it at zero or one element.
     */
    @Query("SELECT * FROM cabecera_movimiento WHERE _id = :id LIMIT 1")
    CabeceraMovimientoEntidad[] buscar(int id);

    @Query("SELECT _id FROM cabecera_movimiento ORDER BY _id DESC LIMIT 1")
    long ultimoId();

    @Insert
    void instarAll(CabeceraMovimientoEntidad... param);

    @Insert
    long insert(CabeceraMovimientoEntidad param);

    @Update
    int updateEntidad(CabeceraMovimientoEntidad param);

    @Query("DELETE FROM cabecera_movimiento WHERE _id = :id")
    int deleteById(int id);

    @Query("SELECT COUNT(*) FROM cabecera_movimiento")
    int count();


}
