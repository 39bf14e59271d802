/*
 * Main menu screen that lets the user into the cash-box and control screens only while an opening
 * record has no matching closing. On each resume, primerInicio sends the user to the first missing
 * setup screen, checking currencies, then rates, then karts. comprabarApertura compares the latest
 * opening and closing ids in the database. When an opening from an earlier day is still open and
 * has not been postponed today, it offers to close it now or postpone it. onCreate also requests
 * storage write permission and registers the notification channel.
 */
package com.ed.carcontrol.UI;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class pantallaPrincipal extends AppCompatActivity
{
    TextView caja, control;
    AppDatabase db;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pantalla_principal);
        // The shared "carting" database allows main-thread queries, because the DAO counts and
        // lookups in this class run synchronously on the UI thread.
        db = AppDatabase.getDatabase(getApplicationContext());

        // The status bar colour can only be set from API 21, so older devices keep the theme's
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0xFF7B1FA2);
        }
        // The request is sent on every creation, and this class does not handle the result, so
        // code that writes files has to cope with a refusal.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
        caja= findViewById(R.id.abrirCaja);
        control = findViewById(R.id.abrirControl);

        // Both buttons open their screen only while comprabarApertura reports an opening without a
        // matching closing, and that call may also raise the pending-closure dialog.
        caja.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comprabarApertura())
                {
                    startActivity(new Intent(v.getContext(), cajaActivity.class));
                }
                else
                {
                    Toast.makeText(v.getContext(), "Primero inicie apertura", Toast.LENGTH_SHORT).show();
                }
            }
        });

        control.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comprabarApertura())
                {
                    startActivity(new Intent(v.getContext(), ControlLista.class));
                }
                else
                    Toast.makeText(v.getContext(), "Primero inicie apertura", Toast.LENGTH_SHORT).show();
            }
        });
        // The result is ignored here; the call only lets the pending-closure dialog appear as soon
        // as the menu opens.
        comprabarApertura();
        createNotificationChannel();
    }

    /**
     * Checks the tables in a fixed order and opens at most one setup screen, so each resume moves
     * the user one step along; with no currency the currency screen opens even if rates and karts
     * are also missing.
     */
    private void primerInicio()
    {
        int monedaCount = 0;
        int tarifaCount = 0;
        int carCount = 0;

        monedaCount = db.monedaDao().count();
        tarifaCount = db.tarifaDao().count();
        carCount = db.carDao().count();

        if (monedaCount==0)
        {
            startActivity(new Intent(this, MonedaActivity.class));
            Toast.makeText(this, "Debe crear moneda", Toast.LENGTH_SHORT).show();
        }
        else if (tarifaCount==0)
        {
            startActivity(new Intent(this, TarifaLista.class));
            Toast.makeText(this, "Debe crear tarifa", Toast.LENGTH_SHORT).show();
        }
        else if (carCount==0)
        {
            startActivity(new Intent(this, CarLista.class));
            Toast.makeText(this, "Debe crear karting", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * These open their screens directly, without the opening check done by the listeners in
     * onCreate.
     */
    public void abrirCaja (View v)
    {
        startActivity(new Intent(this, cajaActivity.class));
    }

    public void listaCar (View v)
    {
        startActivity(new Intent(this, CarLista.class));
    }

    public void abrirControl (View v)
    {
        startActivity(new Intent(this, ControlLista.class));
    }

    public void abrirOpciones (View v)
    {
        startActivity(new Intent(this, OpcionesActivity.class));
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            String name = "Canal KartingControl";
            String description = "notificaciones de KartingControl";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Notifications must post to this channel id; re-creating an existing channel with the
            // same id keeps any settings the user changed, so calling this on every onCreate does
            // not reset them.
            NotificationChannel channel = new NotificationChannel("CanalKartingControl", name, importance);
            channel.setDescription(description);
            channel.setLightColor(Color.GRAY);
            channel.enableLights(true);
            channel.setSound(sound, new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build());

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Returns true whenever the latest opening id differs from the opening id stored by the latest
     * closing, i.e. an opening is still open. The dialog never changes the return value, and true
     * is also returned when the opening date is null.
     */
    private boolean comprabarApertura()
    {    
        AlertDialog.Builder builder;
        String postergar = PreferenceManager.getDefaultSharedPreferences(this).getString("postergar","");
        Intent intent = new Intent(this,CierreActivity.class);
        Context context = this.getApplicationContext();
        String fechaApertura = db.cabeceraAperturaDao().ultimaFecha();
        // Both dates are compared by their first ten characters, which in this format are
        // day-month-year; the stored opening date must be at least ten characters long or
        // substring throws.
        String fechaAhora = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(new Date());

        if (db.cabeceraAperturaDao().ultimoId()!=db.cabeceraCierreDao().ultimoIdApertura())
        {
            if (fechaApertura!=null) 
            {
                String finalHoraFecha = fechaAhora.substring(0, 10); // solo se toma la fecha sin la hora - se usa para guardar la postergación
                fechaApertura = fechaApertura.substring(0, 10);
                // The prompt appears only when the opening is from another day and the stored
                // postergar value is not today's day text, so postponing silences it until the
                // date changes.
                if (!fechaApertura.equals(finalHoraFecha) && !postergar.equals(finalHoraFecha))
                {
                builder = new AlertDialog.Builder(this);
                builder.setTitle("Cierre apertura");
                builder.setMessage("Existe una apertura aún sin cerrar. ¿Desea hacer el cierre ahora?");
                builder.setCancelable(false);
                builder.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is not cancellable, so one of the two buttons must be
                        // pressed; confirming opens the closing screen.
                        startActivity(intent);
                    }
                });
                builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                        SharedPreferences.Editor editor = preferences.edit();
                        // Saving today's day text in the default preferences is what suppresses
                        // the prompt for the rest of the day; apply writes it asynchronously.
                        editor.putString("postergar", finalHoraFecha);
                        editor.apply();
                        dialog.dismiss();
                    }
                });
                builder.show();
                }
            } 
            return true;
        }
        else
        {
            return false;
        }        
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every return to the menu, so finishing one setup screen leads straight into the
        // next missing one.
        primerInicio();
    }
}
