/*
 * Looks up a client by the CI typed into a text field, shows that client's name, address and
 * phone, and only then reveals the button to continue. The other public methods take a View for
 * layout onClick binding and open the cash screen or the new-client screen.
 */
package com.ed.carcontrol.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.ClienteEntidad;
import com.ed.carcontrol.R;

public class SelectClientActivity extends AppCompatActivity {
    EditText buscarCI;
    TextView tNombreApellido, tDireccion, tTelefono;
    Button siguiente;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_client);
        inicializarGUI();
    }

    private void inicializarGUI(){
        buscarCI = findViewById(R.id.ci_select_client);
        tNombreApellido = findViewById(R.id.nobre_apellido_select_client);
        tDireccion = findViewById(R.id.direccion_select_client);
        tTelefono = findViewById(R.id.telefono_select_client);
        siguiente = findViewById(R.id.button_siguiente_select_client);
        // The continue button stays hidden until a search finds a client.
        siguiente.setVisibility(View.GONE);
    }

    /**
     * Its View parameter fits an android:onClick handler. Every search uses the shared database
     * instance.
     */
    public void buscarCI(View view){
        AppDatabase db = AppDatabase.getDatabase(getApplicationContext());
        String ci = buscarCI.getText().toString();
        // The text is passed to the query exactly as typed, without trimming.
        ClienteEntidad cliente = db.clienteDao().bucarCI(ci);
        if(cliente != null){
            // Name and surname are joined with a single space.
            String nombreApellido = cliente.getNombre() + " " + cliente.getApellido();
            tNombreApellido.setText(nombreApellido);
            tDireccion.setText(cliente.getDireccion());
            tTelefono.setText(cliente.getTelefono());
            siguiente.setVisibility(View.VISIBLE);
        }else{
            Toast.makeText(getApplicationContext(), "No se encontró ningun Cliente", Toast.LENGTH_SHORT).show();
            // The button is hidden again when a search fails, so it is not left available from an
            // earlier match; the text views still show the last client found.
            siguiente.setVisibility(View.GONE);
        }
    }

    public void abrirCaja(View view){
        // The cash screen is started without passing along the client that was found.
        Intent intent = new Intent(this, cajaActivity.class);
        startActivity(intent);
    }

    public void nuevoCliente (View view){
        Intent intent = new Intent(this, NuevoClienteActivity.class);
        startActivity(intent);
    }
}
