/*
 * These Robolectric tests exercise cajaActivity end to end. Karts are rented through the
 * ControlLista and ElegirTarifa screens, and a client is picked from a search dialog or created in
 * NuevoClienteActivity. Payment is then split across currency checkboxes, whose amount and change
 * fields recompute each other. Each test then checks what a charge stores: the movement, its
 * details, the payment rows, each kart's state and end time, and one alarm per kart. A mismatched
 * total must store nothing.
 */
package com.ed.carcontrol.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import com.ed.carcontrol.Config.MyNotificationPublisher;
import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.Apertura.CabeceraAperturaEntidad;
import com.ed.carcontrol.Entidades.CarEntidad;
import com.ed.carcontrol.Entidades.ClienteEntidad;
import com.ed.carcontrol.Entidades.Cobro.DetalleCobroEntidad;
import com.ed.carcontrol.Entidades.Movimiento.CabeceraMovimientoEntidad;
import com.ed.carcontrol.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

/** cajaActivity, with Gs (taza 1) and USD (taza 7000). */
@RunWith(RobolectricTestRunner.class)
public class CajaTest {
    AppDatabase db;
    cajaActivity caja;

    @Before
    public void setUp() throws Exception {
        Pantallas.reiniciar();
        db = Pantallas.db();
        Pantallas.moneda(db, "Gs", 1f);
        Pantallas.moneda(db, "USD", 7000f);
        // Quince lasts 15 minutes and costs 35000 Gs. Media hora lasts 30 minutes and costs 70000
        // Gs. At 7000 Gs per USD these are 5 and 10 USD.
        Pantallas.tarifa(db, "Quince", 15, 35000f);
        Pantallas.tarifa(db, "Media hora", 30, 70000f);
        Pantallas.kart(db, "K1", 0);
        Pantallas.kart(db, "K2", 0);
        // The opening is inserted before the till is built. The first test expects the stored
        // movement to point to this opening's id, 1.
        CabeceraAperturaEntidad a = new CabeceraAperturaEntidad();
        a.setFecha("01-02-2024 08:00:00");
        a.setNombre_user("Eva");
        db.cabeceraAperturaDao().insert(a);
        caja = Robolectric.buildActivity(cajaActivity.class).setup().get();
    }

