/*
 * Room entity for one currency row, holding its name and its rate, read and written by MonedaDao
 * through these getters and setters.
 */
package com.ed.carcontrol.Entidades;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "moneda", indices = {@Index(value = {"_id"})})
public class MonedaEntidad {
    // With autoGenerate, an id left at 0 makes Room assign a new id on insert, so a new currency
    // needs no id set.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private long id;
    @ColumnInfo(name = "nombre")
    private String nombre;
    /**
     * Value of one unit in the first currency (the one with the lowest id).
     */
    @ColumnInfo(name = "taza")
    private float taza;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public float getTaza() {
        return taza;
    }

    public void setTaza(float taza) {
        this.taza = taza;
    }
}
