package com.ed.carcontrol.Config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ed.carcontrol.R;

/**
 * Fired by the alarm that NuevoControl and cajaActivity set for a rental. Posts the kart's
 * notification on the channel pantallaPrincipal creates, with the kart id as notification id so
 * that NuevoControl.cancelarAlarma clears it.
 */
public class MyNotificationPublisher extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The screens put the id as a long; the notification id is its int value.
        int id = (int) intent.getLongExtra("kartingID", 0);
        String nombreKarting = intent.getStringExtra("nombreKarting");

        NotificationCompat.Builder notificacion = new NotificationCompat.Builder(context, "CanalKartingControl")
                .setSmallIcon(R.drawable.ic_karting_rojo)
                .setContentTitle("Tiempo cumplido")
                .setContentText("Terminó el tiempo de " + nombreKarting)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX);
        NotificationManagerCompat.from(context).notify(id, notificacion.build());
    }
}
