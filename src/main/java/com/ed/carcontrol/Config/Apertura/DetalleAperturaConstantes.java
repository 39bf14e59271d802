/*
 * Compile-time names of the detalle_apertura table and its columns, which DetalleAperturaEntidad
 * reads in its Room table and column annotations.
 */
package com.ed.carcontrol.Config.Apertura;

public class DetalleAperturaConstantes {
    public static final String table_name="detalle_apertura";
    public static final String column_id_cabecera_apertura="id_cabecera_apertura";
    public static final String column_id_moneda="id_moneda";
    public static final String column_monto="monto";
}
