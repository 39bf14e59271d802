/*
 * Holds the cabecera_movimiento table name and its fecha, id_cliente and id_cabecera_apertura
 * column names as compile-time constants.
 */
package com.ed.carcontrol.Config.Movimiento;

public class CabeceraMovimientoConstantes {
    public static final String table_name="cabecera_movimiento";
    public static final String column_fecha="fecha";
    public static final String column_id_cliente="id_cliente";
    public static final String column_id_cabecera_apertura="id_cabecera_apertura";
}
