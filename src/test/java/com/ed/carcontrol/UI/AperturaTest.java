/*
 * These Robolectric tests drive AperturaActivity against a database seeded before each test. The
 * first test covers form validation and a successful save. A save writes one header plus one
 * detail per currency, zeroes every kart's use and leaves only the first tariff. The second test
 * checks that saving stays disabled while the latest opening has no closing.
 */
package com.ed.carcontrol.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.Apertura.DetalleAperturaEntidad;
import com.ed.carcontrol.Entidades.CarEntidad;
import com.ed.carcontrol.Entidades.Cierre.CabeceraCierreEntidad;
import com.ed.carcontrol.Entidades.MonedaEntidad;
import com.ed.carcontrol.Entidades.TarifaEntidad;
import com.ed.carcontrol.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The opening. */
@RunWith(RobolectricTestRunner.class)
public class AperturaTest {
    private AppDatabase db;

    @Before
    public void antes() throws Exception {
        Pantallas.reiniciar();
        db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
        // Currency ids follow insert order: Bs is 1 with rate 1, USD is 2 with rate 7, EUR is 3
        // with rate 8.
        String[] nombres = {"Bs", "USD", "EUR"};
        float[] tazas = {1f, 7f, 8f};
        for (int i = 0; i < 3; i++) {
            MonedaEntidad m = new MonedaEntidad();
            m.setNombre(nombres[i]);
            m.setTaza(tazas[i]);
            db.monedaDao().insert(m);
        }
        String[] tarifas = {"10 min", "Personalizado", "Devolución"};
        for (String n : tarifas) {
            TarifaEntidad t = new TarifaEntidad();
            t.setNombre(n);
            t.setTiempo(10);
            t.setPrecio(50f);
            db.tarifaDao().insert(t);
        }
        // Karts K1 and K2 start with use 500 and 1000. The test later expects both to be 0 after a
        // save.
        for (int i = 1; i <= 2; i++) {
            CarEntidad c = new CarEntidad();
            c.setNombre("K" + i);
            c.setHabilitado(true);
            c.setUso(500 * i);
            db.carDao().insert(c);
        }
    }

    /**
     * Looks up a view by its resource name, so numbered fields such as nombre_moneda_apertura1 can
     * be built from strings. The result is cast to TextInputLayout.
     */
    private TextInputLayout campo(AperturaActivity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    private AperturaActivity abrir() {
        return Robolectric.buildActivity(AperturaActivity.class).setup().get();
    }

    @Test
    public void aperturaGuardaCabeceraYDetallePorMonedaYLiberaUsos() {
        AperturaActivity a = abrir();
        // Field index 1 carries the second currency's name, so amount fields follow currency
        // insert order starting at index 0. Only three currencies exist, so field 3 is hidden.
        assertEquals("USD", campo(a, "nombre_moneda_apertura1").getHint().toString());
        assertEquals(View.VISIBLE, campo(a, "nombre_moneda_apertura2").getVisibility());
        assertEquals(View.GONE, campo(a, "nombre_moneda_apertura3").getVisibility());
        View guardar = a.findViewById(R.id.guardar_apertura);
        assertTrue(guardar.isEnabled());

        guardar.performClick();
        assertEquals("Ingrese usuario", campo(a, "nombreUserApertura").getError());
        // ultimoId returning 0 shows that no header was written after the empty-user error.
        assertEquals(0, db.cabeceraAperturaDao().ultimoId());
        assertFalse(a.isFinishing());

        campo(a, "nombreUserApertura").getEditText().setText("ana");
        campo(a, "nombre_moneda_apertura0").getEditText().setText("100");
        // A lone "." is no number: the field gets an error and nothing is written.
        campo(a, "nombre_moneda_apertura1").getEditText().setText(".");
        guardar.performClick();
        assertEquals("Valor no válido", campo(a, "nombre_moneda_apertura1").getError());
        assertEquals(0, db.cabeceraAperturaDao().ultimoId());
        // The rejected save must leave kart data untouched, so K1 still has use 500.
        assertEquals(500, db.carDao().buscarCar(1).getUso());
        assertFalse(a.isFinishing());
        campo(a, "nombre_moneda_apertura1").getEditText().setText("20");
        guardar.performClick();
        assertEquals("Se creó la apertura", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals(1, db.cabeceraAperturaDao().ultimoId());
        assertEquals("ana", db.cabeceraAperturaDao().ultimoUser());
        // The stored date must match dd-dd-dddd dd:dd:dd, two-digit day and month, four-digit
        // year, then the time.
        assertTrue(db.cabeceraAperturaDao().ultimaFecha().matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        List<DetalleAperturaEntidad> det = db.detalleAperturaDao().getAllWhere(1);
        assertEquals(3, det.size());
        // Amounts are stored multiplied by the currency rate. 100 Bs at rate 1 gives 100, 20 USD
        // at rate 7 gives 140, and the empty EUR field gives 0.
        float[] montos = {100f, 140f, 0f};
        for (int i = 0; i < 3; i++) {
            assertEquals(i + 1, det.get(i).getId_moneda());
            assertEquals(montos[i], det.get(i).getMonto(), 0f);
        }
        for (CarEntidad c : db.carDao().getAllCars()) assertEquals(0, c.getUso());
        // Of the three seeded tariffs, only "10 min" is left after the save.
        assertEquals(1, db.tarifaDao().count());
        assertEquals("10 min", db.tarifaDao().getAllForSelect().get(0).getNombre());
    }

    @Test
    public void guardarSeDesactivaMientrasHayUnaAperturaAbierta() {
        AperturaActivity a = abrir();
        campo(a, "nombreUserApertura").getEditText().setText("ana");
        a.findViewById(R.id.guardar_apertura).performClick();
        // A fresh activity finds header 1 without a closing, so its save button starts disabled.
        assertFalse(abrir().findViewById(R.id.guardar_apertura).isEnabled());

        CabeceraCierreEntidad cierre = new CabeceraCierreEntidad();
        cierre.setId_cabecera_apertura(1);
        // Inserting a closing that points to header 1 makes the next activity enable saving again.
        db.cabeceraCierreDao().insert(cierre);
        assertTrue(abrir().findViewById(R.id.guardar_apertura).isEnabled());
    }
}
