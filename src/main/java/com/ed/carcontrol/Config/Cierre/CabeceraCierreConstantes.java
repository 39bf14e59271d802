/*
 * Compile-time names of the cabecera_cierre table and its columns, referenced by the annotations
 * on CabeceraCierreEntidad.
 */
package com.ed.carcontrol.Config.Cierre;

public class CabeceraCierreConstantes {
    public static final String table_name="cabecera_cierre";
    public static final String column_fecha="fecha";
    public static final String column_id_user="id_user";
    public static final String column_id_cabecera_apertura="id_cabecera_apertura";
}
