package com.ed.carcontrol.UI;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.room.Room;

import com.ed.carcontrol.Database.AppDatabase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the screen tests: the "carting" database, taps by label, toasts, intents. */
final class Pantallas {
    private Pantallas() {}

    static AppDatabase db() {
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "carting")
                .allowMainThreadQueries().build();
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
