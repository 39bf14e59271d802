/*
 * Opens a cash session. On creation it turns off the save button when the latest opening has no
 * closing yet, and it shows one amount field for each currency. Saving first validates the user
 * name and the amounts. It then frees every enabled car, deletes custom tariffs, and stores an
 * opening header with the date and user. Last comes one detail row per currency, holding the typed
 * amount times that currency's `taza`.
 */
package com.ed.carcontrol.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.Apertura.CabeceraAperturaEntidad;
import com.ed.carcontrol.Entidades.Apertura.DetalleAperturaEntidad;
import com.ed.carcontrol.Entidades.CarEntidad;
import com.ed.carcontrol.Entidades.MonedaEntidad;
import com.ed.carcontrol.Entidades.TarifaEntidad;
import com.ed.carcontrol.R;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class AperturaActivity extends AppCompatActivity {
    AppDatabase db;
    /**
     * The field at index i belongs to the currency at index i of `monedaDao().getAll()`, and
     * `aperturaCaja` relies on that pairing.
     */
    List<TextInputLayout> EditTextList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apertura);

        db =  AppDatabase.getDatabase(getApplicationContext());
        comprobarUltimaApertura();
        crearVista();
    }

    private void crearVista() {
        List<MonedaEntidad> monedas = db.monedaDao().getAll();
        for ( int i=0;i< monedas.size();i++ ){
            // Resolves the ids `nombre_moneda_apertura0`, `nombre_moneda_apertura1` and so on by
            // name. If the layout lacks one, `getIdentifier` returns 0, `findViewById` returns
            // null and `setHint` throws.
            TextInputLayout text = findViewById(getResources().getIdentifier("nombre_moneda_apertura"+i,"id",getPackageName()));
            text.setHint(monedas.get(i).getNombre());
            text.setVisibility(View.VISIBLE);
            EditTextList.add(text);
        }
    }

    public void aperturaCaja(View view) {
        TextInputLayout nombreUser = findViewById(R.id.nombreUserApertura);
        // `requireNonNull` throws if the layout wraps no EditText.
        if ( Objects.requireNonNull(nombreUser.getEditText()).getText().toString().equals("") ){
            nombreUser.setError("Ingrese usuario");
        }else{
            // An amount that is no number, such as a lone ".", stops here, before anything is written.
            for (TextInputLayout monto : EditTextList) {
                String texto = Objects.requireNonNull(monto.getEditText()).getText().toString();
                try {
                    // An empty field passes here and is stored as 0 further down.
                    if (!texto.equals("")) Float.parseFloat(texto);
                } catch (NumberFormatException e) {
                    monto.setError("Valor no válido");
                    // Only the first bad field is marked, and nothing is written, since the
                    // updates and inserts come after this loop.
                    return;
                }
            }
            // restablecer uso de carros
            List<CarEntidad> listCars = db.carDao().getAllCarsEnableList();

            for(int i=0;i<listCars.size();i++){
                //actualizar a carro libre de uso
                listCars.get(i).setUso(0);
                // Each car is updated on its own, so every enabled car ends with `uso` 0.
                db.carDao().updateEntidad(listCars.get(i));
            }
            // borrar tarifas personalizadas
            List<TarifaEntidad> listaTarifas = db.tarifaDao().getAllToDeleteCustom();
            for ( int i=0;i<listaTarifas.size();i++){
                db.tarifaDao().deleteById(listaTarifas.get(i).getId());
            }

            DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
            String strDate = dateFormat.format(new Date());
            CabeceraAperturaEntidad cab = new CabeceraAperturaEntidad();
            cab.setFecha(strDate);
            cab.setNombre_user(Objects.requireNonNull(nombreUser.getEditText()).getText().toString());
            db.cabeceraAperturaDao().insert(cab);
            // The new header's id is read back through `ultimoId` right after the insert, and each
            // detail row links to that id.
            long id_cabeceraAper = db.cabeceraAperturaDao().ultimoId();
            // The currencies are read again and paired by index with `EditTextList`, so the list
            // must keep the same order and size as in `crearVista`.
            List<MonedaEntidad> monedas = db.monedaDao().getAll();
            for ( int i=0;i< monedas.size();i++ ){
                DetalleAperturaEntidad detApertura = new DetalleAperturaEntidad();
                long id_moneda = monedas.get(i).getId();
                // por si acaso si se borra texto de nuevo para apertura
                float monto=0;
                if (!Objects.requireNonNull(EditTextList.get(i).getEditText()).getText().toString().equals(""))
                monto = monedas.get(i).getTaza() * Float.parseFloat(Objects.requireNonNull(EditTextList.get(i).getEditText()).getText().toString());
                detApertura.setId_cabecera_apertura(id_cabeceraAper);
                detApertura.setId_moneda(id_moneda);
                detApertura.setMonto(monto);
                db.detalleAperturaDao().insert(detApertura);
            }
            Toast.makeText(getApplicationContext(),"Se creó la apertura",Toast.LENGTH_SHORT).show();
            finish();
        }

    }
    private void comprobarUltimaApertura(){
        Button guardar_apertura=findViewById(R.id.guardar_apertura);
        long ulApert = db.cabeceraAperturaDao().ultimoId();
        long ulCierre = db.cabeceraCierreDao().ultimoIdApertura();
        // When the latest opening id differs from the opening id of the latest closing, a session
        // is still open and the button is turned off. Example: opening 5 with last closing for
        // opening 4 turns it off, while 5 and 5 leave it on.
        if ( ulApert != ulCierre ){
            guardar_apertura.setEnabled(false);
        }

    }

}
