/*
 * Room entity for the header of a movement: which opening it belongs to, which client or marker
 * value it carries, and its date. The table and column names come from
 * CabeceraMovimientoConstantes, so changing a constant there renames the schema. Rows can be built
 * with the full constructor or with the empty one and the setters.
 */
package com.ed.carcontrol.Entidades.Movimiento;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.ed.carcontrol.Config.Movimiento.CabeceraMovimientoConstantes;

@Entity(tableName = CabeceraMovimientoConstantes.table_name, indices = {@Index(value = {"_id"})})
public class CabeceraMovimientoEntidad {
    // With autoGenerate, an id of 0 makes Room assign a new id on insert.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private long id;
    // The _id of the opening header this movement belongs to. No foreign key is declared, so Room
    // does not check that the opening exists.
    @ColumnInfo(name = CabeceraMovimientoConstantes.column_id_cabecera_apertura)
    private long id_cabecera_apertura;
    /**
     * The screens store -1 for a sale with no client and -5 for a purchase.
     */
    @ColumnInfo(name = CabeceraMovimientoConstantes.column_id_cliente)
    private long id_cliente;
    // Kept as text in whatever format the caller writes.
    @ColumnInfo(name = CabeceraMovimientoConstantes.column_fecha)
    private String fecha;

    // Passing 0 as id lets Room assign the id when the row is inserted.
    public CabeceraMovimientoEntidad(long id, long id_cabecera_apertura, long id_cliente, String fecha) {
        this.id = id;
        this.id_cabecera_apertura = id_cabecera_apertura;
        this.id_cliente = id_cliente;
        this.fecha = fecha;
    }

    // Lets the row be built empty and filled through the setters.
    public CabeceraMovimientoEntidad() {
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

    public long getId_cliente() {
        return id_cliente;
    }

    public void setId_cliente(long id_cliente) {
        this.id_cliente = id_cliente;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }
}
