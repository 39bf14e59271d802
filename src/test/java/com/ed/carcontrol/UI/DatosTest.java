/*
 * Checks, under Robolectric, what the Room DAOs return on empty tables and that the LiveData list
 * of enabled karts follows inserts and updates. Pantallas.db and reiniciar rebuild the database
 * singleton and run LiveData queries at once on the test thread, so every assertion sees the new
 * state without waiting.
 */
package com.ed.carcontrol.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.CarEntidad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Rules of the DAO queries that the screens lean on without showing them. */
@RunWith(RobolectricTestRunner.class)
public class DatosTest {

    @Test
    public void tablasVaciasDanCeroONull() {
        AppDatabase db = Pantallas.db();
        assertEquals(0, db.tarifaDao().ultimoId());
        assertEquals(0, db.clienteDao().ultimoId());
        assertEquals(0, db.cabeceraAperturaDao().ultimoId());
        assertNull(db.cabeceraAperturaDao().ultimaFecha());
        assertNull(db.clienteDao().bucarCI("123"));
    }

    @Test
    public void laListaDeKartsHabilitadosSigueLosCambios() throws Exception {
        Pantallas.reiniciar();
        AppDatabase db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
        List<List<CarEntidad>> vistas = new ArrayList<>();
        // Every emission is kept, but only the latest is checked, because observeForever also
        // delivers the value present at registration.
        db.carDao().getAllCarsEnable().observeForever(vistas::add);
        Pantallas.kart(db, "K1", 0);
        CarEntidad k2 = new CarEntidad();
        k2.setNombre("K2");
        // K2 is inserted without setHabilitado, so it stays out of the enabled list and the latest
        // emission holds only K1.
        db.carDao().insert(k2);
        assertEquals(1, vistas.get(vistas.size() - 1).size());

        // buscarCar(2) relies on K2 getting id 2 after K1 in the fresh database.
        k2 = db.carDao().buscarCar(2);
        k2.setHabilitado(true);
        db.carDao().updateEntidad(k2);
        assertEquals(2, vistas.get(vistas.size() - 1).size());
        assertEquals("K2", vistas.get(vistas.size() - 1).get(1).getNombre());
    }
}
