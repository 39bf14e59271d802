/*
 * Shows cars from the DAO as a grid of control items handled by AdaptadorControl, and keeps that
 * grid in step with the CarViewModel's LiveData. The first adapter comes from a direct query. Each
 * LiveData emission replaces the adapter and also stores the list in Constantes.listaCarEntidad.
 * The isCaja flag read from the launching intent is passed to each adapter, and onPause and
 * onResume tell the current adapter whether the screen is paused. A RESULT_OK result that comes
 * back with data is passed up to this screen's caller, and this screen then closes.
 */
package com.ed.carcontrol.UI;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ed.carcontrol.Config.Constantes;
import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.CarEntidad;
import com.ed.carcontrol.R;
import com.ed.carcontrol.ViewModel.CarViewModel;
import com.ed.carcontrol.adaptadores.AdaptadorControl;

import java.util.List;

public class ControlLista extends AppCompatActivity {

    RecyclerView recyclercontrol;
    AppDatabase db;
    LiveData<List<CarEntidad>> listaCar;
    AdaptadorControl adapterControl;
    private CarViewModel carViewModel;
    List<CarEntidad> lista;
    /**
     * Stays false unless the launching intent carries the isCaja extra.
     */
    private boolean isCaja = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control_lista);

        // The light status bar flag needs API 23, so older devices keep the default bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.WHITE);
        }

        carViewModel = ViewModelProviders.of(this).get(CarViewModel.class);

        iniciarRecycler();

        if (getIntent().getExtras()!=null){
           this.isCaja = getIntent().getExtras().getBoolean("isCaja");
            Log.i("Dev llama ","isCaja es "+ isCaja);
        }
    }


    private void iniciarRecycler() {


        recyclercontrol = findViewById(R.id.recyclerControl);
        db = AppDatabase.getDatabase(getApplicationContext());
        lista =db.carDao().getAllCarsEnableList();

        int numberOfColumns =getNumberOfColumns();
        recyclercontrol.setLayoutManager(new GridLayoutManager(this,numberOfColumns));
        adapterControl = new AdaptadorControl(lista);
        // onCreate reads isCaja only after this method returns, so this first adapter gets false.
        // The adapters built in the observer get the value read from the intent, because LiveData
        // delivers only once the activity has started.
        adapterControl.setCaja(isCaja);
        recyclercontrol.setAdapter(adapterControl);

         carViewModel.getAllCars().observe(this, new Observer<List<CarEntidad>>() {
             @Override
             public void onChanged(List<CarEntidad> carEntidades) {
                 // A static holder, so other code can read the latest list without its own query.
                 Constantes.listaCarEntidad = carEntidades;
                 adapterControl = new AdaptadorControl(carEntidades);
                 adapterControl.setCaja(isCaja);
                 recyclercontrol.setAdapter(adapterControl);
             }
         });
    }


    /**
     * The same column rule as in CarLista: the screen width divided by the measured width of
     * item_control, plus one column when the leftover pixels come within 15 of a full item.
     */
    public int getNumberOfColumns() {

        View view = View.inflate(this, R.layout.item_control, null);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int viewWidth = view.getMeasuredWidth();

        int numColumns = getResources().getDisplayMetrics().widthPixels / viewWidth;

        int modulo = getResources().getDisplayMetrics().widthPixels - (viewWidth * numColumns);

        if (modulo > (viewWidth - 15)) {
            return numColumns + 1;
        } else {
            return numColumns;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (adapterControl!=null)
        {
            // The adapter is attached again and told the screen is active, undoing what onPause
            // set.
            recyclercontrol.setAdapter(adapterControl);
            adapterControl.setOnPause(false);

        }

    }


    @Override
    public void onPause() {
        super.onPause();

        if (adapterControl!=null)
        {
           adapterControl.setOnPause(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result is forwarded only when it is RESULT_OK and has data. This screen then finishes,
        // so the data reaches whichever screen started it, such as a tariff chosen in
        // ElegirTarifa.
        if (resultCode == RESULT_OK && data != null) {

            setResult(resultCode, data);
            finish();
        }
        // Runs after both branches; when the branch above did not run, code 2 with no data becomes
        // this screen's result.
        setResult(2);
    }
}
