/*
 * Maps one row of detalle_cierre: an amount for one currency, tied by id to a cabecera_cierre row.
 * Room accesses the private fields through the getters and setters.
 */
package com.ed.carcontrol.Entidades.Cierre;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.ed.carcontrol.Config.Cierre.DetalleCierreConstantes;

@Entity(tableName = DetalleCierreConstantes.table_name)
public class DetalleCierreEntidad {
    /**
     * An id of 0 counts as unset on insert, and SQLite then generates a new one.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * Holds a cabecera_cierre id, with no foreign key declared, so the database neither checks it
     * nor cascades deletes.
     */
    @ColumnInfo(name = DetalleCierreConstantes.column_id_cabecera_cierre)
    private long id_cabecera_cierre;
    @ColumnInfo(name = DetalleCierreConstantes.column_id_moneda)
    private long id_moneda;
    @ColumnInfo(name = DetalleCierreConstantes.column_monto)
    private float monto;

    /**
     * Pass 0 as id when building a row to insert, so that one is generated.
     */
    public DetalleCierreEntidad(long id, long id_cabecera_cierre, long id_moneda, float monto) {
        this.id = id;
        this.id_cabecera_cierre = id_cabecera_cierre;
        this.id_moneda = id_moneda;
        this.monto = monto;
    }

    public DetalleCierreEntidad() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId_cabecera_cierre() {
        return id_cabecera_cierre;
    }

    public void setId_cabecera_cierre(long id_cabecera_cierre) {
        this.id_cabecera_cierre = id_cabecera_cierre;
    }

    public long getId_moneda() {
        return id_moneda;
    }

    public void setId_moneda(long id_moneda) {
        this.id_moneda = id_moneda;
    }

    public float getMonto() {
        return monto;
    }

    public void setMonto(float monto) {
        this.monto = monto;
    }
}
