/*
 * Picks the first screen from two boolean flags in the default SharedPreferences. It starts
 * exactly one activity and then closes itself.
 */
package com.ed.carcontrol.UI;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher: opens CrearUsuario until a user exists, then Activar until the app is activated, then
 * pantallaPrincipal.
 */
public class Inicio extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key reads as false, so a fresh install goes to CrearUsuario. The second flag
        // is only checked once the first is true.
        if (!pref.getBoolean("primerInicio", false)) {
            startActivity(new Intent(this, CrearUsuario.class));
        } else if (!pref.getBoolean("xxxaxxx", false)) {
            startActivity(new Intent(this, Activar.class));
        } else {
            startActivity(new Intent(this, pantallaPrincipal.class));
        }
        // Finishing removes this screen from the back stack, so Back from the chosen screen does
        // not return here.
        finish();
    }
}
