/*
 * Lists tariffs from the tariff DAO through AdaptadorNuevoControl and lets the user add a custom
 * one through a dialog. A broadcast receiver is registered in onCreate and removed in onDestroy;
 * it closes this screen when a "finish_activity" broadcast arrives. personalizarTarifa checks the
 * minutes and the price, inserts a tariff named "Personalizado" and reads back ultimoId. It then
 * hands that id and the car id to NuevoControl: as an activity result when isCaja is set, and
 * otherwise by starting NuevoControl.
 */
package com.ed.carcontrol.UI;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.TarifaEntidad;
import com.ed.carcontrol.R;
import com.ed.carcontrol.adaptadores.AdaptadorNuevoControl;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;
import java.util.Objects;

public class ElegirTarifa extends AppCompatActivity {

    RecyclerView recyclerlistaTarifa;
    AppDatabase db;
    List<TarifaEntidad> listaTarifa;
    BroadcastReceiver broadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elegir_tarifa);

        recyclerlistaTarifa= findViewById(R.id.recyclerElegirTarifa);

        db= AppDatabase.getDatabase(getApplicationContext());

        listaTarifa = db.tarifaDao().getAllForSelect();

        recyclerlistaTarifa.setLayoutManager(new LinearLayoutManager(this));

        AdaptadorNuevoControl adapter = new AdaptadorNuevoControl(listaTarifa);

        recyclerlistaTarifa.setAdapter(adapter);

        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // The filter below admits only this action, so the action is not null here.
                if (action.equals("finish_activity")) {
                    finish();
                }
            }
        };
        registerReceiver(broadcastReceiver, new IntentFilter("finish_activity"));
    }

    @Override
    protected void onDestroy() {
        // Must pair with the registerReceiver in onCreate. Unregistering before super.onDestroy
        // stops broadcasts from reaching a screen that is being torn down.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    public void personalizarTarifa(View view){

        View dialogView = getLayoutInflater().inflate(R.layout.alert_dialog_editext,null);

        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Elegir tarifa");
        alertDialog.setCancelable(false);

        // The intent must carry extras, or requireNonNull throws. A missing key inside them gives
        // 0 for the car id and false for isCaja.
        final long nuevoControlcarId = Objects.requireNonNull(getIntent().getExtras()).getLong("nuevoControlcarId");
        final boolean isCaja = Objects.requireNonNull(getIntent().getExtras()).getBoolean("isCaja");
        final TextInputLayout montoPersonalizado = dialogView.findViewById(R.id.montoPersonalizado);
        final TextInputLayout minutosPersonalizado = dialogView.findViewById(R.id.minutosPersonalizado);

        // The button is re-wired after show() below, so failed validation does not dismiss the
        // dialog.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }});


        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }});

        alertDialog.setView(dialogView);

        alertDialog.show();

        Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean ok=true;
                // These defaults are never stored, because a field that stays unparsed makes ok
                // false.
                float montoPer=0;
                int minutosPer=0;

                // Each field is checked separately, so both errors can show at once. A value is
                // parsed only when its field is not empty, and one that is no number is refused.
                if (minutosPersonalizado.getEditText().getText().toString().equals("")){
                    minutosPersonalizado.setError("Complete este campo");
                    ok=false;
                } else {
                    try {
                        minutosPer = Integer.parseInt(Objects.requireNonNull(minutosPersonalizado.getEditText()).getText().toString());
                    } catch (NumberFormatException e) {
                        minutosPersonalizado.setError("Valor no válido");
                        ok=false;
                    }
                }

                if (montoPersonalizado.getEditText().getText().toString().equals("")){
                    montoPersonalizado.setError("Complete este campo");
                    ok=false;

                } else  {
                    try {
                        // A value such as "12.5" parses, while "12,5" throws and shows the error.
                        montoPer = Float.parseFloat(Objects.requireNonNull(montoPersonalizado.getEditText()).getText().toString());
                    } catch (NumberFormatException e) {
                        montoPersonalizado.setError("Valor no válido");
                        ok=false;
                    }
                }

                if (ok){

                    TarifaEntidad tarifaEntidad = new TarifaEntidad();
                    tarifaEntidad.setNombre("Personalizado");
                    tarifaEntidad.setPrecio(montoPer);
                    tarifaEntidad.setTiempo( minutosPer);
                    db.tarifaDao().insert(tarifaEntidad);

                    // The id passed on is the one ultimoId returns after the insert.
                    long ultimoId = db.tarifaDao().ultimoId();

                    Intent intent = new Intent(getApplicationContext(),NuevoControl.class);
                    // The receiving screen must read exactly this key as it is spelled here.
                    intent.putExtra("nuevoContorolId", ultimoId);
                    intent.putExtra("nuevoControlcarId",nuevoControlcarId);

                    // In caja mode the ids return to the screen that started this one for a
                    // result, and this screen closes. Otherwise NuevoControl opens on top of this
                    // screen, which stays until a "finish_activity" broadcast arrives.
                    if (isCaja) {
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        startActivity(intent);
                    }

                    // The dialog is dismissed on both paths, only after a successful insert.
                    alertDialog.dismiss();
                    Log.i("Dev",montoPer+" "+minutosPer+" "+isCaja);
                }


            }});
    }
}
