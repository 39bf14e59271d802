/*
 * Checks the main screen's gates: on resume it redirects to create a currency, then a rate, then a
 * kart, whichever is missing first, and it creates the notification channel. Caja and Control de
 * karting open only while an opening has no closing, and an unclosed opening from another day
 * raises a dialog that either starts CierreActivity or postpones the question for today through
 * the "postergar" preference. The apertura helper inserts openings directly through the DAO.
 */
package com.ed.carcontrol.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.Apertura.CabeceraAperturaEntidad;
import com.ed.carcontrol.Entidades.Cierre.CabeceraCierreEntidad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PantallaPrincipalTest {

    private final AppDatabase db = Pantallas.db();

    /**
     * Today in the dd-MM-yyyy form used both in opening dates and in the "postergar" preference.
     */
    private static String hoy() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
    }

    /**
     * Returns the new row id, which a closing row refers to through setId_cabecera_apertura.
     */
    private long apertura(String fecha) {
        CabeceraAperturaEntidad a = new CabeceraAperturaEntidad();
        a.setFecha(fecha);
        a.setNombre_user("ana");
        return db.cabeceraAperturaDao().insert(a);
    }

    @Test
    public void pideMonedaLuegoTarifaLuegoKartingYCreaElCanal() {
        // setup runs create, start and resume; with an empty database the first redirect is to
        // MonedaActivity.
        ActivityController<pantallaPrincipal> c = Robolectric.buildActivity(pantallaPrincipal.class).setup();
        assertEquals(".UI.MonedaActivity", Pantallas.siguiente(c.get()));
        assertEquals("Debe crear moneda", Pantallas.toast());
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertNotNull(nm.getNotificationChannel("CanalKartingControl"));

        Pantallas.moneda(db, "Gs", 1);
        // pause then resume re-runs the check against the new data without rebuilding the
        // activity.
        c.pause().resume();
        assertEquals(".UI.TarifaLista", Pantallas.siguiente(c.get()));
        assertEquals("Debe crear tarifa", Pantallas.toast());

        Pantallas.tarifa(db, "10 min", 10, 20000);
        c.pause().resume();
        assertEquals(".UI.CarLista", Pantallas.siguiente(c.get()));
        assertEquals("Debe crear karting", Pantallas.toast());

        Pantallas.kart(db, "K1", 0);
        c.pause().resume();
        // With a currency, a rate and a kart present, nothing is started.
        assertNull(Pantallas.siguiente(c.get()));
    }

    @Test
    public void cajaYControlSoloConUnaAperturaAbierta() {
        Pantallas.moneda(db, "Gs", 1); Pantallas.tarifa(db, "10 min", 10, 20000); Pantallas.kart(db, "K1", 0);
        pantallaPrincipal p = Robolectric.setupActivity(pantallaPrincipal.class);
        Pantallas.pulsar(p, "Caja");
        // No opening yet, so Caja only shows a toast and Control de karting starts nothing.
        assertEquals("Primero inicie apertura", Pantallas.toast());
        Pantallas.pulsar(p, "Control de karting");
        assertNull(Pantallas.siguiente(p));

        // An opening dated today and not closed unlocks both buttons and, being today's, raises no
        // dialog.
        long id = apertura(hoy() + " 08:00:00");
        Pantallas.pulsar(p, "Caja");
        assertEquals(".UI.cajaActivity", Pantallas.siguiente(p));
        Pantallas.pulsar(p, "Control de karting");
        assertEquals(".UI.ControlLista", Pantallas.siguiente(p));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        CabeceraCierreEntidad cierre = new CabeceraCierreEntidad();
        cierre.setFecha(hoy() + " 20:00:00");
        cierre.setId_cabecera_apertura(id);
        // A closing pointing at the opening's id closes it, so the buttons lock again.
        db.cabeceraCierreDao().insert(cierre);
        Pantallas.pulsar(p, "Control de karting");
        assertEquals("Primero inicie apertura", Pantallas.toast());
        assertNull(Pantallas.siguiente(p));
    }

    @Test
    public void aperturaDeOtroDiaPideElCierreYCancelarLoPostergaHoy() {
        Pantallas.moneda(db, "Gs", 1); Pantallas.tarifa(db, "10 min", 10, 20000); Pantallas.kart(db, "K1", 0);
        // A past-day opening never closed makes the screen ask for the closing as soon as it
        // starts.
        apertura("01-02-2020 08:00:00");
        pantallaPrincipal p = Robolectric.setupActivity(pantallaPrincipal.class);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Existe una apertura aún sin cerrar. ¿Desea hacer el cierre ahora?",
                Pantallas.shadow(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(".UI.CierreActivity", Pantallas.siguiente(p));

        // reset clears the dialog of the previous screen, so getLatestAlertDialog sees only the
        // new one.
        ShadowAlertDialog.reset();
        p = Robolectric.setupActivity(pantallaPrincipal.class);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(hoy(), PreferenceManager.getDefaultSharedPreferences(p).getString("postergar", ""));

        ShadowAlertDialog.reset();
        p = Robolectric.setupActivity(pantallaPrincipal.class);
        Pantallas.pulsar(p, "Caja");
        // Postponed for today, the third launch shows no dialog, and Caja opens because the old
        // opening is still unclosed.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(".UI.cajaActivity", Pantallas.siguiente(p));
    }

    @Test
    public void kartingYOpcionesAbrenSusPantallas() {
        Pantallas.moneda(db, "Gs", 1); Pantallas.tarifa(db, "10 min", 10, 20000); Pantallas.kart(db, "K1", 0);
        pantallaPrincipal p = Robolectric.setupActivity(pantallaPrincipal.class);
        Pantallas.pulsar(p, "Karting");
        assertEquals(".UI.CarLista", Pantallas.siguiente(p));
        Pantallas.pulsar(p, "Opciones");
        assertEquals(".UI.OpcionesActivity", Pantallas.siguiente(p));

        OpcionesActivity o = Robolectric.setupActivity(OpcionesActivity.class);
        // Each pair is a button label and its expected activity; the label is also the assertion
        // message, so a failure names the button.
        String[][] botones = {{"Apertura de caja", ".UI.AperturaActivity"}, {"Monedas", ".UI.MonedaActivity"},
                {"Clientes", ".UI.ClienteActvity"}, {"Tarifas", ".UI.TarifaLista"},
                {"Cierre de caja", ".UI.CierreActivity"}};
        for (String[] b : botones) {
            Pantallas.pulsar(o, b[0]);
            assertEquals(b[0], b[1], Pantallas.siguiente(o));
        }
    }
}
