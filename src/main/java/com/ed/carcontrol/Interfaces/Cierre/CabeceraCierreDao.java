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
    long insert(CabeceraCierreEntidad cocheEntidad);

    @Insert
    void instarAll(CabeceraCierreEntidad... cocheEntidad);

    @Update
    int updateEntidad(CabeceraCierreEntidad cocheEntidad);

    @Query("DELETE FROM cabecera_cierre WHERE _id = :cocheId")
    int deleteById(long cocheId);

    @Query("SELECT * FROM cabecera_cierre")
    List<CabeceraCierreEntidad> getAllCars();

    @Query("SELECT * FROM cabecera_cierre WHERE _id = :cocheId")
    CabeceraCierreEntidad buscar(long cocheId);

    /**
     * Returns 0 when cabecera_cierre is empty.
     */
    @Query("SELECT _id FROM cabecera_cierre ORDER BY _id DESC LIMIT 1")
    long ultimoId();

    /**
     * Takes id_cabecera_apertura from the row with the highest _id, not the highest apertura id.
     * Returns 0 when the table is empty.
     */
    @Query("SELECT id_cabecera_apertura FROM cabecera_cierre  ORDER BY _id DESC LIMIT 1")
    long ultimoIdApertura();


}
