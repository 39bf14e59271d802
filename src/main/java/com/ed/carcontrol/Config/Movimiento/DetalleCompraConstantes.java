package com.ed.carcontrol.Config.Movimiento;

public class DetalleCompraConstantes {
    public static final String table_name="detalle_compra";
    /**
     * Despite the constant name, the stored column is id_cabecera.
     */
    public static final String column_id_cabecera_apertura="id_cabecera";
    public static final String column_detalle="detalle";
    public static final String column_cantidad="cantidad";
    public static final String column_precio_unitario="precio_unitario";
}
