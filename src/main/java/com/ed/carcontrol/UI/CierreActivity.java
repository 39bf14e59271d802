/*
 * Closes the cash register for the most recent opening. When the close button is pressed,
 * cerrarCaja inserts a closing header and builds a landscape A4 PDF in the public Documents
 * folder. The PDF holds tables of charges and purchases, per-currency amounts and kart usage, plus
 * a pie-chart image. It also stores one closing total per currency and passes the file to a send
 * intent. onCreate gets the database, disables the close button through validacionApertura when
 * the latest opening is already closed, and sets up the pie chart that cerrarCaja later fills and
 * renders into the report.
 */
package com.ed.carcontrol.UI;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.Apertura.DetalleAperturaEntidad;
import com.ed.carcontrol.Entidades.CarEntidad;
import com.ed.carcontrol.Entidades.Cierre.CabeceraCierreEntidad;
import com.ed.carcontrol.Entidades.Cierre.DetalleCierreEntidad;
import com.ed.carcontrol.Entidades.ClienteEntidad;
import com.ed.carcontrol.Entidades.Cobro.CabeceraCobroEntidad;
import com.ed.carcontrol.Entidades.Cobro.DetalleCobroEntidad;
import com.ed.carcontrol.Entidades.MonedaEntidad;
import com.ed.carcontrol.Entidades.Movimiento.CabeceraMovimientoEntidad;
import com.ed.carcontrol.Entidades.Movimiento.DetalleCompraEntidad;
import com.ed.carcontrol.Entidades.Movimiento.DetalleMovimientoEntidad;
import com.ed.carcontrol.Entidades.TarifaEntidad;
import com.ed.carcontrol.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CierreActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate before validacionApertura runs, because both that check and cerrarCaja
     * query their DAOs through it.
     */
    AppDatabase db;
    /**
     * Found and styled in onCreate, then filled by cerrarCaja only so its bitmap can be embedded
     * in the PDF.
     */
    PieChart pieChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cierre);

        // Must come before validacionApertura, which reads the latest opening and closing ids
        // through this handle.
        db = AppDatabase.getDatabase(this);

        // Runs after setContentView, because it looks up the close button in the inflated layout.
        validacionApertura();

        pieChart = findViewById(R.id.chart1);
        // With percentage values on, each slice's label is its share of the sum of entries.
        // cerrarCaja already passes percentages that add to 100, so the shown numbers match the
        // entries, e.g. 25 and 75.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(true);
        // Extra padding in the order left, top, right, bottom, so slice values near the edge are
        // not clipped in the rendered bitmap.
        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.setDragDecelerationFrictionCoef(0.9f);
        pieChart.setTransparentCircleRadius(61f);
        pieChart.setHoleColor(Color.WHITE);

    }

    /**
     * Order matters. The closing header is inserted first, and the report and per-currency details
     * hang off it. All of it runs in one transaction, committed once the PDF is closed, so if a
     * later step throws the header and details are rolled back and the opening can be closed again.
     */
    public void cerrarCaja(View view) throws IOException, DocumentException {
        // Every report query below is filtered by this opening id, and the closing header is
        // linked to it.
        long ultimaApertura = db.cabeceraAperturaDao().ultimoId();
        String fechaActual = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(new Date());

        CabeceraCierreEntidad cabeceraCierreEntidad = new CabeceraCierreEntidad();
        cabeceraCierreEntidad.setFecha(fechaActual);
        cabeceraCierreEntidad.setId_cabecera_apertura(ultimaApertura);
        cabeceraCierreEntidad.setId_user(0);
        // Opened only after the header is built. The matching endTransaction is in the finally
        // block, so an exception anywhere below leaves the transaction unmarked and its writes are
        // rolled back.
        db.beginTransaction();
        try {
        long id_cierre = db.cabeceraCierreDao().insert(cabeceraCierreEntidad);

        // If the insert does not return a positive id, no PDF is written and the transaction ends
        // without being marked successful.
        if (id_cierre > 0) {
            long ultimocierre = db.cabeceraCierreDao().ultimoId();
            List<MonedaEntidad> listaMoneda = db.monedaDao().getAll();
            String nombreUsuario = db.cabeceraAperturaDao().ultimoUser();

            Document document = new Document(PageSize.A4.rotate(), 50, 0, 50, 0);
            // The writer must be attached before open. The path is the public Documents directory
            // plus "Cierre_", the opening's user name, "_", the timestamp and ".pdf".
            PdfWriter.getInstance(document, new FileOutputStream(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/Cierre" + "_" + nombreUsuario + "_" + fechaActual + ".pdf"));
            document.open();

            //======================DETALLE DE MOVIMIENTOS===========================================
            PdfPTable tablaDetallesCobros = new PdfPTable(4);
            tablaDetallesCobros.setWidths(new int[]{1, 1, 1, 1});

            // Five columns matching the header row added next: date, quantity, detail, unit price,
            // total.
            PdfPTable tablaDetallesCompras = new PdfPTable(5);

            Font font = new Font();
            font.setColor(new BaseColor(49, 112, 143));

            PdfPCell cellFechaCompra = new PdfPCell(new Phrase("Fecha", font));
            cellFechaCompra.setBackgroundColor(new BaseColor(223, 240, 216));
            cellFechaCompra.setBorderColor(new BaseColor(157, 171, 157));
            tablaDetallesCompras.addCell(cellFechaCompra);
            PdfPCell cellCantidadCompra = new PdfPCell(new Phrase("Cantidad", font));
            cellCantidadCompra.setBackgroundColor(new BaseColor(223, 240, 216));
            cellCantidadCompra.setBorderColor(new BaseColor(157, 171, 157));
            tablaDetallesCompras.addCell(cellCantidadCompra);
            PdfPCell cellDetalleCompra = new PdfPCell(new Phrase("Detalle", font));
            cellDetalleCompra.setBackgroundColor(new BaseColor(223, 240, 216));
            cellDetalleCompra.setBorderColor(new BaseColor(157, 171, 157));
            tablaDetallesCompras.addCell(cellDetalleCompra);
            PdfPCell cellUnitarioCompra = new PdfPCell(new Phrase("P Unitario", font));
            cellUnitarioCompra.setBackgroundColor(new BaseColor(223, 240, 216));
            cellUnitarioCompra.setBorderColor(new BaseColor(157, 171, 157));
            tablaDetallesCompras.addCell(cellUnitarioCompra);
            PdfPCell cellTotalCompra = new PdfPCell(new Phrase("Total", font));
            cellTotalCompra.setBackgroundColor(new BaseColor(223, 240, 216));
            cellTotalCompra.setBorderColor(new BaseColor(157, 171, 157));
            tablaDetallesCompras.addCell(cellTotalCompra);

            List<CabeceraMovimientoEntidad> cabeceraMovimiento = db.cabeceraMovimientoDao().getAllWhere(ultimaApertura);

            if (cabeceraMovimiento.size() == 0) {
                PdfPCell celMontoCompra = new PdfPCell(new Phrase("No hay Movimiento"));
                celMontoCompra.setColspan(4);
                tablaDetallesCobros.addCell(celMontoCompra);
            }
            // Float running sums over the whole loop. Purchases are added as negative values, so
            // their total prints as a negative number.
            float TotalAcumuladoCobros = 0;
            float TotalAcumuladoCompras = 0;
            for (int i = 0; i < cabeceraMovimiento.size(); i++) {
                String nombreCliente = " ";
                String cedulaCliente = " ";
                String telefonoCliente = " ";
                // Reset on every pass to the same ratio: the first column is twice as wide as each
                // of the others.
                tablaDetallesCobros.setWidths(new int[]{2, 1, 1, 1});

                long id_cliente = cabeceraMovimiento.get(i).getId_cliente();
                // A client id of -5 marks a purchase and goes to the else branch. Any other id
                // below 1 is a sale to the public, and a positive id is looked up. For example, -5
                // is a purchase, 0 is a public sale and 7 loads client 7.
                if (id_cliente != -5) {
                    if (id_cliente < 1) {
                        nombreCliente = "Venta al público";
                        cedulaCliente = " ";
                        telefonoCliente = " ";
                    } else {
                        //Datos de los Clientes
                        ClienteEntidad clienteEntidad = db.clienteDao().buscarCliente(id_cliente);
                        // Builds the three client cells: full name, "CI: " plus the id card value,
                        // and "Tel: " plus the phone.
                        nombreCliente = clienteEntidad.getNombre() + " " + clienteEntidad.getApellido();
                        cedulaCliente = "CI: " + clienteEntidad.getCi();
                        telefonoCliente = "Tel: " + clienteEntidad.getTelefono();
                    }
                    // Keeps only the first 16 characters and throws
                    // StringIndexOutOfBoundsException for shorter strings. For a value in the same
                    // dd-MM-yyyy HH:mm:ss pattern as fechaActual, this drops the ":ss".
                    String fechaCobro = cabeceraMovimiento.get(i).getFecha().substring(0, 16);
                    Font fontCabecera = new Font();
                    fontCabecera.setColor(new BaseColor(34, 93, 38));

                    // Each movement starts with two four-cell rows. The first holds name, id,
                    // phone and date; the second holds the column titles for the detail rows that
                    // follow.
                    PdfPCell cellNombreCliente = new PdfPCell(new Phrase(nombreCliente, fontCabecera));
                    cellNombreCliente.setBackgroundColor(new BaseColor(223, 240, 216));
                    cellNombreCliente.setBorderColor(new BaseColor(157, 171, 157));
                    tablaDetallesCobros.addCell(cellNombreCliente);

                    PdfPCell cellCiCliente = new PdfPCell(new Phrase(cedulaCliente, fontCabecera));
                    cellCiCliente.setBackgroundColor(new BaseColor(223, 240, 216));
                    cellCiCliente.setBorderColor(new BaseColor(157, 171, 157));
                    tablaDetallesCobros.addCell(cellCiCliente);

                    PdfPCell cellTelefonoCliente = new PdfPCell(new Phrase(telefonoCliente, fontCabecera));
                    cellTelefonoCliente.setBackgroundColor(new BaseColor(223, 240, 216));
                    cellTelefonoCliente.setBorderColor(new BaseColor(157, 171, 157));
                    tablaDetallesCobros.addCell(cellTelefonoCliente);

                    PdfPCell cellFechaCobro = new PdfPCell(new Phrase(fechaCobro, fontCabecera));
                    cellFechaCobro.setBackgroundColor(new BaseColor(223, 240, 216));
                    cellFechaCobro.setBorderColor(new BaseColor(157, 171, 157));
                    tablaDetallesCobros.addCell(cellFechaCobro);

                    PdfPCell cellTituloKarting = new PdfPCell(new Phrase("Karting", fontCabecera));
                    cellTituloKarting.setBackgroundColor(new BaseColor(223, 240, 216));
                    cellTituloKarting.setBorderColor(new BaseColor(157, 171, 157));
                    tablaDetallesCobros.addCell(cellTituloKarting);

                    PdfPCell cellTituloDetalle = new PdfPCell(new Phrase("Detalle", fontCabecera));
                    cellTituloDetalle.setBackgroundColor(new BaseColor(223, 240, 216));
                    cellTituloDetalle.setBorderColor(new BaseColor(157, 171, 157));
                    tablaDetallesCobros.addCell(cellTituloDetalle);

                    PdfPCell cellTituloMinuto = new PdfPCell(new Phrase("Minutos", fontCabecera));
                    cellTituloMinuto.setBackgroundColor(new BaseColor(223, 240, 216));
                    cellTituloMinuto.setBorderColor(new BaseColor(157, 171, 157));
                    tablaDetallesCobros.addCell(cellTituloMinuto);

                    PdfPCell cellTituloPrecio = new PdfPCell(new Phrase("Precio", fontCabecera));
                    cellTituloPrecio.setBackgroundColor(new BaseColor(223, 240, 216));
                    cellTituloPrecio.setBorderColor(new BaseColor(157, 171, 157));
                    tablaDetallesCobros.addCell(cellTituloPrecio);

                    // Each detail of the movement becomes one row of kart name, tariff name,
                    // duration and price.
                    List<DetalleMovimientoEntidad> detalleMovimientoEntidad = db.detalleMovimientoDao().getAllWhere(cabeceraMovimiento.get(i).getId());
                    // Per-movement subtotal, reset for every movement and added into the overall
                    // charges total after its details.
                    float TotalAcumuladoNormal = 0;
                    for (int j = 0; j < detalleMovimientoEntidad.size(); j++) {
                        long id_kart = detalleMovimientoEntidad.get(j).getId_karting();
                        long id_tarifa = detalleMovimientoEntidad.get(j).getId_tarifa();

                        CarEntidad carro = db.carDao().buscarCar((int) id_kart);
                        TarifaEntidad tarifa = db.tarifaDao().buscarTarifa1((int) id_tarifa);

                        Font fontRed;
                        // Only the tariff name "Devolución" is printed in red. Its price is still
                        // added to the subtotal exactly as stored, so its sign depends on the
                        // stored value.
                        if (tarifa.getNombre().equals("Devolución")) {
                            fontRed = new Font();
                            fontRed.setColor(new BaseColor(203, 50, 52));
                        } else {
                            fontRed = new Font();
                            fontRed.setColor(new BaseColor(0, 0, 0));
                        }

                        // Uses the device locale, so grouping and decimal separators in the PDF
                        // follow the phone's settings.
                        NumberFormat nf = NumberFormat.getNumberInstance(Locale.getDefault());
                        String precio = nf.format(tarifa.getPrecio());

                        PdfPCell cellNombreKarting = new PdfPCell(new Phrase(carro.getNombre(), fontRed));
                        cellNombreKarting.setBorderColor(new BaseColor(157, 171, 157));
                        tablaDetallesCobros.addCell(cellNombreKarting);

                        PdfPCell cellNombreTarifaKarting = new PdfPCell(new Phrase(tarifa.getNombre(), fontRed));
                        cellNombreTarifaKarting.setBorderColor(new BaseColor(157, 171, 157));
                        tablaDetallesCobros.addCell(cellNombreTarifaKarting);

                        // The tariff time is in minutes and secToTime expects seconds, hence the
                        // factor 60. For example, 15 becomes 900, which prints as "00:15:00".
                        PdfPCell cellTiempoKarting = new PdfPCell(new Phrase(secToTime(tarifa.getTiempo() * 60), fontRed));
                        cellTiempoKarting.setBorderColor(new BaseColor(157, 171, 157));
                        tablaDetallesCobros.addCell(cellTiempoKarting);

                        PdfPCell cellTarifaKarting = new PdfPCell(new Phrase(precio, fontRed));
                        cellTarifaKarting.setBorderColor(new BaseColor(157, 171, 157));
                        tablaDetallesCobros.addCell(cellTarifaKarting);

                        TotalAcumuladoNormal += tarifa.getPrecio();
                    }
                    TotalAcumuladoCobros += TotalAcumuladoNormal;
                    NumberFormat nfTotal = NumberFormat.getNumberInstance(Locale.getDefault());
                    String TotalNormal = nfTotal.format(TotalAcumuladoNormal);

                    Font fontTotal = new Font();
                    fontTotal.setColor(new BaseColor(49, 112, 143));

                    // The three-column label plus the amount cell fill exactly one four-column
                    // row.
                    PdfPCell cellTotalDetalles = new PdfPCell(new Phrase("SubTotal", fontTotal));
                    cellTotalDetalles.setBackgroundColor(new BaseColor(217, 237, 247));
                    cellTotalDetalles.setBorderColor(new BaseColor(157, 171, 157));
                    cellTotalDetalles.setColspan(3);
                    tablaDetallesCobros.addCell(cellTotalDetalles);
                    PdfPCell cellTotalMonto = new PdfPCell(new Phrase(TotalNormal, fontTotal));
                    cellTotalMonto.setBackgroundColor(new BaseColor(217, 237, 247));
                    cellTotalMonto.setBorderColor(new BaseColor(157, 171, 157));
                    tablaDetallesCobros.addCell(cellTotalMonto);

                } else {
                    // COMPRA
                    String fechaCompra = cabeceraMovimiento.get(i).getFecha();
                    // Purchase details of this movement go to the five-column purchases table, not
                    // the charges table.
                    List<DetalleCompraEntidad> detalleCompraEntidad = db.detalleCompraDao().getAllWhere(cabeceraMovimiento.get(i).getId());

                    for (int j = 0; j < detalleCompraEntidad.size(); j++) {
                        // Plain String.valueOf, so purchase numbers are not locale-formatted like
                        // the charge amounts.
                        String montoUnd = String.valueOf(detalleCompraEntidad.get(j).getPrecio_unitario());
                        String cantidad = String.valueOf(detalleCompraEntidad.get(j).getCantidad());
                        String montoTotalCompra = String.valueOf(detalleCompraEntidad.get(j).getPrecio_unitario() * detalleCompraEntidad.get(j).getCantidad());

                        // The purchase date is printed in full, without the 16-character cut used
                        // for charges.
                        PdfPCell cellFechaDetalleCompra = new PdfPCell(new Phrase(fechaCompra));
                        cellFechaDetalleCompra.setBorderColor(new BaseColor(188, 232, 241));
                        tablaDetallesCompras.addCell(cellFechaDetalleCompra);
                        PdfPCell cellCantidadDetalleCompra = new PdfPCell(new Phrase(cantidad));
                        cellCantidadDetalleCompra.setBorderColor(new BaseColor(188, 232, 241));
                        tablaDetallesCompras.addCell(cellCantidadDetalleCompra);
                        PdfPCell cellDetalleDetalleCompra = new PdfPCell(new Phrase(detalleCompraEntidad.get(j).getDetalle()));
                        cellDetalleDetalleCompra.setBorderColor(new BaseColor(188, 232, 241));
                        tablaDetallesCompras.addCell(cellDetalleDetalleCompra);
                        PdfPCell cellUnitarioDetalleCompra = new PdfPCell(new Phrase(montoUnd));
                        cellUnitarioDetalleCompra.setBorderColor(new BaseColor(188, 232, 241));
                        tablaDetallesCompras.addCell(cellUnitarioDetalleCompra);
                        PdfPCell cellTotalDetalleCompra = new PdfPCell(new Phrase(montoTotalCompra));
                        cellTotalDetalleCompra.setBorderColor(new BaseColor(188, 232, 241));
                        tablaDetallesCompras.addCell(cellTotalDetalleCompra);

                        // Negated before summing. For example, unit price 3 with quantity 2 adds
                        // -6 to the purchases total.
                        TotalAcumuladoCompras += (detalleCompraEntidad.get(j).getPrecio_unitario() * detalleCompraEntidad.get(j).getCantidad()) * -1.0f;
                    }
                }

                // True only on the last pass, so each table gets its single total row after all of
                // its movement rows.
                if (i == cabeceraMovimiento.size() - 1) {

                    Font fontTotal = new Font();
                    fontTotal.setColor(new BaseColor(49, 112, 143));

                    // A three-column label plus one amount cell make a full row in the four-column
                    // charges table.
                    PdfPCell cellTotalDetalles = new PdfPCell(new Phrase("Total", fontTotal));
                    cellTotalDetalles.setBackgroundColor(new BaseColor(217, 237, 247));
                    cellTotalDetalles.setBorderColor(new BaseColor(188, 232, 241));
                    cellTotalDetalles.setColspan(3);
                    tablaDetallesCobros.addCell(cellTotalDetalles);
                    NumberFormat nfTotal = NumberFormat.getNumberInstance(Locale.getDefault());
                    String TotalGeneralCobro = nfTotal.format(TotalAcumuladoCobros);
                    PdfPCell cellTotalMonto = new PdfPCell(new Phrase(TotalGeneralCobro, fontTotal));
                    cellTotalMonto.setBackgroundColor(new BaseColor(217, 237, 247));
                    cellTotalMonto.setBorderColor(new BaseColor(188, 232, 241));
                    tablaDetallesCobros.addCell(cellTotalMonto);

                    //COMPRAS
                    PdfPCell cellTotalTituloCompra = new PdfPCell(new Phrase("Total", fontTotal));
                    cellTotalTituloCompra.setBackgroundColor(new BaseColor(217, 237, 247));
                    cellTotalTituloCompra.setBorderColor(new BaseColor(188, 232, 241));
                    // Spans four of the five purchase columns; the amount cell fills the fifth.
                    cellTotalTituloCompra.setColspan(4);
                    tablaDetallesCompras.addCell(cellTotalTituloCompra);
                    NumberFormat nfTotal2 = NumberFormat.getNumberInstance(Locale.getDefault());
                    String TotalGeneralCompra = nfTotal2.format(TotalAcumuladoCompras);
                    PdfPCell cellTotalPrecioCompra = new PdfPCell(new Phrase(TotalGeneralCompra, fontTotal));
                    cellTotalPrecioCompra.setBackgroundColor(new BaseColor(217, 237, 247));
                    cellTotalPrecioCompra.setBorderColor(new BaseColor(188, 232, 241));
                    tablaDetallesCompras.addCell(cellTotalPrecioCompra);
                }
            }

            // Both tables are added only after the loop has filled them and appended their totals.
            Paragraph titleCobros = new Paragraph("Detalles de cobros");
            titleCobros.setAlignment(Element.ALIGN_CENTER);
            document.add(titleCobros);
            document.add(tablaDetallesCobros);

            Paragraph titleCompras = new Paragraph("Detalles de compras");
            titleCompras.setAlignment(Element.ALIGN_CENTER);
            document.add(titleCompras);
            document.add(tablaDetallesCompras);
            //==============================================================================

            int cantidadMoneda = listaMoneda.size() + 1;
            // One column per currency plus a leading date column. For example, three currencies
            // give four columns. Every later row must supply exactly that many cells to stay
            // aligned.
            PdfPTable dataTableDivisas = new PdfPTable(cantidadMoneda);

            Font font2 = new Font();
            font2.setColor(new BaseColor(34, 93, 38));

            // Header row order: "Fecha", then currency names in listaMoneda order. The amount
            // columns of later rows follow this order.
            PdfPCell celFecha = new PdfPCell(new Phrase("Fecha", font2));
            celFecha.setBackgroundColor(new BaseColor(223, 240, 216));
            celFecha.setBorderColor(new BaseColor(157, 171, 157));
            dataTableDivisas.addCell(celFecha);

            for (int i = 0; i < listaMoneda.size(); i++) {

                PdfPCell cellDivisa = new PdfPCell(new Phrase((listaMoneda.get(i).getNombre()), font2));
                cellDivisa.setBackgroundColor(new BaseColor(223, 240, 216));
                cellDivisa.setBorderColor(new BaseColor(157, 171, 157));
                dataTableDivisas.addCell(cellDivisa);
            }
            //============= APERTURA ===========================
            Font font1 = new Font();
            font1.setColor(new BaseColor(49, 112, 143));

            // The first cell of the opening row; the matching amounts are appended below.
            PdfPCell cellFechaApertura = new PdfPCell(new Phrase("Apertura", font1));
            cellFechaApertura.setBackgroundColor(new BaseColor(217, 237, 247));
            cellFechaApertura.setBorderColor(new BaseColor(157, 171, 157));
            dataTableDivisas.addCell(cellFechaApertura);

            List<DetalleAperturaEntidad> listDetalleApertura = db.detalleAperturaDao().getAllWhere(ultimaApertura);

            // Cells are appended in the order of the opening's details, one per detail whose
            // currency is in listaMoneda. The row matches the header only when the opening has one
            // detail per currency, in listaMoneda order.
            for (int i = 0; i < listDetalleApertura.size(); i++) {
                for (int j = 0; j < listaMoneda.size(); j++) {

                    if (listDetalleApertura.get(i).getId_moneda() == listaMoneda.get(j).getId()) {
                        // The stored amount is divided by the currency's rate. For example, 200
                        // with rate 4 prints as 50. A zero rate gives an infinite float.
                        float totalApertura = listDetalleApertura.get(i).getMonto() / listaMoneda.get(j).getTaza();

                        NumberFormat nf = NumberFormat.getNumberInstance(Locale.getDefault());
                        String numeroFormateado = nf.format(totalApertura);

                        PdfPCell cellMontoApertura = new PdfPCell(new Phrase(numeroFormateado, font1));
                        cellMontoApertura.setBackgroundColor(new BaseColor(217, 237, 247));
                        cellMontoApertura.setBorderColor(new BaseColor(157, 171, 157));
                        dataTableDivisas.addCell(cellMontoApertura);
                    }
                }
            }
            //==============================================
            document.add(new Paragraph(" "));
            Paragraph title = new Paragraph("Detalle de movimientos");
            title.setAlignment(Element.ALIGN_CENTER);
            document.add(title);

            List<CabeceraMovimientoEntidad> listMovimiento = db.cabeceraMovimientoDao().getAllWhere(ultimaApertura);

            for (int i = 0; i < listMovimiento.size(); i++) {

                long id_movimiento = listMovimiento.get(i).getId();
                // Each movement can have several charge headers, and each header can have several
                // per-currency charge details.
                List<CabeceraCobroEntidad> listCobro = db.cabeceraCobroDao().getAllWhere(id_movimiento);

                for (int j = 0; j < listCobro.size(); j++) {

                    long id_cabecera_cobro = listCobro.get(j).getId();
                    // Every charge detail adds a full row: its movement's date, then one cell per
                    // currency.
                    List<DetalleCobroEntidad> listDetalleCobro = db.detalleCobroDao().getAllWhereCabacera(id_cabecera_cobro);

                    for (int k = 0; k < listDetalleCobro.size(); k++) {
                        // Defaults that are overwritten only when a currency matches the detail.
                        float montoFloat = 0;
                        String montoFormateado = "0";

                        // Even movements get a shaded background
                        if (i % 2 == 0) {
                            // For each currency in header order, the cell is the converted amount
                            // when the detail's currency matches and "0" otherwise. With
                            // currencies A, B and C and a detail in B, the row reads date, 0,
                            // amount, 0.
                            PdfPCell cellFechaMovimiento = new PdfPCell(new Phrase(listMovimiento.get(i).getFecha()));
                            cellFechaMovimiento.setBorderColor(new BaseColor(157, 171, 157));
                            cellFechaMovimiento.setBackgroundColor(new BaseColor(244, 244, 244));
                            dataTableDivisas.addCell(cellFechaMovimiento);

                            for (int l = 0; l < listaMoneda.size(); l++) {
                                if (listaMoneda.get(l).getId() == listDetalleCobro.get(k).getId_moneda()) {
                                    // Converted the same way as the opening row: the stored amount
                                    // divided by that currency's rate.
                                    montoFloat = listDetalleCobro.get(k).getMonto() / listaMoneda.get(l).getTaza();
                                    NumberFormat nf = NumberFormat.getNumberInstance(Locale.getDefault());
                                    montoFormateado = nf.format(montoFloat);

                                    PdfPCell cellMonto = new PdfPCell(new Phrase(montoFormateado));
                                    cellMonto.setBorderColor(new BaseColor(157, 171, 157));
                                    cellMonto.setBackgroundColor(new BaseColor(244, 244, 244));
                                    dataTableDivisas.addCell(cellMonto);

                                } else {
                                    PdfPCell cellMonto = new PdfPCell(new Phrase("0"));
                                    cellMonto.setBorderColor(new BaseColor(157, 171, 157));
                                    cellMonto.setBackgroundColor(new BaseColor(244, 244, 244));
                                    dataTableDivisas.addCell(cellMonto);
                                }
                            }
                        } else {
                            // Odd-indexed movements use the same layout as even ones, only without
                            // the grey background.
                            PdfPCell cellFechaMovimiento2 = new PdfPCell(new Phrase(listMovimiento.get(i).getFecha()));
                            cellFechaMovimiento2.setBorderColor(new BaseColor(157, 171, 157));
                            dataTableDivisas.addCell(cellFechaMovimiento2);

                            for (int m = 0; m < listaMoneda.size(); m++) {
                                if (listaMoneda.get(m).getId() == listDetalleCobro.get(k).getId_moneda()) {
                                    montoFloat = listDetalleCobro.get(k).getMonto() / listaMoneda.get(m).getTaza();
                                    NumberFormat nf = NumberFormat.getNumberInstance(Locale.getDefault());
                                    montoFormateado = nf.format(montoFloat);

                                    PdfPCell cellMonto2 = new PdfPCell(new Phrase(montoFormateado));
                                    cellMonto2.setBorderColor(new BaseColor(157, 171, 157));
                                    dataTableDivisas.addCell(cellMonto2);
                                } else {
                                    PdfPCell cellMonto2 = new PdfPCell(new Phrase("0"));
                                    cellMonto2.setBorderColor(new BaseColor(157, 171, 157));

                                    dataTableDivisas.addCell(cellMonto2);
                                }
                            }
                        }
                    }
                }
            }
            Font font3 = new Font();
            font3.setColor(new BaseColor(49, 112, 143));

            // Label cell of the last row. The loop below adds one total per currency in header
            // order, which completes the row.
            PdfPCell cellFecha1Cierre = new PdfPCell(new Phrase("Total en caja", font3));
            cellFecha1Cierre.setBackgroundColor(new BaseColor(217, 237, 247));
            cellFecha1Cierre.setBorderColor(new BaseColor(188, 232, 241));
            dataTableDivisas.addCell(cellFecha1Cierre);

            //================TOTAL EN CAJA===========================

            for (int i = 0; i < listaMoneda.size(); i++) {

                // Totals are computed per currency. Each total both fills a PDF cell and is saved
                // as one closing detail.
                long idMoneda = listaMoneda.get(i).getId();
                float montoFloat2 = 0;

                // Starts from the opening's unconverted amounts in this currency.
                for (int j = 0; j < listDetalleApertura.size(); j++) {
                    if (listDetalleApertura.get(j).getId_moneda() == listaMoneda.get(i).getId()) {
                        montoFloat2 += listDetalleApertura.get(j).getMonto();
                    }
                }

                List<CabeceraMovimientoEntidad> listMovimiento2 = db.cabeceraMovimientoDao().getAllWhere(ultimaApertura);

                for (int l = 0; l < listMovimiento2.size(); l++) {

                    long id_movimiento2 = listMovimiento2.get(l).getId();
                    List<CabeceraCobroEntidad> listCobro2 = db.cabeceraCobroDao().getAllWhere(id_movimiento2);

                    for (int k = 0; k < listCobro2.size(); k++) {

                        long id_cabecera_cobro2 = listCobro2.get(k).getId();
                        // The two-argument query already filters the details by currency, so there
                        // is no id check inside the loop below.
                        List<DetalleCobroEntidad> listDetalleCobro2 = db.detalleCobroDao().getAllWhere(id_cabecera_cobro2, idMoneda);

                        for (int c = 0; c < listDetalleCobro2.size(); c++) {
                            // Adds raw stored amounts, with no rate applied. Purchases recorded in
                            // the compras branch are not part of this sum.
                            montoFloat2 += listDetalleCobro2.get(c).getMonto();
                        }
                    }
                }

                // Stores the unconverted sum. For example, opening 100 plus charges of 50 and 30
                // saves 180, while the PDF cell shows 180 divided by the rate, which is 90 at rate
                // 2.
                DetalleCierreEntidad detalleCierreEntidad = new DetalleCierreEntidad();
                detalleCierreEntidad.setId_moneda(idMoneda);
                detalleCierreEntidad.setMonto(montoFloat2);
                detalleCierreEntidad.setId_cabecera_cierre(ultimocierre);
                // One closing detail is inserted per currency in listaMoneda. These inserts are
                // committed or rolled back together with the header.
                db.detalleCierreDao().insert(detalleCierreEntidad);

                float montoConvertido = montoFloat2 / listaMoneda.get(i).getTaza();
                NumberFormat nfCierre = NumberFormat.getNumberInstance(Locale.getDefault());
                String montoFormateado2 = nfCierre.format(montoConvertido);

                PdfPCell cellMontoCierre = new PdfPCell(new Phrase(montoFormateado2, font3));
                cellMontoCierre.setBackgroundColor(new BaseColor(217, 237, 247));
                cellMontoCierre.setBorderColor(new BaseColor(157, 171, 157));
                dataTableDivisas.addCell(cellMontoCierre);
            }

            // Added last, so the opening, movement and total rows all appear in one table after
            // the purchases table.
            document.add(dataTableDivisas);

            //========================KARTING USO==============================
            document.newPage();

            PageSize.LEGAL.rotate();

            Paragraph tituloKarting = new Paragraph("Uso de karting");
            tituloKarting.setAlignment(Element.ALIGN_CENTER);

            // Two columns: kart name and its time of use.
            PdfPTable dataTableKartingUso = new PdfPTable(2);//Cantidad de columnas

            document.add(tituloKarting);

            Font font4 = new Font();
            font4.setColor(new BaseColor(49, 112, 143));

            PdfPCell cellKartingTitle = new PdfPCell(new Phrase("Karting", font4));
            cellKartingTitle.setBackgroundColor(new BaseColor(217, 237, 247));
            cellKartingTitle.setBorderColor(new BaseColor(188, 232, 241));
            dataTableKartingUso.addCell(cellKartingTitle);

            PdfPCell cellTiempoTitle = new PdfPCell(new Phrase("Tiempo de uso", font4));
            cellTiempoTitle.setBackgroundColor(new BaseColor(217, 237, 247));
            cellTiempoTitle.setBorderColor(new BaseColor(188, 232, 241));
            dataTableKartingUso.addCell(cellTiempoTitle);

            // Cars whose use is zero are filtered out in both loops below.
            List<CarEntidad> listcarUsado = db.carDao().getAllCarsByUsed();

            int SumaTotalTiempo = 0;
            int tiempoOriginal;

            for (int i = 0; i < listcarUsado.size(); i++) {
                if (listcarUsado.get(i).getUso() != 0) {
                    dataTableKartingUso.addCell(listcarUsado.get(i).getNombre());

                    // Use is treated as seconds. For example, 3725 prints as "01:02:05".
                    tiempoOriginal = (int) listcarUsado.get(i).getUso();
                    dataTableKartingUso.addCell(secToTime(tiempoOriginal));

                    SumaTotalTiempo += (int) listcarUsado.get(i).getUso();
                }
            }

            document.add(dataTableKartingUso);

            //================= GRAFICO ===========================

            ArrayList<PieEntry> entries = new ArrayList<>();

            for (int i = 0; i < listcarUsado.size(); i++) {

                if (listcarUsado.get(i).getUso() != 0) {

                    // Each kart's share of the total time, as a percentage. For example, uses of
                    // 300 and 900 give a total of 1200 and slices of 25 and 75. This line only
                    // runs when use is nonzero, so a zero total is never divided by.
                    double porcentaje = (100.0 / SumaTotalTiempo) * listcarUsado.get(i).getUso();
                    entries.add(new PieEntry((float) porcentaje, listcarUsado.get(i).getNombre()));
                }
            }

            // An empty label, so the data set adds no legend title.
            PieDataSet dataSet = new PieDataSet(entries, "");
            dataSet.setSliceSpace(3f);
            dataSet.setSelectionShift(5f);
            dataSet.setColors(ColorTemplate.COLORFUL_COLORS);

            PieData pieData = new PieData(dataSet);
            pieData.setValueTextSize(10f);
            pieData.setValueTextColor(Color.BLACK);


            // Replaces whatever the chart showed before, so each closing's image reflects only the
            // current car list.
            pieChart.setData(pieData);
            pieChart.setDrawEntryLabels(false);

            // The on-screen chart is drawn into a bitmap and encoded as PNG. PNG is lossless, so
            // the quality argument of 100 has no effect.
            Bitmap bitmap = pieChart.getChartBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            // Freed once the PNG bytes are copied into the array. The bitmap must not be used
            // after this.
            bitmap.recycle();

            Image image = Image.getInstance(byteArray);

            // Fits the image into the page area inside the margins. For landscape A4 (842 × 595
            // points), that is 842 − 50 − 0 = 792 wide and 595 − 50 − 0 = 545 high, keeping the
            // aspect ratio.
            image.scaleToFit(document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin(), document.getPageSize().getHeight() - document.topMargin() - document.bottomMargin());

            document.add(image);
            //========================

            document.close();
            db.setTransactionSuccessful();
            // Disables the pressed button so the same opening cannot be closed twice during this
            // session.
            view.setEnabled(false);

            // Starts a share intent with a PDF type, a fixed subject and one fixed recipient.
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("application/pdf");
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Informe de cierre de caja");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"ejemplo@correo.example"}); //El destinatario

            Uri uri = Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/Cierre" + "_" + nombreUsuario + "_" + fechaActual + ".pdf").getAbsoluteFile());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

            emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // Runs after the transaction was marked successful. If no app can handle the intent,
            // the exception still leads to a commit in the finally block.
            startActivity(emailIntent);
        }
        } finally {
            db.endTransaction();
        }

    }

    /**
     * Disables closing when the latest closing already refers to the latest opening, so one
     * opening is not closed twice. Checked when the activity is created; cerrarCaja disables the
     * button itself after a closing.
     */
    private void validacionApertura() {

        // The same button that cerrarCaja receives as its view and disables after a closing.
        Button btnCerrar = findViewById(R.id.button_cierre);

        long ultimaApertura = db.cabeceraAperturaDao().ultimoId();
        long ultimoCierreApertura = db.cabeceraCierreDao().ultimoIdApertura();

        // Equal ids mean the latest closing belongs to the latest opening. For example, opening 12
        // with a closing pointing at 12 disables the button, while opening 13 against 12 leaves
        // its state unchanged.
        if (ultimaApertura == ultimoCierreApertura) {
            btnCerrar.setEnabled(false);
        }
    }

    /**
     * Formats a count of seconds as hh:mm:ss, with hours not capped at 24. It is used for tariff
     * durations (minutes times 60) and for kart use times.
     */
    String secToTime(int sec) {

        // Remainder and quotient split the total. For example, 3725 gives 5 seconds and 62 minutes
        // before hours are split out.
        int seconds = sec % 60;
        int minutes = sec / 60;
        String formateado;

        // From 60 minutes up, whole hours are taken out. For example, 62 minutes becomes 1 hour
        // and 2 minutes, giving "01:02:05".
        if (minutes >= 60) {
            int hours = minutes / 60;
            minutes = minutes % 60;

            formateado = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            // Under an hour the hours field is the literal "00". For example, 900 seconds gives
            // "00:15:00".
            formateado = String.format("00:%02d:%02d", minutes, seconds);
        }

        return formateado;
    }

}
