package com.ed.carcontrol.UI;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.ViewModelProvider;

import com.ed.carcontrol.Config.Constantes;
import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.CarEntidad;
import com.ed.carcontrol.Entidades.MonedaEntidad;
import com.ed.carcontrol.Entidades.TarifaEntidad;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Shared steps of the screen tests: the "carting" database, taps by label, toasts, intents. */
final class Pantallas {
    private Pantallas() {}

    /** Statics outlive a test in Robolectric's sandbox: the database and ViewModel factory
     *  singletons (bound to the last test's app) and the published kart list are cleared, and
     *  Room's LiveData queries run at once on the test thread. */
    static void reiniciar() {
        try {
            for (Field f : new Field[] {AppDatabase.class.getDeclaredField("INSTANCE"),
                    ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance")}) {
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Constantes.listaCarEntidad = null;
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            public void executeOnDiskIO(Runnable r) { r.run(); }
            public void postToMainThread(Runnable r) { r.run(); }
            public boolean isMainThread() { return true; }
        });
    }

    /** The shared "carting" database that the screens open, made anew for this test's app. */
    static AppDatabase db() {
        reiniciar();
        return AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
    }

    static void moneda(AppDatabase db, String nombre, float taza) {
        MonedaEntidad m = new MonedaEntidad();
        m.setNombre(nombre);
        m.setTaza(taza);
        db.monedaDao().insert(m);
    }

    static void tarifa(AppDatabase db, String nombre, int minutos, float precio) {
        TarifaEntidad t = new TarifaEntidad();
        t.setNombre(nombre);
        t.setTiempo(minutos);
        t.setPrecio(precio);
        db.tarifaDao().insert(t);
    }

    static void kart(AppDatabase db, String nombre, long uso) {
        CarEntidad c = new CarEntidad();
        c.setNombre(nombre);
        c.setHabilitado(true);
        c.setUso(uso);
        db.carDao().insert(c);
    }

    /** Taps the view showing this text (buttons and their android:onClick handlers included). */
    static void pulsar(Activity a, String texto) {
        View v = buscar(a.getWindow().getDecorView(), texto);
        if (v == null) throw new AssertionError("no view shows " + texto);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Whether some view of the screen (a Snackbar's included) shows this text. */
    static boolean muestra(Activity a, String texto) {
        ShadowLooper.idleMainLooper();
        return buscar(a.getWindow().getDecorView(), texto) != null;
    }

    private static View buscar(View v, String texto) {
        if (v instanceof TextView && texto.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hallada = buscar(((ViewGroup) v).getChildAt(i), texto);
                if (hallada != null) return hallada;
            }
        }
        return null;
    }

    /** Row i of a list, laid out on a 1080 x 1920 screen. */
    static View fila(Activity a, int recyclerId, int i) {
        androidx.recyclerview.widget.RecyclerView r = a.findViewById(recyclerId);
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 1920);
        return r.findViewHolderForAdapterPosition(i).itemView;
    }

    static int filas(Activity a, int recyclerId) {
        return ((androidx.recyclerview.widget.RecyclerView) a.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    static String texto(View fila, int id) {
        View v = fila.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : null;
    }

    static void escribir(Activity a, int id, String texto) {
        ((TextView) a.findViewById(id)).setText(texto);
    }

    static org.robolectric.shadows.ShadowAlertDialog shadow(android.app.AlertDialog d) {
        return Shadows.shadowOf(d);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Drops the recorded started activities (Robolectric keeps one list for the whole app). */
    static void olvidarIntents(Activity a) {
        while (Shadows.shadowOf(a).getNextStartedActivity() != null) { }
    }

    /** Short class name of the activity started last (by any screen), or null (permission requests skipped). */
    static String siguiente(Activity a) {
        Intent i;
        do {
            i = Shadows.shadowOf(a).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        return i == null ? null : i.getComponent().getShortClassName();
    }
}
