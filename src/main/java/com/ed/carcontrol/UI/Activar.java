/*
 * Activates the app offline. On creation it shows a random 10-character serial. `activar` accepts
 * the typed code only when it equals characters 2 to 9 of the serial's Base64 text. On a match it
 * stores a boolean in the default SharedPreferences, opens `pantallaPrincipal` and closes itself.
 */
package com.ed.carcontrol.UI;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ed.carcontrol.R;

import java.nio.charset.StandardCharsets;
import java.util.Random;

public class Activar extends AppCompatActivity {
    TextView serial;
    EditText codigo;
    String serialtext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activar);
        serial = findViewById(R.id.serial);
        codigo = findViewById(R.id.codigoActivacion);
        // A new serial is drawn on every `onCreate` and is not saved, so recreating the activity
        // (for example on rotation) shows a different serial and a code for the old one stops
        // matching.
        serialtext = getRandomString(10);
        serial.setText(serialtext);

    }

    public void activar(View view) {
        String cod = codigo.getText().toString();
        if (cod.equals("")){
            Toast.makeText(getApplicationContext(),"Ingrese el Código de activación",Toast.LENGTH_SHORT).show();
        }else{
            byte[] data = serialtext.getBytes(StandardCharsets.UTF_8);
            String base64 = Base64.encodeToString(data, Base64.DEFAULT);
            // The serial is 10 one-byte characters, so its Base64 text holds 16 characters before
            // the line break that `DEFAULT` adds. Indices 2 to 9 always exist, and the expected
            // code is those 8 characters.
            base64 = base64.substring(2,10);
            if (cod.equals(base64)){
                activado();
                startActivity(new Intent(this,pantallaPrincipal.class));
                Toast.makeText(getApplicationContext(),"Activación correcta.",Toast.LENGTH_SHORT).show();
                finish();

            }else{
                Toast.makeText(getApplicationContext(),"El código de activación no es correcto",Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void activado() {
        SharedPreferences.Editor ea = PreferenceManager.getDefaultSharedPreferences(this).edit();
        // Written as `true` only. `apply` saves in the background and does not report failure.
        ea.putBoolean("xxxaxxx",true);
        ea.apply();
    }
    private static String getRandomString(int sizeOfRandomString)
    {
        // The 20 characters are all ASCII, so each one becomes a single UTF-8 byte in `activar`.
        String ALLOWED_CHARACTERS ="0123456789ETRBDCMLIW";
        Random random = new Random();
        StringBuilder sb = new StringBuilder(sizeOfRandomString);
        for(int i=0;i<sizeOfRandomString;++i)
            sb.append(ALLOWED_CHARACTERS.charAt(random.nextInt(ALLOWED_CHARACTERS.length())));
        return sb.toString();
    }
}
