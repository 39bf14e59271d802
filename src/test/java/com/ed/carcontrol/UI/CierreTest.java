/*
 * Robolectric tests for the cash-closing screen CierreActivity. setUp calls Pantallas.reiniciar
 * and seeds two currencies. Each test writes an opening (apertura) and its movements straight
 * through the DAOs, builds the activity and calls cerrarCaja with its button. It then reads back
 * the closing rows, the shared PDF and the button state. Amounts in a non-base currency are stored
 * already multiplied by its rate, so 10 USD is written as 70000 and the report divides it back to
 * 10. The second test checks that a report which cannot be built leaves no closing stored.
 */
package com.ed.carcontrol.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Button;

import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.Apertura.CabeceraAperturaEntidad;
import com.ed.carcontrol.Entidades.Apertura.DetalleAperturaEntidad;
import com.ed.carcontrol.Entidades.CarEntidad;
import com.ed.carcontrol.Entidades.Cierre.CabeceraCierreEntidad;
import com.ed.carcontrol.Entidades.Cierre.DetalleCierreEntidad;
import com.ed.carcontrol.Entidades.ClienteEntidad;
import com.ed.carcontrol.Entidades.Cobro.CabeceraCobroEntidad;
import com.ed.carcontrol.Entidades.Cobro.DetalleCobroEntidad;
import com.ed.carcontrol.Entidades.Movimiento.CabeceraMovimientoEntidad;
import com.ed.carcontrol.Entidades.Movimiento.DetalleCompraEntidad;
import com.ed.carcontrol.Entidades.Movimiento.DetalleMovimientoEntidad;
import com.ed.carcontrol.R;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.ImageRenderInfo;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.itextpdf.text.pdf.parser.RenderListener;
import com.itextpdf.text.pdf.parser.TextRenderInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

