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
    long insert(DetalleCierreEntidad cocheEntidad);

    @Insert
    void instarAll(DetalleCierreEntidad... cocheEntidad);

    @Update
    int updateEntidad(DetalleCierreEntidad cocheEntidad);

    @Query("DELETE FROM detalle_cierre WHERE _id = :cocheId")
    int deleteById(long cocheId);

    @Query("SELECT * FROM detalle_cierre")
    List<DetalleCierreEntidad> getAllCars();

    /**
     * The id is an int, so rows whose _id exceeds Integer.MAX_VALUE cannot be looked up through
     * this method.
     */
    @Query("SELECT * FROM detalle_cierre WHERE _id = :cocheId")
    DetalleCierreEntidad buscarCar(int cocheId);

}
