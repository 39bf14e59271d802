/*
 * Defines and opens the SQLite schema of the app's fourteen tables through Room and hands out one
 * lazily built DAO per table group. createOpenHelper wraps a RoomOpenHelper delegate that creates,
 * drops, checks and opens the schema, and passes it to the configured helper factory. Room calls
 * the delegate's hooks in order: createAllTables on a fresh file, or validation after any
 * migration, then onOpen. After that, createInvalidationTracker watches the same fourteen table
 * names. Every DAO accessor shares this instance as its lock and passes itself to the DAO
 * implementation, so all DAOs run over the one connection helper.
 */
package com.ed.carcontrol.Database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ed.carcontrol.Interfaces.Apertura.CabeceraAperturaDao;
import com.ed.carcontrol.Interfaces.Apertura.CabeceraAperturaDao_Impl;
import com.ed.carcontrol.Interfaces.Apertura.DetalleAperturaDao;
import com.ed.carcontrol.Interfaces.Apertura.DetalleAperturaDao_Impl;
import com.ed.carcontrol.Interfaces.CarDao;
import com.ed.carcontrol.Interfaces.CarDao_Impl;
import com.ed.carcontrol.Interfaces.Cierre.CabeceraCierreDao;
import com.ed.carcontrol.Interfaces.Cierre.CabeceraCierreDao_Impl;
import com.ed.carcontrol.Interfaces.Cierre.DetalleCierreDao;
import com.ed.carcontrol.Interfaces.Cierre.DetalleCierreDao_Impl;
import com.ed.carcontrol.Interfaces.ClienteDao;
import com.ed.carcontrol.Interfaces.ClienteDao_Impl;
import com.ed.carcontrol.Interfaces.Cobro.CabeceraCobroDao;
import com.ed.carcontrol.Interfaces.Cobro.CabeceraCobroDao_Impl;
import com.ed.carcontrol.Interfaces.Cobro.DetalleCobroDao;
import com.ed.carcontrol.Interfaces.Cobro.DetalleCobroDao_Impl;
import com.ed.carcontrol.Interfaces.MonedaDao;
import com.ed.carcontrol.Interfaces.MonedaDao_Impl;
import com.ed.carcontrol.Interfaces.Movimiento.CabeceraMovimientoDao;
import com.ed.carcontrol.Interfaces.Movimiento.CabeceraMovimientoDao_Impl;
import com.ed.carcontrol.Interfaces.Movimiento.DetalleCompraDao;
import com.ed.carcontrol.Interfaces.Movimiento.DetalleCompraDao_Impl;
import com.ed.carcontrol.Interfaces.Movimiento.DetalleMovimientoDao;
import com.ed.carcontrol.Interfaces.Movimiento.DetalleMovimientoDao_Impl;
import com.ed.carcontrol.Interfaces.TarifaDao;
import com.ed.carcontrol.Interfaces.TarifaDao_Impl;
import com.ed.carcontrol.Interfaces.UserDao;
import com.ed.carcontrol.Interfaces.UserDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete AppDatabase: schema setup and the DAO getters below depend on each other, so a table
 * name added to createAllTables must also be added to dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, or validation, change tracking or clearing will
 * miss it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO, null until first requested; volatile so a thread that reads it outside the lock in
  // userDao sees a fully built instance, not a half-published reference.
  private volatile UserDao _userDao;

  private volatile TarifaDao _tarifaDao;

  private volatile CarDao _carDao;

  private volatile ClienteDao _clienteDao;

  private volatile MonedaDao _monedaDao;

  private volatile CabeceraMovimientoDao _cabeceraMovimientoDao;

  private volatile DetalleMovimientoDao _detalleMovimientoDao;

  private volatile DetalleAperturaDao _detalleAperturaDao;

  private volatile CabeceraAperturaDao _cabeceraAperturaDao;

  private volatile CabeceraCierreDao _cabeceraCierreDao;

  private volatile DetalleCierreDao _detalleCierreDao;

  private volatile CabeceraCobroDao _cabeceraCobroDao;

  private volatile DetalleCobroDao _detalleCobroDao;

  private volatile DetalleCompraDao _detalleCompraDao;

  // Builds the helper Room uses for every connection: the delegate below supplies schema steps,
  // and the configuration supplies the file name, context and open-helper factory.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version the helper compares with the file's stored version; raising it
    // without a matching migration sends Room down its destructive path, which ends in
    // dropAllTables and then createAllTables, losing all rows.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs only when the database file has no schema yet; the CREATE statements use IF NOT
      // EXISTS, so calling it over tables that already exist leaves them and their rows as they
      // are.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Line items linked to a parent by id_cabecera; cantidad and precio_unitario are REAL NOT
        // NULL, so a row cannot omit either, while detalle may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `detalle_compra` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_cabecera` INTEGER NOT NULL, `detalle` TEXT, `cantidad` REAL NOT NULL, `precio_unitario` REAL NOT NULL)");
        // Each table gets a plain, non-unique index on _id; validation below expects exactly this
        // index by name, so removing it here without removing it there makes every open fail
        // validation.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_detalle_compra__id` ON `detalle_compra` (`_id`)");
        // name and password are nullable TEXT, so a user row may exist with either missing;
        // nothing in this schema makes name unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `password` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user__id` ON `user` (`_id`)");
        // tiempo is an INTEGER and precio a REAL, both required; for example a rate row could hold
        // tiempo 10 and precio 5.5.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tarifa` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nombre` TEXT, `tiempo` INTEGER NOT NULL, `precio` REAL NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tarifa__id` ON `tarifa` (`_id`)");
        // estado is the only column in the schema with a default: an INSERT that leaves estado out
        // stores 0, while habilitado, tiempo and uso must be given explicitly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `karting` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nombre` TEXT, `habilitado` INTEGER NOT NULL, `estado` INTEGER NOT NULL DEFAULT 0, `tiempo` INTEGER NOT NULL, `uso` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_karting__id` ON `karting` (`_id`)");
        // All client fields, including ci, are nullable text, so the table accepts duplicates and
        // blank clients alike.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cliente` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nombre` TEXT, `apellido` TEXT, `ci` TEXT, `telefono` TEXT, `direccion` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_cliente__id` ON `cliente` (`_id`)");
        // taza is a required REAL per currency row, read by other tables through their id_moneda
        // columns; no foreign key enforces that link.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `moneda` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nombre` TEXT, `taza` REAL NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_moneda__id` ON `moneda` (`_id`)");
        // Ties a movement to an opening (id_cabecera_apertura) and a client (id_cliente) by plain
        // integers; fecha is nullable TEXT, so any date format the callers choose is stored
        // unchecked.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cabecera_movimiento` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_cabecera_apertura` INTEGER NOT NULL, `id_cliente` INTEGER NOT NULL, `fecha` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_cabecera_movimiento__id` ON `cabecera_movimiento` (`_id`)");
        // Each movement detail points at a header, a rate and a kart by id; deleting any of those
        // rows leaves these ids dangling, since no foreign keys are declared.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `detalle_movimiento` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_cabecera` INTEGER NOT NULL, `id_tarifa` INTEGER NOT NULL, `id_karting` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_detalle_movimiento__id` ON `detalle_movimiento` (`_id`)");
        // Opening amounts per currency: one row per id_moneda with a required monto, grouped by
        // id_cabecera_apertura.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `detalle_apertura` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_cabecera_apertura` INTEGER NOT NULL, `id_moneda` INTEGER NOT NULL, `monto` REAL NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_detalle_apertura__id` ON `detalle_apertura` (`_id`)");
        // Opening header stores the user's name as text rather than a user id, unlike
        // cabecera_cierre, which stores id_user.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cabecera_apertura` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fecha` TEXT, `nombre_user` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_cabecera_apertura__id` ON `cabecera_apertura` (`_id`)");
        // A closing header records the opening it closes through id_cabecera_apertura and the
        // closing user through id_user; both are required integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cabecera_cierre` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fecha` TEXT, `id_user` INTEGER NOT NULL, `id_cabecera_apertura` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_cabecera_cierre__id` ON `cabecera_cierre` (`_id`)");
        // Closing amounts per currency, grouped by id_cabecera_cierre, mirroring
        // detalle_apertura's shape.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `detalle_cierre` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_cabecera_cierre` INTEGER NOT NULL, `id_moneda` INTEGER NOT NULL, `monto` REAL NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_detalle_cierre__id` ON `detalle_cierre` (`_id`)");
        // Here _id comes second in the column list; column order does not matter to validation,
        // which matches columns by name in a map.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cabecera_cobro` (`id_cabecera_movimiento` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_cabecera_cobro__id` ON `cabecera_cobro` (`_id`)");
        // Payment amounts per currency; the link column is named id_cobro_cabecera, not
        // id_cabecera_cobro, and code querying it must use this exact spelling.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `detalle_cobro` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_cobro_cabecera` INTEGER NOT NULL, `id_moneda` INTEGER NOT NULL, `monto` REAL NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_detalle_cobro__id` ON `detalle_cobro` (`_id`)");
        // Room's bookkeeping table; it holds a single row and is not tracked, dropped or cleared
        // by the methods below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash for this version in row 42, which is the value Room
        // checks on later opens against the first hash passed after the delegate; the two literals
        // must stay equal.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '05f87f299c47df3662223cdb042d6210')");
      }

      // Called on destructive migration: drops every entity table, then tells each registered
      // callback so it can react before createAllTables rebuilds the schema.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `detalle_compra`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `tarifa`");
        _db.execSQL("DROP TABLE IF EXISTS `karting`");
        _db.execSQL("DROP TABLE IF EXISTS `cliente`");
        _db.execSQL("DROP TABLE IF EXISTS `moneda`");
        _db.execSQL("DROP TABLE IF EXISTS `cabecera_movimiento`");
        _db.execSQL("DROP TABLE IF EXISTS `detalle_movimiento`");
        _db.execSQL("DROP TABLE IF EXISTS `detalle_apertura`");
        _db.execSQL("DROP TABLE IF EXISTS `cabecera_apertura`");
        _db.execSQL("DROP TABLE IF EXISTS `cabecera_cierre`");
        _db.execSQL("DROP TABLE IF EXISTS `detalle_cierre`");
        _db.execSQL("DROP TABLE IF EXISTS `cabecera_cobro`");
        _db.execSQL("DROP TABLE IF EXISTS `detalle_cobro`");
        // mCallbacks is null when no callback was added to the database builder, so the guard
        // skips notification rather than failing.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file and only then, so a callback's onCreate is
      // the place for seeding data once.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open after create or migration and validation.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before callbacks run, so both
        // already see the live connection.
        mDatabase = _db;
        // Prepares change tracking on this connection; until it runs, DAO queries that observe
        // tables receive no invalidations.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // No table here is full-text, so dropping FTS sync triggers before a migration normally
      // finds nothing to drop.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks that the tables on disk match what the entities expect, one table at a time, and
      // returns at the first mismatch; Room fails the open with the message built here when valid
      // is false.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns keyed by name, so validation ignores the order in which columns appear
        // in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsDetalleCompra = new HashMap<String, TableInfo.Column>(5);
        // The arguments are name, type affinity, not-null, primary-key position and default;
        // position 1 marks _id as the sole key, 0 means not part of the key.
        _columnsDetalleCompra.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetalleCompra.put("id_cabecera", new TableInfo.Column("id_cabecera", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false for not-null matches detalle having no NOT NULL in its CREATE; adding NOT NULL to
        // one side only breaks validation.
        _columnsDetalleCompra.put("detalle", new TableInfo.Column("detalle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetalleCompra.put("cantidad", new TableInfo.Column("cantidad", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetalleCompra.put("precio_unitario", new TableInfo.Column("precio_unitario", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected; an on-disk table that declared one would not match.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDetalleCompra = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDetalleCompra = new HashSet<TableInfo.Index>(1);
        // The index is expected non-unique over _id alone, exactly as createAllTables makes it.
        _indicesDetalleCompra.add(new TableInfo.Index("index_detalle_compra__id", false, Arrays.asList("_id")));
        final TableInfo _infoDetalleCompra = new TableInfo("detalle_compra", _columnsDetalleCompra, _foreignKeysDetalleCompra, _indicesDetalleCompra);
        // Reads the table's real shape from SQLite; if the table is missing, the result has no
        // columns and so cannot equal the expected info.
        final TableInfo _existingDetalleCompra = TableInfo.read(_db, "detalle_compra");
        // A single difference in columns, foreign keys or indices fails the whole check; for
        // example, a karting table created without DEFAULT 0 on estado would differ from the
        // expected default "0" and stop the open.
        if (! _infoDetalleCompra.equals(_existingDetalleCompra)) {
          // The message names the table and entity class and prints expected and found shapes side
          // by side, which is what a developer sees in the exception Room raises.
          return new RoomOpenHelper.ValidationResult(false, "detalle_compra(com.ed.carcontrol.Entidades.Movimiento.DetalleCompraEntidad).\n"
                  + " Expected:\n" + _infoDetalleCompra + "\n"
                  + " Found:\n" + _existingDetalleCompra);
        }
        // Same pattern for user: three columns, only _id required.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(3);
        _columnsUser.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(1);
        _indicesUser.add(new TableInfo.Index("index_user__id", false, Arrays.asList("_id")));
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.ed.carcontrol.Entidades.UserEntidad).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsTarifa = new HashMap<String, TableInfo.Column>(4);
        _columnsTarifa.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTarifa.put("nombre", new TableInfo.Column("nombre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTarifa.put("tiempo", new TableInfo.Column("tiempo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTarifa.put("precio", new TableInfo.Column("precio", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTarifa = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTarifa = new HashSet<TableInfo.Index>(1);
        _indicesTarifa.add(new TableInfo.Index("index_tarifa__id", false, Arrays.asList("_id")));
        final TableInfo _infoTarifa = new TableInfo("tarifa", _columnsTarifa, _foreignKeysTarifa, _indicesTarifa);
        final TableInfo _existingTarifa = TableInfo.read(_db, "tarifa");
        if (! _infoTarifa.equals(_existingTarifa)) {
          return new RoomOpenHelper.ValidationResult(false, "tarifa(com.ed.carcontrol.Entidades.TarifaEntidad).\n"
                  + " Expected:\n" + _infoTarifa + "\n"
                  + " Found:\n" + _existingTarifa);
        }
        final HashMap<String, TableInfo.Column> _columnsKarting = new HashMap<String, TableInfo.Column>(6);
        _columnsKarting.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKarting.put("nombre", new TableInfo.Column("nombre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKarting.put("habilitado", new TableInfo.Column("habilitado", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Expected default is the string "0", matching DEFAULT 0 in the CREATE; validation
        // compares this text, so writing the default differently on one side would be reported as
        // a mismatch.
        _columnsKarting.put("estado", new TableInfo.Column("estado", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsKarting.put("tiempo", new TableInfo.Column("tiempo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKarting.put("uso", new TableInfo.Column("uso", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKarting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKarting = new HashSet<TableInfo.Index>(1);
        _indicesKarting.add(new TableInfo.Index("index_karting__id", false, Arrays.asList("_id")));
        final TableInfo _infoKarting = new TableInfo("karting", _columnsKarting, _foreignKeysKarting, _indicesKarting);
        final TableInfo _existingKarting = TableInfo.read(_db, "karting");
        if (! _infoKarting.equals(_existingKarting)) {
          return new RoomOpenHelper.ValidationResult(false, "karting(com.ed.carcontrol.Entidades.CarEntidad).\n"
                  + " Expected:\n" + _infoKarting + "\n"
                  + " Found:\n" + _existingKarting);
        }
        final HashMap<String, TableInfo.Column> _columnsCliente = new HashMap<String, TableInfo.Column>(6);
        _columnsCliente.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCliente.put("nombre", new TableInfo.Column("nombre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCliente.put("apellido", new TableInfo.Column("apellido", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCliente.put("ci", new TableInfo.Column("ci", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCliente.put("telefono", new TableInfo.Column("telefono", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCliente.put("direccion", new TableInfo.Column("direccion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCliente = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCliente = new HashSet<TableInfo.Index>(1);
        _indicesCliente.add(new TableInfo.Index("index_cliente__id", false, Arrays.asList("_id")));
        final TableInfo _infoCliente = new TableInfo("cliente", _columnsCliente, _foreignKeysCliente, _indicesCliente);
        final TableInfo _existingCliente = TableInfo.read(_db, "cliente");
        if (! _infoCliente.equals(_existingCliente)) {
          return new RoomOpenHelper.ValidationResult(false, "cliente(com.ed.carcontrol.Entidades.ClienteEntidad).\n"
                  + " Expected:\n" + _infoCliente + "\n"
                  + " Found:\n" + _existingCliente);
        }
        final HashMap<String, TableInfo.Column> _columnsMoneda = new HashMap<String, TableInfo.Column>(3);
        _columnsMoneda.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoneda.put("nombre", new TableInfo.Column("nombre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoneda.put("taza", new TableInfo.Column("taza", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMoneda = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMoneda = new HashSet<TableInfo.Index>(1);
        _indicesMoneda.add(new TableInfo.Index("index_moneda__id", false, Arrays.asList("_id")));
        final TableInfo _infoMoneda = new TableInfo("moneda", _columnsMoneda, _foreignKeysMoneda, _indicesMoneda);
        final TableInfo _existingMoneda = TableInfo.read(_db, "moneda");
        if (! _infoMoneda.equals(_existingMoneda)) {
          return new RoomOpenHelper.ValidationResult(false, "moneda(com.ed.carcontrol.Entidades.MonedaEntidad).\n"
                  + " Expected:\n" + _infoMoneda + "\n"
                  + " Found:\n" + _existingMoneda);
        }
        final HashMap<String, TableInfo.Column> _columnsCabeceraMovimiento = new HashMap<String, TableInfo.Column>(4);
        _columnsCabeceraMovimiento.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCabeceraMovimiento.put("id_cabecera_apertura", new TableInfo.Column("id_cabecera_apertura", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCabeceraMovimiento.put("id_cliente", new TableInfo.Column("id_cliente", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCabeceraMovimiento.put("fecha", new TableInfo.Column("fecha", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCabeceraMovimiento = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCabeceraMovimiento = new HashSet<TableInfo.Index>(1);
        _indicesCabeceraMovimiento.add(new TableInfo.Index("index_cabecera_movimiento__id", false, Arrays.asList("_id")));
        final TableInfo _infoCabeceraMovimiento = new TableInfo("cabecera_movimiento", _columnsCabeceraMovimiento, _foreignKeysCabeceraMovimiento, _indicesCabeceraMovimiento);
        final TableInfo _existingCabeceraMovimiento = TableInfo.read(_db, "cabecera_movimiento");
        if (! _infoCabeceraMovimiento.equals(_existingCabeceraMovimiento)) {
          return new RoomOpenHelper.ValidationResult(false, "cabecera_movimiento(com.ed.carcontrol.Entidades.Movimiento.CabeceraMovimientoEntidad).\n"
                  + " Expected:\n" + _infoCabeceraMovimiento + "\n"
                  + " Found:\n" + _existingCabeceraMovimiento);
        }
        final HashMap<String, TableInfo.Column> _columnsDetalleMovimiento = new HashMap<String, TableInfo.Column>(4);
        _columnsDetalleMovimiento.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetalleMovimiento.put("id_cabecera", new TableInfo.Column("id_cabecera", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetalleMovimiento.put("id_tarifa", new TableInfo.Column("id_tarifa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetalleMovimiento.put("id_karting", new TableInfo.Column("id_karting", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDetalleMovimiento = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDetalleMovimiento = new HashSet<TableInfo.Index>(1);
        _indicesDetalleMovimiento.add(new TableInfo.Index("index_detalle_movimiento__id", false, Arrays.asList("_id")));
        final TableInfo _infoDetalleMovimiento = new TableInfo("detalle_movimiento", _columnsDetalleMovimiento, _foreignKeysDetalleMovimiento, _indicesDetalleMovimiento);
        final TableInfo _existingDetalleMovimiento = TableInfo.read(_db, "detalle_movimiento");
        if (! _infoDetalleMovimiento.equals(_existingDetalleMovimiento)) {
          return new RoomOpenHelper.ValidationResult(false, "detalle_movimiento(com.ed.carcontrol.Entidades.Movimiento.DetalleMovimientoEntidad).\n"
                  + " Expected:\n" + _infoDetalleMovimiento + "\n"
                  + " Found:\n" + _existingDetalleMovimiento);
        }
        final HashMap<String, TableInfo.Column> _columnsDetalleApertura = new HashMap<String, TableInfo.Column>(4);
        _columnsDetalleApertura.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetalleApertura.put("id_cabecera_apertura", new TableInfo.Column("id_cabecera_apertura", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetalleApertura.put("id_moneda", new TableInfo.Column("id_moneda", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetalleApertura.put("monto", new TableInfo.Column("monto", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDetalleApertura = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDetalleApertura = new HashSet<TableInfo.Index>(1);
        _indicesDetalleApertura.add(new TableInfo.Index("index_detalle_apertura__id", false, Arrays.asList("_id")));
        final TableInfo _infoDetalleApertura = new TableInfo("detalle_apertura", _columnsDetalleApertura, _foreignKeysDetalleApertura, _indicesDetalleApertura);
        final TableInfo _existingDetalleApertura = TableInfo.read(_db, "detalle_apertura");
        if (! _infoDetalleApertura.equals(_existingDetalleApertura)) {
          return new RoomOpenHelper.ValidationResult(false, "detalle_apertura(com.ed.carcontrol.Entidades.Apertura.DetalleAperturaEntidad).\n"
                  + " Expected:\n" + _infoDetalleApertura + "\n"
                  + " Found:\n" + _existingDetalleApertura);
        }
        final HashMap<String, TableInfo.Column> _columnsCabeceraApertura = new HashMap<String, TableInfo.Column>(3);
        _columnsCabeceraApertura.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCabeceraApertura.put("fecha", new TableInfo.Column("fecha", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCabeceraApertura.put("nombre_user", new TableInfo.Column("nombre_user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCabeceraApertura = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCabeceraApertura = new HashSet<TableInfo.Index>(1);
        _indicesCabeceraApertura.add(new TableInfo.Index("index_cabecera_apertura__id", false, Arrays.asList("_id")));
        final TableInfo _infoCabeceraApertura = new TableInfo("cabecera_apertura", _columnsCabeceraApertura, _foreignKeysCabeceraApertura, _indicesCabeceraApertura);
        final TableInfo _existingCabeceraApertura = TableInfo.read(_db, "cabecera_apertura");
        if (! _infoCabeceraApertura.equals(_existingCabeceraApertura)) {
          return new RoomOpenHelper.ValidationResult(false, "cabecera_apertura(com.ed.carcontrol.Entidades.Apertura.CabeceraAperturaEntidad).\n"
                  + " Expected:\n" + _infoCabeceraApertura + "\n"
                  + " Found:\n" + _existingCabeceraApertura);
        }
        final HashMap<String, TableInfo.Column> _columnsCabeceraCierre = new HashMap<String, TableInfo.Column>(4);
        _columnsCabeceraCierre.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCabeceraCierre.put("fecha", new TableInfo.Column("fecha", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCabeceraCierre.put("id_user", new TableInfo.Column("id_user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCabeceraCierre.put("id_cabecera_apertura", new TableInfo.Column("id_cabecera_apertura", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCabeceraCierre = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCabeceraCierre = new HashSet<TableInfo.Index>(1);
        _indicesCabeceraCierre.add(new TableInfo.Index("index_cabecera_cierre__id", false, Arrays.asList("_id")));
        final TableInfo _infoCabeceraCierre = new TableInfo("cabecera_cierre", _columnsCabeceraCierre, _foreignKeysCabeceraCierre, _indicesCabeceraCierre);
        final TableInfo _existingCabeceraCierre = TableInfo.read(_db, "cabecera_cierre");
        if (! _infoCabeceraCierre.equals(_existingCabeceraCierre)) {
          return new RoomOpenHelper.ValidationResult(false, "cabecera_cierre(com.ed.carcontrol.Entidades.Cierre.CabeceraCierreEntidad).\n"
                  + " Expected:\n" + _infoCabeceraCierre + "\n"
                  + " Found:\n" + _existingCabeceraCierre);
        }
        final HashMap<String, TableInfo.Column> _columnsDetalleCierre = new HashMap<String, TableInfo.Column>(4);
        _columnsDetalleCierre.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetalleCierre.put("id_cabecera_cierre", new TableInfo.Column("id_cabecera_cierre", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetalleCierre.put("id_moneda", new TableInfo.Column("id_moneda", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetalleCierre.put("monto", new TableInfo.Column("monto", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDetalleCierre = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDetalleCierre = new HashSet<TableInfo.Index>(1);
        _indicesDetalleCierre.add(new TableInfo.Index("index_detalle_cierre__id", false, Arrays.asList("_id")));
        final TableInfo _infoDetalleCierre = new TableInfo("detalle_cierre", _columnsDetalleCierre, _foreignKeysDetalleCierre, _indicesDetalleCierre);
        final TableInfo _existingDetalleCierre = TableInfo.read(_db, "detalle_cierre");
        if (! _infoDetalleCierre.equals(_existingDetalleCierre)) {
          return new RoomOpenHelper.ValidationResult(false, "detalle_cierre(com.ed.carcontrol.Entidades.Cierre.DetalleCierreEntidad).\n"
                  + " Expected:\n" + _infoDetalleCierre + "\n"
                  + " Found:\n" + _existingDetalleCierre);
        }
        // Only two columns: the movement link and the key.
        final HashMap<String, TableInfo.Column> _columnsCabeceraCobro = new HashMap<String, TableInfo.Column>(2);
        _columnsCabeceraCobro.put("id_cabecera_movimiento", new TableInfo.Column("id_cabecera_movimiento", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both columns are not-null; _id is the key at position 1 even though it is second in the
        // map.
        _columnsCabeceraCobro.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCabeceraCobro = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCabeceraCobro = new HashSet<TableInfo.Index>(1);
        _indicesCabeceraCobro.add(new TableInfo.Index("index_cabecera_cobro__id", false, Arrays.asList("_id")));
        final TableInfo _infoCabeceraCobro = new TableInfo("cabecera_cobro", _columnsCabeceraCobro, _foreignKeysCabeceraCobro, _indicesCabeceraCobro);
        final TableInfo _existingCabeceraCobro = TableInfo.read(_db, "cabecera_cobro");
        if (! _infoCabeceraCobro.equals(_existingCabeceraCobro)) {
          return new RoomOpenHelper.ValidationResult(false, "cabecera_cobro(com.ed.carcontrol.Entidades.Cobro.CabeceraCobroEntidad).\n"
                  + " Expected:\n" + _infoCabeceraCobro + "\n"
                  + " Found:\n" + _existingCabeceraCobro);
        }
        final HashMap<String, TableInfo.Column> _columnsDetalleCobro = new HashMap<String, TableInfo.Column>(4);
        _columnsDetalleCobro.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetalleCobro.put("id_cobro_cabecera", new TableInfo.Column("id_cobro_cabecera", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetalleCobro.put("id_moneda", new TableInfo.Column("id_moneda", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetalleCobro.put("monto", new TableInfo.Column("monto", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDetalleCobro = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDetalleCobro = new HashSet<TableInfo.Index>(1);
        _indicesDetalleCobro.add(new TableInfo.Index("index_detalle_cobro__id", false, Arrays.asList("_id")));
        final TableInfo _infoDetalleCobro = new TableInfo("detalle_cobro", _columnsDetalleCobro, _foreignKeysDetalleCobro, _indicesDetalleCobro);
        final TableInfo _existingDetalleCobro = TableInfo.read(_db, "detalle_cobro");
        if (! _infoDetalleCobro.equals(_existingDetalleCobro)) {
          return new RoomOpenHelper.ValidationResult(false, "detalle_cobro(com.ed.carcontrol.Entidades.Cobro.DetalleCobroEntidad).\n"
                  + " Expected:\n" + _infoDetalleCobro + "\n"
                  + " Found:\n" + _existingDetalleCobro);
        }
        // Reached only after all fourteen tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing to restore after a migration, since onPreMigrate removes no triggers for these
      // tables.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "05f87f299c47df3662223cdb042d6210", "0773b7262790c3513f3592332a723ebd");
    // The name from the database builder picks the file; the open callback created above is what
    // runs the create, validate and open steps.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder, so tests or custom setups can swap in another SQLite
    // implementation without changing this method.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Declares which tables Room watches for writes; an observed query re-runs when any table it
  // reads changes.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps: no FTS shadow tables and no views, so each watched name is a plain table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The list must match every table created above; a table missing here would never signal
    // changes to observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "detalle_compra","user","tarifa","karting","cliente","moneda","cabecera_movimiento","detalle_movimiento","detalle_apertura","cabecera_apertura","cabecera_cierre","detalle_cierre","cabecera_cobro","detalle_cobro");
  }

  // Deletes every row in every table in one transaction, then compacts the file.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless main-thread queries were allowed, since clearing
    // and VACUUM can block for a long time.
    super.assertNotMainThread();
    // Opens the database if needed, so calling this before any DAO use still works.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Wraps the fourteen deletes so they apply together: if one fails, the exception skips
      // setTransactionSuccessful and endTransaction rolls all of them back.
      super.beginTransaction();
      // DELETE leaves AUTOINCREMENT counters in place, so new rows keep numbering from past highs;
      // if user last used _id 7, the next user after clearing still gets 8.
      _db.execSQL("DELETE FROM `detalle_compra`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `tarifa`");
      _db.execSQL("DELETE FROM `karting`");
      _db.execSQL("DELETE FROM `cliente`");
      _db.execSQL("DELETE FROM `moneda`");
      _db.execSQL("DELETE FROM `cabecera_movimiento`");
      _db.execSQL("DELETE FROM `detalle_movimiento`");
      _db.execSQL("DELETE FROM `detalle_apertura`");
      _db.execSQL("DELETE FROM `cabecera_apertura`");
      _db.execSQL("DELETE FROM `cabecera_cierre`");
      _db.execSQL("DELETE FROM `detalle_cierre`");
      _db.execSQL("DELETE FROM `cabecera_cobro`");
      _db.execSQL("DELETE FROM `detalle_cobro`");
      // Marks success; without this call, endTransaction discards all the deletes.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, followed by the checkpoint and vacuum in either
      // case.
      super.endTransaction();
      // Forces a full WAL checkpoint so freed pages move into the main file before VACUUM; the
      // cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when the caller had opened an outer one,
      // compaction is skipped and only the deletes take effect.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy getter: the unlocked read serves every call after the first, and the lock
  // is taken only while the field is still null.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      // Locking on this database instance; all DAO getters share the same monitor, so two threads
      // building different DAOs at once wait on each other briefly.
      synchronized(this) {
        // Re-checks inside the lock: if two threads both saw null, the second finds the first's
        // instance here and returns it, so exactly one UserDao_Impl is ever built.
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Same pattern as userDao; repeated calls return one shared TarifaDao for the database's
  // lifetime.
  @Override
  public TarifaDao tarifaDao() {
    if (_tarifaDao != null) {
      return _tarifaDao;
    } else {
      synchronized(this) {
        if(_tarifaDao == null) {
          _tarifaDao = new TarifaDao_Impl(this);
        }
        return _tarifaDao;
      }
    }
  }

  // Serves the karting table; the DAO, once built, is kept for this instance.
  @Override
  public CarDao carDao() {
    if (_carDao != null) {
      return _carDao;
    } else {
      synchronized(this) {
        if(_carDao == null) {
          _carDao = new CarDao_Impl(this);
        }
        return _carDao;
      }
    }
  }

  // Built on first call only; later calls return the cached field without locking.
  @Override
  public ClienteDao clienteDao() {
    if (_clienteDao != null) {
      return _clienteDao;
    } else {
      synchronized(this) {
        if(_clienteDao == null) {
          _clienteDao = new ClienteDao_Impl(this);
        }
        return _clienteDao;
      }
    }
  }

  // Currency DAO, created once per database instance.
  @Override
  public MonedaDao monedaDao() {
    if (_monedaDao != null) {
      return _monedaDao;
    } else {
      synchronized(this) {
        if(_monedaDao == null) {
          _monedaDao = new MonedaDao_Impl(this);
        }
        return _monedaDao;
      }
    }
  }

  // Movement-header DAO, created lazily under the shared lock.
  @Override
  public CabeceraMovimientoDao cabeceraMovimientoDao() {
    if (_cabeceraMovimientoDao != null) {
      return _cabeceraMovimientoDao;
    } else {
      synchronized(this) {
        if(_cabeceraMovimientoDao == null) {
          _cabeceraMovimientoDao = new CabeceraMovimientoDao_Impl(this);
        }
        return _cabeceraMovimientoDao;
      }
    }
  }

  // Movement-detail DAO; same single-instance rule.
  @Override
  public DetalleMovimientoDao detalleMovimientoDao() {
    if (_detalleMovimientoDao != null) {
      return _detalleMovimientoDao;
    } else {
      synchronized(this) {
        if(_detalleMovimientoDao == null) {
          _detalleMovimientoDao = new DetalleMovimientoDao_Impl(this);
        }
        return _detalleMovimientoDao;
      }
    }
  }

  // Opening-detail DAO; same single-instance rule.
  @Override
  public DetalleAperturaDao detalleAperturaDao() {
    if (_detalleAperturaDao != null) {
      return _detalleAperturaDao;
    } else {
      synchronized(this) {
        if(_detalleAperturaDao == null) {
          _detalleAperturaDao = new DetalleAperturaDao_Impl(this);
        }
        return _detalleAperturaDao;
      }
    }
  }

  // Opening-header DAO; same single-instance rule.
  @Override
  public CabeceraAperturaDao cabeceraAperturaDao() {
    if (_cabeceraAperturaDao != null) {
      return _cabeceraAperturaDao;
    } else {
      synchronized(this) {
        if(_cabeceraAperturaDao == null) {
          _cabeceraAperturaDao = new CabeceraAperturaDao_Impl(this);
        }
        return _cabeceraAperturaDao;
      }
    }
  }

  // Closing-header DAO; same single-instance rule.
  @Override
  public CabeceraCierreDao cabeceraCierreDao() {
    if (_cabeceraCierreDao != null) {
      return _cabeceraCierreDao;
    } else {
      synchronized(this) {
        if(_cabeceraCierreDao == null) {
          _cabeceraCierreDao = new CabeceraCierreDao_Impl(this);
        }
        return _cabeceraCierreDao;
      }
    }
  }

  // Closing-detail DAO; same single-instance rule.
  @Override
  public DetalleCierreDao detalleCierreDao() {
    if (_detalleCierreDao != null) {
      return _detalleCierreDao;
    } else {
      synchronized(this) {
        if(_detalleCierreDao == null) {
          _detalleCierreDao = new DetalleCierreDao_Impl(this);
        }
        return _detalleCierreDao;
      }
    }
  }

  // Payment-header DAO; same single-instance rule.
  @Override
  public CabeceraCobroDao cabeceraCobroDao() {
    if (_cabeceraCobroDao != null) {
      return _cabeceraCobroDao;
    } else {
      synchronized(this) {
        if(_cabeceraCobroDao == null) {
          _cabeceraCobroDao = new CabeceraCobroDao_Impl(this);
        }
        return _cabeceraCobroDao;
      }
    }
  }

  // Payment-detail DAO; same single-instance rule.
  @Override
  public DetalleCobroDao detalleCobroDao() {
    if (_detalleCobroDao != null) {
      return _detalleCobroDao;
    } else {
      synchronized(this) {
        if(_detalleCobroDao == null) {
          _detalleCobroDao = new DetalleCobroDao_Impl(this);
        }
        return _detalleCobroDao;
      }
    }
  }

  // Serves detalle_compra, the first table created; same single-instance rule as the other
  // getters.
  @Override
  public DetalleCompraDao detalleCompraDao() {
    if (_detalleCompraDao != null) {
      return _detalleCompraDao;
    } else {
      synchronized(this) {
        if(_detalleCompraDao == null) {
          _detalleCompraDao = new DetalleCompraDao_Impl(this);
        }
        return _detalleCompraDao;
      }
    }
  }
}
