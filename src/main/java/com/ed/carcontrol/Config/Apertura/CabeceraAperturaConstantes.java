/*
 * Holds the cabecera_apertura table name and its fecha and nombre_user column names as
 * compile-time constants.
 */
package com.ed.carcontrol.Config.Apertura;

public class CabeceraAperturaConstantes {
    public static final String table_name="cabecera_apertura";
    public static final String column_fecha="fecha";
    public static final String column_nombre_user="nombre_user";
}