/** CierreActivity, with Gs (taza 1) and USD (taza 7000). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CierreTest {
    /**
     * Taken from Pantallas.db() in every setUp, after Pantallas.reiniciar.
     */
    AppDatabase db;

    @Before
    public void setUp() throws Exception {
        Pantallas.reiniciar();
        db = Pantallas.db();
        // Gs is inserted first and gets id 1, USD gets id 2; the currency ids 1 and 2 in the
        // detail rows below, and the assertions on getId_moneda, rely on this order.
        Pantallas.moneda(db, "Gs", 1f);
        Pantallas.moneda(db, "USD", 7000f);
    }

    /**
     * Stores the opening header that every row in the test refers to as apertura 1; its user name
     * Eva also starts the PDF's file name.
     */
    void abrirApertura() {
        CabeceraAperturaEntidad a = new CabeceraAperturaEntidad();
        a.setFecha("01-02-2024 08:00:00");
        a.setNombre_user("Eva");
        db.cabeceraAperturaDao().insert(a);
    }

    /**
     * Builds a fresh screen each time, so the button's enabled state reflects what is stored at
     * that moment.
     */
    Button boton() {
        return Robolectric.buildActivity(CierreActivity.class).setup().get().findViewById(R.id.button_cierre);
    }

    /**
     * Full closing: two rentals are paid in USD with change given in Gs, plus one purchase. The
     * test then checks the stored per-currency totals, the share intent, the report text and its
     * chart.
     */
    @Test
    public void cierreGuardaTotalesPorMonedaYEnviaElInformePdf() throws Exception {
        Pantallas.tarifa(db, "Quince", 15, 35000f);
        Pantallas.tarifa(db, "Media hora", 30, 70000f);
        Pantallas.kart(db, "K1", 0);
        Pantallas.kart(db, "K2", 0);
        ClienteEntidad c = new ClienteEntidad();
        c.setNombre("Ana"); c.setApellido("Paz"); c.setCi("123"); c.setTelefono("555"); c.setDireccion("Calle 1");
        db.clienteDao().insert(c);
        // With no opening stored, the close button is disabled.
        assertFalse(boton().isEnabled());
        // Opening: 50000 Gs and 10 USD (stored as 70000).
        abrirApertura();
        // The third argument is the currency id (1 Gs, 2 USD) and the last is the amount in base
        // units.
        db.detalleAperturaDao().insert(new DetalleAperturaEntidad(0, 1, 1, 50000f));
        db.detalleAperturaDao().insert(new DetalleAperturaEntidad(0, 1, 2, 70000f));
        // Two rentals (105000) for Ana, paid with 20 USD, 35000 Gs change.
        db.cabeceraMovimientoDao().insert(new CabeceraMovimientoEntidad(0, 1, 1, "01-02-2024 09:00:00"));
        // Kart 1 with tariff 1 (Quince, 35000) and kart 2 with tariff 2 (Media hora, 70000) give
        // the 105000 subtotal that the report prints.
        db.detalleMovimientoDao().insert(new DetalleMovimientoEntidad(0, 1, 1, 1));
        db.detalleMovimientoDao().insert(new DetalleMovimientoEntidad(0, 1, 2, 2));
        // Payment for movement 1: 140000 in currency 2 (20 USD at 7000) and a negative 35000 Gs of
        // change, so 140000 - 35000 = 105000.
        db.cabeceraCobroDao().insert(new CabeceraCobroEntidad(1, 0));
        db.detalleCobroDao().insert(new DetalleCobroEntidad(0, 1, 2, 140000f));
        db.detalleCobroDao().insert(new DetalleCobroEntidad(0, 1, 1, -35000f));
        // A purchase: 3 x 2500.
        db.cabeceraMovimientoDao().insert(new CabeceraMovimientoEntidad(0, 1, -5, "01-02-2024 10:00:00"));
        // Client id -5 on the header marks this movement as a purchase, as CompraTest also checks.
        // Its 3 × 2500 = 7500 is paid out as a negative Gs amount.
        db.detalleCompraDao().insert(new DetalleCompraEntidad(0, 2, "Nafta", 3f, 2500f));
        db.cabeceraCobroDao().insert(new CabeceraCobroEntidad(2, 0));
        db.detalleCobroDao().insert(new DetalleCobroEntidad(0, 2, 1, -7500f));
        // Uso is in seconds: 900 and 1800 appear as 00:15:00 and 00:30:00 in the report's kart
        // usage section.
        CarEntidad k1 = db.carDao().buscarCar(1); k1.setUso(900); db.carDao().updateEntidad(k1);
        CarEntidad k2 = db.carDao().buscarCar(2); k2.setUso(1800); db.carDao().updateEntidad(k2);

        CierreActivity cierre = Robolectric.buildActivity(CierreActivity.class).setup().get();
        Button b = cierre.findViewById(R.id.button_cierre);
        // With an opening and no closing, the button is enabled; cerrarCaja turns it off.
        assertTrue(b.isEnabled());
        cierre.cerrarCaja(b);
        assertFalse(b.isEnabled());

        List<CabeceraCierreEntidad> cierres = db.cabeceraCierreDao().getAll();
        assertEquals(1, cierres.size());
        assertEquals(1, cierres.get(0).getId_cabecera_apertura());
        List<DetalleCierreEntidad> det = db.detalleCierreDao().getAll();
        // There is one detail per currency, each pointing at the new closing header. The index
        // checks rely on getAll returning Gs before USD.
        assertEquals(2, det.size());
        for (DetalleCierreEntidad d : det) assertEquals(cierres.get(0).getId(), d.getId_cabecera_cierre());
        assertEquals(1, det.get(0).getId_moneda());
        // Gs: 50000 opening - 35000 change - 7500 purchase = 7500. USD: 70000 + 140000 = 210000,
        // which at 7000 per USD is the 30 printed beside Total en caja.
        assertEquals(50000f - 35000f - 7500f, det.get(0).getMonto(), 0);
        assertEquals(2, det.get(1).getId_moneda());
        assertEquals(70000f + 140000f, det.get(1).getMonto(), 0);

        // The report is shared through an ACTION_SEND intent whose stream Uri is a PDF file in the
        // public Documents folder.
        Intent send = Shadows.shadowOf(cierre).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        File pdf = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), pdf.getParentFile());
        assertTrue(pdf.getName().startsWith("Cierre_Eva_"));

        PdfReader r = new PdfReader(pdf.getPath());
        StringBuilder texto = new StringBuilder();
        // Text from all pages is joined, so each expected line is found whatever page it falls on;
        // contains does not check order.
        for (int p = 1; p <= r.getNumberOfPages(); p++) texto.append(PdfTextExtractor.getTextFromPage(r, p)).append('\n');
        // Rental and cash amounts are formatted with thousands separators (35,000), while the
        // purchase row prints raw floats (2500.0). USD columns are divided back by the rate, for
        // example 140000 / 7000 = 20.
        String[] esperados = {"Ana Paz CI: 123 Tel: 555 01-02-2024 09:00", "K1 Quince 00:15:00 35,000",
                "K2 Media hora 00:30:00 70,000", "SubTotal 105,000", "Total 105,000",
                "01-02-2024 10:00:00 3.0 Nafta 2500.0 7500.0", "Total -7,500", "Fecha Gs USD",
                "Apertura 50,000 10", "01-02-2024 09:00:00 0 20", "01-02-2024 09:00:00 -35,000 0",
                "01-02-2024 10:00:00 -7,500 0", "Total en caja 7,500 30", "Uso de karting",
                "K2 00:30:00", "K1 00:15:00"};
        for (String e : esperados) assertTrue(e + " in\n" + texto, texto.toString().contains(e));
        // A one-element array lets the anonymous listener, which may only capture effectively
        // final locals, count the images.
        final int[] imagenes = {0};
        for (int p = 1; p <= r.getNumberOfPages(); p++) {
            new PdfReaderContentParser(r).processContent(p, new RenderListener() {
                public void beginTextBlock() { }
                public void renderText(TextRenderInfo info) { }
                public void endTextBlock() { }
                public void renderImage(ImageRenderInfo info) {
                    try {
                        // The slices are drawn: more colours than a blank bitmap's one.
                        BufferedImage im = info.getImage().getBufferedImage();
                        Set<Integer> colores = new HashSet<>();
                        // Samples every fifth pixel in both directions.
                        for (int x = 0; x < im.getWidth(); x += 5) for (int y = 0; y < im.getHeight(); y += 5) colores.add(im.getRGB(x, y));
                        assertTrue(colores.size() > 2);
                        imagenes[0]++;
                    } catch (java.io.IOException e) {
                        throw new AssertionError(e);
                    }
                }
            });
        }
        // The PDF must hold exactly one image, the chart.
        assertEquals(1, imagenes[0]);
        // A new screen still sees the stored closing and keeps the button disabled.
        assertFalse(boton().isEnabled());
    }

    /**
     * A failing report must leave no half-done closing: the exception escapes cerrarCaja, no
     * closing header is stored, and a new screen still offers the button.
     */
    @Test
    public void unInformeQueFallaNoDejaElCierreAMedias() {
        abrirApertura();
        // A rental of client 9, who is not stored: the report cannot be built.
        db.cabeceraMovimientoDao().insert(new CabeceraMovimientoEntidad(0, 1, 9, "01-02-2024 09:00:00"));
        CierreActivity cierre = Robolectric.buildActivity(CierreActivity.class).setup().get();
        assertThrows(NullPointerException.class, () -> cierre.cerrarCaja(cierre.findViewById(R.id.button_cierre)));
        assertEquals(0, db.cabeceraCierreDao().getAll().size());
        assertTrue(boton().isEnabled());
    }
}
