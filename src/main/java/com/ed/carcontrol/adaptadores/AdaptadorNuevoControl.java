/*
 * Shows the tariff list on the ElegirTarifa screen and turns a tap into the next step of creating
 * a control. Each row shows the tariff name, its duration in minutes and its price converted into
 * every stored currency that has a matching price view. The currencies are read from the shared
 * database when a holder is created, which fixes how many price views that holder collects, and
 * again at every bind. A tap reads the car id and the isCaja flag from the hosting activity's
 * extras. It then either returns the chosen tariff as a result or opens NuevoControl.
 */
package com.ed.carcontrol.adaptadores;

import android.app.Activity;
import android.content.Intent;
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
import com.ed.carcontrol.UI.ElegirTarifa;
import com.ed.carcontrol.UI.NuevoControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AdaptadorNuevoControl extends RecyclerView.Adapter<AdaptadorNuevoControl.viewHolderControlTarifa> {

    private List<TarifaEntidad> listaTarifa;
    /**
     * Set by both onBindViewHolder and the holder constructor, which as an inner class writes this
     * same field.
     */
    private AppDatabase db;

    public AdaptadorNuevoControl (List<TarifaEntidad> listaTarifa){this.listaTarifa = listaTarifa;}

    @NonNull
    @Override
    public AdaptadorNuevoControl.viewHolderControlTarifa onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent and with attachToRoot false, so RecyclerView attaches the row
        // itself.
        View vista = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tarifa,null,false);
        return new viewHolderControlTarifa(vista);
    }

    @Override
    public void onBindViewHolder(@NonNull AdaptadorNuevoControl.viewHolderControlTarifa holder,  int position) {
        // Reads the currencies on the UI thread at every bind, through the shared database.
        // allowMainThreadQueries is what lets Room run this query here.
        db = AppDatabase.getDatabase(holder.itemView.getContext());
        List<MonedaEntidad> monedas = db.monedaDao().getAll();
        // Duration is shown with a literal " minutos" suffix, so a tiempo of 30 reads "30
        // minutos".
        String tiempo = listaTarifa.get(position).getTiempo() + " minutos";
        String nombre = listaTarifa.get(position).getNombre();


        holder.itemNombrePrecio.setText(nombre);
        holder.ttiempo.setText(tiempo);

        // Holders are recycled, so all five price views are hidden first; otherwise a row could
        // keep prices left by an earlier row with more currencies.
        holder.tprecio.setVisibility(View.GONE);
        holder.tprecio2.setVisibility(View.GONE);
        holder.tprecio3.setVisibility(View.GONE);
        holder.tprecio4.setVisibility(View.GONE);
        holder.tprecio5.setVisibility(View.GONE);

        // Bounded by both the current currency count and the views this holder found; for example,
        // 7 currencies against 5 collected views shows only the first 5.
        for(int i=0; i<monedas.size() && i<holder.listPrecio.size(); i++){


            String nombremoneda = monedas.get(i).getNombre();
            float taza = monedas.get(i).getTaza();
            // The price is divided by the currency's rate: precio 100 with taza 4 gives "Name:
            // 25.00". A rate of 0 does not throw, since floating-point division yields Infinity or
            // NaN. The separator follows the default locale.
            String textoPrecio = nombremoneda+": "+String.format("%.2f",listaTarifa.get(position).getPrecio()/taza  );

            holder.listPrecio.get(i).setText(textoPrecio);
            holder.listPrecio.get(i).setVisibility(View.VISIBLE);


        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host must be an ElegirTarifa started with extras, or the cast or
                // requireNonNull throws. Missing keys read as 0 and false.
                long carId = Objects.requireNonNull(((ElegirTarifa)v.getContext()).getIntent().getExtras()).getLong("nuevoControlcarId");
                boolean isCaja = Objects.requireNonNull(((ElegirTarifa)v.getContext()).getIntent().getExtras()).getBoolean("isCaja");

                long idTarifa = listaTarifa.get(position).getId() ;



                Intent intent =new Intent(v.getContext(), NuevoControl.class);
                intent.putExtra("editar_tarifa",listaTarifa.get(position).getNombre() );
                // The extra keys are spelled exactly as NuevoControl reads them, including
                // "nuevoContorolId".
                intent.putExtra("nuevoContorolId",  idTarifa);
                intent.putExtra("nuevoControlcarId",  carId);


                // In caja mode the chosen tariff goes back to the caller as a RESULT_OK intent and
                // the picker closes. Otherwise NuevoControl opens on top of the picker.
                if (isCaja){
                    ((ElegirTarifa)v.getContext()).setResult(Activity.RESULT_OK, intent);
                    ((ElegirTarifa)v.getContext()).finish();
                }
                else
                    v.getContext().startActivity(intent);




            }
        });
    }

    @Override
    public int getItemCount() {
        return listaTarifa.size();
    }

    public class viewHolderControlTarifa extends RecyclerView.ViewHolder {
        TextView textPrecio;
        TextView tprecio;
        TextView tprecio2;
        TextView tprecio3;
        TextView tprecio4;
        TextView tprecio5;
        TextView itemNombrePrecio;
        TextView ttiempo;
        /**
         * Price views in currency order, collected once when the holder is built.
         */
        List<TextView> listPrecio = new ArrayList<>();

        public viewHolderControlTarifa( View itemView) {
            super(itemView);
            itemNombrePrecio = itemView.findViewById(R.id.nombreListaTarifa);
            tprecio = itemView.findViewById(R.id.tarifaListaPrecio0);
            ttiempo = itemView.findViewById(R.id.tarifaListaTiempo);

            db = AppDatabase.getDatabase(itemView.getContext());
            List<MonedaEntidad> monedas = db.monedaDao().getAll();
            // un TextView de precio por cada moneda, buscado por nombre de id
            for(int i=0; i<monedas.size(); i++){
                // The id name is built from the index, so 3 currencies look up tarifaListaPrecio0
                // to tarifaListaPrecio2. getIdentifier returns 0 when the layout has no such id,
                // and the check skips those indexes.
                int resId=itemView.getResources().getIdentifier("tarifaListaPrecio"+i,"id", itemView.getContext().getPackageName());
                if(resId!=0){
                    textPrecio = itemView.findViewById(resId);
                    listPrecio.add(textPrecio);
                }
            }

            tprecio = itemView.findViewById(R.id.tarifaListaPrecio0);
            tprecio2 = itemView.findViewById(R.id.tarifaListaPrecio1);
            tprecio3 = itemView.findViewById(R.id.tarifaListaPrecio2);
            tprecio4 = itemView.findViewById(R.id.tarifaListaPrecio3);
            tprecio5 = itemView.findViewById(R.id.tarifaListaPrecio4);


        }
    }
}
