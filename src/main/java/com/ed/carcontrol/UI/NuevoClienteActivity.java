/*
 * Collects a client's name, surname, CI, address and phone, all of them required, and inserts them
 * as a new client. When the screen is opened with the "nuevoClienteDesdeCaja" extra set to true,
 * it also sends the "Cliente_Creado" broadcast after a successful insert so that a listening
 * screen can react. It then closes itself.
 */
package com.ed.carcontrol.UI;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.ClienteEntidad;
import com.ed.carcontrol.R;
import com.google.android.material.snackbar.Snackbar;

public class  NuevoClienteActivity extends AppCompatActivity {
    EditText Enombre,Eapellido,Eci,Edireccion,Etelefono;
    /**
     * Stays false unless the caller sets the extra, because Bundle.getBoolean returns false for a
     * missing key.
     */
    boolean isCaja=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nuevo_cliente);

        inicializarGUI();


        if (getIntent().getExtras() != null){
            isCaja = getIntent().getExtras().getBoolean("nuevoClienteDesdeCaja");
            Log.i("cliente", "isCaja es verdadero");
        }

    }


    private void inicializarGUI() {
        Enombre=findViewById(R.id.nombre_cliente);
        Eapellido=findViewById(R.id.apellido_cliente);
        Eci=findViewById(R.id.ci_cliente);
        Etelefono=findViewById(R.id.telefono_cliente);
        Edireccion=findViewById(R.id.direccion_cliente);

    }

    /** accede a esta funcion al hacer clic sobre el boton "Guardar" lo cual guarda los datos
     * cargados formando un nuevo cliente
     * */

    public void crearCliente(View view) {
        // Each of the five fields must be non-empty. The CI and the phone are kept as text, with
        // no check on their format.
        if (!Enombre.getText().toString().equals("") && !Eapellido.getText().toString().equals("")
                && !Eci.getText().toString().equals("") && !Etelefono.getText().toString().equals("")
                && !Edireccion.getText().toString().equals("")) {

            AppDatabase db = AppDatabase.getDatabase(getApplicationContext());
            ClienteEntidad clienteEntidad = new ClienteEntidad();
            clienteEntidad.setNombre(Enombre.getText().toString());
            clienteEntidad.setApellido(Eapellido.getText().toString());
            clienteEntidad.setCi(Eci.getText().toString());
            clienteEntidad.setDireccion(Edireccion.getText().toString());
            clienteEntidad.setTelefono(Etelefono.getText().toString());

            // Success is an insert result above 0. On failure the screen stays open, so the
            // entered data can be saved again.
            if (db.clienteDao().insert(clienteEntidad) > 0) {
                Snackbar.make(view, "Cliente guardado correctamente", Snackbar.LENGTH_LONG).show();
                if (isCaja) {
                    // Only callers that set the caja flag get the broadcast; for any other caller
                    // the screen simply closes.
                    sendBroadcast(new Intent("Cliente_Creado"));
                }
                finish();
            } else {
                Snackbar.make(view, "Ocurrió un error al guardar el cliente", Snackbar.LENGTH_LONG).show();
            }
        } else {
            Snackbar.make(view, "Complete todos los campos", Snackbar.LENGTH_LONG).show();
        }
    }
}
