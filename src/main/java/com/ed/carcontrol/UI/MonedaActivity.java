package com.ed.carcontrol.UI;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.MonedaEntidad;
import com.ed.carcontrol.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Lists every stored currency in fixed input slots and saves edited rates back to the "carting"
 * database.
 */
public class MonedaActivity extends AppCompatActivity {

    List<TextInputLayout> inputLista;
    AppDatabase db;
    List<MonedaEntidad> monedas;
    BroadcastReceiver broadcastMoneda;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moneda);

        inputLista = new ArrayList<>();
        // allowMainThreadQueries makes every DAO call below run synchronously on the UI thread.
        // Other activities open the same "carting" name, so they all share one database.
        db = AppDatabase.getDatabase(getApplicationContext());
        cargarGUI();
        // The action string must match the one NuevaMoneda sends, or new currencies appear only on
        // the next onResume.
        this.registerReceiver(broadcastMoneda = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent.getAction().equals("Moneda_creada")) {
                    cargarGUI();
                }
            }
        }, new IntentFilter("Moneda_creada"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads whenever the screen comes back to the front, including after NuevaMoneda closes.
        cargarGUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastMoneda);
    }

    /**
     * Carga todas las monedas en el layout como en un Array, si no se tiene ninguna moneda
     * se oculta el boton para guardar las cotizaciones
     */

    private void cargarGUI() {
        // Slot i in the layout always shows monedas.get(i). inputLista is cleared and refilled in
        // the same order, and guardarCoti relies on that index match.
        monedas = db.monedaDao().getAll();
        inputLista.clear();
        Button guardarCotizacion = findViewById(R.id.guardarCotizacion);

        // With no currencies there is nothing to save, so the save button is hidden; it shows
        // again once a currency is added on this screen.
        if (monedas.size() == 0) {
            guardarCotizacion.setVisibility(View.INVISIBLE);
        } else {
            guardarCotizacion.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < monedas.size(); i++) {

            // Slots are looked up by name, e.g. i = 2 gives "inputLayoutMonde2". getId returns 0
            // when no such view exists, and that row is skipped.
            int id = getId("inputLayoutMonde" + i);
            if (id != 0) {
                TextInputLayout tl = findViewById(id);
                tl.setHint(monedas.get(i).getNombre());
                Objects.requireNonNull(tl.getEditText()).setText(String.valueOf(monedas.get(i).getTaza()));
                tl.setVisibility(View.VISIBLE);
                inputLista.add(tl);
            }
            int idEliminar = getId("eliminar_moneda" + i);

            if (idEliminar!=0){
                // Copies the loop index into a variable the click listener can capture. It indexes
                // the monedas list from this load; the next cargarGUI replaces both the list and
                // the listeners.
                int posicion = i;
                final ImageView imageView = findViewById(idEliminar);

                imageView.setVisibility(View.VISIBLE);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                        builder.setTitle("Eliminar monenda");
                        builder.setMessage("¿Desea eliminar esta moneda?");
                        builder.setCancelable(false);
                        builder.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Zero rows deleted counts as failure and only shows the error
                                // toast.
                                long id = db.monedaDao().deleteById((int) monedas.get(posicion).getId());
                                if (id > 0) {
                                    int id2 = getId("inputLayoutMonde" + (monedas.size() - 1));
                                    TextInputLayout tl = findViewById(id2);
                                    // Hides the last slot, which the shorter list leaves unused,
                                    // before cargarGUI refills slots from the start of it.
                                    tl.setVisibility(View.GONE);
                                    findViewById(getId("eliminar_moneda" + (monedas.size() - 1))).setVisibility(View.GONE);
                                    cargarGUI();
                                    Toast.makeText(getApplicationContext(), "Moneda eliminada correctamente", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Ocurrió un error al eliminar la moneda", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                });
            }
        }
    }

    /**
     * accede a esta funcion al hacer clic sobre el boton "Guardar" lo cual guarda todas las
     * cotizaciones cargadas
     */
    public void guardarCoti(View view) {
        // Each row is checked on its own. An empty, non-numeric or negative rate shows a toast and
        // that row is not saved; the other rows are still saved. The screen closes only when every
        // rate was valid, so a wrong one stays on screen to be corrected.
        boolean validas = true;
        for (int i = 0; i < monedas.size(); i++) {
            if (!Objects.requireNonNull(inputLista.get(i).getEditText()).getText().toString().equals("")) {
                // "7.5" parses to 7.5f, and 0 is accepted because only values below 0 are rejected.
                // Text such as "." is no number and is rejected like a negative rate.
                float taza;
                try {
                    taza = Float.parseFloat(inputLista.get(i).getEditText().getText().toString());
                } catch (NumberFormatException e) {
                    taza = -1;
                }
                if (taza < 0) {
                    Toast.makeText(getApplicationContext(), "Valor no válido", Toast.LENGTH_SHORT).show();
                    validas = false;
                } else {
                    monedas.get(i).setTaza(taza);
                    db.monedaDao().updateEntidad(monedas.get(i));
                }
            } else {
                Toast.makeText(getApplicationContext(), "Valor no válido", Toast.LENGTH_SHORT).show();
                validas = false;
            }
        }
        if (validas) {
            Toast.makeText(getApplicationContext(), "Se actualizaron las cotizaciones", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * accede a esta funcion al hacer clic sobre el boton para agregar una moneda, lo cual llama
     * a la activity para agregar una nueva moneda
     */

    public void abrirNuevaMonedad(View view) {
        Intent intent = new Intent(this, NuevaMoneda.class);
        // The list refreshes through the "Moneda_creada" broadcast and onResume, not through this
        // request code.
        startActivityForResult(intent, 2);
    }

    int getId(String id) {
        // Returns 0 when the package has no id with that name. Callers test for 0 before
        // findViewById.
        return getResources().getIdentifier(id, "id", getPackageName());
    }
}
