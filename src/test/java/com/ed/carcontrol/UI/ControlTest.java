/*
 * Robolectric tests of the kart rental flow. Tapping a free kart in ControlLista opens
 * ElegirTarifa and then NuevoControl; tapping a rented one opens NuevoControl with stop, add-time,
 * return and change-kart actions. The tests check kart estado (1 rented, 0 free, 2 time up), the
 * end time tiempo in wall-clock ms and uso in seconds. They also check the movement and payment
 * rows, the AlarmManager alarm for the rental's end and the notification it posts. abrir records
 * each screen's controller so cerrarTodo can destroy it before the next screen reads the data.
 * Time is steered by writing a kart's end with quedan and by idling the main looper.
 */
package com.ed.carcontrol.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.Apertura.CabeceraAperturaEntidad;
import com.ed.carcontrol.Entidades.CarEntidad;
import com.ed.carcontrol.Entidades.Cobro.DetalleCobroEntidad;
import com.ed.carcontrol.Entidades.Movimiento.DetalleMovimientoEntidad;
import com.ed.carcontrol.Entidades.TarifaEntidad;
import com.ed.carcontrol.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Renting, custom tariff, stop, add time, return, change kart and time up. */
@RunWith(RobolectricTestRunner.class)
public class ControlTest {
    /**
     * Application context used for the database and for the alarm and notification services.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private AppDatabase db;
    /**
     * Controllers opened by abrir, kept so cerrarTodo can destroy them.
     */
    private final List<ActivityController<?>> abiertas = new ArrayList<>();

    @Before
    public void antes() throws Exception {
        Pantallas.reiniciar();
        // AsyncTasks run inline on the calling thread, so their database work is done by the time
        // a click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        db = AppDatabase.getDatabase(app);
        // Bs is id 1 (rate 1) and USD is id 2 (rate 7). Tariffs 1 and 2 last 10 and 20 minutes for
        // 50 and 90. K1 starts with 300 s of use and K2 with none, and one opening (apertura 1) is
        // stored.
        Pantallas.moneda(db, "Bs", 1f);
        Pantallas.moneda(db, "USD", 7f);
        Pantallas.tarifa(db, "10 min", 10, 50f);
        Pantallas.tarifa(db, "20 min", 20, 90f);
        Pantallas.kart(db, "K1", 300);
        Pantallas.kart(db, "K2", 0);
        CabeceraAperturaEntidad ap = new CabeceraAperturaEntidad();
        ap.setFecha("01-01-2024 08:00:00");
        ap.setNombre_user("ana");
        db.cabeceraAperturaDao().insert(ap);
    }

    private View fila(Activity a, int recycler, int pos) {
        // Idles first so the RecyclerView has laid out its rows; findViewByPosition returns null
        // for a row that is not laid out.
        ShadowLooper.idleMainLooper();
        return ((RecyclerView) a.findViewById(recycler)).getLayoutManager().findViewByPosition(pos);
    }

    private <T extends Activity> T abrir(Class<T> c, Intent i) {
        // Checks that a started intent really targets the screen being opened before building the
        // screen with it.
        if (i != null) assertEquals(c.getName(), i.getComponent().getClassName());
        ActivityController<T> ac = (i == null ? Robolectric.buildActivity(c) : Robolectric.buildActivity(c, i)).setup();
        abiertas.add(ac);
        return ac.get();
    }

    /** Destroys the screens opened so far (their timers stop as the app's onDestroy stops them). */
    private void cerrarTodo() {
        // Runs each screen through pause, stop and destroy, the normal lifecycle order.
        for (ActivityController<?> ac : abiertas) ac.pause().stop().destroy();
        abiertas.clear();
    }

    /** ControlLista: taps kart pos; its next screen (ElegirTarifa when free, NuevoControl in use). */
    private Intent tocarKart(int pos) {
        ControlLista lista = abrir(ControlLista.class, null);
        // Rows follow the stored karts, so pos 0 is K1 and pos 1 is K2.
        fila(lista, R.id.recyclerControl, pos).performClick();
        return Shadows.shadowOf(lista).getNextStartedActivity();
    }

