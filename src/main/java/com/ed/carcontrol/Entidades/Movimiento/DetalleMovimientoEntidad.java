/*
 * Ties one movement header to one tariff and one kart through three ids, with no other data in the
 * row. A row can be built with the four-argument constructor or empty and then filled through
 * setters.
 */
package com.ed.carcontrol.Entidades.Movimiento;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.ed.carcontrol.Config.Movimiento.DetalleMovimientoConstantes;

@Entity(tableName = DetalleMovimientoConstantes.table_name, indices = {@Index(value = {"_id"})})
public class DetalleMovimientoEntidad {
    /**
     * With autoGenerate, an id of 0 makes Room assign a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private long id;
    /**
     * No foreign keys are declared, so the database does not check that the header, tariff or
     * kart exist.
     */
    @ColumnInfo(name = DetalleMovimientoConstantes.column_id_cabecera)
    private long id_cabecera;
    // A long here, while TarifaEntidad's id is an int. Copying a tariff id in widens it without
    // loss.
    @ColumnInfo(name = DetalleMovimientoConstantes.column_id_tarifa)
    private long id_tarifa;
    @ColumnInfo(name = DetalleMovimientoConstantes.column_id_karting)
    private long id_karting;

    // Argument order is id, header, tariff, kart. All four are longs, so swapping two of them
    // still compiles and silently stores the wrong links.
    public DetalleMovimientoEntidad(long id, long id_cabecera, long id_tarifa, long id_karting) {
        this.id = id;
        this.id_cabecera = id_cabecera;
        this.id_tarifa = id_tarifa;
        this.id_karting = id_karting;
    }

    // Used when the row is filled through setters rather than the full constructor.
    public DetalleMovimientoEntidad() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId_cabecera() {
        return id_cabecera;
    }

    public void setId_cabecera(long id_cabecera) {
        this.id_cabecera = id_cabecera;
    }

    public long getId_tarifa() {
        return id_tarifa;
    }

    public void setId_tarifa(long id_tarifa) {
        this.id_tarifa = id_tarifa;
    }

    public long getId_karting() {
        return id_karting;
    }

    public void setId_karting(long id_karting) {
        this.id_karting = id_karting;
    }
}
