/*
 * Checks that the launch screen finishes itself and starts one of three screens according to two
 * boolean preferences: CrearUsuario with neither set, Activar with "primerInicio", and
 * pantallaPrincipal once both are set.
 */
package com.ed.carcontrol.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    /**
     * Builds Inicio through create, start and resume, asserts it finished, and returns the short
     * class name of the activity it started; the println only logs it.
     */
    private String pantallaAlIniciar() {
        ActivityController<Inicio> controller = Robolectric.buildActivity(Inicio.class).setup();
        assertTrue(controller.get().isFinishing());
        Intent siguiente = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        String pantalla = siguiente.getComponent().getShortClassName();
        System.out.println("Inicio abre: " + pantalla);
        return pantalla;
    }

    @Test
    public void abreCrearUsuarioActivarYPantallaPrincipalSegunLoGuardado() {
        assertEquals(".UI.CrearUsuario", pantallaAlIniciar());

        // commit writes synchronously, so the next launch already reads the flag; flags accumulate
        // across the three launches.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("primerInicio", true).commit();
        assertEquals(".UI.Activar", pantallaAlIniciar());

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("xxxaxxx", true).commit();
        assertEquals(".UI.pantallaPrincipal", pantallaAlIniciar());
    }
}
