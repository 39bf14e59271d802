/*
 * Maps one row of cabecera_cobro, which links a generated id to one movement header id. Room
 * accesses the fields through the accessors.
 */
package com.ed.carcontrol.Entidades.Cobro;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.ed.carcontrol.Config.Cobro.CabeceraCobroConstantes;

/**
 * The unique index allows at most one cabecera_cobro row per id_cabecera_movimiento value. A
 * second insert with the same value violates it, and the DAO's conflict strategy decides whether
 * that aborts or replaces.
 */
@Entity(tableName = CabeceraCobroConstantes.table_name,indices = {@Index(value = {CabeceraCobroConstantes.column_id_cabecera_movimiento}, unique = true)})
public class CabeceraCobroEntidad {
    @ColumnInfo(name = CabeceraCobroConstantes.column_id_cabecera_movimiento)
    private long id_cabecera_movimiento;
    @PrimaryKey(autoGenerate = true)
    private long id;

    public CabeceraCobroEntidad() {
    }

    // The argument order is the movement id first and then id, the reverse of the other entities
    // here, so swapped arguments compile silently.
    public CabeceraCobroEntidad(long id_cabecera_movimiento, long id) {
        this.id_cabecera_movimiento = id_cabecera_movimiento;
        this.id = id;
    }

    public long getId_cabecera_movimiento() {
        return id_cabecera_movimiento;
    }

    public void setId_cabecera_movimiento(long id_cabecera_movimiento) {
        this.id_cabecera_movimiento = id_cabecera_movimiento;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
