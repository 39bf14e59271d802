package com.ed.carcontrol.Interfaces;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ed.carcontrol.Entidades.MonedaEntidad;

import java.util.List;

@Dao
public interface MonedaDao {

    /**
     * Returns the new row id. An id of 0 lets the database assign one.
     */
    @Insert
    long insert(MonedaEntidad moneda);

    @Update
    int updateEntidad(MonedaEntidad moneda);

    @Query("DELETE FROM moneda WHERE _id = :id")
    int deleteById(int id);

    @Query("SELECT COUNT(*) FROM moneda")
    int count();

    /**
     * In _id order, so index i is the same currency on every screen.
     */
    @Query("SELECT * FROM moneda ORDER BY _id")
    List<MonedaEntidad> getAll();

    /**
     * Returns 0 when no row has this id.
     */
    @Query("SELECT taza FROM moneda WHERE _id = :id")
    float getTaza(long id);

    /**
     * The lowest _id: the currency prices and charges are kept in. Returns 0 when the table is
     * empty.
     */
    @Query("SELECT _id FROM moneda ORDER BY _id LIMIT 1")
    long idPrimeraMoneda();

}