    /** Rents kart pos with tariff row t through ControlLista, ElegirTarifa and NuevoControl. */
    private NuevoControl alquilar(int pos, int t) {
        ElegirTarifa elegir = abrir(ElegirTarifa.class, tocarKart(pos));
        fila(elegir, R.id.recyclerElegirTarifa, t).performClick();
        NuevoControl control = abrir(NuevoControl.class, Shadows.shadowOf(elegir).getNextStartedActivity());
        // Starting the rental finishes NuevoControl and ElegirTarifa; every screen opened so far
        // is then destroyed.
        control.findViewById(R.id.botonIniciarCronometro).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(elegir.isFinishing());
        cerrarTodo();
        return control;
    }

    /** Sets kart id's end time ms from now on the wall clock (the rental's time as if passed). */
    private void quedan(long id, long ms) {
        CarEntidad k = db.carDao().buscarCar((int) id);
        // A negative ms puts the end in the past, which makes the rental overdue.
        k.setTiempo(System.currentTimeMillis() + ms);
        db.carDao().updateEntidad(k);
    }

    private CarEntidad kart(long id) {
        return db.carDao().buscarCar((int) id);
    }

    private Button boton(Activity a, String texto) {
        // Matches the exact label among the direct children of linear_nuevo_control only; null
        // when no button matches.
        LinearLayout l = a.findViewById(R.id.linear_nuevo_control);
        for (int i = 0; i < l.getChildCount(); i++) {
            if (l.getChildAt(i) instanceof Button && ((Button) l.getChildAt(i)).getText().toString().equals(texto))
                return (Button) l.getChildAt(i);
        }
        return null;
    }

    private TextInputLayout campo(AlertDialog d, int id) {
        return d.findViewById(id);
    }

    private void escribir(AlertDialog d, String minutos, String monto) {
        campo(d, R.id.minutosPersonalizado).getEditText().setText(minutos);
        campo(d, R.id.montoPersonalizado).getEditText().setText(monto);
        // Pressing the positive button runs the dialog's validation; the tests then read each
        // field's error.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private List<DetalleCobroEntidad> cobros() {
        return db.detalleCobroDao().getAll();
    }

