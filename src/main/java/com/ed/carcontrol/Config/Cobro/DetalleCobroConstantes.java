/*
 * Constant strings, so annotations can use them; the link column's name orders its words
 * differently from the entity field that maps to it.
 */
package com.ed.carcontrol.Config.Cobro;

/**
 * Names used by DetalleCobroEntidad.
 */
public class DetalleCobroConstantes {
    public static final String table_name="detalle_cobro";
    public static final String column_id_cobro_cabecera ="id_cobro_cabecera";
    public static final String column_id_moneda="id_moneda";
    public static final String column_monto="monto";
}
