/*
 * Holds one kart of the karting table: its name, whether it is enabled, its rental state, when the
 * current rental ends and how long it has been used. Room fills it through the setters when
 * reading. CarDao_Impl's update writes every field back, so a caller should load the whole row
 * before changing one field and saving it.
 */
package com.ed.carcontrol.Entidades;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "karting", indices = {@Index(value = {"_id"})})
public class CarEntidad {
    /**
     * With autoGenerate, an id of 0 makes Room assign a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private long id;
    @ColumnInfo(name = "nombre")
    private String nombre;
    // Stored as 1 or 0. getAllCarsEnable and getAllCarsEnableList keep only rows stored as 1.
    @ColumnInfo(name = "habilitado")
    private boolean habilitado;
    /**
     * 0 libre, 1 ocupado, 2 tiempo cumplido.
     */
    @ColumnInfo(name = "estado", defaultValue = "0")
    private int estado;
    /**
     * End of the current rental, in wall-clock milliseconds.
     */
    @ColumnInfo(name = "tiempo")
    private long tiempo;
    /**
     * Seconds of use.
     */
    @ColumnInfo(name = "uso")
    private long uso;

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

    public boolean isHabilitado() {
        return habilitado;
    }

    public void setHabilitado(boolean habilitado) {
        this.habilitado = habilitado;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public long getTiempo() {
        return tiempo;
    }

    public void setTiempo(long tiempo) {
        this.tiempo = tiempo;
    }

    public long getUso() {
        return uso;
    }

    public void setUso(long uso) {
        this.uso = uso;
    }
}
