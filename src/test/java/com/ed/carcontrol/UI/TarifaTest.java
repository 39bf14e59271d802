/*
 * Exercises the rate screens: TarifaLista lists rates with the price in each currency, and
 * NuevaTarifa creates them or, opened with edit extras, edits and deletes them. The tarifas helper
 * flattens getAllForSelect into "name/minutes/price;" for whole-list comparisons; the second test
 * checks that empty, non-numeric or too-large inputs neither save nor leave the form.
 */
package com.ed.carcontrol.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.TarifaEntidad;
import com.ed.carcontrol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TarifaTest {

    private final AppDatabase db = Pantallas.db();

    /**
     * getAllForSelect does not return the bare "Personalizado" row inserted in the first test, so
     * the string holds only rates made through the form.
     */
    private String tarifas() {
        StringBuilder sb = new StringBuilder();
        for (TarifaEntidad t : db.tarifaDao().getAllForSelect())
            sb.append(t.getNombre()).append('/').append(t.getTiempo()).append('/').append(t.getPrecio()).append(';');
        return sb.toString();
    }

    /**
     * Returns the form so callers can look for its messages and started intents.
     */
    private NuevaTarifa nueva(String nombre, String precio, String tiempo) {
        NuevaTarifa n = Robolectric.setupActivity(NuevaTarifa.class);
        Pantallas.escribir(n, R.id.nuevoNombreTarifa, nombre);
        Pantallas.escribir(n, R.id.precioTarifaNuevo, precio);
        Pantallas.escribir(n, R.id.tiempoTarifaNuevo, tiempo);
        Pantallas.pulsar(n, "Guardar");
        return n;
    }

    @Test
    public void creaListaConElPrecioEnCadaMonedaEditaYElimina() {
        Pantallas.moneda(db, "Gs", 1);
        Pantallas.moneda(db, "Real", 4);
        Pantallas.moneda(db, "Dólar", 3);
        TarifaLista l = Robolectric.setupActivity(TarifaLista.class);
        // The add button starts NuevaTarifa and closes the list.
        l.findViewById(R.id.fab).performClick();
        assertEquals(".UI.NuevaTarifa", Pantallas.siguiente(l));
        assertTrue(l.isFinishing());

        NuevaTarifa n = nueva("Diez", "100", "10");
        assertEquals("Tarifa creada correctamente", Pantallas.toast());
        assertEquals(".UI.TarifaLista", Pantallas.siguiente(n));
        nueva("Media hora", "250", "30");
        TarifaEntidad alquiler = new TarifaEntidad();
        alquiler.setNombre("Personalizado");
        db.tarifaDao().insert(alquiler);
        assertEquals("Diez/10/100.0;Media hora/30/250.0;", tarifas());

        l = Robolectric.setupActivity(TarifaLista.class);
        // The list also leaves out "Personalizado": two rows.
        assertEquals(2, Pantallas.filas(l, R.id.recycler_tarifa));
        View fila = Pantallas.fila(l, R.id.recycler_tarifa, 0);
        assertEquals("Diez", Pantallas.texto(fila, R.id.nombreListaTarifa));
        assertEquals("10 minutos", Pantallas.texto(fila, R.id.tarifaListaTiempo));
        // Each price is divided by the currency's rate and shown with two decimals: 100/1 =
        // 100.00, 100/4 = 25.00, 100/3 = 33.33; with three currencies the fourth field is hidden,
        // so texto gives null.
        assertEquals("Gs: 100.00", Pantallas.texto(fila, R.id.tarifaListaPrecio0));
        assertEquals("Real: 25.00", Pantallas.texto(fila, R.id.tarifaListaPrecio1));
        assertEquals("Dólar: 33.33", Pantallas.texto(fila, R.id.tarifaListaPrecio2));
        assertNull(Pantallas.texto(fila, R.id.tarifaListaPrecio3));

        // Tapping the Media hora row starts NuevaTarifa with edit extras and finishes the list;
        // the intent is kept to open the edit form twice.
        Pantallas.fila(l, R.id.recycler_tarifa, 1).performClick();
        Intent editar = Shadows.shadowOf(l).getNextStartedActivity();
        assertTrue(l.isFinishing());
        NuevaTarifa e = Robolectric.buildActivity(NuevaTarifa.class, editar).setup().get();
        assertEquals("Editar tarifa", Pantallas.texto(e.getWindow().getDecorView(), R.id.tituloElegirTarifa));
        assertEquals("Media hora", Pantallas.texto(e.getWindow().getDecorView(), R.id.nuevoNombreTarifa));
        // The price comes back as "250.0", while the time shows as "30".
        assertEquals("250.0", Pantallas.texto(e.getWindow().getDecorView(), R.id.precioTarifaNuevo));
        assertEquals("30", Pantallas.texto(e.getWindow().getDecorView(), R.id.tiempoTarifaNuevo));
        Pantallas.escribir(e, R.id.precioTarifaNuevo, "300");
        Pantallas.escribir(e, R.id.tiempoTarifaNuevo, "45");
        Pantallas.pulsar(e, "Guardar Cambios");
        assertEquals("Tarifa editada correctamente", Pantallas.toast());
        assertEquals("Diez/10/100.0;Media hora/45/300.0;", tarifas());

        // A second edit form from the same intent is used to delete; after confirming, only Diez
        // remains and the form returns to the list.
        e = Robolectric.buildActivity(NuevaTarifa.class, editar).setup().get();
        Pantallas.pulsar(e, "Eliminar");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Tarifa eliminada correctamente", Pantallas.toast());
        assertEquals("Diez/10/100.0;", tarifas());
        assertEquals(".UI.TarifaLista", Pantallas.siguiente(e));
    }

    @Test
    public void camposVaciosONoNumericosNoGuardanNiEditan() {
        NuevaTarifa n = nueva("Diez", "", "10");
        // Messages are looked for in the view tree, not among toasts.
        assertTrue(Pantallas.muestra(n, "Complete todos los campos"));
        assertEquals("", tarifas());
        // A refused save starts no activity and stays on the form.
        assertNull(Pantallas.siguiente(n));
        n = nueva("Diez", ".", "10");
        assertTrue(Pantallas.muestra(n, "Valor no válido"));
        assertEquals("", tarifas());

        nueva("Diez", "100", "10");
        // Edit extras built by hand for Diez, which is id 1 in the fresh database, with price 100
        // and 10 minutes.
        Intent editar = new Intent().putExtra("editar_tarifa", "Diez").putExtra("tarifaId", 1)
                .putExtra("tarifaPrecio", 100f).putExtra("tarifaTiempo", 10);
        NuevaTarifa e = Robolectric.buildActivity(NuevaTarifa.class, editar).setup().get();
        // Clears intents recorded so far, including the return to the list after the earlier save,
        // so the final siguiente sees only what this form starts.
        Pantallas.olvidarIntents(e);
        Pantallas.escribir(e, R.id.nuevoNombreTarifa, "");
        Pantallas.pulsar(e, "Guardar Cambios");
        assertTrue(Pantallas.muestra(e, "Complete todos los campos"));
        Pantallas.escribir(e, R.id.nuevoNombreTarifa, "Diez");
        // 99999999999 is beyond the int range of the stored minutes and is refused as not valid.
        Pantallas.escribir(e, R.id.tiempoTarifaNuevo, "99999999999");
        Pantallas.pulsar(e, "Guardar Cambios");
        assertTrue(Pantallas.muestra(e, "Valor no válido"));
        // Neither refused edit changed the row.
        assertEquals("Diez/10/100.0;", tarifas());
        assertNull(Pantallas.siguiente(e));
    }
}
