/*
 * Shows every car row from the database in a grid and offers a floating menu with two actions:
 * open NuevoCar to add one car, or add a batch of numbered cars through a dialog. onCreate wires
 * the menu first and then fills the grid, and onRestart fills the grid again so changes made on
 * NuevoCar appear. The isFABOpen flag is shared by the main button, the dimmed background, the
 * back key and the close animation, and it decides whether a tap opens or closes the menu. The
 * batch dialog writes straight to the car DAO and then swaps in a new adapter built from a fresh
 * query.
 */
package com.ed.carcontrol.UI;

import android.animation.Animator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.CarEntidad;
import com.ed.carcontrol.R;
import com.ed.carcontrol.adaptadores.AdaptadorCar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public class CarLista extends AppCompatActivity {
    RecyclerView recyclerCar;
    List<CarEntidad> listaCar;
    AppDatabase db;
    AdaptadorCar adaptador;

    //FLOATING ACTION BUTTONS:
    FloatingActionButton fab, fab1, fab2;
    LinearLayout fabLayout1,fabLayout2;
    View fabBGLayout;
    /**
     * Starts false. showFABMenu sets it true and closeFABMenu sets it false. The close animation's
     * end callback reads it again, so reopening the menu while it is closing keeps the rows
     * visible.
     */
    Boolean isFABOpen=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_lista);

        // The database must be set before crearRecycler, because crearRecycler queries the car
        // DAO.
        db = AppDatabase.getDatabase(getApplicationContext());

        iniciarFabFlotantes();
        crearRecycler();


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from NuevoCar: the list is read again, so an added, edited or deleted car shows.
        crearRecycler();
    }

    /**
     * Each call looks up the view, runs a new query, works out the column count again and attaches
     * a new adapter, so it can run both on create and on restart.
     */
    private void crearRecycler() {

        recyclerCar = findViewById(R.id.recyclerCar);

        listaCar = db.carDao().getAllCars();

        int numberOfColumns =getNumberOfColumns();

       recyclerCar.setLayoutManager(new GridLayoutManager(this,numberOfColumns));



       adaptador = new AdaptadorCar(listaCar);
        recyclerCar.setAdapter(adaptador);
        adaptador.notifyDataSetChanged();

    }


    /**
     * Inflates item_control off screen and measures its natural width, then divides the screen
     * width by it. One more column is added when the pixels left over come within 15 of a full
     * item. Example with a 1080 px screen and a 91 px item: 1080 / 91 = 11 columns and 79 px are
     * left; 79 > 76, so the result is 12.
     */
    public int getNumberOfColumns() {

        View view = View.inflate(this, R.layout.item_control, null);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int viewWidth = view.getMeasuredWidth();

        int numColumns = getResources().getDisplayMetrics().widthPixels / viewWidth;

        int modulo = getResources().getDisplayMetrics().widthPixels - (viewWidth * numColumns);

        // With a 250 px item on a 1080 px screen, 4 columns leave 80 px; 80 is not above 235, so
        // the result stays 4.
        if (modulo > (viewWidth - 15)) {
            return numColumns + 1;
        } else {
            return numColumns;
        }
    }

    //Metodos para menu flotante

    private void iniciarFabFlotantes() {

        fabLayout1 = findViewById(R.id.fabLayout1);
        fabLayout2 = findViewById(R.id.fabLayout2);

        fab = findViewById(R.id.fab);
        fab1 = findViewById(R.id.fab1);
        fab2 = findViewById(R.id.fab2);

        fabBGLayout = findViewById(R.id.fabBGLayout);

        // Raises both menu rows above their siblings in the parent's drawing order, so the dimmed
        // background does not cover them.
        fabLayout1.bringToFront();
        fabLayout2.bringToFront();

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFABOpen) {
                    showFABMenu();
                } else {
                    closeFABMenu();
                }
            }
        });

        // A tap on the dimmed area outside the buttons closes the menu.
        fabBGLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFABMenu();
            }
        });

        fab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // The menu stays open while the dialog is shown; only a successful batch insert closes
            // it.
            cargarKartingPorLotes();
            }
        });

        fab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the user comes back from NuevoCar, onRestart rebuilds the list.
                startActivity(new Intent(CarLista.this,NuevoCar.class));
            }
        });
    }

    //Cargar de a muchos carros
    private void cargarKartingPorLotes() {

        // Asks for a count and a name prefix and inserts that many cars, each enabled and named
        // with the prefix plus a number.
        View dialogView = getLayoutInflater().inflate(R.layout.alert_dialog_new_karting, null);

        final AlertDialog alertDialog = new AlertDialog.Builder(CarLista.this).create();
        alertDialog.setTitle("Agregar más tiempo");
        alertDialog.setCancelable(false);
        final TextInputLayout inputCantidad =dialogView.findViewById(R.id.cantidad_karting);
        final TextInputLayout inputInicial =dialogView.findViewById(R.id.inicial_karting);

        // This handler is empty because the positive button's click is replaced after show()
        // below. The dialog's own handler would dismiss it on any tap, even when the input is
        // invalid.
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

        // getButton returns the button only after show(). Setting a View listener here keeps the
        // dialog open until validation passes.
        Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean ok=true;
               // Both fields are checked before anything returns, so both errors can show at once.
               if (inputCantidad.getEditText().getText().toString().equals("")){
                   inputCantidad.setError("Este campo es obligatorio");
                   ok=false;
               }

               if (inputInicial.getEditText().getText().toString().equals("")){
                   inputInicial.setError("Este campo es obligatorio");
                   ok=false;

               }


               if (ok)
               {
                   int cantidad;
                   try {
                       // A non-numeric value, or one too large for an int, throws here; the field
                       // shows an error and the dialog stays open.
                       cantidad = Integer.parseInt(inputCantidad.getEditText().getText().toString());
                   } catch (NumberFormatException e) {
                       inputCantidad.setError("Valor no válido");
                       return;
                   }
                   String inicial = inputInicial.getEditText().getText().toString();
                   // Numbering continues from the current row count. With 5 cars, cantidad 3 and
                   // inicial "K", this inserts K6, K7 and K8. A cantidad of 0 or less inserts
                   // nothing.
                   int calculo= db.carDao().count()+1;
                   // This is an exclusive end: with calculo 6 and cantidad 3 it is 9, and the loop
                   // runs for 6, 7 and 8.
                   int cicloFinal =cantidad+calculo;

                   for (int i = calculo  ; i <cicloFinal; i++)
                   {
                       CarEntidad carEntidad = new CarEntidad();
                       carEntidad.setHabilitado(true);
                       carEntidad.setNombre(inicial+i);
                       db.carDao().insert(carEntidad);
                   }

                   // The list is queried again and a new adapter is attached so the inserted cars
                   // appear. After that the menu and the dialog are closed.
                   listaCar = db.carDao().getAllCars();
                   adaptador = new AdaptadorCar(listaCar);
                   recyclerCar.setAdapter(adaptador);
                   closeFABMenu();
                   alertDialog.dismiss();

               }




            }});


    }

    /**
     * The rows and the background are made visible before the rows slide up by the standard_55 and
     * standard_100 dimensions. This places the second row above the first, while the main button
     * turns 180 degrees.
     */
    private void showFABMenu(){
        isFABOpen=true;

        fabLayout1.setVisibility(View.VISIBLE);
        fabLayout2.setVisibility(View.VISIBLE);
        fabBGLayout.setVisibility(View.VISIBLE);

        fab.animate().rotationBy(180);
        fabLayout1.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        fabLayout2.animate().translationY(-getResources().getDimension(R.dimen.standard_100));
    }

    /**
     * The background hides at once. The rows slide back and are hidden only when the slide ends,
     * so they are seen moving down.
     */
    private void closeFABMenu(){
        isFABOpen=false;

        fabBGLayout.setVisibility(View.GONE);

        fab.animate().rotation(0);
        fabLayout1.animate().translationY(0);
        fabLayout2.animate().translationY(0);
        fabLayout2.animate().translationY(0).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // If the menu was opened again before the slide ended, the rows stay visible.
                if(!isFABOpen){
                    fabLayout1.setVisibility(View.GONE);
                    fabLayout2.setVisibility(View.GONE);

                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    @Override
    public void onBackPressed() {
        // While the menu is open, the back key closes it instead of leaving the screen.
        if(isFABOpen){
            closeFABMenu();
        }else{
            super.onBackPressed();
        }
    }

    private void iniciarBotonFlotante() {




    }

}
