package com.ed.carcontrol.Entidades;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "tarifa", indices = {@Index(value = {"_id"})})
public class TarifaEntidad {
    /**
     * With autoGenerate, an id of 0 makes Room assign a new id on insert. An int, as the screens
     * pass it through intent extras read with getInt.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private int id;
    @ColumnInfo(name = "nombre")
    private String nombre;
    /**
     * Minutes.
     */
    @ColumnInfo(name = "tiempo")
    private int tiempo;
    /**
     * Price in the first currency.
     */
    @ColumnInfo(name = "precio")
    private float precio;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public int getTiempo() {
        return tiempo;
    }

    public void setTiempo(int tiempo) {
        this.tiempo = tiempo;
    }

    public float getPrecio() {
        return precio;
    }

    public void setPrecio(float precio) {
        this.precio = precio;
    }
}
