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

    static void escribir(Activity a, int id, String texto) {
        ((TextView) a.findViewById(id)).setText(texto);
    }

    static org.robolectric.shadows.ShadowAlertDialog shadow(android.app.AlertDialog d) {
        return Shadows.shadowOf(d);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Short class name of the next activity the screen started, or null (permission requests skipped). */
    static String siguiente(Activity a) {
        Intent i;
        do {
            i = Shadows.shadowOf(a).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        return i == null ? null : i.getComponent().getShortClassName();
    }
}
