/*
 * Plain holder with no Room annotation, and it is not listed in AppDatabase, so it is never stored
 * as a table. It groups a karting's name and id with a tarifa's name, id, time and price, plus an
 * int view id, for use in memory.
 */
package com.ed.carcontrol.Entidades;

public class CajaEntidad {
    private String nombreKating;
    private String nombreTarifa;
    private int Tiempo;
    /**
     * precio is a boxed Float, so it stays null until it is set, and unboxing it then throws
     * NullPointerException. The int and long fields default to 0 instead.
     */
    private Float precio;
    private int ViewId;
    private long idKarting;
    private long idTarifa;

    public String getNombreKating() {
        return nombreKating;
    }

    public void setNombreKating(String nombreKating) {
        this.nombreKating = nombreKating;
    }

    public String getNombreTarifa() {
        return nombreTarifa;
    }

    public void setNombreTarifa(String nombreTarifa) {
        this.nombreTarifa = nombreTarifa;
    }

    public int getTiempo() {
        return Tiempo;
    }

    public void setTiempo(int tiempo) {
        Tiempo = tiempo;
    }

    public int getViewId() {
        return ViewId;
    }

    public void setViewId(int viewId) {
        ViewId = viewId;
    }

    public long getIdKarting() {
        return idKarting;
    }

    public void setIdKarting(long idKarting) {
        this.idKarting = idKarting;
    }

    public long getIdTarifa() {
        return idTarifa;
    }

    public void setIdTarifa(long idTarifa) {
        this.idTarifa = idTarifa;
    }

    public Float getPrecio() {
        return precio;
    }

    public void setPrecio(Float precio) {
        this.precio = precio;
    }
}
