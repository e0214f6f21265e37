/*
 * Builds and opens the Room database at schema version 3 and hands out one lazily created DAO per
 * table. createOpenHelper wires a RoomOpenHelper delegate into a framework SQLite helper. The
 * delegate creates the tables on first open, checks the on-disk schema against the expected column
 * maps, and forwards lifecycle events to registered callbacks. The same hash literal is written
 * into room_master_table and passed to RoomOpenHelper, which compares them on open, so the two
 * copies must stay identical. clearAllTables must run off the main thread.
 */
package com.alvarix.local.database;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.alvarix.local.dao.CartItemDao;
import com.alvarix.local.dao.CartItemDao_Impl;
import com.alvarix.local.dao.DineInCartItemDao;
import com.alvarix.local.dao.DineInCartItemDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database over the CartItem and DineInCartItem tables, stored in the file alvarix-database.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that a DAO published by one thread inside the lock is seen fully built by
     * threads that take the unlocked fast path.
     */
    private volatile CartItemDao _cartItemDao;
    private volatile DineInCartItemDao _dineInCartItemDao;

    @Override
    public CartItemDao cartDao() {
        CartItemDao cartItemDao;
        // Double-checked locking. The unlocked read avoids synchronizing after the first call, and
        // the second check inside the lock stops two threads that both saw null from each building
        // a CartItemDao_Impl. Example: threads A and B both pass this check, A builds the DAO, and
        // B then finds it set and reuses it.
        if (this._cartItemDao != null) {
            return this._cartItemDao;
        }
        synchronized (this) {
            if (this._cartItemDao == null) {
                this._cartItemDao = new CartItemDao_Impl(this);
            }
            cartItemDao = this._cartItemDao;
        }
        return cartItemDao;
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread; the deletes, checkpoint and VACUUM below all
        // block on disk.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            database.execSQL("DELETE FROM `CartItem`");
            database.execSQL("DELETE FROM `DineInCartItem`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even if a delete throws; when setTransactionSuccessful was not reached, ending
            // the transaction rolls the deletes back.
            super.endTransaction();
            // Forces a full WAL checkpoint so the deletions reach the main database file before
            // VACUUM. The cursor is closed at once because only the side effect is wanted.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when a caller already
            // had an outer transaction open. In that case the file is not compacted.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The tracker watches only these two tables, and the empty maps mean no shadow tables and
        // no views. A new entity table must be added to this list, or changes to it are not
        // reported to observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "CartItem", "DineInCartItem");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // 3 is the schema version. RoomOpenHelper compares it with the version stored in the file
        // to decide whether a migration from the configuration must run.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The column names, types and NOT NULL flags here must match the maps in
                // onValidateSchema exactly, or a freshly created database fails validation on
                // open.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `CartItem` (`cartItemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `menu_id` INTEGER NOT NULL, `res_id` INTEGER NOT NULL, `menu_name` TEXT, `menu_type` TEXT, `menu_size` TEXT, `Menu_price` REAL NOT NULL, `Addon_name` TEXT, `Addon_price` REAL NOT NULL, `quantity` INTEGER NOT NULL, `Total` REAL NOT NULL, `instruction` TEXT, `mainAddons` TEXT, `image_url` TEXT, `product_order_type` TEXT, `product_day` TEXT)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `DineInCartItem` (`dineInCartItemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `menu_id` INTEGER NOT NULL, `res_id` INTEGER NOT NULL, `menu_name` TEXT, `menu_type` TEXT, `menu_size` TEXT, `Menu_price` REAL NOT NULL, `Addon_name` TEXT, `Addon_price` REAL NOT NULL, `quantity` INTEGER NOT NULL, `Total` REAL NOT NULL, `instruction` TEXT, `mainAddons` TEXT, `updater_id` TEXT, `sent_to_kitchen` INTEGER NOT NULL, `instruction_price` REAL NOT NULL, `ingredients_price` REAL NOT NULL, `order_id` TEXT, `order_spilt_id` TEXT, `preparation_location_id` TEXT, `created_order_id` TEXT)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps room_master_table at a single row that
                // holds the schema hash.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fe72998153307c79551875e8ee6f10be')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `CartItem`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `DineInCartItem`");
                // Each lifecycle method checks for a null callback list before iterating it. Here
                // the callbacks learn of the destructive migration only after both tables have
                // been dropped.
                List list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                List list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mDatabase and the invalidation tracker are set before user callbacks run, so a
                // callback's onOpen already sees a working database and tracker.
                AppDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                AppDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                List list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                ArrayList arrayList = new ArrayList();
                // The names are read into a list and the cursor is closed before any DROP runs, so
                // no statement executes while the query is still open.
                Cursor cursor = supportSQLiteDatabase.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (cursor.moveToNext()) {
                        arrayList.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                }
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    // Only triggers with this prefix are dropped; any other triggers in the file
                    // survive the migration.
                    if (str.startsWith("room_fts_content_sync_")) {
                        supportSQLiteDatabase.execSQL("DROP TRIGGER IF EXISTS ".concat(str));
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The capacity of 17 matches the 17 CartItem columns, and 22 below matches the
                // DineInCartItem columns.
                HashMap map = new HashMap(17);
                // The arguments are name, declared type, the NOT NULL flag, primary-key position
                // (1 only for the key column, 0 elsewhere) and no default value. The last argument
                // is the same for every column.
                map.put("cartItemId", new TableInfo.Column("cartItemId", "INTEGER", true, 1, null, 1));
                map.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                map.put("menu_id", new TableInfo.Column("menu_id", "INTEGER", true, 0, null, 1));
                map.put("res_id", new TableInfo.Column("res_id", "INTEGER", true, 0, null, 1));
                map.put("menu_name", new TableInfo.Column("menu_name", "TEXT", false, 0, null, 1));
                map.put("menu_type", new TableInfo.Column("menu_type", "TEXT", false, 0, null, 1));
                map.put("menu_size", new TableInfo.Column("menu_size", "TEXT", false, 0, null, 1));
                map.put("Menu_price", new TableInfo.Column("Menu_price", "REAL", true, 0, null, 1));
                map.put("Addon_name", new TableInfo.Column("Addon_name", "TEXT", false, 0, null, 1));
                map.put("Addon_price", new TableInfo.Column("Addon_price", "REAL", true, 0, null, 1));
                map.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
                map.put("Total", new TableInfo.Column("Total", "REAL", true, 0, null, 1));
                map.put("instruction", new TableInfo.Column("instruction", "TEXT", false, 0, null, 1));
                map.put("mainAddons", new TableInfo.Column("mainAddons", "TEXT", false, 0, null, 1));
                map.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
                map.put("product_order_type", new TableInfo.Column("product_order_type", "TEXT", false, 0, null, 1));
                map.put("product_day", new TableInfo.Column("product_day", "TEXT", false, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                // The two empty sets mean the expected table has no foreign keys and no indices,
                // so an index present on disk would also make equals fail.
                TableInfo tableInfo = new TableInfo("CartItem", map, hashSet, hashSet2);
                // Reads the live table's shape and compares it by value. Example: if the file's
                // CartItem lacks product_day, the read map has 16 columns against 17 expected,
                // equals is false, and opening fails with this Expected/Found message.
                TableInfo tableInfoRead = TableInfo.read(supportSQLiteDatabase, "CartItem");
                if (!tableInfo.equals(tableInfoRead)) {
                    return new RoomOpenHelper.ValidationResult(false, "CartItem(com.alvarix.model.CartItem).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
                }
                HashMap map2 = new HashMap(22);
                map2.put("dineInCartItemId", new TableInfo.Column("dineInCartItemId", "INTEGER", true, 1, null, 1));
                map2.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                map2.put("menu_id", new TableInfo.Column("menu_id", "INTEGER", true, 0, null, 1));
                map2.put("res_id", new TableInfo.Column("res_id", "INTEGER", true, 0, null, 1));
                map2.put("menu_name", new TableInfo.Column("menu_name", "TEXT", false, 0, null, 1));
                map2.put("menu_type", new TableInfo.Column("menu_type", "TEXT", false, 0, null, 1));
                map2.put("menu_size", new TableInfo.Column("menu_size", "TEXT", false, 0, null, 1));
                map2.put("Menu_price", new TableInfo.Column("Menu_price", "REAL", true, 0, null, 1));
                map2.put("Addon_name", new TableInfo.Column("Addon_name", "TEXT", false, 0, null, 1));
                map2.put("Addon_price", new TableInfo.Column("Addon_price", "REAL", true, 0, null, 1));
                map2.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
                map2.put("Total", new TableInfo.Column("Total", "REAL", true, 0, null, 1));
                map2.put("instruction", new TableInfo.Column("instruction", "TEXT", false, 0, null, 1));
                map2.put("mainAddons", new TableInfo.Column("mainAddons", "TEXT", false, 0, null, 1));
                map2.put("updater_id", new TableInfo.Column("updater_id", "TEXT", false, 0, null, 1));
                map2.put("sent_to_kitchen", new TableInfo.Column("sent_to_kitchen", "INTEGER", true, 0, null, 1));
                map2.put("instruction_price", new TableInfo.Column("instruction_price", "REAL", true, 0, null, 1));
                map2.put("ingredients_price", new TableInfo.Column("ingredients_price", "REAL", true, 0, null, 1));
                map2.put("order_id", new TableInfo.Column("order_id", "TEXT", false, 0, null, 1));
                map2.put("order_spilt_id", new TableInfo.Column("order_spilt_id", "TEXT", false, 0, null, 1));
                map2.put("preparation_location_id", new TableInfo.Column("preparation_location_id", "TEXT", false, 0, null, 1));
                map2.put("created_order_id", new TableInfo.Column("created_order_id", "TEXT", false, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo tableInfo2 = new TableInfo("DineInCartItem", map2, hashSet3, hashSet4);
                TableInfo tableInfoRead2 = TableInfo.read(supportSQLiteDatabase, "DineInCartItem");
                // CartItem is checked first, so a mismatch there returns before DineInCartItem is
                // examined, and a report names only the first bad table.
                if (!tableInfo2.equals(tableInfoRead2)) {
                    return new RoomOpenHelper.ValidationResult(false, "DineInCartItem(app.model2.DineInCartItem).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoRead2);
                }
                // Reached only when both tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "fe72998153307c79551875e8ee6f10be");
        Context context = databaseConfiguration.context;
        // Checked before building the helper configuration, which needs a Context.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The RoomOpenHelper built above is the callback, so every create, upgrade and open event
        // of the framework helper passes through the delegate.
        return new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(context).name("alvarix-database").callback(openHelperCallback).build());
    }

    @Override
    public DineInCartItemDao dineInCartItemDao() {
        DineInCartItemDao dineInCartItemDao;
        // Uses the same double-checked locking as cartDao() and locks the same monitor, so the two
        // getters also wait on each other while either DAO is first built.
        if (this._dineInCartItemDao != null) {
            return this._dineInCartItemDao;
        }
        synchronized (this) {
            if (this._dineInCartItemDao == null) {
                this._dineInCartItemDao = new DineInCartItemDao_Impl(this);
            }
            dineInCartItemDao = this._dineInCartItemDao;
        }
        return dineInCartItemDao;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations; a fresh empty list is returned on every call.
        return new ArrayList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // Each key is a DAO interface, and each value is the list of converter classes that its
        // generated implementation reports it needs.
        map.put(CartItemDao.class, CartItemDao_Impl.getRequiredConverters());
        map.put(DineInCartItemDao.class, DineInCartItemDao_Impl.getRequiredConverters());
        return map;
    }
}