    /**
     * Idling the looper runs posted adapter updates. The measure and layout with fixed bounds then
     * give the RecyclerView a layout pass. Without it there are no view holders, and
     * findViewHolderForAdapterPosition would return null.
     */
    static void tocar(RecyclerView rv, int pos) {
        ShadowLooper.idleMainLooper();
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    /** "Cargar karting": taps kart k in ControlLista, then tariff t in ElegirTarifa. On a device
     *  ControlLista's finish() hands ElegirTarifa's result on unchanged; Robolectric reads the
     *  result after its later setResult(2), so the result goes to the till from ElegirTarifa. */
    void alquilar(int k, int t) {
        Shadows.shadowOf(caja).clickMenuItem(R.id.action_cargar_karting);
        ShadowActivity.IntentForResult aLista = Shadows.shadowOf(caja).getNextStartedActivityForResult();
        ControlLista lista = Robolectric.buildActivity(ControlLista.class, aLista.intent).setup().get();
        tocar((RecyclerView) lista.findViewById(R.id.recyclerControl), k);
        ShadowActivity.IntentForResult aTarifa = Shadows.shadowOf(lista).getNextStartedActivityForResult();
        ElegirTarifa elegir = Robolectric.buildActivity(ElegirTarifa.class, aTarifa.intent).setup().get();
        tocar((RecyclerView) elegir.findViewById(R.id.recyclerElegirTarifa), t);
        assertTrue(elegir.isFinishing());
        ShadowActivity se = Shadows.shadowOf(elegir);
        // ControlLista receives ElegirTarifa's result first, which makes it finish, as the next
        // assertion checks.
        Shadows.shadowOf(lista).receiveResult(aTarifa.intent, se.getResultCode(), se.getResultIntent());
        assertTrue(lista.isFinishing());
        Shadows.shadowOf(caja).receiveResult(aLista.intent, se.getResultCode(), se.getResultIntent());
    }

    /**
     * Reads the inner EditText of a TextInputLayout, and otherwise the view as a TextView. Amount
     * fields and plain labels can therefore be read the same way.
     */
    String texto(int id) {
        View v = caja.findViewById(id);
        return v instanceof TextInputLayout ? ((TextInputLayout) v).getEditText().getText().toString()
                : ((TextView) v).getText().toString();
    }

    void escribir(int id, String s) {
        View v = caja.findViewById(id);
        (v instanceof TextInputLayout ? ((TextInputLayout) v).getEditText() : (EditText) v).setText(s);
    }

    /**
     * Searches depth-first for the first ListView in a view tree. It returns null when there is
     * none. For a view that is not a ViewGroup the loop does not run.
     */
    static ListView lista(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = lista(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    List<DetalleCobroEntidad> cobros() {
        return db.detalleCobroDao().getAll();
    }

    /**
     * Sums the stored payment amounts for one currency id. Ids follow insert order: Gs is 1, USD
     * is 2, and Real is 3 in the last test.
     */
    float cobrado(long idMoneda) {
        float t = 0;
        for (DetalleCobroEntidad d : cobros()) t += d.getId_moneda() == idMoneda ? d.getMonto() : 0;
        return t;
    }

    @Test
    public void cobroBalanceadoGuardaMovimientoCobrosYAlquilaLosKarts() throws Exception {
        // Kart 0 gets Quince and kart 1 gets Media hora. The total is 35000 + 70000 = 105000 Gs,
        // which at 7000 is 15 USD.
        alquilar(0, 0);
        alquilar(1, 1);
        assertEquals(2, ((ViewGroup) caja.findViewById(R.id.details_table)).getChildCount());
        assertEquals("Gs: 105000.00", texto(R.id.precio_total_caja0));
        assertEquals("USD: 15.00", texto(R.id.precio_total_caja1));

        // Luis is inserted first and gets client id 1, Ana gets id 2. The stored movement is later
        // expected to carry 2.
        for (String[] d : new String[][] {{"Luis", "Gómez", "456"}, {"Ana", "Paz", "123"}}) {
            ClienteEntidad c = new ClienteEntidad();
            c.setNombre(d[0]); c.setApellido(d[1]); c.setCi(d[2]); c.setTelefono("555"); c.setDireccion("Calle 1");
            db.clienteDao().insert(c);
        }
        // The search dialog: typing "paz" leaves Ana alone in the list.
        Shadows.shadowOf(caja).clickMenuItem(R.id.action_buscar_cliente);
        ListView lv = lista(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        ((EditText) ((ViewGroup) lv.getParent()).getChildAt(0)).setText("paz");
        // The filter "paz" matches Ana's surname "Paz", so Ana is the only row left.
        assertEquals(1, lv.getAdapter().getCount());
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        assertEquals("Nombre: Ana Paz", texto(R.id.nombre_cliente_caja));
        assertEquals("RUC o CI: 123", texto(R.id.ci_caja));

        // One currency checked: it is asked the whole total; paying 10 leaves 5 USD owed.
        ((CheckBox) caja.findViewById(R.id.checkBox_caja_1)).setChecked(true);
        assertEquals("15.0", texto(R.id.input_cobrar_caja1));
        assertEquals("0.00", texto(R.id.editText_vuelto_caja1));
        ShadowLooper.idleMainLooper();
        assertTrue(((Toolbar) caja.findViewById(R.id.toolbar_caja)).getMenu().findItem(R.id.action_cobrar_caja).isVisible());
        escribir(R.id.input_cobrar_caja1, "10");
        // Change is the amount paid minus the amount asked: 10 - 15 = -5 USD. A negative value
        // means money is still owed.
        assertEquals("-5.00", texto(R.id.editText_vuelto_caja1));
        // The second currency checked is asked the shortfall: 5 USD = 35000 Gs.
        ((CheckBox) caja.findViewById(R.id.checkBox_caja_0)).setChecked(true);
        assertEquals("35000.00", texto(R.id.input_cobrar_caja0));
        assertEquals("0", texto(R.id.editText_vuelto_caja0));

        Shadows.shadowOf(caja).clickMenuItem(R.id.action_cobrar_caja);
        // The absence of a toast shows that no validation message was raised.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(ControlLista.class.getName(),
                Shadows.shadowOf(caja).getNextStartedActivity().getComponent().getClassName());
        assertTrue(caja.isFinishing());

        List<CabeceraMovimientoEntidad> movs = db.cabeceraMovimientoDao().getAll();
        assertEquals(1, movs.size());
        assertEquals(2, movs.get(0).getId_cliente());
        assertEquals(1, movs.get(0).getId_cabecera_apertura());
        // The movement has one detail per rented kart and one payment header. There is one payment
        // row per checked currency.
        assertEquals(2, db.detalleMovimientoDao().getAllWhere(movs.get(0).getId()).size());
        assertEquals(1, db.cabeceraCobroDao().getAllWhere(movs.get(0).getId()).size());
        assertEquals(2, cobros().size());
        assertEquals(35000f, cobrado(1), 0.001);
        // Amounts are stored in Gs. The 10 USD paid is stored as 10 × 7000 = 70000, next to the
        // 35000 Gs paid in Gs.
        assertEquals(70000f, cobrado(2), 0.001);
        long ahora = System.currentTimeMillis();
        for (int id = 1; id <= 2; id++) {
            CarEntidad k = db.carDao().buscarCar(id);
            assertEquals(1, k.getEstado());
            // Kart id 1 had the 15-minute tariff and id 2 the 30-minute one, so each ends id × 15
            // minutes after now. A 5-second margin allows for time spent in the test.
            assertEquals(ahora + id * 15 * 60000L, k.getTiempo(), 5000);
        }
        AlarmManager am = (AlarmManager) caja.getSystemService(Context.ALARM_SERVICE);
        // Each rented kart schedules one alarm. Its intent carries kartingID and nombreKarting,
        // and the name must be "K" followed by the id.
        assertEquals(2, Shadows.shadowOf(am).getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm al : Shadows.shadowOf(am).getScheduledAlarms()) {
            Intent i = Shadows.shadowOf(al.operation).getSavedIntent();
            assertEquals(MyNotificationPublisher.class.getName(), i.getComponent().getClassName());
            assertEquals("K" + i.getLongExtra("kartingID", 0), i.getStringExtra("nombreKarting"));
        }
    }

    @Test
    public void montosQueNoCuadranNoGuardanNadaYElVueltoPasaALaOtraMoneda() throws Exception {
        alquilar(0, 0);
        // Client from the new-client form opened by the till: its broadcast loads it.
        Shadows.shadowOf(caja).clickMenuItem(R.id.action_nuevo_cliente);
        Intent aNuevo = Shadows.shadowOf(caja).getNextStartedActivity();
        // The client form is started from the intent the till sent, so its broadcast reaches the
        // till.
        NuevoClienteActivity nuevo = Robolectric.buildActivity(NuevoClienteActivity.class, aNuevo).setup().get();
        int[] ids = {R.id.nombre_cliente, R.id.apellido_cliente, R.id.ci_cliente, R.id.telefono_cliente, R.id.direccion_cliente};
        String[] val = {"Luis", "Gil", "456", "777", "Calle 2"};
        for (int i = 0; i < ids.length; i++) ((EditText) nuevo.findViewById(ids[i])).setText(val[i]);
        // No client rows exist before this one, so the new client gets id 1, as checked at 458.
        nuevo.crearCliente(nuevo.findViewById(R.id.nombre_cliente));
        // Idling the main looper delivers the broadcast before the till's client label is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Nombre: Luis Gil", texto(R.id.nombre_cliente_caja));

        // 35000 Gs = 5 USD; 4 USD do not cover it: refused, nothing stored, kart still free.
        ((CheckBox) caja.findViewById(R.id.checkBox_caja_1)).setChecked(true);
        // A lone "." counts as nothing paid, so the change stays at 0 - 5 = -5.00.
        escribir(R.id.input_cobrar_caja1, ".");
        assertEquals("-5.00", texto(R.id.editText_vuelto_caja1));
        escribir(R.id.input_cobrar_caja1, "4");
        assertEquals("-1.00", texto(R.id.editText_vuelto_caja1));
        Shadows.shadowOf(caja).clickMenuItem(R.id.action_cobrar_caja);
        assertEquals("los montos ingresados no son válidos", ShadowToast.getTextOfLatestToast());
        assertFalse(caja.isFinishing());
        // The refused charge wrote no movement, no payment header and no payment rows.
        assertEquals(0, db.cabeceraMovimientoDao().count());
        assertEquals(0, db.cabeceraCobroDao().count());
        assertEquals(0, cobros().size());
        // Estado 0 means the kart was not rented. Estado 1 means a charge went through.
        assertEquals(0, db.carDao().buscarCar(1).getEstado());

        // 10 USD: 5 USD change; given instead in Gs (change in USD set to 0, Gs checked).
        escribir(R.id.input_cobrar_caja1, "10");
        assertEquals("5.00", texto(R.id.editText_vuelto_caja1));
        escribir(R.id.editText_vuelto_caja1, "0");
        ((CheckBox) caja.findViewById(R.id.checkBox_caja_0)).setChecked(true);
        assertEquals("0", texto(R.id.input_cobrar_caja0));
        // The 5 USD of change set to 0 moves to Gs as 5 × 7000 = 35000, with nothing asked in Gs.
        assertEquals("35000.00", texto(R.id.editText_vuelto_caja0));
        Shadows.shadowOf(caja).clickMenuItem(R.id.action_cobrar_caja);
        assertTrue(caja.isFinishing());
        assertEquals(1, db.cabeceraMovimientoDao().getAll().get(0).getId_cliente());
        assertEquals(2, cobros().size());
        // Change given back is stored as a negative Gs amount. -35000 + 70000 nets the 35000
        // tariff.
        assertEquals(-35000f, cobrado(1), 0.001);
        assertEquals(70000f, cobrado(2), 0.001);
    }

    @Test
    public void conComaDecimalElVueltoYElFaltantePasanALaOtraMonedaYSeCobran() throws Exception {
        // The default locale is saved here and restored in finally, so the Spanish locale does not
        // reach other tests. Under es-ES the decimal separator is a comma, yet the fields still
        // show "5.00".
        Locale antes = Locale.getDefault();
        Locale.setDefault(new Locale("es", "ES"));
        try {
            alquilar(0, 0);
            // 10 USD for 35000 Gs: the 5 USD change is given in Gs instead.
            ((CheckBox) caja.findViewById(R.id.checkBox_caja_1)).setChecked(true);
            escribir(R.id.input_cobrar_caja1, "10");
            assertEquals("5.00", texto(R.id.editText_vuelto_caja1));
            escribir(R.id.editText_vuelto_caja1, "0");
            ((CheckBox) caja.findViewById(R.id.checkBox_caja_0)).setChecked(true);
            assertEquals("35000.00", texto(R.id.editText_vuelto_caja0));
            // 4 USD instead: the 1 USD shortfall is asked in Gs.
            ((CheckBox) caja.findViewById(R.id.checkBox_caja_0)).setChecked(false);
            escribir(R.id.input_cobrar_caja1, "4");
            assertEquals("-1.00", texto(R.id.editText_vuelto_caja1));
            ((CheckBox) caja.findViewById(R.id.checkBox_caja_0)).setChecked(true);
            // The 1 USD shortfall at 7000 is asked as 7000 Gs.
            assertEquals("7000.00", texto(R.id.input_cobrar_caja0));
            Shadows.shadowOf(caja).clickMenuItem(R.id.action_cobrar_caja);
            assertTrue(caja.isFinishing());
            assertEquals(7000f, cobrado(1), 0.001);
            // 7000 Gs plus 4 USD stored as 4 × 7000 = 28000 adds up to the 35000 tariff.
            assertEquals(28000f, cobrado(2), 0.001);
        } finally {
            Locale.setDefault(antes);
        }
    }

    @Test
    public void unaTazaQueNoDivideElTotalSeCobraConElMontoAutocompletado() throws Exception {
        // 70000 Gs at 1077: the auto-filled 64.99536 Real times 1077 misses 70000 by a float step.
        Pantallas.moneda(db, "Real", 1077f);
        // The till is rebuilt so that it reads the third currency and shows checkbox 2 for it.
        caja = Robolectric.buildActivity(cajaActivity.class).setup().get();
        alquilar(0, 1);
        ((CheckBox) caja.findViewById(R.id.checkBox_caja_2)).setChecked(true);
        Shadows.shadowOf(caja).clickMenuItem(R.id.action_cobrar_caja);
        assertTrue(caja.isFinishing());
        // The Real payment is stored in Gs. A 0.01 margin absorbs the float error of 64.99536 ×
        // 1077.
        assertEquals(70000f, cobrado(3), 0.01);
    }
}
