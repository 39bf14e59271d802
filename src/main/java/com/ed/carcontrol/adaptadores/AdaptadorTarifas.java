/*
 * Lists the saved tariffs on the TarifaLista screen and opens the tariff editor for the tapped
 * one. Each bind reads the currencies from the shared database and shows the tariff's name, its
 * duration and its price converted into the first five currencies. Each currency has one fixed
 * view. A tap passes the tariff's id, name, price and time to NuevaTarifa and closes the list
 * activity.
 */
package com.ed.carcontrol.adaptadores;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.MonedaEntidad;
import com.ed.carcontrol.Entidades.TarifaEntidad;
import com.ed.carcontrol.R;
import com.ed.carcontrol.UI.NuevaTarifa;
import com.ed.carcontrol.UI.TarifaLista;

import java.util.List;

public class AdaptadorTarifas extends RecyclerView.Adapter<AdaptadorTarifas.ViewHolderTarifa> {

    /**
     * The adapter reads this list directly, so changes to it only appear after the adapter is
     * notified.
     */
    List<TarifaEntidad> listaTarifa;
    public AdaptadorTarifas(List<TarifaEntidad> listaTarifa) {
        this.listaTarifa = listaTarifa;
    }

    @NonNull
    @Override
    public ViewHolderTarifa onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same item_tarifa row layout as the new-control picker, inflated without a parent so
        // RecyclerView attaches it.
        View vista = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tarifa,null,false);
        return new ViewHolderTarifa(vista);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderTarifa holder,final int position) {
        // Queries the currencies through the shared database on the UI thread for every row bound.
        AppDatabase db = AppDatabase.getDatabase(holder.itemView.getContext());
        List<MonedaEntidad> monedas = db.monedaDao().getAll();

        String tiempo = listaTarifa.get(position).getTiempo() + " minutos";
        String nombre = listaTarifa.get(position).getNombre();


        holder.itemNombrePrecio.setText(nombre);
        holder.ttiempo.setText(tiempo);
        // Logs how many currencies this bind found.
        Log.i("Tati", monedas.size() + " ");
        // Every price view is hidden before filling, because a recycled holder may still show
        // prices from a previous row.
        holder.tprecio5.setVisibility(View.GONE);
        holder.tprecio4.setVisibility(View.GONE);
        holder.tprecio3.setVisibility(View.GONE);
        holder.tprecio2.setVisibility(View.GONE);
        holder.tprecio.setVisibility(View.GONE);
        // Every currency is visited, but only indexes 0 to 4 match a branch, so a sixth currency
        // or any after it is never shown.
        for(int i=0; i<monedas.size(); i++){

            if(i==0) {
                String nombremoneda = monedas.get(i).getNombre();
                float taza = monedas.get(i).getTaza();
                // Converted price is precio divided by the currency rate: precio 150 and taza 3
                // give "Name: 50.00". A rate of 0 yields Infinity or NaN instead of throwing.
                String textoPrecio = nombremoneda +": "+ String.format("%.2f",listaTarifa.get(position).getPrecio()/taza  );
                holder.tprecio.setText(textoPrecio);
                holder.tprecio.setVisibility(View.VISIBLE);
            }
            if(i==1) {
                String nombremoneda = monedas.get(i).getNombre();
                float taza = monedas.get(i).getTaza();
                String textoPrecio = nombremoneda +": "+ String.format("%.2f",listaTarifa.get(position).getPrecio()/taza  );
                holder.tprecio2.setText(textoPrecio);
                holder.tprecio2.setVisibility(View.VISIBLE);
            }
            if(i==2) {
                String nombremoneda = monedas.get(i).getNombre();
                float taza = monedas.get(i).getTaza();
                String textoPrecio = nombremoneda +": "+ String.format("%.2f",listaTarifa.get(position).getPrecio()/taza  );
                holder.tprecio3.setText(textoPrecio);
                holder.tprecio3.setVisibility(View.VISIBLE);
            }
            if(i==3) {
                String nombremoneda = monedas.get(i).getNombre();
                float taza = monedas.get(i).getTaza();
                String textoPrecio = nombremoneda +": "+ String.format("%.2f",listaTarifa.get(position).getPrecio()/taza  );
                holder.tprecio4.setText(textoPrecio);
                holder.tprecio4.setVisibility(View.VISIBLE);
            }
            if(i==4) {
                String nombremoneda = monedas.get(i).getNombre();
                float taza = monedas.get(i).getTaza();
                String textoPrecio = nombremoneda +": "+ String.format("%.2f",listaTarifa.get(position).getPrecio()/taza  );
                holder.tprecio5.setText(textoPrecio);
                holder.tprecio5.setVisibility(View.VISIBLE);
            }


        }

        // The listener captures the position from this bind and uses it for every field it sends.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(v.getContext(), NuevaTarifa.class);
                intent.putExtra("editar_tarifa",listaTarifa.get(position).getNombre() );
                // NuevaTarifa receives id, price and time under these exact keys, so renaming one
                // breaks editing.
                intent.putExtra("tarifaId", listaTarifa.get(position).getId());
                intent.putExtra("tarifaPrecio",listaTarifa.get(position).getPrecio() );
                intent.putExtra("tarifaTiempo",listaTarifa.get(position).getTiempo() );
                // The editor is started before the cast on the next line. That cast requires the
                // host to be TarifaLista, or it throws ClassCastException.
                v.getContext().startActivity(intent);
                ((TarifaLista)v.getContext()).finish();//finaliza la activity de la lista
            }
        });

    }

    @Override
    public int getItemCount() {
        return listaTarifa.size();
    }

    /**
     * The item layout must contain all five price ids. Otherwise findViewById returns null and the
     * setVisibility calls in onBindViewHolder throw.
     */
    public class ViewHolderTarifa extends RecyclerView.ViewHolder {


        TextView tprecio;
        TextView tprecio2;
        TextView tprecio3;
        TextView tprecio4;
        TextView tprecio5;
        TextView itemNombrePrecio;
        TextView ttiempo;

        public ViewHolderTarifa( View itemView) {
            super(itemView);
            itemNombrePrecio = itemView.findViewById(R.id.nombreListaTarifa);
            ttiempo = itemView.findViewById(R.id.tarifaListaTiempo);
            tprecio = itemView.findViewById(R.id.tarifaListaPrecio0);
            tprecio2 = itemView.findViewById(R.id.tarifaListaPrecio1);
            tprecio3 = itemView.findViewById(R.id.tarifaListaPrecio2);
            tprecio4 = itemView.findViewById(R.id.tarifaListaPrecio3);
            tprecio5 = itemView.findViewById(R.id.tarifaListaPrecio4);


        }
    }
}
