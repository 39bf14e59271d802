package com.ed.carcontrol.Interfaces.Apertura;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.ed.carcontrol.Entidades.Apertura.CabeceraAperturaEntidad;

@Dao
public interface CabeceraAperturaDao {

    /**
     * Returns the new row id. An id of 0 lets the database assign one.
     */
    @Insert
    long insert(CabeceraAperturaEntidad cabecera);

    /**
     * Returns 0 when the table is empty.
     */
    @Query("SELECT _id FROM cabecera_apertura ORDER BY _id DESC LIMIT 1")
    long ultimoId();

    /**
     * fecha of the newest opening; null when there is none.
     */
    @Query("SELECT fecha FROM cabecera_apertura ORDER BY _id DESC LIMIT 1")
    String ultimaFecha();

    /**
     * nombre_user of the newest opening; null when there is none.
     */
    @Query("SELECT nombre_user FROM cabecera_apertura ORDER BY _id DESC LIMIT 1")
    String ultimoUser();

}
