/*
 * An Android screen that runs the rental timer for one karting and records the related movement
 * and payment rows in the database. onCreate reads the tariff and karting ids from the intent
 * extras, loads the tariff minutes and the car row, and calls iniciarControles. iniciarControles
 * draws one of three states from the car's estado: 0 shows the full tariff time, 1 counts down to
 * the stored end time, and 2 counts up past it. The start/stop button, extra time, return and
 * change-karting actions each update the car through the ViewModel and write movement and payment
 * rows. Each also sets or cancels an exact alarm keyed by the karting id, then closes the
 * activity.
 */
package com.ed.carcontrol.UI;

import android.app.ActionBar;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.ed.carcontrol.Config.MyNotificationPublisher;
import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.CarEntidad;
import com.ed.carcontrol.Entidades.Cobro.CabeceraCobroEntidad;
import com.ed.carcontrol.Entidades.Cobro.DetalleCobroEntidad;
import com.ed.carcontrol.Entidades.MonedaEntidad;
import com.ed.carcontrol.Entidades.Movimiento.CabeceraMovimientoEntidad;
import com.ed.carcontrol.Entidades.Movimiento.DetalleMovimientoEntidad;
import com.ed.carcontrol.Entidades.TarifaEntidad;
import com.ed.carcontrol.R;
import com.ed.carcontrol.ViewModel.CarViewModel;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class NuevoControl extends AppCompatActivity {
    /**
     * Start/stop button; iniciarControles relabels it "Detener" once a rental is running or
     * overdue.
     */
    Button botonCronometro;
    /**
     * Shows remaining time as text while counting down, and is used as a running chronometer once
     * the end time has passed.
     */
    Chronometer textoCronometro;
    CarViewModel carViewModel;
    CountDownTimer timer;
    /**
     * timpoTarifa holds tariff minutes from the database, is replaced by remaining milliseconds
     * when the lookup returns 0, and is converted to milliseconds in iniciarCronometro. estado
     * mirrors the car's state: 0 not started, 1 counting down, 2 past the end time.
     */
    int timpoTarifa,estado;
    /**
     * tiempoTotal is the wall-clock end time in milliseconds; the two ids come from the intent
     * extras.
     */
    long tiempoTotal,idTarifa,idKarting;
    /**
     * The single car row being controlled, reloaded from the database before most actions.
     */
    CarEntidad listaCar;
    AppDatabase db;
    ImageView foto;
    boolean isPassed;  /*bandera para conocer si el temporizador actualmente solo dura el tiempo de compra(false) o ya
    paso ese tiempo y esta en negativo(true)*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nuevo_control);
        carViewModel = ViewModelProviders.of(this).get(CarViewModel.class);
        // Nothing is loaded or wired when the activity is opened without extras.
        if (getIntent().getExtras() != null) {
            idTarifa = getIntent().getExtras().getLong("nuevoContorolId");
            idKarting = getIntent().getExtras().getLong("nuevoControlcarId");
            Log.i("Edgar",""+idKarting);
            db = AppDatabase.getDatabase(getApplicationContext());
            // Tariff duration in minutes; it is 0 when the id matches no tariff, which
            // iniciarControles treats as "derive from the stored end time".
            timpoTarifa = db.tarifaDao().getTiempo((int) idTarifa);
            listaCar = db.carDao().buscarCar((int) idKarting);
            estado = listaCar.getEstado();
            iniciarControles();
        }
    }

    private void iniciarControles(){
        // Reloads the car so the end time and state reflect the latest database row.
        listaCar = db.carDao().buscarCar((int)idKarting);
        botonCronometro = findViewById(R.id.botonIniciarCronometro);
        textoCronometro = findViewById(R.id.cronometroTextView);
        foto = findViewById(R.id.imageKartControlNuevo);
        final Drawable amarillo = foto.getResources().getDrawable(R.drawable.ic_karting_amarillo);
        // Wall-clock now, captured once so the remaining-time calculation uses a single instant.
        final long startTime = new Date().getTime();
        long diferencia;

        // With no tariff minutes, the remaining milliseconds come from the stored end time; e.g.
        // end time 1,000,600,000 and now 1,000,000,000 give 600,000 ms, i.e. 10:00 left.
        if(timpoTarifa==0){
            diferencia=listaCar.getTiempo() - startTime;
            timpoTarifa = (int) diferencia;
        }

        final long tiempo = timpoTarifa;

        if (estado == 1){
            isPassed = false;
            textoCronometro.setText(convertirEnHoras(tiempo));
            // Ticks every second from the remaining milliseconds; when it reaches zero onFinish
            // switches the screen to the overdue display.
            timer = new CountDownTimer(tiempo,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    textoCronometro.setText(convertirEnHoras(millisUntilFinished));

                    // Swaps in the yellow image and the "Detener" label when the shown drawable is
                    // not the one loaded above.
                    if (foto.getDrawable()!=amarillo) {
                        botonCronometro.setText("Detener");
                        foto.setImageResource(R.drawable.ic_karting_amarillo);
                    }

                }
                @Override
                public void onFinish() {
                    // From here on, getUso adds overtime to the tariff time instead of subtracting
                    // remaining time.
                    isPassed=true;
                    // Persists state 2 once; if the car is already overdue, only the count-up
                    // display is started.
                    if(listaCar.getEstado() != 2){
                        foto.setImageResource(R.drawable.ic_karting_rojo);
                        botonCronometro.setText("Detener");
                        listaCar.setEstado(2);
                        estado = 2;
                        carViewModel.update(listaCar);
                    }

                    // Counting up from the moment the countdown ended shows the overtime.
                    textoCronometro.setBase(SystemClock.elapsedRealtime());
                    textoCronometro.start();
                }
            }.start();
        }else if(estado ==0){
            isPassed = false;
            foto.setImageResource(R.drawable.ic_karting_verde);
            // Minutes to milliseconds for display; e.g. 15 minutes gives 900,000 ms, shown as
            // "00:15:00".
            textoCronometro.setText(convertirEnHoras(timpoTarifa*60*1000));
        }else if(estado == 2){
            isPassed = true;
            botonCronometro.setText("Detener");
            foto.setImageResource(R.drawable.ic_karting_rojo);
            // Offset between the wall clock and the boot-based clock that Chronometer uses.
            final long diferenciaReloj = System.currentTimeMillis() - SystemClock.elapsedRealtime();
            timpoTarifa = timpoTarifa * (-1) ;
            // Converts the stored wall-clock end time to the elapsedRealtime timebase, so the
            // chronometer shows the time elapsed since the rental ended.
            textoCronometro.setBase(listaCar.getTiempo()-diferenciaReloj);
            textoCronometro.start();
        }

        LinearLayout layout = findViewById(R.id.linear_nuevo_control);

        // Extra-time and return buttons are built in code and only appear for a running or overdue
        // rental.
        if(estado != 0) {
            Button buttonAddTiempo = new Button(this);
            buttonAddTiempo.setLayoutParams(new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT
            ));
            buttonAddTiempo.setText("Agregar tiempo");
            layout.addView(buttonAddTiempo);
            buttonAddTiempo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    masTiempo();
                }
            });

            Button buttonDevolver = new Button(this);
            buttonDevolver.setLayoutParams(new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT
            ));
            buttonDevolver.setText("Devolver");
            layout.addView(buttonDevolver);
            buttonDevolver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    devolverKarting();
                }
            });
        }
        // Changing karting is offered only while the countdown is still running.
        if(estado == 1){
            Button buttonCambiarKarting = new Button(this);
            buttonCambiarKarting.setLayoutParams(new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT
            ));
            buttonCambiarKarting.setText("Cambiar karting");
            layout.addView(buttonCambiarKarting);
            buttonCambiarKarting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cambiarKarting();
                }
            });

        }
    }

    /**
     * Closes a rental with a refund. It adds a "Devolución" tariff carrying the negated price of
     * the current tariff and links it to the same movement header. It then records a payment with
     * that negative amount in the first currency, resets the car to state 0 with accumulated use,
     * cancels its alarm and closes the screen.
     */
    private void devolverKarting(){
        DetalleMovimientoEntidad detalleE = db.detalleMovimientoDao().buscarPorKarting(idKarting);
        TarifaEntidad tarifaEntidad = new TarifaEntidad();
        long id_tarifa = detalleE.getId_tarifa();
        TarifaEntidad tarifa = db.tarifaDao().buscarTarifa1((int)id_tarifa);


        long uso;
        // Distance in milliseconds between now and the stored end time; its sign is dropped below,
        // and isPassed decides whether it counts as overtime or as remaining time.
        long diferencia = new Date().getTime() - listaCar.getTiempo();

        long idtariferTiempo = db.detalleMovimientoDao().buscarPorTarifa(listaCar.getId());
        // Minutes of the tariff currently linked to this car, converted to milliseconds.
        int tiempoPrevio = db.tarifaDao().getTiempo((int)idtariferTiempo) * 1000 * 60;

        if (diferencia<0) {
            diferencia *= -1;
        }
        // Elapsed seconds of this rental; e.g. a 10-minute tariff with 4 minutes left gives
        // (600,000 − 240,000)/1000 = 360 s.
        if (isPassed) {
            uso = (diferencia + tiempoPrevio);
            uso /= 1000;
        }else{
            uso = tiempoPrevio - diferencia;
            uso /= 1000;
        }

        listaCar.setEstado(0);
        // Stored use comes from getUso, which also adds the car's previous use, while the local
        // uso only sizes the refund tariff.
        listaCar.setUso(getUso());

        float precioNegativo = tarifa.getPrecio()*-1;
        // The cast applies before the division, so uso seconds become whole minutes; 360 s gives
        // 6.
        tarifaEntidad.setTiempo((int)uso/60);
        tarifaEntidad.setPrecio(precioNegativo);
        tarifaEntidad.setNombre("Devolución");

        db.tarifaDao().insert(tarifaEntidad);

        // Reads the id just inserted; this relies on no other tariff being inserted in between.
        long idTariferDevolucion = db.tarifaDao().ultimoId();
        long CabeceraDetalle = detalleE.getId_cabecera();

        DetalleMovimientoEntidad newDetalle = new DetalleMovimientoEntidad();
        newDetalle.setId_tarifa(idTariferDevolucion);
        newDetalle.setId_cabecera(CabeceraDetalle);
        newDetalle.setId_karting(idKarting);
            // The refund line shares the original movement header, so the rental and its refund
            // stay grouped.
            db.detalleMovimientoDao().insert(newDetalle);


        CabeceraCobroEntidad nuevaCabeceraCobro = new CabeceraCobroEntidad();
        nuevaCabeceraCobro.setId_cabecera_movimiento(CabeceraDetalle);
        db.cabeceraCobroDao().insert(nuevaCabeceraCobro);

        long cabeceraCobroDevolver = db.cabeceraCobroDao().ultimoId();

        DetalleCobroEntidad detalleCobro = new DetalleCobroEntidad();
        detalleCobro.setMonto(tarifaEntidad.getPrecio()); // lo guarda con signo -
        // Refunds are always recorded in the first currency.
        detalleCobro.setId_moneda(db.monedaDao().idPrimeraMoneda());
        detalleCobro.setId_cabecera_cobro(cabeceraCobroDevolver);
        db.detalleCobroDao().insert(detalleCobro);

        carViewModel.update(listaCar); //edita la lista car
        cancelarAlarma((int)idKarting);
        finish(); //cierra la actividad


    }

    /**
     * Opens a dialog asking for extra minutes, an amount and a currency. On valid input it creates
     * a "Personalizado" tariff and points the rental's movement detail at it. It also records a
     * payment for the added amount, pushes the car's end time forward, reschedules the alarm and
     * closes the screen.
     */
    private void masTiempo (){

        final View customAlertDialog = getLayoutInflater().inflate(R.layout.alert_dialog_editext,null);

        final AlertDialog dialog = (new AlertDialog.Builder(this)).create();

        final Spinner spinnerMonedas = customAlertDialog.findViewById(R.id.spinner_monedas);
        // Spinner position i maps to moneda.get(i), because the name list is built in the same
        // order.
        final List <MonedaEntidad> moneda = db.monedaDao().getAll();

        ArrayList list = new ArrayList();
        for(int a = 0;a<moneda.size();a++){
            list.add(moneda.get(a).getNombre());
        }
        ArrayAdapter spinnerMArrayAdapter = new ArrayAdapter(getApplicationContext(),
                android.R.layout.simple_spinner_item, list);
        spinnerMArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMonedas.setAdapter(spinnerMArrayAdapter);
        // Array so the anonymous listener can change the chosen currency id; it stays 0 until an
        // item is selected.
        final long[] idMoneda = {0};
        spinnerMonedas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                idMoneda[0] = moneda.get(i).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });



        dialog.setTitle("Agregar más tiempo");
        dialog.setCancelable(false);

        final TextInputLayout inputMonto = customAlertDialog.findViewById(R.id.montoPersonalizado);
        final TextInputLayout inputMinutos = customAlertDialog.findViewById(R.id.minutosPersonalizado);

        // Empty listener here; the real handler is attached after show() so that a validation
        // error leaves the dialog open instead of auto-dismissing it.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setView(customAlertDialog);
        dialog.show();

        // The positive button exists only after show(), so the override must come after it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float monto;
                int minutos,tiempoTarifaVieja;
                // ok stays true only when both fields hold numbers.
                boolean ok = true;

                // The empty check runs first so that a blank field gets "Complete este campo"
                // rather than a parse error.
                if(inputMinutos.getEditText().getText().toString().equals("")){
                    inputMinutos.setError("Complete este campo");
                    ok = false;
                    minutos = 0;
                }else {
                    try {
                        minutos = Integer.parseInt(Objects.requireNonNull(inputMinutos.getEditText()).getText().toString());
                    } catch (NumberFormatException e) {
                        inputMinutos.setError("Valor no válido");
                        ok = false;
                        minutos = 0;
                    }
                }

                if(inputMonto.getEditText().getText().toString().equals("")){
                    inputMonto.setError("Complete este campo");
                    ok = false;
                    monto = 0;
                }else {
                    try {
                        monto = Float.parseFloat(Objects.requireNonNull(inputMonto.getEditText()).getText().toString());
                    } catch (NumberFormatException e) {
                        inputMonto.setError("Valor no válido");
                        ok = false;
                        monto = 0;
                    }
                }


                    if (ok) {
                        long idTarifaVieja = db.detalleMovimientoDao().buscarPorTarifa(listaCar.getId());
                        tiempoTarifaVieja = db.tarifaDao().getTiempo((int) idTarifaVieja);
                        float tarifaVieja_precio = db.tarifaDao().getPrecio((int) idTarifaVieja);

                        // Exchange rate of the chosen currency; amounts in any other currency than
                        // the first are multiplied by it, e.g. 5 at rate 20 becomes 100.
                        float taza = db.monedaDao().getTaza(idMoneda[0]);

                        if (db.monedaDao().idPrimeraMoneda() != idMoneda[0]) {
                            monto = monto * taza;
                        }

                        // The new tariff accumulates price and minutes, e.g. a 10-minute tariff at
                        // 100 plus 5 minutes for 50 becomes 15 minutes at 150.
                        float precioNuevo = tarifaVieja_precio + monto;

                        TarifaEntidad nuevaTarifa = new TarifaEntidad();
                        nuevaTarifa.setNombre("Personalizado");
                        nuevaTarifa.setPrecio(precioNuevo);
                        nuevaTarifa.setTiempo(tiempoTarifaVieja + minutos);


                        db.tarifaDao().insert(nuevaTarifa);

                        long idTarifaNueva = db.tarifaDao().ultimoId();

                        //nueva tarifa-----------------------------------------------
                        DetalleMovimientoEntidad idCabeceraAlquiler = db.detalleMovimientoDao().buscarPorKarting(idKarting);

                        // Repoints the existing movement detail instead of adding a new one, so
                        // later lookups by karting find the extended tariff.
                        idCabeceraAlquiler.setId_tarifa(idTarifaNueva);

                        db.detalleMovimientoDao().updateEntidad(idCabeceraAlquiler);


                        //nuevo cobro------------------------------------------------

                        CabeceraCobroEntidad nuevaCabeceraCobro = new CabeceraCobroEntidad();
                        nuevaCabeceraCobro.setId_cabecera_movimiento(idCabeceraAlquiler.getId_cabecera());
                        db.cabeceraCobroDao().insert(nuevaCabeceraCobro);

                        long idCabeceraCobro = db.cabeceraCobroDao().ultimoId();

                        DetalleCobroEntidad detalleNuevoCobro = new DetalleCobroEntidad();
                        detalleNuevoCobro.setMonto(monto);
                        detalleNuevoCobro.setId_moneda(idMoneda[0]);
                        detalleNuevoCobro.setId_cabecera_cobro(idCabeceraCobro);

                        db.detalleCobroDao().insert(detalleNuevoCobro);


                        long tiempoCarActual = listaCar.getTiempo();
                        // Extra minutes to milliseconds; 15 minutes adds 900,000 to the stored end
                        // time.
                        long tiempoNuevo = minutos * 60 * 1000;
                        tiempoCarActual = tiempoCarActual + tiempoNuevo;

                        listaCar.setTiempo(tiempoCarActual);
                        // The car is set back to counting down, including when it was overdue,
                        // provided the new end time lies ahead.
                        listaCar.setEstado(1);

                        carViewModel.update(listaCar);
                        // Same request code as the rental's alarm, so this replaces it.
                        notificar(listaCar.getNombre(), tiempoCarActual - new Date().getTime());
                        finish();
                        dialog.dismiss();
                    }

            }
        });

    }

    /**
     * Moves a rental to another enabled karting. The new car takes over the old car's state and
     * end time, the old car goes to state 0, and the movement detail is relinked to the new
     * karting id. The alarm is then moved to the new karting before the screen closes.
     */
    private void cambiarKarting(){
        final View customAlertDialog = getLayoutInflater().inflate(R.layout.alert_cambiar_karting,null);

        final  AlertDialog dialog = (new AlertDialog.Builder(this)).create();

        dialog.setTitle("Cambiar Karting");
        dialog.setCancelable(false);
        final ArrayList list = new ArrayList();
        final Spinner spinnerCambiarKarting = customAlertDialog.findViewById(R.id.spinner_karting);
        final List<CarEntidad> kartingList = db.carDao().getAllCarsEnableList();

        for(int a = 0;a<kartingList.size();a++){
            list.add(kartingList.get(a).getNombre());
        }
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(getApplicationContext(),
                android.R.layout.simple_spinner_item, list);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCambiarKarting.setAdapter(spinnerArrayAdapter);

        // Array so the anonymous listener can store the chosen karting id; the spinner position
        // indexes kartingList in the same order as the names.
        final long[] selectIdKarting = new long[1];
        spinnerCambiarKarting.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectIdKarting[0] = kartingList.get(i).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });

        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialog.setView(customAlertDialog);
        dialog.show();

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarEntidad kartingNuevo = db.carDao().buscarCar((int)selectIdKarting[0]);

                // Copies state and end time, so the remaining countdown carries over unchanged.
                kartingNuevo.setEstado(listaCar.getEstado());
                kartingNuevo.setTiempo(listaCar.getTiempo());
                listaCar.setEstado(0);

                carViewModel.update(listaCar);
                carViewModel.update(kartingNuevo);

                DetalleMovimientoEntidad idCabeceraAlquiler = db.detalleMovimientoDao().buscarPorKarting(idKarting);
                idCabeceraAlquiler.setId_karting(selectIdKarting[0]); //setea el id del OTRO karting

                db.detalleMovimientoDao().updateEntidad(idCabeceraAlquiler);

                // The alarm moves with the rental: notificar schedules under idKarting.
                cancelarAlarma((int)idKarting);
                // Updated before notificar, which reads the field for the request code and the
                // extra.
                idKarting = selectIdKarting[0];
                notificar(kartingNuevo.getNombre(), kartingNuevo.getTiempo() - new Date().getTime());

                dialog.dismiss();
                finish();


            }
        });
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Stops the count-up chronometer and any countdown so neither keeps updating after the
        // activity is gone.
        textoCronometro.stop();
        if(timer != null)
        timer.cancel();
    }

    /**
     * Formats a millisecond span as HH:MM:SS, with a leading "-" for negative values. Hours wrap
     * at 24, and single-digit fields are zero-padded by the branches below; e.g. 3,723,000 ms
     * gives "01:02:03" and −65,000 gives "-00:01:05".
     */
    private String convertirEnHoras(long millisegundos){
        long segundos,horas,minutos;
        String hora;
        String prefijo = "";

        // The sign is stripped first so that the divisions and modulos below work on a positive
        // value.
        if(millisegundos < 0){
            millisegundos *=-1;
            prefijo = "-";
        }

        segundos =  (millisegundos/1000) % 60;
        minutos = (millisegundos/(1000*60)) % 60;
        horas = (millisegundos/(1000*60*60)) % 24;


        hora = horas+":"+minutos+":"+segundos;

        // A zero span is returned early as "00:00:00", keeping the prefix.
        if (hora.equals("0:0:0")){
        hora ="00:00:00";
        return prefijo+hora;}

        // Each branch covers one combination of single-digit fields, and the three-field case is
        // tested first so the narrower cases don't catch it.
        if(String.valueOf(horas).length()==1&&String.valueOf(minutos).length()==1&&String.valueOf(segundos).length()==1)
            hora ="0"+horas+":0"+minutos+":0"+segundos;
        else if(String.valueOf(horas).length()==1&&String.valueOf(minutos).length()==1)
            hora ="0"+horas+":0"+minutos+":"+segundos;
        else if(String.valueOf(horas).length()==1&&String.valueOf(segundos).length()==1)
            hora ="0"+horas+":"+minutos+":0"+segundos;
        else if(String.valueOf(minutos).length()==1&&String.valueOf(segundos).length()==1)
            hora =horas+":0"+minutos+":0"+segundos;
        else if(String.valueOf(horas).length()==1)
            hora ="0"+horas+":"+minutos+":"+segundos;
        else if(String.valueOf(minutos).length()==1)
            hora =horas+":0"+minutos+":"+segundos;
        else if(String.valueOf(segundos).length()==1)
            hora =horas+":"+minutos+":0"+segundos;
        else
            hora =horas+":"+minutos+":"+segundos;


        return prefijo+hora ;
    }
