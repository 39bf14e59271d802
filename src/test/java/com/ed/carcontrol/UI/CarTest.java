/*
 * These Robolectric tests cover the karting screens. NuevoCar creates, edits and deletes a single
 * kart. CarLista lists karts, opens NuevoCar and creates numbered batches from a dialog. Each test
 * checks the database through a compact text of names and enabled flags. It also checks the list
 * rows, the validation errors and that the list reloads when the screen returns.
 */
package com.ed.carcontrol.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.CarEntidad;
import com.ed.carcontrol.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CarTest {

    private final AppDatabase db = Pantallas.db();

    /**
     * Builds one entry per kart in getAllCars order: the name, then "+" if enabled or "-" if not,
     * then ";". For example, "K1+;K2-;". An empty table gives "".
     */
    private String karts() {
        StringBuilder sb = new StringBuilder();
        for (CarEntidad c : db.carDao().getAllCars()) sb.append(c.getNombre()).append(c.isHabilitado() ? "+" : "-").append(';');
        return sb.toString();
    }

    /**
     * Fills the name, checks the matching radio button and presses Guardar. The activity is
     * returned so callers can inspect the toast or the next screen.
     */
    private NuevoCar nuevo(String nombre, boolean habilitado) {
        NuevoCar n = Robolectric.setupActivity(NuevoCar.class);
        Pantallas.escribir(n, R.id.carNombreNuevo, nombre);
        ((RadioButton) n.findViewById(habilitado ? R.id.carNuevoHabilitado : R.id.carNuevoDeshabilitado)).setChecked(true);
        Pantallas.pulsar(n, "Guardar");
        return n;
    }

    /**
     * Fills the batch dialog's quantity and prefix and presses its positive button. Idling the
     * looper then runs any work posted by that click.
     */
    private static void lote(AlertDialog d, String cantidad, String inicial) {
        ((TextInputLayout) d.findViewById(R.id.cantidad_karting)).getEditText().setText(cantidad);
        ((TextInputLayout) d.findViewById(R.id.inicial_karting)).getEditText().setText(inicial);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void creaUnoYUnLoteNumeradoEditaYElimina() {
        NuevoCar n = nuevo("K1", true);
        assertEquals("Karting creado correctamente", Pantallas.toast());
        assertEquals(".UI.CarLista", Pantallas.siguiente(n));
        nuevo("K2", false);
        assertEquals("K1+;K2-;", karts());

        CarLista l = Robolectric.setupActivity(CarLista.class);
        l.findViewById(R.id.fab).performClick();
        // Tapping fab and then fab2 opens NuevoCar. fab1 opens the batch dialog.
        l.findViewById(R.id.fab2).performClick();
        assertEquals(".UI.NuevoCar", Pantallas.siguiente(l));
        l.findViewById(R.id.fab1).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        lote(d, "", "");
        assertEquals("Este campo es obligatorio", ((TextInputLayout) d.findViewById(R.id.cantidad_karting)).getError());
        assertEquals("Este campo es obligatorio", ((TextInputLayout) d.findViewById(R.id.inicial_karting)).getError());
        // With both fields empty, the dialog stays open and each field shows its required error.
        assertTrue(d.isShowing());
        lote(d, "3", "K");
        // The batch of 3 with prefix K continues after the two existing karts as K3, K4 and K5,
        // all enabled.
        assertEquals("K1+;K2-;K3+;K4+;K5+;", karts());
        assertEquals(5, Pantallas.filas(l, R.id.recyclerCar));

        // Row 1 holds K2, the disabled kart, so its status text reads "Deshabilitado".
        View fila = Pantallas.fila(l, R.id.recyclerCar, 1);
        assertEquals("K2", Pantallas.texto(fila, R.id.itemNombreCar));
        assertEquals("Deshabilitado", Pantallas.texto(fila, R.id.carItemHabilitado));
        assertEquals("Habilitado", Pantallas.texto(Pantallas.fila(l, R.id.recyclerCar, 4), R.id.carItemHabilitado));
        fila.performClick();
        Intent editar = Shadows.shadowOf(l).getNextStartedActivity();
        // Tapping a row sends an intent that opens NuevoCar with that kart's name and enabled
        // state filled in.
        NuevoCar e = Robolectric.buildActivity(NuevoCar.class, editar).setup().get();
        assertEquals("K2", Pantallas.texto(e.getWindow().getDecorView(), R.id.carNombreNuevo));
        assertTrue(((RadioButton) e.findViewById(R.id.carNuevoDeshabilitado)).isChecked());
        Pantallas.escribir(e, R.id.carNombreNuevo, "K2 rápido");
        ((RadioButton) e.findViewById(R.id.carNuevoHabilitado)).setChecked(true);
        Pantallas.pulsar(e, "Guardar");
        assertEquals("Karting editado correctamente", Pantallas.toast());
        assertEquals("K1+;K2 rápido+;K3+;K4+;K5+;", karts());

        // A new editor is built from the same intent so the kart can be deleted. The deletion must
        // be confirmed in an alert dialog.
        e = Robolectric.buildActivity(NuevoCar.class, editar).setup().get();
        Pantallas.pulsar(e, "Eliminar");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Karting eliminado correctamente", Pantallas.toast());
        assertEquals("K1+;K3+;K4+;K5+;", karts());
    }

    @Test
    public void loteNoNumericoNoSeGuardaYLaListaSeReleeAlVolver() {
        org.robolectric.android.controller.ActivityController<CarLista> c = Robolectric.buildActivity(CarLista.class).setup();
        c.get().findViewById(R.id.fab1).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // An eleven-digit quantity, beyond the int range, is rejected with "Valor no válido" and
        // no kart is written.
        lote(d, "99999999999", "K");
        assertEquals("Valor no válido", ((TextInputLayout) d.findViewById(R.id.cantidad_karting)).getError());
        assertEquals("", karts());

        nuevo("K1", true);
        // The stop and restart cycle makes CarLista read the list again, so the kart added from
        // NuevoCar shows up as one row.
        c.pause().stop().restart().start().resume();
        assertEquals(1, Pantallas.filas(c.get(), R.id.recyclerCar));
    }

    @Test
    public void nombreVacioNoSeGuarda() {
        NuevoCar n = nuevo("", true);
        assertTrue(Pantallas.muestra(n, "Complete todos los campos"));
        assertEquals("", karts());
        // A null next activity shows that the empty name kept NuevoCar open.
        assertNull(Pantallas.siguiente(n));
    }
}
