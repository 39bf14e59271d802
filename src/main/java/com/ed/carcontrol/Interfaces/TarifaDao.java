package com.ed.carcontrol.Interfaces;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ed.carcontrol.Entidades.TarifaEntidad;

import java.util.List;

@Dao
public interface TarifaDao {

    /**
     * Returns the new row id. An id of 0 lets the database assign one.
     */
    @Insert
    long insert(TarifaEntidad tarifa);

    @Update
    int updateEntidad(TarifaEntidad tarifa);

    @Query("DELETE FROM tarifa WHERE _id = :id")
    int deleteById(int id);

    @Query("SELECT COUNT(*) FROM tarifa")
    int count();

    /**
     * Returns 0 when the table is empty.
     */
    @Query("SELECT _id FROM tarifa ORDER BY _id DESC LIMIT 1")
    long ultimoId();

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM tarifa WHERE _id = :id")
    TarifaEntidad buscarTarifa1(int id);

    /**
     * Minutes; 0 when no row has this id.
     */
    @Query("SELECT tiempo FROM tarifa WHERE _id = :id")
    int getTiempo(int id);

    /**
     * Returns 0 when no row has this id.
     */
    @Query("SELECT precio FROM tarifa WHERE _id = :id")
    float getPrecio(int id);

    /**
     * The tariffs to choose and edit: all but the rows rentals write.
     */
    @Query("SELECT * FROM tarifa WHERE nombre NOT IN ('Personalizado', 'Devolución')")
    List<TarifaEntidad> getAllForSelect();

    /**
     * The rows rentals write, deleted at each opening.
     */
    @Query("SELECT * FROM tarifa WHERE nombre IN ('Personalizado', 'Devolución')")
    List<TarifaEntidad> getAllToDeleteCustom();

}
