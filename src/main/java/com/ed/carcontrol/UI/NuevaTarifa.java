/*
 * Creates or edits a fare made of a name, a price and a time, and can delete a fare that is being
 * edited. Any extras on the starting intent switch the screen into edit mode. In that mode
 * onCreate sets editar, fills the three fields from the extras and adds a delete button, and the
 * shared save handler guardarTarifa routes to guardarEditarTarifa instead of inserting. A
 * successful save or delete opens TarifaLista and finishes this screen, while a failure leaves it
 * open with a toast or snackbar.
 */
package com.ed.carcontrol.UI;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.TarifaEntidad;
import com.ed.carcontrol.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.Objects;

public class NuevaTarifa extends AppCompatActivity {
    TextView tnombre, tprecio, ttiempo;
    AppDatabase db;
    /**
     * Set once in onCreate and read by guardarTarifa. It is true whenever the intent has any
     * extras at all, whatever their keys.
     */
    boolean editar = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nueva_tarifa);

        iniciarControles();
        // getExtras is null when the caller passed no extras, which is the create case.
        if (getIntent().getExtras() != null) {
            editar = true;
            iniciarControlesEditar();
        }
    }

    /**
     * inicializar los controles y datos de la activity
     */
    private void iniciarControlesEditar() {
        TextView tv = findViewById(R.id.tituloElegirTarifa);
        tv.setText("Editar tarifa");

        // Expects the fare name under "editar_tarifa", the price as a float under "tarifaPrecio"
        // and the time as an int under "tarifaTiempo". A missing float or int key reads as 0 from
        // the Bundle.
        String nombre = Objects.requireNonNull(getIntent().getExtras()).getString("editar_tarifa");
        float precio = getIntent().getExtras().getFloat("tarifaPrecio");
        int tiempo = getIntent().getExtras().getInt("tarifaTiempo");
        tnombre.setText(nombre);
        // String.valueOf on a float always shows a decimal part, so a price of 12 appears as
        // "12.0" and parses back to the same value on save.
        tprecio.setText(String.valueOf(precio));

        ttiempo.setText(String.valueOf(tiempo));


        Button guardar = findViewById(R.id.guardarTarifaNueva);
        guardar.setText("Guardar Cambios");
        // Only edit mode gets a delete button, since a new fare has no stored id to delete.
        agregarBotonEliminar();
    }

    /**
     * agrega el boton "eliminar" al layout
     */

    private void agregarBotonEliminar() {
        // The button is built in code and appended to the existing linearButton container, after
        // any buttons the layout already holds there.
        LinearLayout linearButton = findViewById(R.id.linearButton);

        Button b = new Button(this);
        b.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
        b.setText("Eliminar");
        linearButton.addView(b);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eliminarTarifa();
            }
        });
    }

    /**
     * accede a esta funcion al hacer clic sobre el boton "Eliminar" lo cual muestra un cartel de
     * confirmar con las opciones "Confirmar" y "Cancelar" si es confirmar se inicia proceso para
     * eliminar la tarifa de la base de datos
     */
    private void eliminarTarifa() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Eliminar Tarifa");
        builder.setMessage("¿ Desea eliminar esta tarifa ?");
        builder.setCancelable(false);
        builder.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // The fare id is read from the "tarifaId" int extra at the moment the user
                // confirms. A count above 0 from deleteById counts as success.
                int id = Objects.requireNonNull(getIntent().getExtras()).getInt("tarifaId");
                db = AppDatabase.getDatabase(getApplicationContext());
                if (db.tarifaDao().deleteById(id) > 0) {
                    Toast.makeText(getApplicationContext(), "Tarifa eliminada correctamente", Toast.LENGTH_SHORT).show();
                    // Opens the list screen and then finishes this one, so back navigation does
                    // not return to the deleted fare's form.
                    NuevaTarifa.this.startActivity(new Intent(NuevaTarifa.this, TarifaLista.class));
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Ocurrió un error al eliminar la tarifa", Toast.LENGTH_SHORT).show();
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

    /**
     * accede a esta funcion para editar la tarifa seleccionada en caso de desear modificar
     * cierta tarifa especifica
     */
    private void guardarEditarTarifa(View view) {
        db = AppDatabase.getDatabase(getApplicationContext());

        // A new entity is built from the form instead of loading the stored fare. It takes its id
        // from the "tarifaId" extra, so the update carries that fare's id along with the new
        // values.
        TarifaEntidad entidad = new TarifaEntidad();
        // All three fields are required. A price or time that is no number is refused.
        if (!tnombre.getText().toString().equals("") && !tprecio.getText().toString().equals("") && !ttiempo.getText().toString().equals("")) {
            entidad.setNombre(tnombre.getText().toString());
            try {
                // A price of "12.5" becomes 12.5f, and a time of "30" becomes 30. A price written
                // with a comma, such as "12,5", or a time such as "1.5" throws, and the snackbar
                // is shown without saving.
                entidad.setPrecio(Float.parseFloat(tprecio.getText().toString()));
                entidad.setTiempo(Integer.parseInt(ttiempo.getText().toString()));
            } catch (NumberFormatException e) {
                Snackbar.make(view, "Valor no válido", Snackbar.LENGTH_LONG).show();
                return;
            }
            entidad.setId(Objects.requireNonNull(getIntent().getExtras()).getInt("tarifaId"));


            if (db.tarifaDao().updateEntidad(entidad) > 0) {
                Toast.makeText(getApplicationContext(), "Tarifa editada correctamente", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, TarifaLista.class));
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "Ocurrió un error al editar la tarifa", Toast.LENGTH_SHORT).show();
            }
        } else {
            Snackbar.make(view, "Complete todos los campos", Snackbar.LENGTH_LONG).show();
        }

    }

    /**
     * accede a esta funcion para guardar la tarifa en caso de crear una tarifa nueva
     * en caso de editar una tarifa se accede a la funcion guardarEditarTarifa
     */
    public void guardarTarifa(View view) {
        // In edit mode the call goes to guardarEditarTarifa, which applies the same field checks
        // but updates instead of inserting.
        if (editar) {
            guardarEditarTarifa(view);
        } else {
            db = AppDatabase.getDatabase(getApplicationContext());

            TarifaEntidad tarifaEntidad = new TarifaEntidad();
            // All three fields must be non-empty before any parsing is tried.
            if (!tnombre.getText().toString().equals("") && !tprecio.getText().toString().equals("") && !ttiempo.getText().toString().equals("")) {
                tarifaEntidad.setNombre(tnombre.getText().toString());
                try {
                    tarifaEntidad.setPrecio(Float.parseFloat(tprecio.getText().toString()));
                    tarifaEntidad.setTiempo(Integer.parseInt(ttiempo.getText().toString()));
                } catch (NumberFormatException e) {
                    Snackbar.make(view, "Valor no válido", Snackbar.LENGTH_LONG).show();
                    return;
                }

                if (db.tarifaDao().insert(tarifaEntidad) > 0) {
                    Toast.makeText(getApplicationContext(), "Tarifa creada correctamente", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, TarifaLista.class));
                    finish();
                    // finish does not end this method, so this log line still runs after the list
                    // screen is started, and it queries ultimoId on the database once more.
                    Log.i("Ramiro", "la id es " + db.tarifaDao().ultimoId());
                } else {
                    Toast.makeText(getApplicationContext(), "Ocurrió un error al guardar la tarifa", Toast.LENGTH_SHORT).show();
                }
            } else {
                Snackbar.make(view, "Complete todos los campos", Snackbar.LENGTH_LONG).show();
            }
        }
    }

    private void iniciarControles() {
        tnombre = findViewById(R.id.nuevoNombreTarifa);
        tprecio = findViewById(R.id.precioTarifaNuevo);
        ttiempo = findViewById(R.id.tiempoTarifaNuevo);
    }
}
