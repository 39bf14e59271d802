package com.ed.carcontrol.Config;

import com.ed.carcontrol.Entidades.CarEntidad;

import java.util.List;

/**
 * Values shared between screens. ControlLista publishes its latest list of karts here and
 * AdaptadorControl reads it.
 */
public class Constantes {
    public static List<CarEntidad> listaCarEntidad;
}
