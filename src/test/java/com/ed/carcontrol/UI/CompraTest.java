/*
 * Robolectric tests for the purchase dialog that OpcionesActivity opens from its cargar_compra
 * button. A purchase is stored as a movement header with client id -5 under the open opening, one
 * DetalleCompraEntidad line, and a payment whose single Gs amount is the negated total. The dialog
 * is offered only while an opening without a closing exists. It stays open, showing field errors,
 * until quantity, amount and description are all valid.
 */
package com.ed.carcontrol.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.Apertura.CabeceraAperturaEntidad;
import com.ed.carcontrol.Entidades.Cierre.CabeceraCierreEntidad;
import com.ed.carcontrol.Entidades.Cobro.DetalleCobroEntidad;
import com.ed.carcontrol.Entidades.Movimiento.CabeceraMovimientoEntidad;
import com.ed.carcontrol.Entidades.Movimiento.DetalleCompraEntidad;
import com.ed.carcontrol.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** OpcionesActivity "cargar compra", with Gs (taza 1) and USD (taza 7000). */
@RunWith(RobolectricTestRunner.class)
public class CompraTest {
    AppDatabase db;
    /**
     * Built once per test in setUp, after the currencies exist; every dialog in a test comes from
     * this screen.
     */
    OpcionesActivity opciones;

    @Before
    public void setUp() throws Exception {
        Pantallas.reiniciar();
        db = Pantallas.db();
        Pantallas.moneda(db, "Gs", 1f);
        Pantallas.moneda(db, "USD", 7000f);
        opciones = Robolectric.buildActivity(OpcionesActivity.class).setup().get();
    }

    void abrirApertura() {
        CabeceraAperturaEntidad a = new CabeceraAperturaEntidad();
        // Stamped with the current time in the same dd-MM-yyyy HH:mm:ss pattern used by the other
        // stored dates.
        a.setFecha(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date()));
        a.setNombre_user("Eva");
        db.cabeceraAperturaDao().insert(a);
    }

    /**
     * Taps cargar_compra and returns the newest dialog. getLatestAlertDialog gives null when none
     * has been shown, which the tests use to prove the dialog was refused.
     */
    AlertDialog cargarCompra() {
        opciones.findViewById(R.id.cargar_compra).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Dialog fields are TextInputLayouts, so the text goes into their inner EditText.
     */
    static void escribir(AlertDialog d, int id, String s) {
        ((TextInputLayout) d.findViewById(id)).getEditText().setText(s);
    }

    /**
     * 3 at 2500 stores a -7500 payment in currency 1 (Gs), linked to the movement through its
     * payment header.
     */
    @Test
    public void compraGuardaMovimientoConCliente5DetalleYCobroNegativo() {
        abrirApertura();
        AlertDialog d = cargarCompra();
        escribir(d, R.id.cantidad_compra, "3");
        escribir(d, R.id.monto_compra, "2500");
        escribir(d, R.id.compra_detalle, "Nafta");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(d.isShowing());

        List<CabeceraMovimientoEntidad> movs = db.cabeceraMovimientoDao().getAll();
        assertEquals(1, movs.size());
        assertEquals(-5, movs.get(0).getId_cliente());
        assertEquals(1, movs.get(0).getId_cabecera_apertura());
        List<DetalleCompraEntidad> compras = db.detalleCompraDao().getAllWhere(movs.get(0).getId());
        assertEquals(1, compras.size());
        assertEquals("Nafta", compras.get(0).getDetalle());
        assertEquals(3f, compras.get(0).getCantidad(), 0);
        assertEquals(2500f, compras.get(0).getPrecio_unitario(), 0);
        // The payment header is found by movement id, and its details by the header id.
        long idCobro = db.cabeceraCobroDao().getAllWhere(movs.get(0).getId()).get(0).getId();
        List<DetalleCobroEntidad> cobros = db.detalleCobroDao().getAllWhereCabacera(idCobro);
        assertEquals(1, cobros.size());
        assertEquals(1, cobros.get(0).getId_moneda());
        assertEquals(-7500f, cobros.get(0).getMonto(), 0);
    }

    @Test
    public void sinAperturaAbiertaOCamposVaciosNoSeGuardaNada() {
        // With no opening at all, no dialog is shown and a toast asks the user to start one.
        assertNull(cargarCompra());
        assertEquals("Primero inicie apertura", ShadowToast.getTextOfLatestToast());

        abrirApertura();
        // An opening that already has a closing counts as closed, so the dialog is refused again
        // and a second toast appears. Only the closing's link to apertura 1 matters here.
        CabeceraCierreEntidad cierre = new CabeceraCierreEntidad();
        cierre.setFecha("x");
        cierre.setId_cabecera_apertura(1);
        db.cabeceraCierreDao().insert(cierre);
        assertNull(cargarCompra());
        assertEquals(2, ShadowToast.shownToastCount());

        // A second opening (id 2) has no closing, so the dialog appears.
        abrirApertura();
        AlertDialog d = cargarCompra();
        escribir(d, R.id.cantidad_compra, "3");
        // With only the quantity filled, the two empty fields get Campo obligatorio, the filled
        // one gets no error, and the dialog stays open.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(d.isShowing());
        assertNull(((TextInputLayout) d.findViewById(R.id.cantidad_compra)).getError());
        assertEquals("Campo obligatorio", ((TextInputLayout) d.findViewById(R.id.monto_compra)).getError());
        assertEquals("Campo obligatorio", ((TextInputLayout) d.findViewById(R.id.compra_detalle)).getError());
        // A lone "." is no number: its field gets an error and nothing is stored.
        escribir(d, R.id.cantidad_compra, ".");
        escribir(d, R.id.monto_compra, ".");
        escribir(d, R.id.compra_detalle, "Nafta");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(d.isShowing());
        assertEquals("Valor no válido", ((TextInputLayout) d.findViewById(R.id.cantidad_compra)).getError());
        assertEquals("Valor no válido", ((TextInputLayout) d.findViewById(R.id.monto_compra)).getError());
        // Neither attempt stored a movement, a payment or a purchase line.
        assertEquals(0, db.cabeceraMovimientoDao().count());
        assertEquals(0, db.cabeceraCobroDao().count());
        assertEquals(0, db.detalleCompraDao().getAll().size());
    }
}
