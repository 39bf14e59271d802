/*
 * Shows the tariffs returned by getAllForSelect in a vertical list through AdaptadorTarifas, with
 * a floating button that opens the new-tariff screen. The list is read once in onCreate, so it
 * only shows the database as it was when this screen was created.
 */
package com.ed.carcontrol.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.TarifaEntidad;
import com.ed.carcontrol.R;
import com.ed.carcontrol.adaptadores.AdaptadorTarifas;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class TarifaLista extends AppCompatActivity {
    RecyclerView recyclerTarifa;
    AppDatabase db;
    /**
     * The empty ArrayList set first in cargarRecycler is replaced by the DAO result before the
     * adapter receives it.
     */
    List<TarifaEntidad> listaTarifa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tarifa_lista);
        botonFlotante();
        cargarRecycler();
    }

    private void cargarRecycler(){
        recyclerTarifa = findViewById(R.id.recycler_tarifa);
        listaTarifa = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(TarifaLista.this);
        recyclerTarifa.setLayoutManager(layoutManager);
        db = AppDatabase.getDatabase(getApplicationContext());

        // The query runs right here during onCreate, and the adapter is given exactly this list.
        listaTarifa = db.tarifaDao().getAllForSelect();

        AdaptadorTarifas adaptador = new AdaptadorTarifas(listaTarifa);
        recyclerTarifa.setAdapter(adaptador);
    }

    private void botonFlotante(){
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TarifaLista.this, NuevaTarifa.class);
                startActivity(intent);
                // Finishing means a later visit to this screen creates a new instance, which
                // reloads the list and so shows any tariff just added.
                finish();
            }
        });
    }
}
