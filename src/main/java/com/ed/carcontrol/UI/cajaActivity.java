/*
 * Runs a cashier screen that builds a cart of kart rentals, takes payment in one or more
 * currencies and records the sale. Cart lines come back from ControlLista through
 * onActivityResult, and modificarListaCaja redraws the table and recomputes the shared total, in
 * base units, which each currency field divides by its rate. calcularVueltos wires a checkbox, an
 * amount field and a change field for each currency; checking boxes fills in amounts, sets isPay
 * and refreshes the menu that shows the payment action. cobrarCaja converts the amounts back to
 * base units and, if they balance, writes the movement, payment and kart records, schedules an
 * alarm for each kart and returns to ControlLista.
 */
package com.ed.carcontrol.UI;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.ed.carcontrol.Config.MyNotificationPublisher;
import com.ed.carcontrol.Config.SampleSearchModel;
import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.CajaEntidad;
import com.ed.carcontrol.Entidades.CarEntidad;
import com.ed.carcontrol.Entidades.ClienteEntidad;
import com.ed.carcontrol.Entidades.Cobro.CabeceraCobroEntidad;
import com.ed.carcontrol.Entidades.Cobro.DetalleCobroEntidad;
import com.ed.carcontrol.Entidades.MonedaEntidad;
import com.ed.carcontrol.Entidades.Movimiento.CabeceraMovimientoEntidad;
import com.ed.carcontrol.Entidades.Movimiento.DetalleMovimientoEntidad;
import com.ed.carcontrol.Entidades.TarifaEntidad;
import com.ed.carcontrol.R;
import com.google.android.material.textfield.TextInputLayout;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class cajaActivity extends AppCompatActivity {
    Toolbar toolbar;

    /**
     * Read by onCreateOptionsMenu to show the payment action. It becomes true when a currency box
     * is checked while the cart has lines, and false when the last box is unchecked.
     */
    boolean isPay;

    TextView nombreApellidoText;
    TextView telefono;
    TextView direccion;
    TextView ci;
    /**
     * Id of the chosen client. It stays 0 until one is loaded and is written as -1 when a sale is
     * saved without one.
     */
    long idCliente;
    /**
     * Both flags are recomputed from the count of checked boxes each time a box is checked. With
     * three or more boxes checked, both are false and no amount is filled in.
     */
    boolean dosMonedasMarcadas;
    boolean unaMonedaMarcada;
    /**
     * Sum of the cart prices in base units, rebuilt from zero by modificarListaCaja; a currency's
     * due amount is this total divided by its rate.
     */
    float total=0;
    /**
     * Cart lines in table order. A row's position in this list is the index that its long click
     * removes.
     */
    List<CajaEntidad> listaCaja;
    /**
     * Assigned in calcularVueltos and then used by the client search, the receiver and the payment
     * code, so calcularVueltos has to run before any of them.
     */
    AppDatabase db;
    /**
     * Kept in a field so onDestroy can unregister the same receiver.
     */
    BroadcastReceiver broadcastCliente;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caja);
        listaCaja=new ArrayList<>();
        // Order matters: inicializarGUI hides every currency slot first, and calcularVueltos then
        // shows only the slots that have a currency and sets db, which the receiver relies on.
        inicializarGUI();
        calcularVueltos();
        broadcastReceivers();

    }
    /**
     * Lists every client by full name together with its id. Picking one reloads that client from
     * the database by id, shows it and closes the dialog.
     */
    private void searchDialog() {
        final ArrayList<SampleSearchModel> items = new ArrayList<>();
        List<ClienteEntidad> listaCliente=db.clienteDao().getAll();
        for(int i=0;i<listaCliente.size();i++){
            items.add(new SampleSearchModel(listaCliente.get(i).getNombre()+" "+listaCliente.get(i).getApellido(),listaCliente.get(i).getId()));
        }

        SimpleSearchDialogCompat dialog = new SimpleSearchDialogCompat<>(this, "Clientes",
                "Escriba nombre o apellido", null, items,
                new SearchResultListener<SampleSearchModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog,
                                           SampleSearchModel item, int position) {
                        ClienteEntidad cliente=db.clienteDao().buscarCliente(item.getMid());
                        cargarCliente(cliente);
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }
    private void broadcastReceivers(){
        registerReceiver(broadcastCliente=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i("cliente","broadcast recibido");
                // Loads the row with the highest id rather than one named in the intent, so it
                // relies on the new client being the last row inserted.
                if(intent.getAction().equals("Cliente_Creado")){
                    Log.i("cliente","cliente recibido");
                    long id=db.clienteDao().ultimoId();
                    ClienteEntidad entidad=db.clienteDao().buscarCliente(id);
                    cargarCliente(entidad);
                }

            }
        },new IntentFilter("Cliente_Creado"));
    }
    /**
     * Binds one payment slot to each stored currency. The first loop gathers the views by name;
     * the second loop reads those lists by currency index, so it relies on all three views
     * existing for every index.
     */
    private void calcularVueltos(){
        db= AppDatabase.getDatabase(getApplicationContext());
        List<MonedaEntidad> monedas=db.monedaDao().getAll();
        int idVuelto,idCobrar,idCheckBox;

        List<EditText>listaVueltos=new ArrayList<>();
        List<TextInputLayout> listaCobro=new ArrayList<>();
        List<CheckBox>listaCheck=new ArrayList<>();

        for(int i=0;i<monedas.size();i++){
            idCobrar=getId("input_cobrar_caja"+i);
            if(idCobrar!=0){
                listaCobro.add(findViewById(idCobrar));
            }
            idCheckBox=getId("checkBox_caja_"+i);
            if(idCheckBox!=0){
                listaCheck.add(findViewById(idCheckBox));
            }
            idVuelto=getId("editText_vuelto_caja"+i);
            if(idVuelto!=0){
                listaVueltos.add(findViewById(idVuelto));
            }
        }

        for(int i=0;i<monedas.size();i++) {
            final int index=i;
            final TextInputLayout input_cobrar_caja=listaCobro.get(i);
            // The hint shows the currency name. The field stays disabled until its checkbox is
            // ticked.
            input_cobrar_caja.setHint(monedas.get(i).getNombre());
            input_cobrar_caja.setVisibility(View.VISIBLE);
            input_cobrar_caja.setEnabled(false);
            input_cobrar_caja.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Recomputes the change each time the amount is edited: what was typed minus
                    // the total expressed in this currency. Example: total 100, rate 1, typed 150
                    // gives "50.00", and typed 60 gives "-40.00", which is still owed.
                    String cobrar=input_cobrar_caja.getEditText().getText().toString();
                    EditText vuelto=listaVueltos.get(index);
                    float c=total/monedas.get(index).getTaza();
                    if (!cobrar.equals("")){
                        float v=leerMonto(cobrar)-c;
                        vuelto.setText(String.format(Locale.US,"%.2f",v));
                    }else{
                        // An empty amount resets the change to 0 instead of showing the whole
                        // total as owed.
                        vuelto.setText("0");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            final CheckBox check=listaCheck.get(i);
            check.setVisibility(View.VISIBLE);
            check.setChecked(false);
            final EditText editText=listaVueltos.get(i);
            check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        input_cobrar_caja.setEnabled(true);
                        editText.setEnabled(true);

                        // Counts the checked boxes across all currencies, including this one, to
                        // choose which case below applies.
                        int activados=0;

                        for(int i=0;i<monedas.size();i++){
                            if(listaCheck.get(i).isChecked()){
                                activados++;
                            }
                        }

                        dosMonedasMarcadas=(activados==2);
                        unaMonedaMarcada=(activados==1);
                        // The payment action only appears once the cart has lines. Calling
                        // invalidateOptionsMenu re-runs onCreateOptionsMenu so it reads the new
                        // isPay.
                        if(listaCaja.size()!=0){
                            isPay=true;
                            invalidateOptionsMenu();
                        }

                        // With a single currency, the whole total is filled in unformatted. The
                        // text watcher then sets this slot's change to about zero.
                        if(unaMonedaMarcada){
                            float c=total/monedas.get(index).getTaza();
                            String cantidad=String.valueOf(c);
                            Objects.requireNonNull(input_cobrar_caja.getEditText()).setText(cantidad);
                        }
                         // For a second currency, the code looks at the single other slot whose
                         // change field has text. Empty change fields are skipped, and this slot's
                         // own field is usually empty when it is enabled.
                         if(dosMonedasMarcadas){
                            float vuelto=0;
                            int contValores=0;
                            int indexTemp=0;

                            for(int i=0;i<monedas.size();i++){
                                EditText editText=listaVueltos.get(i);
                                if(!editText.getText().toString().equals("")){
                                    contValores++;
                                    vuelto=leerMonto(editText.getText().toString());
                                    indexTemp=i;
                                }
                            }
                            // If more than one change field has text, nothing is filled in.
                            if(contValores==1){
                            // A negative change is the amount still owed in the other currency. It
                            // is moved into this one: for example, total 100000, first currency
                            // rate 1 with 60000 paid shows -40000; with a second rate of 7000 this
                            // slot gets 40000 × 1 / 7000 = "5.71".
                            if(vuelto<0){
                                float vacio;

                                    vuelto=vuelto*-1;
                                    vacio=(vuelto*monedas.get(indexTemp).getTaza())/monedas.get(index).getTaza();

                                // Setting the amount fires the text watcher, which writes its own
                                // change value; the "0" written next replaces it, so these two
                                // lines must stay in this order.
                                input_cobrar_caja.getEditText().setText(String.format(Locale.US,"%.2f",vacio));
                                editText.setText("0");
                            }
                            else{
                                float vacio;
                                if(vuelto>=0){

                                    TextInputLayout temp=listaCobro.get(indexTemp);
                                    if(Objects.requireNonNull(temp.getEditText()).getText()!=null){
                                        // The surplus in base units: what was paid in the other
                                        // currency, minus the change shown there, minus the total.
                                        // Example: total 100, rate 1, paid 150 but change set to
                                        // 20 leaves 30, which at rate 10 puts "3.00" as change in
                                        // this slot.
                                        vacio=leerMonto(temp.getEditText().getText().toString())*monedas.get(indexTemp).getTaza()-vuelto*monedas.get(indexTemp).getTaza()-total;
                                        // When the change shown already covers the surplus, vacio
                                        // is zero or less and this slot is left untouched.
                                        if (vacio>0){
                                            vacio=vacio/monedas.get(index).getTaza();
                                            // Zeroing the amount fires the watcher with a negative
                                            // change, which the next line then overwrites with the
                                            // surplus.
                                            input_cobrar_caja.getEditText().setText("0");
                                            editText.setText(String.format(Locale.US,"%.2f",vacio));
                                        }
                                    }
                                }
                            }
                            }
                        }

                    }else{
                        // Unchecking recounts the boxes. Only when none are left is the payment
                        // action hidden again.
                        int activados=0;
                        for(int i=0;i<monedas.size();i++){
                            if(listaCheck.get(i).isChecked()){
                                activados++;
                            }
                        }
                        if(activados==0){
                            isPay=false;
                            invalidateOptionsMenu();
                        }

                        input_cobrar_caja.setEnabled(false);
                        // Clearing the amount makes the watcher write "0" into the change field.
                        // Clearing the change field afterwards leaves it empty, so the payment
                        // code and the two-currency scan skip it.
                        input_cobrar_caja.getEditText().setText("");
                        editText.setEnabled(false);
                        editText.setText("");
                    }
                }
            });
            editText.setVisibility(View.VISIBLE);
            editText.setEnabled(false);

        }

    }
    /**
     * Shows the client's name, phone, address and CI and stores its id for the sale. A null client
     * only shows a toast and keeps the previous selection.
     */
    private void cargarCliente(ClienteEntidad entidad){
        if (entidad!=null){

            String nombreCompleto="Nombre: "+entidad.getNombre()+" "+entidad.getApellido();
            String sTelefono="Teléfono: "+entidad.getTelefono();
            String sCi="RUC o CI: "+entidad.getCi();
            String sDireccion="Dirección: "+entidad.getDireccion();
            nombreApellidoText.setText(nombreCompleto);
            telefono.setText(sTelefono);
            direccion.setText(sDireccion);
            idCliente=entidad.getId();
            ci.setText(sCi);
        }
        else{
            Toast.makeText(  getApplicationContext(),"No se encontró ningún Cliente",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * The extra flag tells the next screen it was opened from the cashier. A new client comes back
     * through the "Cliente_Creado" broadcast.
     */
    private void nuevoCliente(){
        Intent intent=new Intent(this, NuevoClienteActivity.class);
        intent.putExtra("nuevoClienteDesdeCaja",true);
        startActivity(intent);
    }
    /**
     * An amount as typed. Text that is no number yet, such as a lone "." or "-", counts as 0.
     */
    private static float leerMonto(String texto) {
        try {
            return Float.parseFloat(texto);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
    /**
     * Looks up a view id from its resource name. It returns 0 when there is no view by that name,
     * which is why each caller checks for 0.
     */
    private int getId(String resourceName) {
        return getResources().getIdentifier(resourceName, "id", getPackageName());
    }
    private void inicializarGUI(){
        nombreApellidoText=findViewById(R.id.nombre_cliente_caja);
        telefono=findViewById(R.id.telefono_caja);
        direccion=findViewById(R.id.direccion_caja);
        ci=findViewById(R.id.ci_caja);

        toolbar=findViewById(R.id.toolbar_caja);
        // The payment action is removed from the toolbar's own menu; onCreateOptionsMenu controls
        // whether it is visible through isPay.
        toolbar.inflateMenu(R.menu.menu);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this,R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        toolbar.getMenu().removeItem(R.id.action_cobrar_caja);

        int idCobrar,idCheckBox,idVuelto,idDivider;
        int idCantidad;

        // Hides a fixed six slots, whatever the number of currencies. calcularVueltos and
        // modificarListaCaja make visible again only the slots that have a currency.
        for(int i=0;i<6;i++){
            idCobrar=getId("input_cobrar_caja"+i);
            if(idCobrar!=0){
                findViewById(idCobrar).setVisibility(View.GONE);
            }
            idCheckBox=getId("checkBox_caja_"+i);
            if(idCheckBox!=0){
                findViewById(idCheckBox).setVisibility(View.GONE);
            }
            idVuelto=getId("editText_vuelto_caja"+i);
            if(idVuelto!=0){
                findViewById(idVuelto).setVisibility(View.GONE);
            }
            idDivider=getId("divider0"+i);
            if(idDivider!=0){
                findViewById(idDivider).setVisibility(View.GONE);
            }
            idCantidad=getId("precio_total_caja"+i);
            if(idCantidad!=0){
                findViewById(idCantidad).setVisibility(View.GONE);
            }
        }
    }
    /**
     * Converts every amount to base units by multiplying by its rate. Paid amounts go in as
     * positive payment details and change as negative ones, and the sale is only written if the
     * payments minus the change minus the total round to zero.
     */
    private void cobrarCaja(){
        /*Insertar la cabecera*/
        CabeceraMovimientoEntidad cabeceraMovimientoEntidad=new CabeceraMovimientoEntidad();

        db= AppDatabase.getDatabase(getApplicationContext());
        List<MonedaEntidad> listaMoneda=db.monedaDao().getAll();
        List<DetalleCobroEntidad>listaDetallesCobro=new ArrayList<>();

        float suma=0;
        float vuelto=0;
        for(int i=0;i<listaMoneda.size();i++){

            int idCobrar=getId("input_cobrar_caja"+i);
            if(idCobrar!=0) {
                TextInputLayout entrada = findViewById(idCobrar);

                // Currencies with a rate of 0 or less are skipped for both the amount and the
                // change.
                if(listaMoneda.get(i).getTaza()>0){
                    if(!entrada.getEditText().getText().toString().equals("")){
                        // The detail stores the amount already converted to base units, not in the
                        // currency's own units.
                        float cobrar=leerMonto(entrada.getEditText().getText().toString())*listaMoneda.get(i).getTaza();
                        suma=suma+cobrar;
                        DetalleCobroEntidad detalleCobroEntidad=new DetalleCobroEntidad();
                        detalleCobroEntidad.setId_moneda(listaMoneda.get(i).getId());
                        detalleCobroEntidad.setMonto(cobrar);
                        listaDetallesCobro.add(detalleCobroEntidad);
                    }
                }
            }

            int idVuelto=getId("editText_vuelto_caja"+i);
            if(idVuelto!=0) {
                EditText vueltoEdit = findViewById(idVuelto);
                if(!vueltoEdit.getText().toString().equals("")){
                    float moneda=leerMonto(vueltoEdit.getText().toString());
                    float cobrar=moneda*listaMoneda.get(i).getTaza();

                    if (listaMoneda.get(i).getTaza()>0){
                        if(!vueltoEdit.getText().toString().equals("")){
                            // Only a positive change counts. A negative value, meaning money still
                            // owed, adds nothing, so the payments fall short of the total: paying
                            // 60 on a total of 100 gives -40 and the sale is refused.
                            if(leerMonto(vueltoEdit.getText().toString())>0){

                                vuelto=vuelto+cobrar;
                                DetalleCobroEntidad detalleCobroEntidad=new DetalleCobroEntidad();
                                detalleCobroEntidad.setId_moneda(listaMoneda.get(i).getId());
                                // Change is recorded as a negative amount, so the details of one
                                // sale add up to the total.
                                detalleCobroEntidad.setMonto(cobrar*-1);
                                listaDetallesCobro.add(detalleCobroEntidad);
                            }
                        }
                    }

                }
            }

        }

        float vuelto_real=suma-vuelto-total;
        Log.i("Caja",suma+" - "+vuelto+" - "+total+" = "+vuelto_real);

        // The payments, minus the change given, minus the total must balance to zero in whole base
        // units: a float keeps about 7 digits, so an amount converted at a rate and back can miss
        // the total by a fraction. A larger remainder, such as one left by a two-decimal change
        // field in another currency, shows the toast and writes nothing.
        if(Math.round(vuelto_real)==0){
            // A sale without a chosen client is stored with client id -1.
            if(idCliente<=0){
                idCliente=-1;
            }
            String fecha=new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(new Date());
            // Links the sale to the most recent opening header.
            long id_apertura=db.cabeceraAperturaDao().ultimoId();
            cabeceraMovimientoEntidad.setFecha(fecha);
            cabeceraMovimientoEntidad.setId_cliente(idCliente);
            cabeceraMovimientoEntidad.setId_cabecera_apertura(id_apertura);

            db.cabeceraMovimientoDao().insert(cabeceraMovimientoEntidad);
            // The new header's id is read back as the highest id, so this relies on the insert
            // above being the latest row.
            long id_cabecera=db.cabeceraMovimientoDao().ultimoId();
            /*Insertar tarifas escogidas*/
            registrarMovimientos(id_cabecera);
            /*Insertar monedas e ids con cabeceras*/
            registrarCobros(id_cabecera,listaDetallesCobro);
            /*Actualizar estados de los karts*/
            actualizarEstadoCar();
            // Leaves for the kart list and closes this screen, which drops the cart.
            startActivity(new Intent(cajaActivity.this, ControlLista.class));
            finish();
        }else{
            Toast.makeText(getApplicationContext(),"los montos ingresados no son válidos",Toast.LENGTH_SHORT).show();
        }


    }
    /**
     * Opens the kart list in picking mode with request code 2. The chosen kart and tariff come
     * back through onActivityResult.
     */
    private void listaKarting(){
        Intent listaKarting=new Intent(this,ControlLista.class);
        listaKarting.putExtra("isCaja",true);
        startActivityForResult(listaKarting,2);
    }
    /**
     * Rebuilds the whole table from listaCaja and recomputes total from zero. Because of that,
     * removing a line also lowers the total and renumbers the rows that follow it.
     */
    private void modificarListaCaja(){

        TableLayout tableLayout=findViewById(R.id.details_table);
        tableLayout.removeAllViews();
        total=0;
        for(int i=0;i<listaCaja.size();i++){
            TableRow row=(TableRow) getLayoutInflater().inflate(R.layout.table_row,null);
            // The row id is its list index plus 1000, and the long click subtracts the same offset
            // to find the line to remove.
            row.setId(i+1000);
            listaCaja.get(i).setViewId(i+1000);
            ((TextView)row.findViewById(R.id.tableCell1)).setText(listaCaja.get(i).getNombreKating());
            ((TextView)row.findViewById(R.id.tableCell2)).setText(listaCaja.get(i).getNombreTarifa());
            ((TextView)row.findViewById(R.id.tableCell3)).setText(String.valueOf(listaCaja.get(i).getTiempo()));
            TextView textoPrecio=row.findViewById(R.id.tableCell4);
            String p=String.valueOf(listaCaja.get(i).getPrecio());
            total+=listaCaja.get(i).getPrecio();
            //Precio
            textoPrecio.setText(p);

            row.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final int tempFinal=v.getId()-1000;
                    Log.i("Edgar","longClick en id: "+v.getId());
                    AlertDialog.Builder dialog=new AlertDialog.Builder(v.getContext());
                    dialog.setTitle("Eliminar producto");
                    dialog.setMessage("¿Desea eliminar este producto?");
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removes the line by its index and redraws everything, which gives
                            // the remaining rows new ids that match their new positions.
                            listaCaja.remove(tempFinal);
                            modificarListaCaja();
                        }
                    });
                    dialog.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });
            row.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action=event.getAction();
                    switch (action){
                        case MotionEvent.ACTION_DOWN:

                            // Highlights the row while it is pressed and restores the colour on
                            // release. Returning false lets the long click still be detected.
                            row.setBackgroundResource(R.color.colorDanger);
                            v.invalidate();
                            break;
                        case MotionEvent.ACTION_UP:
                            row.setBackgroundResource(R.color.colorWhite);
                            v.invalidate();
                    }

                    return false;
                }
            });

            tableLayout.addView(row);


        }
        /*Obtener las monedas para así saber cuanto es el total en cada una de ellas*/
        AppDatabase database = AppDatabase.getDatabase(getApplicationContext());
        List<MonedaEntidad> monedas=database.monedaDao().getAll();

        int idCantidad;
        for(int i=0;i<monedas.size();i++){
            idCantidad=getId("precio_total_caja"+i);
            if(idCantidad!=0){
                TextView precioTotal=findViewById(idCantidad);
                // Shows the total converted into each currency, with two decimals in the default
                // locale, in that currency's slot.
                float valor=total/monedas.get(i).getTaza();
                precioTotal.setText(monedas.get(i).getNombre()+": "+String.format("%.2f",valor));
                precioTotal.setVisibility(View.VISIBLE);
            }
        }


    }
    /**
     * Writes one movement detail per cart line, linking the kart and tariff to the sale header.
     */
    private void registrarMovimientos(long id_cabecera){
        AppDatabase database = AppDatabase.getDatabase(getApplicationContext());
        for(int i=0;i<listaCaja.size();i++){
            DetalleMovimientoEntidad detalleMovimientoEntidad=new DetalleMovimientoEntidad();
            detalleMovimientoEntidad.setId_karting(listaCaja.get(i).getIdKarting());
            detalleMovimientoEntidad.setId_tarifa(listaCaja.get(i).getIdTarifa());
            detalleMovimientoEntidad.setId_cabecera(id_cabecera);
            database.detalleMovimientoDao().insert(detalleMovimientoEntidad);
        }
    }
    /**
     * Adds a payment header tied to the sale, reads back its id as the highest id, and copies each
     * detail with a non-zero amount under that header.
     */
    private void registrarCobros(long id_cabecera_movimiento, List<DetalleCobroEntidad> lista){
        AppDatabase database = AppDatabase.getDatabase(getApplicationContext());

        CabeceraCobroEntidad cabeceraCobroEntidad=new CabeceraCobroEntidad();
        cabeceraCobroEntidad.setId_cabecera_movimiento(id_cabecera_movimiento);
        database.cabeceraCobroDao().insert(cabeceraCobroEntidad);

        /*Obtener el id de cabecera cobro recién insertado*/
        long id_cabecera_cobro=database.cabeceraCobroDao().ultimoId();
        for(int i=0;i<lista.size();i++){
            if(lista.get(i).getMonto()!=0){
                DetalleCobroEntidad detalleCobroEntidad=new DetalleCobroEntidad();
                detalleCobroEntidad.setMonto(lista.get(i).getMonto());
                detalleCobroEntidad.setId_moneda(lista.get(i).getId_moneda());
                detalleCobroEntidad.setId_cabecera_cobro(id_cabecera_cobro);
                database.detalleCobroDao().insert(detalleCobroEntidad);
            }

        }

    }
    /**
     * For each rented kart, schedules the end-of-rental alarm and marks the kart with state 1 and
     * a wall-clock end time.
     */
    private void actualizarEstadoCar(){
        /*para actualizar el estado de los karts que se alquilaron*/
        AppDatabase database = AppDatabase.getDatabase(getApplicationContext());
        for(int i=0;i<listaCaja.size();i++){
            Date timeTemp=new Date();
            long tiempoActual=timeTemp.getTime();
            long tiempo=listaCaja.get(i).getTiempo();
            // The tariff time is multiplied by 60000, so it is taken as minutes: 15 becomes 900000
            // ms.
            tiempo*=(60*1000);

            notificar(listaCaja.get(i).getNombreKating(),tiempo,listaCaja.get(i).getIdKarting());


            CarEntidad carEntidad=database.carDao().buscarCar((int)listaCaja.get(i).getIdKarting());
            carEntidad.setEstado(1);
            carEntidad.setTiempo(tiempoActual+tiempo);
            database.carDao().updateEntidad(carEntidad);
        }
    }
    private void notificar(String kartName,long tiempo,long kartID){
        Intent intent = new Intent(getApplicationContext(), MyNotificationPublisher.class);
        intent.putExtra("nombreKarting",kartName);
        intent.putExtra("kartingID",kartID);

        // The alarm is set on the elapsed-realtime clock, so changing the wall clock does not move
        // it, and the wakeup type wakes the device when it fires.
        long hora=SystemClock.elapsedRealtime()+tiempo;

        AlarmManager alarmManager = (AlarmManager) this.getSystemService(this.ALARM_SERVICE);
        // The kart id serves as the request code and FLAG_UPDATE_CURRENT is used, so a second
        // alarm for the same kart replaces the first one and carries the new extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this.getApplicationContext(),(int)kartID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,hora, pendingIntent);
    }
    //Código para crear el menu de búsqueda
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        MenuInflater menuInflater=getMenuInflater();
        menuInflater.inflate(R.menu.menu,menu);
        // Runs again after every invalidateOptionsMenu call, so the payment action follows isPay.
        menu.findItem(R.id.action_cobrar_caja).setVisible(isPay);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()){
            case R.id.action_buscar_cliente:
                searchDialog();
                break;
            case R.id.action_nuevo_cliente:
                nuevoCliente();
                break;
            case R.id.action_cargar_karting:
                listaKarting();
                break;
            case R.id.action_cobrar_caja:
                cobrarCaja();
                break;
        }
        // Each action runs its handler and then still passes the item to the default handling.
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate.
        unregisterReceiver(broadcastCliente);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        if(resultCode==RESULT_OK){
            if(data!=null){
                CajaEntidad c=new CajaEntidad();

                boolean tarifaPersonalizada=Objects.requireNonNull(data.getExtras()).getBoolean("tarifaPersonalizada");
                // "nuevoContorolId" carries the tariff id and "nuevoControlcarId" the kart id.
                long id_tarifa=data.getExtras().getLong("nuevoContorolId");
                long id_karting=data.getExtras().getLong("nuevoControlcarId");

                AppDatabase database = AppDatabase.getDatabase(getApplicationContext());

                // Both records are fetched by their ids cast to int. The cart line copies the
                // kart's name and the tariff's name, price and time.
                CarEntidad c1=database.carDao().buscarCar((int)id_karting);
                TarifaEntidad t1=database.tarifaDao().buscarTarifa1((int)id_tarifa);

                c.setNombreKating(c1.getNombre());
                c.setIdKarting(id_karting);
                c.setNombreTarifa(t1.getNombre());
                c.setPrecio(t1.getPrecio());
                c.setTiempo(t1.getTiempo());
                c.setIdTarifa(id_tarifa);

                // Adding the line and redrawing updates total. Amounts already filled into the
                // currency fields are not recomputed here.
                listaCaja.add(c);
                modificarListaCaja();
            }
        }
    }
}
