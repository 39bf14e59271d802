/*
 * Shows karts as list rows with a name and an enabled or disabled label and icon; tapping a row
 * opens NuevoCar with that kart's name, id and enabled flag as extras.
 */
package com.ed.carcontrol.adaptadores;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ed.carcontrol.Entidades.CarEntidad;
import com.ed.carcontrol.R;
import com.ed.carcontrol.UI.NuevoCar;

import java.util.List;

public class AdaptadorCar extends RecyclerView.Adapter<AdaptadorCar.ViewHolderCar>
{
    List<CarEntidad> listaCar;

    public AdaptadorCar(List<CarEntidad> listaCar)
    {
        this.listaCar = listaCar;
    }

    @Override
    public ViewHolderCar onCreateViewHolder( ViewGroup parent, int viewType)
    {
        // Inflating with a null parent means the item layout's root layout_ parameters are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car, null, false);
        return new ViewHolderCar(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderCar holder, final int position)
    {
        holder.tnombre.setText(listaCar.get(position).getNombre());
        // The disabled text and icon are set first and replaced only for enabled karts, so a
        // recycled holder never keeps the previous row's enabled look.
        holder.thabilitado.setText(R.string.deshabilitado);
        holder.foto.setImageResource(R.drawable.ic_karting_rojo);

        if (listaCar.get(position).isHabilitado())
        {
            holder.thabilitado.setText(R.string.habilitado);
            holder.foto.setImageResource(R.drawable.ic_karting_verde);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The listener reads the list at the position captured when the row was bound, so
                // the list must not be reordered without the adapter rebinding.
                Intent intent = new Intent(view.getContext(), NuevoCar.class);
                Log.i("Marco", "" + listaCar.get(position).getId());
                intent.putExtra("editarCarNombre", listaCar.get(position).getNombre());
                intent.putExtra("carId", listaCar.get(position).getId());
                intent.putExtra("editarCarHabilitado", listaCar.get(position).isHabilitado());
                view.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return listaCar.size();
    }

    public class ViewHolderCar extends RecyclerView.ViewHolder
    {
        TextView tnombre, thabilitado;
        ImageView foto;
        public ViewHolderCar (View itemView)
        {
            super(itemView);
            tnombre = itemView.findViewById(R.id.itemNombreCar);
            thabilitado = itemView.findViewById(R.id.carItemHabilitado);
            foto = itemView.findViewById(R.id.idImagen);
        }
    }
}
