package com.ed.carcontrol.Interfaces;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ed.carcontrol.Entidades.CarEntidad;

import java.util.List;

@Dao
public interface CarDao {

    /**
     * Returns the new row id. An id of 0 lets the database assign one.
     */
    @Insert
    long insert(CarEntidad car);

    /**
     * Writes every column of the row with this id; returns 0 when no row has it.
     */
    @Update
    int updateEntidad(CarEntidad car);

    @Query("DELETE FROM karting WHERE _id = :id")
    int deleteById(long id);

    @Query("SELECT COUNT(*) FROM karting")
    int count();

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM karting WHERE _id = :id")
    CarEntidad buscarCar(int id);

    @Query("SELECT * FROM karting")
    List<CarEntidad> getAllCars();

    /**
     * Enabled karts; the LiveData runs the query again whenever karting changes.
     */
    @Query("SELECT * FROM karting WHERE habilitado = 1")
    LiveData<List<CarEntidad>> getAllCarsEnable();

    @Query("SELECT * FROM karting WHERE habilitado = 1")
    List<CarEntidad> getAllCarsEnableList();

    /**
     * Every kart, most used first.
     */
    @Query("SELECT * FROM karting ORDER BY uso DESC")
    List<CarEntidad> getAllCarsByUsed();

}
