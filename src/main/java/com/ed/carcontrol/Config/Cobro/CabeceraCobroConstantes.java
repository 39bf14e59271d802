/*
 * Table and column names for CabeceraCobroEntidad, including its unique index column.
 */
package com.ed.carcontrol.Config.Cobro;

public class CabeceraCobroConstantes {
    public static final String table_name="cabecera_cobro";
    public static final String column_id_cabecera_movimiento="id_cabecera_movimiento";
}
