/*
 * Holds the detalle_movimiento table name and its header, tarifa and karting id column names as
 * compile-time constants.
 */
package com.ed.carcontrol.Config.Movimiento;

public class DetalleMovimientoConstantes {
    public static final String table_name="detalle_movimiento";
    public static final String column_id_cabecera="id_cabecera";
    public static final String column_id_tarifa="id_tarifa";
    public static final String column_id_karting="id_karting";
}
