/*
 * Shows each kart's rental state as a row that updates live. State 0 is free, 1 is occupied with a
 * countdown to the stored end time, and 2 is time over with a chronometer counting the excess.
 * onBindViewHolder decides what tapping a row opens, onViewAttachedToWindow builds the display and
 * starts the timer, and onViewDetachedFromWindow stops it. When a countdown ends, the kart moves
 * to state 2 and is saved through CarViewModel. The onPause and caja flags, set from outside, stop
 * running countdowns and limit which rows open the control screen.
 */
package com.ed.carcontrol.adaptadores;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.ed.carcontrol.Config.Constantes;
import com.ed.carcontrol.Entidades.CarEntidad;
import com.ed.carcontrol.R;
import com.ed.carcontrol.UI.ControlLista;
import com.ed.carcontrol.UI.ElegirTarifa;
import com.ed.carcontrol.UI.NuevoControl;
import com.ed.carcontrol.ViewModel.CarViewModel;

import java.util.Date;
import java.util.List;

public class AdaptadorControl extends RecyclerView.Adapter<AdaptadorControl.viewHolderControl>
{
    /**
     * Obtained from the hosting activity only when a countdown finishes.
     */
    private CarViewModel carViewModel;
    private List<CarEntidad> listaCar;
    /**
     * onPause is read by every running countdown on each tick; caja is passed on to the rate
     * screen and, when true, leaves occupied rows without a tap action.
     */
    private boolean onPause, caja;

    public AdaptadorControl(List<CarEntidad> listaCar)
    {
        this.listaCar = listaCar;
    }

