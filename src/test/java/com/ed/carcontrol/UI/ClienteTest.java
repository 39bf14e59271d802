/*
 * Robolectric tests for the client screens: adding clients in NuevoClienteActivity, listing and
 * deleting them in ClienteActvity, and finding one by CI in SelectClientActivity. Stored clients
 * are read back through the DAO and flattened into one string by clientes(). The screens are
 * driven through Pantallas helpers that type into fields, press buttons by their label, and read
 * the next started screen, list rows and toasts.
 */
package com.ed.carcontrol.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import com.ed.carcontrol.Database.AppDatabase;
import com.ed.carcontrol.Entidades.ClienteEntidad;
import com.ed.carcontrol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ClienteTest {

    /**
     * Fetched when JUnit creates the instance for each test.
     */
    private final AppDatabase db = Pantallas.db();

    /**
     * Flattens every stored client, in getAll order, to "Nombre Apellido/ci/telefono/direccion;".
     * One string comparison then checks both contents and order, and no clients gives an empty
     * string.
     */
    private String clientes() {
        StringBuilder sb = new StringBuilder();
        for (ClienteEntidad c : db.clienteDao().getAll())
            sb.append(c.getNombre()).append(' ').append(c.getApellido()).append('/').append(c.getCi()).append('/')
                    .append(c.getTelefono()).append('/').append(c.getDireccion()).append(';');
        return sb.toString();
    }

    /**
     * Opens a fresh NuevoClienteActivity, types all five fields and presses Guardar. The screen is
     * returned so callers can see whether it finished after saving or stayed open with a warning.
     */
    private NuevoClienteActivity nuevo(String nombre, String apellido, String ci, String telefono, String direccion) {
        NuevoClienteActivity n = Robolectric.setupActivity(NuevoClienteActivity.class);
        Pantallas.escribir(n, R.id.nombre_cliente, nombre);
        Pantallas.escribir(n, R.id.apellido_cliente, apellido);
        Pantallas.escribir(n, R.id.ci_cliente, ci);
        Pantallas.escribir(n, R.id.telefono_cliente, telefono);
        Pantallas.escribir(n, R.id.direccion_cliente, direccion);
        Pantallas.pulsar(n, "Guardar");
        return n;
    }

    @Test
    public void agregaListaYEliminaTrasConfirmar() {
        ActivityController<ClienteActvity> c = Robolectric.buildActivity(ClienteActvity.class).setup();
        Pantallas.pulsar(c.get(), "Nuevo cliente");
        // The expected value is the started class name relative to the com.ed.carcontrol package.
        assertEquals(".UI.NuevoClienteActivity", Pantallas.siguiente(c.get()));

        // An empty address counts as a missing field: a warning is shown and nothing is stored.
        NuevoClienteActivity n = nuevo("Ana", "Pérez", "1234567", "0981 111", "");
        assertTrue(Pantallas.muestra(n, "Complete todos los campos"));
        assertEquals("", clientes());
        // A complete form saves the client and finishes the screen.
        assertTrue(nuevo("Ana", "Pérez", "1234567", "0981 111", "Asunción").isFinishing());
        nuevo("Luis", "Gómez", "7654321", "0982 222", "Luque");
        assertEquals("Ana Pérez/1234567/0981 111/Asunción;Luis Gómez/7654321/0982 222/Luque;", clientes());

        // Pausing and resuming the list screen makes it show the clients added on the other
        // screens. Rows keep insertion order, so row 1 is Luis.
        c.pause().resume();
        assertEquals(2, Pantallas.filas(c.get(), R.id.recycler_cliente));
        View fila = Pantallas.fila(c.get(), R.id.recycler_cliente, 1);
        assertEquals("Luis Gómez", Pantallas.texto(fila, R.id.nombre_item_cliente));
        assertEquals("Luque", Pantallas.texto(fila, R.id.direccion_item_cliente));
        assertEquals("0982 222", Pantallas.texto(fila, R.id.telefono_item_cliente));
        assertEquals("7654321", Pantallas.texto(fila, R.id.ci_item_cliente));

        // Deleting asks for confirmation: the negative button keeps both rows, and the positive
        // one removes Ana (row 0) from the database and the list. Idling the main looper lets the
        // work posted by the dialog run before the checks.
        Pantallas.fila(c.get(), R.id.recycler_cliente, 0).findViewById(R.id.eliminar_item_cliente).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, Pantallas.filas(c.get(), R.id.recycler_cliente));
        Pantallas.fila(c.get(), R.id.recycler_cliente, 0).findViewById(R.id.eliminar_item_cliente).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Cliente eliminado correctamente", Pantallas.toast());
        assertEquals("Luis Gómez/7654321/0982 222/Luque;", clientes());
        assertEquals(1, Pantallas.filas(c.get(), R.id.recycler_cliente));
        assertEquals("Luis Gómez", Pantallas.texto(Pantallas.fila(c.get(), R.id.recycler_cliente, 0), R.id.nombre_item_cliente));
    }

    /**
     * Searching by CI fills in the client's name, address and phone and offers Siguiente to go on
     * to cajaActivity. An unknown CI shows a toast instead.
     */
    @Test
    public void buscarPorCiMuestraElClienteOAvisaQueNoExiste() {
        nuevo("Ana", "Pérez", "1234567", "0981 111", "Asunción");
        SelectClientActivity s = Robolectric.setupActivity(SelectClientActivity.class);
        Pantallas.olvidarIntents(s);
        View pantalla = s.getWindow().getDecorView();
        // Pantallas.texto gives null for the Siguiente button until a client is found.
        assertNull(Pantallas.texto(pantalla, R.id.button_siguiente_select_client));

        Pantallas.escribir(s, R.id.ci_select_client, "1234567");
        Pantallas.pulsar(s, "Buscar");
        assertEquals("Ana Pérez", Pantallas.texto(pantalla, R.id.nobre_apellido_select_client));
        assertEquals("Asunción", Pantallas.texto(pantalla, R.id.direccion_select_client));
        assertEquals("0981 111", Pantallas.texto(pantalla, R.id.telefono_select_client));
        assertEquals("Siguiente", Pantallas.texto(pantalla, R.id.button_siguiente_select_client));
        Pantallas.pulsar(s, "Siguiente");
        assertEquals(".UI.cajaActivity", Pantallas.siguiente(s));

        // An unknown CI after a successful search withdraws the Siguiente button again.
        Pantallas.escribir(s, R.id.ci_select_client, "999");
        Pantallas.pulsar(s, "Buscar");
        assertEquals("No se encontró ningun Cliente", Pantallas.toast());
        assertNull(Pantallas.texto(pantalla, R.id.button_siguiente_select_client));
        Pantallas.pulsar(s, "Nuevo cliente");
        assertEquals(".UI.NuevoClienteActivity", Pantallas.siguiente(s));
    }
}
