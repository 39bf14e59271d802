/*
 * Maps one opening-header row to a plain bean that Room fills through the no-argument constructor
 * and setters. It holds the opening's id, its timestamp text and the name of the user who made it.
 */
package com.ed.carcontrol.Entidades.Apertura;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.ed.carcontrol.Config.Apertura.CabeceraAperturaConstantes;

@Entity(tableName = CabeceraAperturaConstantes.table_name, indices = {@Index(value = {"_id"})})
public class CabeceraAperturaEntidad {
    /**
     * With autoGenerate, an id of 0 makes Room assign a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private long id;
    /**
     * Stored as free text; the screens write "dd-MM-yyyy HH:mm:ss".
     */
    @ColumnInfo(name = CabeceraAperturaConstantes.column_fecha)
    private String fecha;
    // CabeceraAperturaDao.ultimoUser reads this column back for the newest opening. A null value
    // is bound as SQL NULL on insert.
    @ColumnInfo(name = CabeceraAperturaConstantes.column_nombre_user)
    private String nombre_user;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getNombre_user() {
        return nombre_user;
    }

    public void setNombre_user(String nombre_user) {
        this.nombre_user = nombre_user;
    }
}
