/*
 * A started service that keeps a Handler on the main looper and a Runnable field, and removes that
 * runnable's pending posts when destroyed. Starting it only logs, and the system is asked to
 * recreate it if killed. Two private helpers handle notifications. One registers the
 * high-importance "CanalKartingControl" channel on API 26 and later. The other posts a
 * notification on that channel, with sound, vibration and auto-cancel, under one fixed id.
 */
package com.ed.carcontrol.servicios;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ed.carcontrol.R;

public class ServicioCrono extends Service {
    Handler handler;
    final int milliseconds = 1000;
    Runnable runnable;
    public ServicioCrono() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients must use startService, and bindService reaches this
        // throw.
        throw new UnsupportedOperationException("Not yet implemented");
    }
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("edgar", "se crea el servicio");
        handler = new Handler(Looper.getMainLooper());//handler ligado al hilo principal

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("edgar", "entra inicia el servicio");

        // START_STICKY makes the system restart the service after killing it, calling
        // onStartCommand again with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy(){
        // Drops any queued posts of runnable from the main-thread queue so they do not run after
        // the service is gone.
        handler.removeCallbacks(runnable);
    }
    private void createNotificationChannel(){
        // Notification channels exist only from Android 8.0. On older versions the builder's own
        // sound, vibration and priority settings apply instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Uri sonido = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            CharSequence name = "Canal KartingControl";
            String description = "notificaciones de KartingControl";

            int importance = NotificationManager.IMPORTANCE_HIGH;

            // This id must equal the one passed to the builder at crearNotificacion. Once created,
            // a channel keeps its importance and sound even if this runs again.
            NotificationChannel channel = new NotificationChannel("CanalKartingControl", name, importance);
            channel.setDescription(description);
            channel.setLightColor(Color.GRAY);
            channel.enableLights(true);

            channel.setSound(sonido,  new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                            .build());

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
    private void crearNotificacion(String texto){
        Uri sonido = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The vibration pattern means no delay, 500 ms on, then 1000 ms off.
        NotificationCompat.Builder notificacion = new NotificationCompat.Builder(this, "CanalKartingControl")
                .setSmallIcon(R.drawable.ic_karting_rojo)
                .setContentTitle("KartingControl")
                .setSmallIcon(R.drawable.ic_karting_rojo)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_karting_rojo))
                .setContentText(texto)
                .setVibrate(new long[]{0, 500, 1000})
                .setAutoCancel(true)
                .setSound(sonido)
                .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(), 0))
                .setPriority(NotificationCompat.PRIORITY_MAX);








        // Posting always uses id 1000, so each new notification replaces the one already shown
        // instead of stacking.
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

        // notificationId is a unique int for each notification that you must define
        notificationManager.notify(1000, notificacion.build());
    }


}
