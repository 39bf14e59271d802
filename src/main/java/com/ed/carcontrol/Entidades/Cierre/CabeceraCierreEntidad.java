/*
 * Maps one row of cabecera_cierre: a date string, a user id and the id of a cabecera_apertura row.
 * Room reads and writes the private fields through the accessors.
 */
package com.ed.carcontrol.Entidades.Cierre;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.ed.carcontrol.Config.Cierre.CabeceraCierreConstantes;

@Entity(tableName = CabeceraCierreConstantes.table_name)
public class CabeceraCierreEntidad {
    /**
     * An id of 0 counts as unset on insert, and SQLite then assigns a new one.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * Stored as TEXT exactly as given, with no format enforced here, so callers decide how dates
     * sort and compare in queries.
     */
    @ColumnInfo(name = CabeceraCierreConstantes.column_fecha)
    private String fecha;
    @ColumnInfo(name = CabeceraCierreConstantes.column_id_user)
    private long id_user;
    /**
     * No foreign key is declared, so nothing checks that the referenced opening header exists.
     */
    @ColumnInfo(name = CabeceraCierreConstantes.column_id_cabecera_apertura)
    private long id_cabecera_apertura;

    public CabeceraCierreEntidad(long id, String fecha, long id_user, long id_cabecera_apertura) {
        this.id = id;
        this.fecha = fecha;
        this.id_user = id_user;
        this.id_cabecera_apertura = id_cabecera_apertura;
    }

    public CabeceraCierreEntidad() {
    }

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

    public long getId_user() {
        return id_user;
    }

    public void setId_user(long id_user) {
        this.id_user = id_user;
    }

    public long getId_cabecera_apertura() {
        return id_cabecera_apertura;
    }

    public void setId_cabecera_apertura(long id_cabecera_apertura) {
        this.id_cabecera_apertura = id_cabecera_apertura;
    }
}
