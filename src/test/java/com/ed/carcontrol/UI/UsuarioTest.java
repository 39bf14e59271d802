/*
 * Robolectric tests for the registration screen (CrearUsuario) and the activation screen
 * (Activar). Each test fills fields and presses buttons through Pantallas helpers, then checks the
 * last toast and the next screen started. Two private helpers check what was persisted: the app's
 * default SharedPreferences and the user table.
 */
package com.ed.carcontrol.UI;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.preference.PreferenceManager;

import com.ed.carcontrol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UsuarioTest {

    /**
     * Reads the flag from the app's default SharedPreferences, so a key that was never written
     * reads as false.
     */
    private boolean pref(String clave) {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean(clave, false);
    }

    /**
     * Builds "name/password;" for each row of the user table, e.g. "ana/salt:hash;" for one user,
     * so an empty string means no row was stored.
     */
    private String usuarios() {
        StringBuilder sb = new StringBuilder();
        try (Cursor c = Pantallas.db().query("SELECT name, password FROM user", null)) {
            while (c.moveToNext()) sb.append(c.getString(0)).append('/').append(c.getString(1)).append(';');
        }
        return sb.toString();
    }

    @Test
    public void crearUsuarioGuardaConClavesIgualesYAbreActivar() throws Exception {
        // The first attempt has mismatched confirmation, so nothing may persist: no row, no
        // preference flag and no next screen.
        CrearUsuario a = Robolectric.setupActivity(CrearUsuario.class);
        Pantallas.escribir(a, R.id.nameUser, "ana");
        Pantallas.escribir(a, R.id.pass, "clave1");
        Pantallas.escribir(a, R.id.confirmarpass, "clave2");
        Pantallas.pulsar(a, "Registrar");
        assertEquals("Las contraseñas no coninciden. Vuelva a ingresar", Pantallas.toast());
        assertEquals("", usuarios());
        assertFalse(pref("primerInicio"));
        assertNull(Pantallas.siguiente(a));

        // Only the confirmation is retyped; the name and password fields keep their text from the
        // failed attempt.
        Pantallas.escribir(a, R.id.confirmarpass, "clave1");
        Pantallas.pulsar(a, "Registrar");
        assertEquals("Usuario registrado correctamente", Pantallas.toast());
        // Only a salted hash of the password is stored: "salt:hash" in Base64, PBKDF2 of clave1.
        String guardado = usuarios();
        assertTrue(guardado.startsWith("ana/") && guardado.endsWith(";"));
        // Cuts the 4-character "ana/" prefix and the trailing ';', then splits on ':' into salt
        // (index 0) and hash (index 1).
        String[] salHash = guardado.substring(4, guardado.length() - 1).split(":");
        // Derives a key from the decoded salt with 10000 iterations and 256 bits (32 bytes); equal
        // bytes show the stored hash matches "clave1".
        assertArrayEquals(java.util.Base64.getDecoder().decode(salHash[1]),
                javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new javax.crypto.spec.PBEKeySpec(
                        "clave1".toCharArray(), java.util.Base64.getDecoder().decode(salHash[0]), 10000, 256)).getEncoded());
        assertTrue(pref("primerInicio"));
        // Success opens the activation screen and finishes the registration activity, so Back does
        // not return to it.
        assertEquals(".UI.Activar", Pantallas.siguiente(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void activarRechazaCodigoVacioYErroneo() {
        Activar a = Robolectric.setupActivity(Activar.class);
        String serial = ((android.widget.TextView) a.findViewById(R.id.serial)).getText().toString();
        // The serial shown must be exactly 10 characters, each a digit or one of the listed
        // capital letters.
        assertTrue(serial.matches("[0-9ETRBDCMLIW]{10}"));

        // An empty code field only prompts for the code.
        Pantallas.pulsar(a, "Activar");
        assertEquals("Ingrese el Código de activación", Pantallas.toast());

        // '-' is no Base64 character, so this code can never be the valid one.
        Pantallas.escribir(a, R.id.codigoActivacion, "no-es-el-codigo");
        Pantallas.pulsar(a, "Activar");
        assertEquals("El código de activación no es correcto", Pantallas.toast());

        // A rejected code leaves this flag unset, starts nothing and keeps the screen open.
        assertFalse(pref("xxxaxxx"));
        assertNull(Pantallas.siguiente(a));
        assertFalse(a.isFinishing());
    }
}
