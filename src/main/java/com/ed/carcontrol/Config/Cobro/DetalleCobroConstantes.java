package com.ed.carcontrol.Config.Cobro;

/**
 * Names used by DetalleCobroEntidad; column_id_monedaa still maps to id_moneda.
 */
public class DetalleCobroConstantes {
    public static final String table_name="detalle_cobro";
    public static final String column_id_cobro_cabecera ="id_cobro_cabecera";
    public static final String column_id_monedaa="id_moneda";
    public static final String column_monto="monto";
}
