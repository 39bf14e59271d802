/*
 * Maps one row of detalle_apertura: an amount for one currency, tied by id to a cabecera_apertura
 * row. Room fills and reads the private fields through the getters and setters.
 */
package com.ed.carcontrol.Entidades.Apertura;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.ed.carcontrol.Config.Apertura.DetalleAperturaConstantes;

@Entity(tableName = DetalleAperturaConstantes.table_name)
public class DetalleAperturaEntidad {
    /**
     * With autoGenerate, an id of 0 counts as unset on insert, and SQLite assigns the next rowid.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * Holds a cabecera_apertura id, but no foreign key is declared, so the database does not check
     * that the row exists or cascade deletes.
     */
    @ColumnInfo(name = DetalleAperturaConstantes.column_id_cabecera_apertura)
    private long id_cabecera_apertura;
    @ColumnInfo(name = DetalleAperturaConstantes.column_id_moneda)
    private long id_moneda;
    @ColumnInfo(name = DetalleAperturaConstantes.column_monto)
    private float monto;

    /**
     * Pass 0 as id for a new row so that an id is generated on insert.
     */
    public DetalleAperturaEntidad(long id, long id_cabecera_apertura, long id_moneda, float monto) {
        this.id = id;
        this.id_cabecera_apertura = id_cabecera_apertura;
        this.id_moneda = id_moneda;
        this.monto = monto;
    }

    public DetalleAperturaEntidad() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId_cabecera_apertura() {
        return id_cabecera_apertura;
    }

    public void setId_cabecera_apertura(long id_cabecera_apertura) {
        this.id_cabecera_apertura = id_cabecera_apertura;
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
