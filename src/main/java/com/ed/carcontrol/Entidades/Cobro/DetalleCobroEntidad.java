/*
 * Maps one row of detalle_cobro: an amount for one currency, tied by id to a cabecera_cobro row.
 * Room accesses the private fields through the getters and setters.
 */
package com.ed.carcontrol.Entidades.Cobro;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.ed.carcontrol.Config.Cobro.DetalleCobroConstantes;

@Entity(tableName = DetalleCobroConstantes.table_name)
public class DetalleCobroEntidad {
    /**
     * An id of 0 counts as unset on insert, and SQLite then assigns a new one.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * The Java field is id_cabecera_cobro, but the column is named id_cobro_cabecera, so raw SQL
     * in DAO queries must use the column name. No foreign key is declared.
     */
    @ColumnInfo(name = DetalleCobroConstantes.column_id_cobro_cabecera)
    private long id_cabecera_cobro;
    @ColumnInfo(name = DetalleCobroConstantes.column_id_moneda)
    private long id_moneda;
    @ColumnInfo(name = DetalleCobroConstantes.column_monto)
    private float monto;

    /**
     * Pass 0 as id for a new row so that an id is generated on insert.
     */
    public DetalleCobroEntidad(long id, long id_cabecera_cobro, long id_moneda, float monto) {
        this.id = id;
        this.id_cabecera_cobro = id_cabecera_cobro;
        this.id_moneda = id_moneda;
        this.monto = monto;
    }

    public DetalleCobroEntidad() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId_cabecera_cobro() {
        return id_cabecera_cobro;
    }

    public void setId_cabecera_cobro(long id_cabecera_cobro) {
        this.id_cabecera_cobro = id_cabecera_cobro;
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
