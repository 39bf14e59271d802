/*
 * Compile-time names of the detalle_cierre table and its columns, referenced by the annotations on
 * DetalleCierreEntidad.
 */
package com.ed.carcontrol.Config.Cierre;

public class DetalleCierreConstantes {
    public static final String table_name="detalle_cierre";
    public static final String column_id_cabecera_cierre="id_cabecera_cierre";
    public static final String column_id_moneda="id_moneda";
    public static final String column_monto="monto";
}
