/*
 * Describes one line of a purchase: a free-text item, a quantity and a unit price, tied to its
 * purchase header through id_cabecera. A line can be built in one step with the full constructor
 * or field by field with the empty constructor and setters. Quantity and price are floats, so both
 * can hold fractions.
 */
package com.ed.carcontrol.Entidades.Movimiento;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.ed.carcontrol.Config.Movimiento.DetalleCompraConstantes;

@Entity(tableName = DetalleCompraConstantes.table_name, indices = {@Index(value = {"_id"})})
public class DetalleCompraEntidad {
    /**
     * With autoGenerate, an id of 0 makes Room assign a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private long id;
    /**
     * The cabecera_movimiento row of the purchase; the constant's name says apertura but its
     * column is id_cabecera.
     */
    @ColumnInfo(name = DetalleCompraConstantes.column_id_cabecera)
    private long id_cabecera;
    // Free text naming the purchased item. No length limit or non-null rule is declared, so null
    // is stored as SQL NULL.
    @ColumnInfo(name = DetalleCompraConstantes.column_detalle)
    private String detalle;
    // A float, so fractional quantities such as 1.5 are kept as given.
    @ColumnInfo(name = DetalleCompraConstantes.column_cantidad)
    private float cantidad;
    @ColumnInfo(name = DetalleCompraConstantes.column_precio_unitario)
    private float precio_unitario;

    // Takes the id first. Pass 0 to let the database assign a new one on insert.
    public DetalleCompraEntidad(long id, long id_cabecera, String detalle, float cantidad, float precio_unitario) {
        this.id = id;
        this.id_cabecera = id_cabecera;
        this.detalle = detalle;
        this.cantidad = cantidad;
        this.precio_unitario = precio_unitario;
    }

    // Used when the line is built through setters instead of the full constructor.
    public DetalleCompraEntidad() {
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

    public String getDetalle() {
        return detalle;
    }

    public void setDetalle(String detalle) {
        this.detalle = detalle;
    }

    public float getCantidad() {
        return cantidad;
    }

    public void setCantidad(float cantidad) {
        this.cantidad = cantidad;
    }

    public float getPrecio_unitario() {
        return precio_unitario;
    }

    public void setPrecio_unitario(float precio_unitario) {
        this.precio_unitario = precio_unitario;
    }
}
