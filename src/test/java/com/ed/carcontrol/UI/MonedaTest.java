/*
 * Drives the currency screens: NuevaMoneda adds currencies, and MonedaActivity shows them in up to
 * four rate slots, saves edited rates and deletes one after a confirmation dialog. The monedas and
 * slots helpers flatten database rows and visible slots into "name=rate;" strings, so one
 * assertEquals compares both order and content.
 */
package com.ed.carcontrol.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.MonedaEntidad;
import com.ed.carcontrol.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MonedaTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets the database rebuilt by
     * Pantallas.db.
     */
    private final AppDatabase db = Pantallas.db();

    /**
     * Read in this order, so the slots string follows the order in which the screen fills the
     * slots.
     */
    private static final int[] SLOTS = {R.id.inputLayoutMonde0, R.id.inputLayoutMonde1,
            R.id.inputLayoutMonde2, R.id.inputLayoutMonde3};

    private String monedas() {
        StringBuilder sb = new StringBuilder();
        // Rates print with a decimal part, so 7300 appears as 7300.0 in the expected strings.
        for (MonedaEntidad m : db.monedaDao().getAll()) sb.append(m.getNombre()).append('=').append(m.getTaza()).append(';');
        return sb.toString();
    }

    /** What the visible slots show: hint=rate;... */
    private static String slots(MonedaActivity a) {
        StringBuilder sb = new StringBuilder();
        for (int id : SLOTS) {
            TextInputLayout tl = a.findViewById(id);
            // Slots that aren't VISIBLE are skipped, so after a deletion the string lists only the
            // remaining currencies.
            if (tl.getVisibility() == View.VISIBLE) sb.append(tl.getHint()).append('=').append(tl.getEditText().getText()).append(';');
        }
        return sb.toString();
    }

    private void nueva(String nombre, String taza) {
        NuevaMoneda n = Robolectric.setupActivity(NuevaMoneda.class);
        Pantallas.escribir(n, R.id.nombre_moneda, nombre);
        Pantallas.escribir(n, R.id.taza_moneda, taza);
        Pantallas.pulsar(n, "Guardar");
    }

    @Test
    public void agregaListaGuardaCotizacionesYElimina() {
        MonedaActivity a = Robolectric.setupActivity(MonedaActivity.class);
        // With no currencies the save-rates button is INVISIBLE; it is VISIBLE once three exist.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.guardarCotizacion).getVisibility());
        Pantallas.pulsar(a, "Nueva moneda");
        assertEquals(".UI.NuevaMoneda", Pantallas.siguiente(a));

        // An empty rate is refused with a toast and nothing is stored, as the later monedas string
        // shows.
        nueva("Dólar", "");
        assertEquals("Complete todos los campos", Pantallas.toast());
        nueva("Guaraní", "1");
        assertEquals("Moneda creada correctamente", Pantallas.toast());
        nueva("Dólar", "7300");
        nueva("Real", "1400");
        assertEquals("Guaraní=1.0;Dólar=7300.0;Real=1400.0;", monedas());
        // This screen stayed open while the currencies were added on NuevaMoneda, yet its slots
        // show all three.
        assertEquals("Guaraní=1.0;Dólar=7300.0;Real=1400.0;", slots(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.guardarCotizacion).getVisibility());

        ((TextInputLayout) a.findViewById(R.id.inputLayoutMonde1)).getEditText().setText("7500");
        ((TextInputLayout) a.findViewById(R.id.inputLayoutMonde2)).getEditText().setText("1500.5");
        // Slot 1 is Dólar and slot 2 is Real; Guaraní is left at 1, and after saving the screen
        // finishes.
        Pantallas.pulsar(a, "Guardar cotizaciones");
        assertEquals("Se actualizaron las cotizaciones", Pantallas.toast());
        assertEquals("Guaraní=1.0;Dólar=7500.0;Real=1500.5;", monedas());
        assertTrue(a.isFinishing());

        a = Robolectric.setupActivity(MonedaActivity.class);
        // Delete button of slot 1, Dólar; the positive button confirms and idleMainLooper lets the
        // deletion and its toast run.
        a.findViewById(R.id.eliminar_moneda1).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Moneda eliminada correctamente", Pantallas.toast());
        assertEquals("Guaraní=1.0;Real=1500.5;", monedas());
        assertEquals("Guaraní=1.0;Real=1500.5;", slots(a));
        // With two currencies left, the third slot's delete button is GONE.
        assertEquals(View.GONE, a.findViewById(R.id.eliminar_moneda2).getVisibility());
    }

    @Test
    public void cotizacionVaciaNegativaONoNumericaNoSeGuarda() {
        nueva("Guaraní", "1");
        nueva("Dólar", "7300");
        // "." is not a number, so Real is never stored.
        nueva("Real", ".");
        assertEquals("Valor no válido", Pantallas.toast());
        MonedaActivity a = Robolectric.setupActivity(MonedaActivity.class);
        ((TextInputLayout) a.findViewById(R.id.inputLayoutMonde0)).getEditText().setText("");
        ((TextInputLayout) a.findViewById(R.id.inputLayoutMonde1)).getEditText().setText("-5");
        // An empty Guaraní and a negative Dólar are both refused and neither rate changes.
        Pantallas.pulsar(a, "Guardar cotizaciones");
        assertEquals("Valor no válido", Pantallas.toast());
        assertEquals("Guaraní=1.0;Dólar=7300.0;", monedas());

        // A valid rate is saved, but the screen stays open on the wrong one.
        ((TextInputLayout) a.findViewById(R.id.inputLayoutMonde0)).getEditText().setText("2");
        ((TextInputLayout) a.findViewById(R.id.inputLayoutMonde1)).getEditText().setText(".");
        Pantallas.pulsar(a, "Guardar cotizaciones");
        assertEquals("Valor no válido", Pantallas.toast());
        assertEquals("Guaraní=2.0;Dólar=7300.0;", monedas());
        assertFalse(a.isFinishing());
    }
}