// ALARM
    private void notificar(String contenido, long tiempoNotificacion){
        //Proceso para poner una alarma y mostrar notificacion

        Intent notificationIntent = new Intent(getApplicationContext(), MyNotificationPublisher.class);
        // The receiver gets the karting name and id through these extras.
        notificationIntent.putExtra("nombreKarting",contenido);
        notificationIntent.putExtra("kartingID",idKarting);

        // Boot-based clock, matching ELAPSED_REALTIME_WAKEUP; a negative delay puts the trigger
        // time in the past.
        long futureInMillis = SystemClock.elapsedRealtime() + tiempoNotificacion;

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The karting id is the request code, so each karting has at most one pending alarm, and
        // FLAG_UPDATE_CURRENT replaces its extras.
        PendingIntent contentIntent = PendingIntent.getBroadcast(getApplicationContext(),(int) idKarting, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        assert alarmManager != null;
        alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,futureInMillis,contentIntent);
    }

    private void cancelarAlarma(int id){
    Intent notificationIntent = new Intent(this, MyNotificationPublisher.class);
    // Matches the scheduled alarm by component and request code; the extras don't take part in
    // PendingIntent matching.
    PendingIntent pendingIntent = PendingIntent.getBroadcast(this,id,notificationIntent,0);
    AlarmManager alarmManager   = (AlarmManager) getSystemService(ALARM_SERVICE);
    assert alarmManager != null;
    alarmManager.cancel(pendingIntent);
    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    assert notificationManager != null;
    // Also clears a notification already shown under the same id.
    notificationManager.cancel(id);
    }



    /**
     * Start/stop handler with the signature Android uses for layout onClick attributes. From state
     * 0 it starts a rental; from any other state it stops it, and it always closes the screen.
     */
    public void iniciarCronometro(View v){
        long startTime,tiempo;
        startTime=new Date().getTime();
        listaCar = db.carDao().buscarCar((int) idKarting);

        if(estado==0) {
            // Tariff minutes become milliseconds, e.g. 10 minutes gives 600,000; the end time is
            // now plus that.
            timpoTarifa = timpoTarifa * 60 * 1000;
            tiempo=timpoTarifa;
            tiempoTotal=tiempo + startTime;
            listaCar.setEstado(1);
            estado =1;
            listaCar.setTiempo(tiempoTotal);
            carViewModel.update(listaCar);
            // Purchase rows are written only once the car has been saved as running.
            cargarCompra(idTarifa);
            notificar(listaCar.getNombre(),tiempo); //creacion de notificacion
            iniciarControles();

            // Broadcasts "finish_activity" so that receivers registered for that action can close
            // themselves.
            Intent intent = new Intent("finish_activity");//cerrar activity
            sendBroadcast(intent);
        }else {
            listaCar.setEstado(0);
            // Read before anything else changes, since getUso uses the stored end time and the
            // previous use.
            long uso = getUso();

            listaCar.setUso(uso);
            estado =0;
            carViewModel.update(listaCar);

            // Stopping a rental removes its pending alarm and any shown notification.
            cancelarAlarma((int)idKarting);
        }


        finish();
    }

    /**
     * Returns the car's total use in seconds: elapsed time of this rental plus previously stored
     * use. The elapsed time is tariff time plus overtime when isPassed, otherwise tariff time
     * minus remaining time.
     */
    private long getUso(){
        long uso;
        long diferencia = new Date().getTime() - listaCar.getTiempo();

        long idtariferTiempo = db.detalleMovimientoDao().buscarPorTarifa(listaCar.getId());
        int tiempoPrevio = db.tarifaDao().getTiempo((int)idtariferTiempo) * 1000 * 60;

        if (diferencia<0) {
            diferencia *= -1;
        }
        if (isPassed) {
            uso = (diferencia + tiempoPrevio);
            // Stored use is in seconds, so it is scaled to milliseconds before the final division.
            uso += listaCar.getUso() * 1000;       //suma el uso anterior
            uso /= 1000;
        }else{
            // E.g. a 10-minute tariff with 4 minutes left and 50 s previous use gives (360,000 +
            // 50,000)/1000 = 410 s.
            uso = tiempoPrevio - diferencia;
            uso += listaCar.getUso() * 1000; //suma el uso anterior
            uso /= 1000;
        }
        return uso;
    }

    /**
     * Writes a new sale in dependency order: movement header, detail for this karting and tariff,
     * payment header, and payment detail at the tariff price in the first currency. Each step
     * reads the last inserted id to link the next row.
     */
    private void cargarCompra(long idTarifaCompra){
        //get date fecha
        Locale locale = Locale.getDefault();
        // The date is stored as formatted text in the device's default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", locale);
        String fecha = dateFormat.format(new Date());

        //id de la ultima cabecera de apertura
        long idUsuario = db.cabeceraAperturaDao().ultimoId();

        CabeceraMovimientoEntidad head = new CabeceraMovimientoEntidad();
        head.setId_cliente(0L); //todo get cliente do not use 0
        head.setFecha(fecha);
        head.setId_cabecera_apertura(idUsuario);
        db.cabeceraMovimientoDao().insert(head);
        // Id of the header just inserted, used as the parent of the detail and the payment header.
        long idCabeceraMovimiento = db.cabeceraMovimientoDao().ultimoId();


        DetalleMovimientoEntidad detalle = new DetalleMovimientoEntidad();
        detalle.setId_karting(idKarting);
        detalle.setId_tarifa(idTarifaCompra);
        detalle.setId_cabecera(idCabeceraMovimiento);
        db.detalleMovimientoDao().insert(detalle);

        CabeceraCobroEntidad headCobro = new CabeceraCobroEntidad();
        headCobro.setId_cabecera_movimiento(idCabeceraMovimiento);
        db.cabeceraCobroDao().insert(headCobro);
        long idCabeceraCobro = db.cabeceraCobroDao().ultimoId();

        DetalleCobroEntidad detalleCobro = new DetalleCobroEntidad();
        // The amount charged is the tariff's stored price.
        detalleCobro.setMonto(db.tarifaDao().getPrecio((int) idTarifaCompra));
        detalleCobro.setId_moneda(db.monedaDao().idPrimeraMoneda());
        detalleCobro.setId_cabecera_cobro(idCabeceraCobro);
        db.detalleCobroDao().insert(detalleCobro);

    }
}
