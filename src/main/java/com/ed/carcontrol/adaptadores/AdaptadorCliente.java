/*
 * Lists clients with name and surname, phone, address and ci, each row carrying a delete button.
 * Deleting asks for confirmation, then removes the client from the database through the holder's
 * database handle. Only when the delete reports success is the entry removed from the shared list,
 * after which the whole list is redrawn.
 */
package com.ed.carcontrol.adaptadores;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.ClienteEntidad;
import com.ed.carcontrol.R;

import java.util.List;

public class AdaptadorCliente extends RecyclerView.Adapter<AdaptadorCliente.ViewHolderCliente>
{
    private List<ClienteEntidad> listaCliente;

    @Override
    public void onBindViewHolder(final ViewHolderCliente holder, final int position)
    {
        // Name and surname are joined with a single space, and a null part is printed as the text
        // null.
        final String nombreYapellido = listaCliente.get(position).getNombre() + " " + listaCliente.get(position).getApellido();
        holder.nombre.setText(nombreYapellido);
        String telefono = listaCliente.get(position).getTelefono();
        holder.telefono.setText(telefono);
        holder.direccion.setText(listaCliente.get(position).getDireccion());
        holder.ci.setText(listaCliente.get(position).getCi());
        // Each bind replaces the delete listener, so the handler always uses the position from the
        // latest bind.
        holder.eliminar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                builder.setTitle("Eliminar Cliente");
                builder.setMessage("¿Desea eliminar este cliente?");
                builder.setCancelable(false);
                builder.setPositiveButton("Confirmar",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) 
                    {
                        // The id is narrowed to int for the DAO; a positive result counts as
                        // success, while zero or less shows the error toast and leaves the list
                        // untouched.
                        long delete= holder.db.clienteDao().deleteById((int)listaCliente.get(position).getId());
                        if (delete>0)
                        {
                            // The row leaves the in-memory list only once the delete succeeded.
                            listaCliente.remove(position);
                            Toast.makeText(holder.itemView.getContext(), "Cliente eliminado correctamente", Toast.LENGTH_SHORT).show();
                            // A full refresh rebinds every row, so the delete handlers of rows
                            // below the removed one pick up their shifted positions.
                            notifyDataSetChanged();
                        }
                        else
                        {
                            Toast.makeText(holder.itemView.getContext(), "Ocurrió un error al eliminar el cliente", Toast.LENGTH_SHORT).show();
                        }
                    return;
                }
                });
                builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) 
                    {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }

    @NonNull
    @Override
    public ViewHolderCliente onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Inflating with a null parent means the item layout's root layout_ parameters are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cliente, null, false);
        return new ViewHolderCliente(view);
    }

    /**
     * The list is kept by reference, so removals made here are seen by whoever passed it in.
     */
    public AdaptadorCliente(List<ClienteEntidad> listaCliente)
    {
        this.listaCliente = listaCliente;
    }

    @Override
    public int getItemCount()
    {
        return listaCliente.size();
    }

    class ViewHolderCliente extends RecyclerView.ViewHolder
    {
        TextView nombre, direccion, telefono, ci;
        ImageView imageCliente, eliminar;
        AppDatabase db;

        ViewHolderCliente (View itemView)
        {
            super(itemView);
            // Each holder keeps the shared handle on the "carting" database, whose main-thread
            // queries are allowed, because the delete runs inside the click handler.
            db = AppDatabase.getDatabase(itemView.getContext());

            nombre = itemView.findViewById(R.id.nombre_item_cliente);
            direccion = itemView.findViewById(R.id.direccion_item_cliente);
            telefono = itemView.findViewById(R.id.telefono_item_cliente);
            ci = itemView.findViewById(R.id.ci_item_cliente);
            imageCliente = itemView.findViewById(R.id.image_item_cliente);
            eliminar = itemView.findViewById(R.id.eliminar_item_cliente);
        }
    }
}
