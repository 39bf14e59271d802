/*
 * Room DAO for clients: insert, delete by id, list all, and look up one client by _id or by ci.
 */
package com.ed.carcontrol.Interfaces;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.ed.carcontrol.Entidades.ClienteEntidad;

import java.util.List;

@Dao
public interface ClienteDao {

    /**
     * Returns the _id Room assigned to the new row.
     */
    @Insert
    long insert(ClienteEntidad cliente);

    /**
     * Returns how many rows were deleted, so 0 when no client has this id.
     */
    @Query("DELETE FROM cliente WHERE _id = :id")
    int deleteById(int id);

    @Query("SELECT * FROM cliente")
    List<ClienteEntidad> getAll();

    /**
     * Returns null when no client has this id.
     */
    @Query("SELECT * FROM cliente WHERE _id = :id")
    ClienteEntidad buscarCliente(long id);

    /**
     * Returns null when no client has this ci.
     */
    @Query("SELECT * FROM cliente WHERE ci = :ci")
    ClienteEntidad bucarCI(String ci);

    /**
     * Returns 0 when the table is empty.
     */
    @Query("SELECT _id FROM cliente ORDER BY _id DESC LIMIT 1")
    long ultimoId();

}
