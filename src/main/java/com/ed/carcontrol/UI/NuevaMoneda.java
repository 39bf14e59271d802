/*
 * Creates one currency from a name and a rate typed by the user and stores it in the app database.
 * On success it sends the "Moneda_creada" broadcast, which MonedaActivity listens for to reload
 * its currency slots, and then closes itself. On any failure the screen stays open and shows a
 * toast.
 */
package com.ed.carcontrol.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.MonedaEntidad;
import com.ed.carcontrol.R;

public class NuevaMoneda extends AppCompatActivity {
    EditText Enombre,Etaza;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nueva_moneda);

        inicializarGUI();
    }

    private void inicializarGUI() {
        Enombre=findViewById(R.id.nombre_moneda);
        Etaza=findViewById(R.id.taza_moneda);
    }


    /** accede a esta funcion al hacer clic sobre el boton "Guardar" lo cual guarda los datos
     * cargados formando una nueva moneda
     * */

    public void crearCliente(View view) {

        // Both fields must hold text, and only the empty string is refused here, so a name made
        // only of spaces still passes.
        if (!Enombre.getText().toString().equals("") && !Etaza.getText().toString().equals("")){

            AppDatabase db = AppDatabase.getDatabase(getApplicationContext());
            MonedaEntidad monedaEntidad = new MonedaEntidad();
            // A rate that is no number, such as ".", is refused before anything is stored.
            float tazaMoneda;
            try {
                // "7.5" parses to 7.5f. No lower bound is applied on this screen, unlike the rate
                // check in MonedaActivity, so "-2" is stored as -2f.
                tazaMoneda = Float.parseFloat(Etaza.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(getApplicationContext(), "Valor no válido", Toast.LENGTH_SHORT).show();
                return;
            }
            monedaEntidad.setNombre(Enombre.getText().toString());
            monedaEntidad.setTaza(tazaMoneda);

            // The insert counts as successful only when it returns a value above 0.
            if(db.monedaDao().insert(monedaEntidad) > 0){
                Toast.makeText(getApplicationContext(), "Moneda creada correctamente", Toast.LENGTH_SHORT).show();
                // The broadcast is sent before finish, so MonedaActivity, still registered
                // underneath, reloads its slots and includes the new currency.
                sendBroadcast(new Intent("Moneda_creada"));
                finish();
            }else{
                Toast.makeText(getApplicationContext(), "Ocurrió un error al guardar la Moneda", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(getApplicationContext(), "Complete todos los campos", Toast.LENGTH_SHORT).show();
        }
    }
}
