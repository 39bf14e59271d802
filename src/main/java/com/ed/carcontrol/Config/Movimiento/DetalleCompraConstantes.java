/*
 * Holds the detalle_compra table name and its header id, detail text, quantity and unit price
 * column names as compile-time constants.
 */
package com.ed.carcontrol.Config.Movimiento;

public class DetalleCompraConstantes {
    public static final String table_name="detalle_compra";
    public static final String column_id_cabecera="id_cabecera";
    public static final String column_detalle="detalle";
    public static final String column_cantidad="cantidad";
    public static final String column_precio_unitario="precio_unitario";
}
