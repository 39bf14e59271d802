/*
 * Registers a user from a name and a password typed twice. onClick compares the two password
 * fields and calls registrarUser only when they match. registrarUser stores the name with a salted
 * hash of the password. An insert result above zero counts as success: it sets the primerInicio
 * preference, opens Activar and closes this screen; any other result shows an error toast.
 */
package com.ed.carcontrol.UI;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.UserEntidad;
import com.ed.carcontrol.R;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class CrearUsuario extends AppCompatActivity {

    EditText tnombre,tpass,tconfirmacion;
    AppDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crear_usuario);

        Log.i("Dev","entra a crear usuario");

        tnombre = findViewById(R.id.nameUser);
        tpass = findViewById(R.id.pass);
        tconfirmacion = findViewById(R.id.confirmarpass);


    }

    /**
     * The comparison is exact text, so two empty fields count as a match and go on to
     * registration.
     */
    public void onClick(View view) {

        String pass=tpass.getText().toString();
        String confirmpass=tconfirmacion.getText().toString();

        if (pass.equals(confirmpass))
        {
           registrarUser();
        } else {
           Toast.makeText(getApplicationContext(), "Las contraseñas no coninciden. Vuelva a ingresar", Toast.LENGTH_SHORT).show();
        }

    }

    private void registrarUser() {


        db= AppDatabase.getDatabase(getApplicationContext());

        UserEntidad user = new UserEntidad();
        user.setName(tnombre.getText().toString());
        user.setPassword(hashClave(tpass.getText().toString()));

        // The DAO's insert result must be above zero for the preference to be written and Activar
        // to open.
        if (db.userDao().insert(user) > 0) {

            SharedPreferences pref= PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor edit = pref.edit();
            edit.putBoolean("primerInicio", true);
            edit.apply();
            Toast.makeText(getApplicationContext(), "Usuario registrado correctamente", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this,Activar.class));
            finish();
        } else {
            Toast.makeText(getApplicationContext(), "Ocurrió un error al registrar el usuario", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The password is kept only as a salted PBKDF2 hash, stored as "salt:hash" in Base64.
     */
    private static String hashClave(String clave) {
        // A new 16-byte random salt is made for each call, so the same password gives a different
        // stored string each time. Checking a login needs the salt taken back from the stored
        // value.
        byte[] sal = new byte[16];
        new SecureRandom().nextBytes(sal);
        try {
            // It uses 10000 iterations and a 256-bit output. Any check against a stored value must
            // use the same algorithm and parameters.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(clave.toCharArray(), sal, 10000, 256)).getEncoded();
            // NO_WRAP keeps each part on one line. The Base64 alphabet has no colon, so splitting
            // on the single ':' recovers both parts.
            return Base64.encodeToString(sal, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // The checked exception is rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