    @Override
    public viewHolderControl onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_control, null, false);
        return new viewHolderControl(view);
    }

    private boolean isOnPause() {
        return onPause;
    }

    public void setOnPause(boolean onPause) {
        this.onPause = onPause;
    }

    public boolean isCaja() {
        return caja;
    }

    public void setCaja(boolean caja) {
        this.caja = caja;
    }

    @Override
    public void onBindViewHolder(final viewHolderControl holder, final int position)
    {
        // A countdown kept from an earlier attach is cancelled when the row binds again, and a new
        // one counts from the kart's stored end time.
        if (holder.timer != null)
        {
            holder.timer.cancel();
            onViewAttachedToWindow(holder);
        }

        holder.setIsRecyclable(false); /* para que el contador
        no se duplique por reciclado de vista se trata al
        contador como no reciclable, no es recomendable pues se pierde
        optimización de reciclado de vistas
        */

        // Con estos colores se comprueba el estado de los karting
        Drawable verde = holder.itemView.getContext().getResources().getDrawable(R.drawable.ic_karting_verde);

        if (listaCar.get(position).getEstado() == 0) //se verifica el estado del karting, 0 es libre
        {
            holder.itemView.setOnClickListener(new View.OnClickListener() // si está libre se puede empezar a alquilar dando click en la opción
            {
                @Override
                public void onClick(View v)
                {
                    // The row's context must be a ControlLista, since the rental is started
                    // through it with request code 3; the list position and caja flag are sent
                    // along with the name, id and enabled flag.
                    Intent intento = new Intent(v.getContext(), ElegirTarifa.class);
                    intento.putExtra("nuevoControlCarNombre", listaCar.get(position).getNombre());
                    intento.putExtra("nuevoControlcarId", listaCar.get(position).getId());
                    intento.putExtra("nuevoControleditarCarHabilitado", listaCar.get(position).isHabilitado());
                    intento.putExtra("kartControlPosicion", position);
                    intento.putExtra("isCaja", isCaja());
                    ((ControlLista)v.getContext()).startActivityForResult(intento,3);
                }
            });
        }
        else if (holder.fotoKarting.getDrawable() != verde && !isCaja())
        {
            holder.itemView.setOnClickListener(new View.OnClickListener() // si está ocupado, al dar click se abre el control del karting
            {
                @Override
                public void onClick(View v)
                {
                    // Occupied rows open NuevoControl with the same extras except the caja flag,
                    // again through ControlLista with request code 3.
                    Intent intento = new Intent(v.getContext(), NuevoControl.class);
                    intento.putExtra("nuevoControlCarNombre", listaCar.get(position).getNombre());
                    intento.putExtra("nuevoControlcarId", listaCar.get(position).getId());
                    intento.putExtra("nuevoControleditarCarHabilitado", listaCar.get(position).isHabilitado());
                    intento.putExtra("kartControlPosicion", position);
                    ((ControlLista)v.getContext()).startActivityForResult(intento,3);
                }
            });
        }
    }

    @Override
    public int getItemCount()
    {
        // A null list yields an empty adapter rather than an exception.
        if (listaCar != null)
        {
            return listaCar.size();
        }
        else
        {
            return 0;
        }
    }

    @Override
    public void onViewAttachedToWindow(final viewHolderControl holder) // cuando la vista aparece en la pantalla
    {
        // The position comes from the holder, and Constantes.listaCarEntidad is later indexed with
        // the same value, so that list must hold karts in the same order as this one.
        final int position = holder.getAdapterPosition();
        holder.tnombre.setText(listaCar.get(position).getNombre());
        Drawable verde = holder.itemView.getContext().getResources().getDrawable(R.drawable.ic_karting_verde);
        Drawable rojo = holder.itemView.getContext().getResources().getDrawable(R.drawable.ic_karting_rojo);
        Drawable amarillo = holder.itemView.getContext().getResources().getDrawable(R.drawable.ic_karting_amarillo);
        Date fechita = new Date();

        final long tiempoInicial = listaCar.get(position).getTiempo();//hora de fin guardada
        // Remaining time in milliseconds; an end time 90,000 ms ahead gives a 90 s countdown whose
        // first tick shows 00:01:30. An end time already passed gives zero or less, and
        // CountDownTimer then calls onFinish straight away.
        final long diferenciaTiempo = (tiempoInicial - fechita.getTime());

        if (listaCar!=null)
        {
            if (listaCar.get(position).getEstado()==1)
            {
                // Ticks once per second and is stored in the holder so that rebinding and
                // detaching can cancel it.
                holder.timer = new CountDownTimer(diferenciaTiempo, 1000)
                {
                    @Override
                    public void onTick(long millisUntilFinished)
                    {
                        holder.tcronometro.setText(convertirEnHoras(millisUntilFinished));
                        if (holder.fotoKarting.getDrawable() != amarillo)
                        {
                            holder.testado.setText("Ocupado");
                            holder.fotoKarting.setImageResource(R.drawable.ic_karting_amarillo);
                        }
                        if (Constantes.listaCarEntidad.get(position).getEstado()==0 || isOnPause()) // detiene el contador si el karting quedó libre o la lista está en pausa
                        {
                            if (holder.timer != null)
                                holder.timer.cancel();
                        }
                    }

                    @Override
                    public void onFinish()
                    {
                        if (listaCar.get(position).getEstado() == 1) // solo cuando aún está ocupado se puede comprobar el fin del contador
                        {
                            holder.fotoKarting.setImageResource(R.drawable.ic_karting_rojo);
                            holder.testado.setText("Tiempo cumplido");
                            listaCar.get(position).setEstado(2);
                            // The row's context must be a FragmentActivity; saving state 2 keeps
                            // the kart marked as time over after the list reloads.
                            carViewModel = ViewModelProviders.of((FragmentActivity) holder.itemView.getContext()).get(CarViewModel.class);
                            carViewModel.update(listaCar.get(position));
                        }
                    }
                }.start();
            }
            else if (listaCar.get(position).getEstado() == 0 && holder.fotoKarting.getDrawable() != verde) // karting libre
            {
                holder.fotoKarting.setImageResource(R.drawable.ic_karting_verde);
                holder.testado.setText("Libre");
                holder.tcronometro.setText("00:00:00");
            }
            else if (listaCar.get(position).getEstado() == 2 && holder.fotoKarting.getDrawable() != rojo) // tiempo cumplido
            {
                holder.fotoKarting.setImageResource(R.drawable.ic_karting_rojo);
                holder.testado.setText("Tiempo cumplido");
                // convierte la hora de fin al reloj de elapsedRealtime para que el
                // cronómetro cuente el tiempo excedido
                long difAltInicio = (System.currentTimeMillis() - SystemClock.elapsedRealtime());
                // If the kart's time ended five minutes ago, the base lies five minutes before now
                // on the elapsedRealtime clock, so the chronometer starts at 05:00 and counts up.
                holder.tcronometro.setBase(tiempoInicial - difAltInicio);
                holder.tcronometro.start();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(viewHolderControl holder)
    {
        // Cancelling on detach stops off-screen rows from ticking; the timer is rebuilt when the
        // row is attached again.
        if (holder.timer!=null)
        holder.timer.cancel();
    }

    /**
     * Only swaps the reference; the caller has to notify the adapter for the rows to change.
     */
    public void setListaCar(List<CarEntidad> listaCarAux) {
        listaCar = listaCarAux;
    }

    class viewHolderControl extends RecyclerView.ViewHolder
    {
        TextView tnombre, testado;
        ImageView fotoKarting;
        Chronometer tcronometro;
        CountDownTimer timer;

        viewHolderControl(View itemView)
        {
            super(itemView);
            tnombre = itemView.findViewById(R.id.itemNombreCar_control);
            testado = itemView.findViewById(R.id.item_control_estado);
            tcronometro = itemView.findViewById(R.id.item_control_cronometro);
            fotoKarting = itemView.findViewById(R.id.idImagen_karting_control);
        }
    }

    /**
     * Formats milliseconds as hh:mm:ss with a leading minus for negative values; hours wrap at 24,
     * so 25 hours shows as 01:00:00. For example, -65,000 ms gives 0:1:5, which is padded to
     * -00:01:05.
     */
    private String convertirEnHoras (long tiempoActual)
    {
        String prefijo = "";

        if(tiempoActual<0)
        {
            prefijo="-";
            tiempoActual = tiempoActual * (-1);
        }

        final long restoSeg = tiempoActual/(1000)%60;
        final long restoMin = tiempoActual/(1000 * 60)%60;
        final long restoHora = tiempoActual / (1000 * 60 * 60)%24;
        String tiempoRestante = restoHora+":"+restoMin+":"+restoSeg;

        // The branches cover each combination of single-digit fields and pad exactly those with a
        // zero; two-digit fields are left as they are.
        if (tiempoRestante.equals("0:0:0"))
            tiempoRestante = "00"+":"+"00"+":"+"00";
        else if (String.valueOf(restoHora).length()==1 && String.valueOf(restoMin).length()==1 && String.valueOf(restoSeg).length()==1)
            tiempoRestante = "0"+restoHora+":"+"0"+restoMin+":"+"0"+restoSeg;
        else if (String.valueOf(restoHora).length()==1 && String.valueOf(restoMin).length()==1)
            tiempoRestante = "0"+restoHora+":"+"0"+restoMin+":"+restoSeg;
        else if (String.valueOf(restoHora).length()==1 && String.valueOf(restoSeg).length()==1)
            tiempoRestante = "0"+restoHora+":"+restoMin+":"+"0"+restoSeg;
        else if (String.valueOf(restoMin).length()==1 && String.valueOf(restoSeg).length()==1)
            tiempoRestante = restoHora+":"+"0"+restoMin+":"+"0"+restoSeg;
        else if (String.valueOf(restoHora).length()==1)
            tiempoRestante = "0"+restoHora+":"+restoMin+":"+restoSeg;
        else if (String.valueOf(restoMin).length()==1)
            tiempoRestante = restoHora+":"+"0"+restoMin+":"+restoSeg;
        else if (String.valueOf(restoSeg).length()==1)
            tiempoRestante = restoHora+":"+restoMin+":"+"0"+restoSeg;

        prefijo = prefijo + tiempoRestante;
        return prefijo;
    }
}
