/*
 * Lists every client from the database in a vertical list and opens NuevoClienteActivity to add
 * one. onCreate builds the first adapter through cargarGUI. onResume then queries again and
 * attaches a new adapter, so clients added on the other screen appear when the user returns.
 */
package com.ed.carcontrol.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.ClienteEntidad;
import com.ed.carcontrol.R;
import com.ed.carcontrol.adaptadores.AdaptadorCliente;

import java.util.List;

public class ClienteActvity extends AppCompatActivity {

    RecyclerView recyclerView;
    AppDatabase db;
    List<ClienteEntidad> clientes;
    AdaptadorCliente adaptadorCliente;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cliente_actvity);

        db= AppDatabase.getDatabase(getApplicationContext());

        cargarGUI();
    }

    private void cargarGUI() {

        recyclerView = findViewById(R.id.recycler_cliente);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        clientes =db.clienteDao().getAll();
        adaptadorCliente = new AdaptadorCliente(clientes);
        recyclerView.setAdapter(adaptadorCliente);
    }

    /**
     * Its public void form taking a View is the shape a layout android:onClick attribute needs.
     */
    public void nuevoCliente(View view){

        startActivity(new Intent(this,NuevoClienteActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so at launch the client list is read twice.
        if (adaptadorCliente!=null){
            clientes =db.clienteDao().getAll();
            adaptadorCliente = new AdaptadorCliente(clientes);
            recyclerView.setAdapter(adaptadorCliente);
        }
    }
}
