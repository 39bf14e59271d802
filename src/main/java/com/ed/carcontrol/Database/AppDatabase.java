/*
 * Declares the Room database for the app. It lists the fourteen entity classes whose tables make
 * up schema version 1, and it gives one abstract DAO accessor for each of those tables, which Room
 * implements in generated code. Callers get the one shared instance through getDatabase and then
 * reach the tables only through the DAO methods. The instance is kept in a static field, so every
 * caller and every DAO works against the same database file.
 */
package com.ed.carcontrol.Database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ed.carcontrol.Entidades.Apertura.CabeceraAperturaEntidad;
import com.ed.carcontrol.Entidades.Apertura.DetalleAperturaEntidad;
import com.ed.carcontrol.Entidades.Cierre.CabeceraCierreEntidad;
import com.ed.carcontrol.Entidades.Cierre.DetalleCierreEntidad;
import com.ed.carcontrol.Entidades.ClienteEntidad;
import com.ed.carcontrol.Entidades.Cobro.CabeceraCobroEntidad;
import com.ed.carcontrol.Entidades.Cobro.DetalleCobroEntidad;
import com.ed.carcontrol.Entidades.CarEntidad;
import com.ed.carcontrol.Entidades.MonedaEntidad;
import com.ed.carcontrol.Entidades.Movimiento.CabeceraMovimientoEntidad;
import com.ed.carcontrol.Entidades.Movimiento.DetalleCompraEntidad;
import com.ed.carcontrol.Entidades.Movimiento.DetalleMovimientoEntidad;
import com.ed.carcontrol.Entidades.TarifaEntidad;
import com.ed.carcontrol.Entidades.UserEntidad;
import com.ed.carcontrol.Interfaces.Apertura.CabeceraAperturaDao;
import com.ed.carcontrol.Interfaces.Apertura.DetalleAperturaDao;
import com.ed.carcontrol.Interfaces.CarDao;
import com.ed.carcontrol.Interfaces.Cierre.CabeceraCierreDao;
import com.ed.carcontrol.Interfaces.Cierre.DetalleCierreDao;
import com.ed.carcontrol.Interfaces.ClienteDao;
import com.ed.carcontrol.Interfaces.Cobro.CabeceraCobroDao;
import com.ed.carcontrol.Interfaces.Cobro.DetalleCobroDao;
import com.ed.carcontrol.Interfaces.MonedaDao;
import com.ed.carcontrol.Interfaces.Movimiento.CabeceraMovimientoDao;
import com.ed.carcontrol.Interfaces.Movimiento.DetalleCompraDao;
import com.ed.carcontrol.Interfaces.Movimiento.DetalleMovimientoDao;
import com.ed.carcontrol.Interfaces.TarifaDao;
import com.ed.carcontrol.Interfaces.UserDao;

/**
 * Changing any listed entity without raising version makes Room refuse to open an existing
 * database. Raising it, with the destructive fallback set below, wipes the stored data instead of
 * migrating it. With exportSchema false, no schema file is written at build time.
 */
@Database(
        entities = {
                UserEntidad.class,
                CarEntidad.class,
                MonedaEntidad.class,
                TarifaEntidad.class,
                ClienteEntidad.class,
                CabeceraCobroEntidad.class,
                CabeceraCierreEntidad.class,
                CabeceraAperturaEntidad.class,
                CabeceraMovimientoEntidad.class,
                DetalleAperturaEntidad.class,
                DetalleCierreEntidad.class,
                DetalleCobroEntidad.class,
                DetalleCompraEntidad.class,
                DetalleMovimientoEntidad.class

        },
        version = 1,exportSchema = false
)
public abstract class AppDatabase extends RoomDatabase {
    // Room supplies each implementation, and the DAO it returns is bound to this database object,
    // so call these on the instance from getDatabase.
    public abstract UserDao userDao();
    public abstract CarDao carDao();
    public abstract MonedaDao monedaDao();
    public abstract TarifaDao tarifaDao();
    public abstract ClienteDao clienteDao();
    public abstract CabeceraMovimientoDao cabeceraMovimientoDao();
    public abstract CabeceraAperturaDao cabeceraAperturaDao();
    public abstract DetalleAperturaDao detalleAperturaDao();
    public abstract CabeceraCierreDao cabeceraCierreDao();
    public abstract DetalleCierreDao detalleCierreDao();
    public abstract CabeceraCobroDao cabeceraCobroDao();
    public abstract DetalleCobroDao detalleCobroDao();
    public abstract DetalleCompraDao detalleCompraDao();
    public abstract DetalleMovimientoDao detalleMovimientoDao();
    //---------Singleton
    private static AppDatabase INSTANCE;

    // Double-checked lazy initialization. The outer check avoids locking once the instance exists,
    // and the inner check stops two threads that both saw null from building two databases. The
    // context passed on later calls is ignored.
    public static AppDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // The application context keeps the singleton from holding an Activity.
                    // "carting" is the database file name. allowMainThreadQueries stops Room from
                    // throwing when DAO calls run on the UI thread, and
                    // fallbackToDestructiveMigration drops and recreates the tables when no
                    // migration path exists.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                                    AppDatabase.class, "carting")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }



}