    private ShadowAlarmManager alarmas() {
        return Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private ShadowNotificationManager avisos() {
        return Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Fires the next alarm's broadcast; the notifications posted. */
    private List<Notification> avisar() {
        // Fires the next alarm's PendingIntent, and idling the looper lets its receiver run before
        // the notifications are read.
        alarmas().fireAlarm(alarmas().peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
        return avisos().getAllNotifications();
    }

    /** The one pending alarm: kart id's, under its name, due at its stored end time. */
    private void unaAlarmaAlFin(long id, String nombre) {
        assertEquals(1, alarmas().getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarma = alarmas().peekNextScheduledAlarm();
        // The alarm uses elapsed-realtime time while tiempo is wall-clock, so both are turned into
        // time remaining and compared with 2000 ms of slack. For example, an end 300000 ms away
        // needs a trigger near elapsedRealtime() + 300000.
        long restante = kart(id).getTiempo() - System.currentTimeMillis();
        assertEquals(restante, alarma.getTriggerAtMs() - SystemClock.elapsedRealtime(), 2000);
        // The saved intent of the alarm's PendingIntent carries the kart's name and id.
        Intent aviso = Shadows.shadowOf(alarma.operation).getSavedIntent();
        assertEquals(nombre, aviso.getStringExtra("nombreKarting"));
        assertEquals(id, aviso.getLongExtra("kartingID", 0));
    }

    /**
     * Renting K1 on the 10-minute tariff sets it in use with its end 600000 ms after the click and
     * links movement and detail to the opening. It also stores a 50 Bs payment and a wake-up alarm
     * carrying K1's name and id.
     */
    @Test
    public void alquilarUnKartGuardaEstadoMovimientoCobroYAlarma() {
        for (String m : new String[] {"EUR", "ARS", "BRL", "CLP"}) Pantallas.moneda(db, m, 2f); // six, five price lines
        ElegirTarifa elegir = abrir(ElegirTarifa.class, tocarKart(0));
        View fila = fila(elegir, R.id.recyclerElegirTarifa, 0);
        assertEquals("USD: 7.14", ((TextView) fila.findViewById(R.id.tarifaListaPrecio1)).getText().toString());
        assertEquals("BRL: 25.00", ((TextView) fila.findViewById(R.id.tarifaListaPrecio4)).getText().toString());
        fila.performClick();
        NuevoControl control = abrir(NuevoControl.class, Shadows.shadowOf(elegir).getNextStartedActivity());
        // The stopwatch starts at the tariff's length, 10 minutes.
        assertEquals("00:10:00", ((TextView) control.findViewById(R.id.cronometroTextView)).getText().toString());
        // Wall-clock and elapsed-realtime readings taken around the click bound the stored end and
        // the alarm trigger, each 600000 ms later.
        long antes = System.currentTimeMillis();
        long reloj = SystemClock.elapsedRealtime();
        control.findViewById(R.id.botonIniciarCronometro).performClick();
        long despues = System.currentTimeMillis();
        ShadowLooper.idleMainLooper();
        assertTrue(control.isFinishing());
        assertTrue(elegir.isFinishing());

        CarEntidad k1 = kart(1);
        assertEquals(1, k1.getEstado());
        assertTrue(k1.getTiempo() >= antes + 600000 && k1.getTiempo() <= despues + 600000);
        assertEquals(1, db.cabeceraMovimientoDao().getAll().get(0).getId_cabecera_apertura());
        DetalleMovimientoEntidad det = db.detalleMovimientoDao().getAll().get(0);
        assertEquals(1, det.getId_karting());
        assertEquals(1, det.getId_tarifa());
        // The detail and the payment point at the latest headers, found by ultimoId.
        assertEquals(db.cabeceraMovimientoDao().ultimoId(), det.getId_cabecera());
        assertEquals(50f, cobros().get(0).getMonto(), 0f);
        assertEquals(1, cobros().get(0).getId_moneda());
        assertEquals(db.cabeceraCobroDao().ultimoId(), cobros().get(0).getId_cabecera_cobro());

        ShadowAlarmManager.ScheduledAlarm alarma = alarmas().getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarma.getType());
        assertTrue(alarma.getTriggerAtMs() >= reloj + 600000 && alarma.getTriggerAtMs() <= SystemClock.elapsedRealtime() + 600000);
        Intent aviso = Shadows.shadowOf(alarma.operation).getSavedIntent();
        assertEquals("K1", aviso.getStringExtra("nombreKarting"));
        assertEquals(1L, aviso.getLongExtra("kartingID", 0));
    }

    @Test
    public void tarifaPersonalizadaConMinutosYMontoYSusErrores() {
        // Kart pos 1 is K2. personalizarTarifa is called directly, with null in place of a clicked
        // View.
        ElegirTarifa elegir = abrir(ElegirTarifa.class, tocarKart(1));
        elegir.personalizarTarifa(null);
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // With both fields empty, each gets Complete este campo and no tariff is added; a lone "."
        // amount gets Valor no válido instead.
        escribir(d, "", "");
        assertEquals("Complete este campo", campo(d, R.id.minutosPersonalizado).getError());
        assertEquals("Complete este campo", campo(d, R.id.montoPersonalizado).getError());
        assertEquals(2, db.tarifaDao().count());
        assertTrue(d.isShowing());
        escribir(d, "15", ".");
        assertEquals("Valor no válido", campo(d, R.id.montoPersonalizado).getError());
        assertEquals(2, db.tarifaDao().count());

        // Valid input stores tariff 3, named Personalizado, with 15 minutes and a price of 35. It
        // is left out of getAllForSelect, which still returns 2, and NuevoControl starts with its
        // id in the nuevoContorolId extra.
        escribir(d, "15", "35");
        TarifaEntidad t = db.tarifaDao().buscarTarifa1(3);
        assertEquals("Personalizado", t.getNombre());
        assertEquals(15, t.getTiempo());
        assertEquals(35f, t.getPrecio(), 0f);
        assertEquals(2, db.tarifaDao().getAllForSelect().size());
        Intent i = Shadows.shadowOf(elegir).getNextStartedActivity();
        assertEquals(3L, i.getLongExtra("nuevoContorolId", 0));

        NuevoControl control = abrir(NuevoControl.class, i);
        long antes = System.currentTimeMillis();
        control.findViewById(R.id.botonIniciarCronometro).performClick();
        assertEquals(1, kart(2).getEstado());
        // 15 minutes is 900000 ms, so the end lies at least that far from the click.
        assertTrue(kart(2).getTiempo() - antes >= 900000);
        assertEquals(35f, cobros().get(0).getMonto(), 0f);
    }

    /**
     * Stopping early frees the kart, adds the seconds actually used to uso and cancels the alarm.
     * Stopping an overdue kart also counts the overrun and clears its notification.
     */
    @Test
    public void detenerLiberaSumaElUsoEnSegundosYCancelaLaAlarma() {
        alquilar(0, 0);
        Intent i = tocarKart(0);
        quedan(1, 360000); // 4 min of 10 used
        NuevoControl control = abrir(NuevoControl.class, i);
        // 6 minutes left shows as 00:05:59 because the display drops the part of a second that has
        // already passed.
        assertEquals("00:05:59", ((TextView) control.findViewById(R.id.cronometroTextView)).getText().toString());
        // A rented kart's main button reads Detener.
        assertEquals("Detener", ((Button) control.findViewById(R.id.botonIniciarCronometro)).getText().toString());
        assertEquals(1, alarmas().getScheduledAlarms().size());
        control.findViewById(R.id.botonIniciarCronometro).performClick();
        assertTrue(control.isFinishing());
        assertEquals(0, kart(1).getEstado());
        // 4 minutes used is 240 s, added to K1's initial 300.
        assertEquals(300 + 240, kart(1).getUso(), 1); // a second may pass on a slow machine
        assertTrue(alarmas().getScheduledAlarms().isEmpty());

        // overdue by 2 minutes: the tariff's 600 s plus 120 s
        alquilar(0, 0);
        i = tocarKart(0);
        // Firing the alarm posts one notification; the end is then moved 2 minutes into the past,
        // and the kart reads estado 2.
        assertEquals(1, avisar().size());
        quedan(1, -120000);
        control = abrir(NuevoControl.class, i);
        assertEquals(2, kart(1).getEstado());
        control.findViewById(R.id.botonIniciarCronometro).performClick();
        assertEquals(0, kart(1).getEstado());
        // 540 s were already used, plus 600 + 120 = 720 s for this rental.
        assertEquals(540 + 720, kart(1).getUso(), 1); // a second may pass on a slow machine
        assertTrue(avisos().getAllNotifications().isEmpty());
    }

    /**
     * Adding time replaces the rental's tariff with a new Personalizado one whose minutes and
     * price are the sums. The payment is stored in the chosen currency, and the end and the alarm
     * move by the added minutes.
     */
    @Test
    public void agregarTiempoEnOtraMonedaCobraPorLaTaza() {
        alquilar(0, 0);
        long fin = kart(1).getTiempo();
        NuevoControl control = abrir(NuevoControl.class, tocarKart(0));
        boton(control, "Agregar tiempo").performClick();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Only the amount is rejected here: 5 minutes passes, an empty or "." amount fails, and no
        // tariff is added.
        escribir(d, "5", "");
        assertEquals("Complete este campo", campo(d, R.id.montoPersonalizado).getError());
        assertNull(campo(d, R.id.minutosPersonalizado).getError());
        escribir(d, "5", ".");
        assertEquals("Valor no válido", campo(d, R.id.montoPersonalizado).getError());
        assertEquals(2, db.tarifaDao().count());

        ((Spinner) d.findViewById(R.id.spinner_monedas)).setSelection(1);
        // Spinner position 1 is USD (rate 7); idling lets the selection listener run.
        ShadowLooper.idleMainLooper();
        // 5 minutes for 2 USD gives tariff 3 with 10 + 5 = 15 minutes and 50 + 2 × 7 = 64. The
        // payment stores 2 × 7 = 14 under currency 2, and the end moves by 300000 ms.
        escribir(d, "5", "2");
        TarifaEntidad t = db.tarifaDao().buscarTarifa1(3);
        assertEquals("Personalizado", t.getNombre());
        assertEquals(15, t.getTiempo());
        assertEquals(64f, t.getPrecio(), 0f);
        assertEquals(3, db.detalleMovimientoDao().buscarPorKarting(1).getId_tarifa());
        assertEquals(14f, cobros().get(1).getMonto(), 0f);
        assertEquals(2, cobros().get(1).getId_moneda());
        assertEquals(fin + 300000, kart(1).getTiempo());
        assertEquals(1, kart(1).getEstado());
        assertTrue(control.isFinishing());
        unaAlarmaAlFin(1, "K1");

        // in the first currency the amount is added as typed; an overdue kart counts down again
        quedan(1, -100000);
        // Overdue by 100 s, the kart is estado 2. Adding 10 minutes for 20 Bs gives tariff 4 at 64
        // + 20 = 84 and a 20 payment, and the kart returns to estado 1.
        control = abrir(NuevoControl.class, tocarKart(0));
        assertEquals(2, kart(1).getEstado());
        boton(control, "Agregar tiempo").performClick();
        d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ShadowLooper.idleMainLooper();
        escribir(d, "10", "20");
        assertEquals(84f, db.tarifaDao().buscarTarifa1(4).getPrecio(), 0f);
        assertEquals(20f, cobros().get(2).getMonto(), 0f);
        assertEquals(1, kart(1).getEstado());
    }

    /**
     * Returning early stores a Devolución tariff with the minutes used and the negated price, and
     * adds a second detail line under the same movement header. It refunds the full price in Bs,
     * frees the kart and cancels the alarm.
     */
    @Test
    public void devolverGuardaLaTarifaNegadaYLibera() {
        // Tariff row 1: 20 minutes for 90.
        alquilar(0, 1);
        Intent i = tocarKart(0);
        quedan(1, 960000); // 4 min of 20 used
        NuevoControl control = abrir(NuevoControl.class, i);
        boton(control, "Devolver").performClick();
        assertTrue(control.isFinishing());
        TarifaEntidad t = db.tarifaDao().buscarTarifa1(3);
        assertEquals("Devolución", t.getNombre());
        assertEquals(-90f, t.getPrecio(), 0f);
        assertEquals(4, t.getTiempo());
        // buscarPorKarting(1) now returns the new detail, id 2, which points at tariff 3 and
        // shares detail 1's header.
        DetalleMovimientoEntidad det = db.detalleMovimientoDao().buscarPorKarting(1);
        assertEquals(2, det.getId());
        assertEquals(3, det.getId_tarifa());
        assertEquals(db.detalleMovimientoDao().buscarPorId(1).getId_cabecera(), det.getId_cabecera());
        assertEquals(-90f, cobros().get(1).getMonto(), 0f);
        assertEquals(1, cobros().get(1).getId_moneda());
        assertEquals(0, kart(1).getEstado());
        // 4 minutes used is 300 + 240 s.
        assertEquals(300 + 240, kart(1).getUso(), 1); // a second may pass on a slow machine
        assertTrue(alarmas().getScheduledAlarms().isEmpty());
    }

    /**
     * Changing kart frees the old kart and gives the chosen one the same end time and the detail's
     * kart id. The single alarm is rebuilt under the new kart's name and id.
     */
    @Test
    public void cambiarKartingMueveElAlquiler() {
        alquilar(0, 0);
        long fin = kart(1).getTiempo();
        NuevoControl control = abrir(NuevoControl.class, tocarKart(0));
        boton(control, "Cambiar karting").performClick();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((Spinner) d.findViewById(R.id.spinner_karting)).setSelection(1);
        // Spinner position 1 selects K2; idling lets the selection register before confirming.
        ShadowLooper.idleMainLooper();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(control.isFinishing());
        assertEquals(0, kart(1).getEstado());
        assertEquals(1, kart(2).getEstado());
        assertEquals(fin, kart(2).getTiempo());
        assertEquals(2, db.detalleMovimientoDao().getAll().get(0).getId_karting());
        unaAlarmaAlFin(2, "K2");
    }

    /**
     * A list row rebound with the tiempo payload must count down from the kart's current end
     * rather than continue its earlier count.
     */
    @Test
    public void filaReenlazadaCuentaDesdeElFinDelKart() {
        alquilar(0, 0);
        ControlLista lista = abrir(ControlLista.class, null);
        fila(lista, R.id.recyclerControl, 0);
        // Idling 60 s advances the clock, so the row has been counting before the change.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        // Edits the entry in the shared Constantes.listaCarEntidad list, which the row is expected
        // to read again on rebind, so it ends 300000 ms from now.
        com.ed.carcontrol.Config.Constantes.listaCarEntidad.get(0).setTiempo(System.currentTimeMillis() + 300000);
        ((RecyclerView) lista.findViewById(R.id.recyclerControl)).getAdapter().notifyItemChanged(0, "tiempo");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View fila = fila(lista, R.id.recyclerControl, 0);
        // After 1 s the row shows 00:04:59; 300 s more reach the end, and the row reads Tiempo
        // cumplido.
        assertEquals("00:04:59", ((TextView) fila.findViewById(R.id.item_control_cronometro)).getText().toString());
        ShadowLooper.idleMainLooper(300, TimeUnit.SECONDS);
        assertEquals("Tiempo cumplido", ((TextView) fila.findViewById(R.id.item_control_estado)).getText().toString());
    }

    /**
     * A running row shows Ocupado and the time left. Once that runs out, it shows Tiempo cumplido,
     * the kart gets estado 2, and firing the alarm posts one notification on CanalKartingControl
     * naming K1.
     */
    @Test
    public void tiempoCumplidoMarcaElKartYLaAlarmaAvisa() {
        alquilar(0, 0);
        // 3726000 ms is 1 h 2 min 6 s; it shows as 01:02:05 because part of a second has already
        // passed.
        quedan(1, 3726000);
        ControlLista lista = abrir(ControlLista.class, null);
        View fila = fila(lista, R.id.recyclerControl, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("Ocupado", ((TextView) fila.findViewById(R.id.item_control_estado)).getText().toString());
        assertEquals("01:02:05", ((TextView) fila.findViewById(R.id.item_control_cronometro)).getText().toString());

        // Idling the full 3726 s runs the row's countdown to its end.
        ShadowLooper.idleMainLooper(3726, TimeUnit.SECONDS);
        fila = fila(lista, R.id.recyclerControl, 0);
        assertEquals("Tiempo cumplido", ((TextView) fila.findViewById(R.id.item_control_estado)).getText().toString());
        assertEquals(2, kart(1).getEstado());

        assertEquals(1, avisar().size());
        // The notification was posted with id 1.
        Notification n = avisos().getNotification(1);
        assertEquals("CanalKartingControl", n.getChannelId());
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("K1"));
    }
}
