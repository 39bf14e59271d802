/*
 * Describes one client of the cliente table: name, surname, ci, phone and address. Every field
 * other than id is an optional string. Room fills the bean through setters and reads it through
 * getters, and no field is checked for format or presence.
 */
package com.ed.carcontrol.Entidades;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "cliente", indices = {@Index(value = {"_id"})})
public class ClienteEntidad {
    /**
     * With autoGenerate, an id of 0 makes Room assign a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private long id;
    @ColumnInfo(name = "nombre")
    private String nombre;
    @ColumnInfo(name = "apellido")
    private String apellido;
    /**
     * Not unique: the database accepts two clients with the same ci.
     */
    @ColumnInfo(name = "ci")
    private String ci;
    // Kept as text, so leading zeros and signs such as + survive unchanged.
    @ColumnInfo(name = "telefono")
    private String telefono;
    @ColumnInfo(name = "direccion")
    private String direccion;

    // Room does not write the assigned id back into the object on insert. A freshly inserted
    // instance still reports 0 here until setId is called with the returned id.
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getApellido() {
        return apellido;
    }

    public void setApellido(String apellido) {
        this.apellido = apellido;
    }

    public String getCi() {
        return ci;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }
}
