/*
 * Options screen that opens the opening, currency, client, tariff and closing screens, and records
 * a purchase through a dialog. Tapping the purchase entry first calls comprabarApertura, which
 * allows a purchase only while the latest opening has no closing. When that opening is from an
 * earlier day, it may also prompt to close it, unless the user already postponed the prompt today
 * through the "postergar" preference. A valid purchase writes four linked rows in order: a
 * movement header, its purchase detail, a payment header and a payment detail. Each child row
 * takes the id read back as the last id of its parent's table.
 */
package com.ed.carcontrol.UI;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.Cobro.CabeceraCobroEntidad;
import com.ed.carcontrol.Entidades.Cobro.DetalleCobroEntidad;
import com.ed.carcontrol.Entidades.Movimiento.CabeceraMovimientoEntidad;
import com.ed.carcontrol.Entidades.Movimiento.DetalleCompraEntidad;
import com.ed.carcontrol.R;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class OpcionesActivity extends AppCompatActivity {
    /**
     * Room database set in onCreate; cargarCompra and comprabarApertura both read it, so neither
     * may run before onCreate has assigned it.
     */
    AppDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opciones);

        // The light status bar flag needs API 23, so older devices skip both calls and keep the
        // theme's bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.WHITE);
        }
        //Instancia de room
        db = AppDatabase.getDatabase(getApplicationContext());
        //Cuadro de dialogo con los campos de texto
        TextView cargarCompra = findViewById(R.id.cargar_compra);

        cargarCompra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // comprabarApertura can show its closing prompt and still return true, so the
                // purchase dialog may open while that prompt is up.
                if(comprabarApertura()){
                    //cargar compra
                    cargarCompra();
                }else {
                    Toast.makeText(v.getContext(), "Primero inicie apertura",Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    /**
     * These launchers take a View so the layout can bind them as android:onClick handlers; each
     * only starts its activity.
     */
    public void iniciarApertura(View view){
        Intent intent = new Intent(this, AperturaActivity.class);
        startActivity(intent);
    }

    public void iniciarMonedas(View view){
        Intent intent = new Intent(this, MonedaActivity.class);
        startActivity(intent);
    }

    public void iniciarCliente(View view){
        Intent intent = new Intent(this, ClienteActvity.class);
        startActivity(intent);
    }

    public void iniciarTarifas(View view){
        Intent intent = new Intent(this, TarifaLista.class);
        startActivity(intent);
    }

    public void cargarCompra(){
        View vi = getLayoutInflater().inflate(R.layout.item_compra, null);

        //Instancia de builder
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Compra");

        // This empty listener only makes the dialog create a positive button. The real handler is
        // set after show(), because the default one would dismiss the dialog on any click, even
        // with invalid input.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        final TextInputLayout cantidad = vi.findViewById( R.id.cantidad_compra);
        final TextInputLayout monto = vi.findViewById( R.id.monto_compra);
        final TextInputLayout detalle = vi.findViewById( R.id.compra_detalle);

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,"Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });

        alertDialog.setView(vi);
        alertDialog.show();
        // getButton returns the button only after the dialog is shown, which is why this comes
        // after show().
        Button boton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        boton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These defaults are never saved on their own: the inserts run only when
                // datos_completos stays true, and that needs every field to have been filled and
                // parsed.
                float cant = 0;
                float mon = 0;
                String det = "";
                boolean datos_completos = true;


                // Each field is checked on its own, so every empty or non-numeric field gets its
                // error at once.
                String textoCantidad = cantidad.getEditText().getText().toString();

                // An empty field is marked as required, while non-empty text that Float.parseFloat
                // rejects, such as "1,5" or "abc", is marked as invalid.
                if (textoCantidad.equals("")) {
                    datos_completos = false;
                    cantidad.setError("Campo obligatorio");
                } else {
                    try {
                        cant = Float.parseFloat(Objects.requireNonNull(cantidad.getEditText()).getText().toString());
                    } catch (NumberFormatException e) {
                        datos_completos = false;
                        cantidad.setError("Valor no válido");
                    }
                }

                String textoMonto = monto.getEditText().getText().toString();
                if (textoMonto.equals("")) {
                    datos_completos = false;
                    monto.setError("Campo obligatorio");
                } else {
                    try {
                        mon = Float.parseFloat(Objects.requireNonNull(monto.getEditText()).getText().toString());
                    } catch (NumberFormatException e) {
                        datos_completos = false;
                        monto.setError("Valor no válido");
                    }
                }
                String textoDetalle = detalle.getEditText().getText().toString();
                if (textoDetalle.equals("")) {
                    datos_completos = false;
                    detalle.setError("Campo obligatorio");
                } else {
                    // Only emptiness is checked for the detail text, so whitespace-only text is
                    // accepted.
                    det = Objects.requireNonNull(detalle.getEditText()).getText().toString();
                }

                if (datos_completos) {
                    CabeceraMovimientoEntidad cabecera = new CabeceraMovimientoEntidad();
                    // The movement header is tied to the most recent opening and always gets
                    // client id -5L when written from here.
                    long idApertura = db.cabeceraAperturaDao().ultimoId();
                    // The pattern dd-MM-yyyy HH:mm:ss puts the day in the first 10 characters,
                    // which is the part comprabarApertura compares.
                    @SuppressLint("SimpleDateFormat") String fecha = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss",
                            Locale.getDefault()).format(new Date());
                    cabecera.setFecha(fecha);
                    cabecera.setId_cabecera_apertura(idApertura);
                    cabecera.setId_cliente(-5L);

                    db.cabeceraMovimientoDao().insert(cabecera);
                    // The new header's id is read back as the table's last id instead of coming
                    // from insert, so this relies on no other insert into that table happening in
                    // between.
                    long id_cabecera_movimiento = db.cabeceraMovimientoDao().ultimoId();

                    // This entity local shadows the detalle input layout from here to the end of
                    // the block.
                    DetalleCompraEntidad detalle = new DetalleCompraEntidad();
                    detalle.setCantidad(cant);
                    detalle.setPrecio_unitario(mon);
                    detalle.setDetalle(det);
                    detalle.setId_cabecera(id_cabecera_movimiento);

                    db.detalleCompraDao().insert(detalle);

                    CabeceraCobroEntidad cabeceraCobro = new CabeceraCobroEntidad();
                    cabeceraCobro.setId_cabecera_movimiento(id_cabecera_movimiento);
                    db.cabeceraCobroDao().insert(cabeceraCobro);

                    // Same read-back pattern: the payment detail links to whatever id is now last
                    // in the payment header table.
                    long idCabeceraCobro = db.cabeceraCobroDao().ultimoId();
                    DetalleCobroEntidad detalleCobro = new DetalleCobroEntidad();
                    detalleCobro.setId_cabecera_cobro(idCabeceraCobro);
                    // The payment is always booked in the currency returned by idPrimeraMoneda.
                    detalleCobro.setId_moneda(db.monedaDao().idPrimeraMoneda());
                    // The amount is stored as the negated total; for example, cantidad 2 and monto
                    // 150 give (2*150)*-1 = -300.
                    detalleCobro.setMonto((cant*mon)*-1);
                    db.detalleCobroDao().insert(detalleCobro);

                    // The dialog closes only after all four inserts; if any field fails, it stays
                    // open with the errors shown.
                    alertDialog.dismiss();
                }

            }
        });
    }

    public void cerrarCajaActivity(View view){
        Intent intent = new Intent(this, CierreActivity.class);
        startActivity(intent);
    }

    /**
     * Returns true only when the latest opening id differs from the latest opening id that a
     * closing references, meaning the newest opening is still unclosed. Otherwise it returns
     * false, and the caller shows a toast.
     */
    public boolean comprabarApertura(){
        boolean resultado = false;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // "postergar" holds the dd-MM-yyyy day on which the user last chose to postpone the
        // closing prompt.
        String postergar = preferences.getString("postergar", "");
        // The intent and context are final so the dialog's button listeners can capture them.
        final Intent intent = new Intent(this, CierreActivity.class);
        final Context context = getApplicationContext();

        final String ultima_fecha_apertura = db.cabeceraAperturaDao().ultimaFecha();
        @SuppressLint("SimpleDateFormat") final String fecha_actual = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss",
                Locale.getDefault()).format(new Date());

        if(db.cabeceraAperturaDao().ultimoId() != db.cabeceraCierreDao().ultimoIdApertura()){
            if (ultima_fecha_apertura != null) {
                // Both strings are cut to their first 10 characters, the dd-MM-yyyy day. This
                // assumes the stored opening date uses the same pattern and is at least that long.
                final String fapertura = ultima_fecha_apertura.substring(0, 10);
                final String factual = fecha_actual.substring(0, 10);

                // An opening from today needs no prompt.
                if(fapertura.equals(factual)){
                }else{
                    if(postergar.equals(factual)){
                        //operaciones con normalidad

                    }else{
                        // The dialog is not cancelable, so the user has to pick one of the two
                        // buttons.
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                        builder1.setTitle("Cierre apertura");
                        builder1.setMessage("Existe una apertura aún sin cerrar. ¿Desea hacer el cierre ahora?");
                        builder1.setCancelable(false);
                        builder1.setPositiveButton(
                                "Confirmar",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        startActivity(intent);
                                    }
                                });
                        builder1.setNegativeButton(
                                "Cancelar",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                                        // Saving today's day hides the prompt for the rest of that
                                        // day; it shows again on a later day if the opening is
                                        // still unclosed.
                                        editor.putString("postergar", factual);
                                        editor.apply();
                                        dialog.dismiss();
                                    }
                                });

                        AlertDialog alert11 = builder1.create();
                        alert11.show();

                    }


                }
            }
            // This is reached for every unclosed opening, whether or not the prompt was shown,
            // because the dialog is asynchronous and its answer is not awaited.
            resultado = true;
        }

        return resultado;
    }

}
