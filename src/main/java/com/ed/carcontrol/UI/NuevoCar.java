/*
 * Creates or edits a kart with a name and an enabled or disabled state, and can delete a kart that
 * is being edited. Any intent extras turn on edit mode. In that mode the form is filled from
 * "editarCarNombre" and "editarCarHabilitado", a delete button is added, and GuardarAuto updates
 * the kart whose id comes from the "carId" long extra instead of inserting a new one. A successful
 * save or delete opens CarLista and finishes this screen.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.CarEntidad;
import com.ed.carcontrol.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.Objects;

public class NuevoCar extends AppCompatActivity {
    EditText nombreCar;
    RadioButton habilitado, deshabilitado;
    AppDatabase db;
    /**
     * True when the intent carries any extras. It is set in onCreate and read by GuardarAuto.
     */
    boolean editar = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nuevo_car);
        initControl();

        if (getIntent().getExtras() != null) {
            editar = true;
            iniciarControlesEditar();
        }

    }

    /**
     * Carga todos los datos del karting selecionado y los coloca en los campos
     * segun corresponda
     */
    private void iniciarControlesEditar() {

        // A missing "editarCarHabilitado" key reads as false, which leaves the kart shown as
        // disabled.
        String nombre = Objects.requireNonNull(getIntent().getExtras()).getString("editarCarNombre");
        boolean isHabilitado = getIntent().getExtras().getBoolean("editarCarHabilitado");
        TextView tv = findViewById(R.id.tituloNuevokarting);
        tv.setText("Editar Karting");
        nombreCar = findViewById(R.id.carNombreNuevo);
        habilitado = findViewById(R.id.carNuevoHabilitado);
        deshabilitado = findViewById(R.id.carNuevoDeshabilitado);
        // Disabled is checked first as the default. Enabled is then checked over it only when the
        // stored value is true.
        deshabilitado.setChecked(true);
        if (isHabilitado) {
            habilitado.setChecked(true);
        }
        nombreCar.setText(nombre);
        // Only edit mode gets the delete button, since a new kart has no id to delete.
        agregarBotonEliminar();
    }

    /**
     * agrega el boton "eliminar" al layout
     */

    private void agregarBotonEliminar() {
        LinearLayout linearButton = findViewById(R.id.linearButton);

        Button b = new Button(this);
        b.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
        b.setText("Eliminar");
        linearButton.addView(b);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eliminarCar();
            }
        });
    }

    /**
     * accede a esta funcion al hacer clic sobre el boton "Eliminar" lo cual muestra un cartel de
     * confirmar con las opciones "Confirmar" y "Cancelar" si es confirmar se inicia proceso para
     * eliminar el karting de la base de datos
     */
    private void eliminarCar() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Eliminar Karting");
        builder.setMessage("¿ Desea eliminar este Karting?");
        builder.setCancelable(false);
        builder.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                db = AppDatabase.getDatabase(getApplicationContext());

                // The id is read as a long from "carId", the same key GuardarAuto uses for
                // updates. A count above 0 from deleteById counts as success.
                long id = Objects.requireNonNull(getIntent().getExtras()).getLong("carId");
                Log.i("Ramiro", id+"");
                if (db.carDao().deleteById(id) > 0) {

                    Toast.makeText(getApplicationContext(), "Karting eliminado correctamente", Toast.LENGTH_SHORT).show();
                    // Opens the list and then finishes this screen, so back navigation does not
                    // land on the deleted kart's form.
                    NuevoCar.this.startActivity(new Intent(NuevoCar.this, CarLista.class));
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Ocurrió un error al eliminar el Karting", Toast.LENGTH_SHORT).show();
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

    private void initControl() {
        nombreCar = findViewById(R.id.carNombreNuevo);
        habilitado = findViewById(R.id.carNuevoHabilitado);
        deshabilitado = findViewById(R.id.carNuevoDeshabilitado);
    }

    /**
     * accede a esta funcion para guardar el karting segun los datos cargados,
     * ya sea un nuevo karting o uno que se esta editando
     */

    public void GuardarAuto(View view) {
        CarEntidad car = new CarEntidad();
        db = AppDatabase.getDatabase(getApplicationContext());
        // Only the name is required here; the state always comes from the radio buttons.
        String nombre = nombreCar.getText().toString();
        if (nombre.equals("")) {
            Snackbar.make(view, "Complete todos los campos", Snackbar.LENGTH_LONG).show();

        } else {
            // If both buttons read as checked, disabled wins, and if neither is checked, hab stays
            // false. For example, enabled alone gives true and disabled alone gives false.
            boolean hab = habilitado.isChecked();

            if (deshabilitado.isChecked()) {
                hab = false;
            }

            car.setNombre(nombre);
            car.setHabilitado(hab);

            if (editar) {

                // The fresh entity gets the edited kart's id, so updateEntidad receives that id
                // together with the name and state from the form.
                car.setId(Objects.requireNonNull(getIntent().getExtras()).getLong("carId"));

                if (db.carDao().updateEntidad(car) > 0) {
                    Toast.makeText(getApplicationContext(), "Karting editado correctamente", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, CarLista.class));
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Ocurrió un error al editar el karting", Toast.LENGTH_SHORT).show();
                }

            } else {

                // The insert counts as success only when it returns a value above 0.
                if (db.carDao().insert(car) > 0) {
                    Toast.makeText(getApplicationContext(), "Karting creado correctamente", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, CarLista.class));
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Ocurrió un error al guardar el Karting", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
