package com.alvarix.local.database;

import A1.d_2;

import B.y_2;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.o_2;
import androidx.room.p_2;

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

import m6.v_2;

import w2.e_2;

import z2.a_2;
import z2.b_2;

/**
 * Room database over the CartItem and DineInCartItem tables, stored in the file alvarix-database.
 */
public final class AppDatabase_Impl extends AppDatabase {
    private volatile CartItemDao _cartItemDao;
    private volatile DineInCartItemDao _dineInCartItemDao;

    @Override
    public CartItemDao cartDao() {
        // Double-checked locking: the volatile read lets later calls skip the lock, and the second
        // null check inside synchronized ensures only one CartItemDao_Impl is ever created.
        CartItemDao cartItemDao;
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
        // Both deletes share one transaction, so the tables are cleared together or not at all.
        super.assertNotMainThread();
        a_2 database = super.getOpenHelper().j0();
        try {
            super.beginTransaction();
            database.n("DELETE FROM `CartItem`");
            database.n("DELETE FROM `DineInCartItem`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so the checkpoint happens even when a delete throws; its cursor is
            // closed at once because only the side effect is wanted.
            database.l0("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM reclaims the space freed by the deletes and is skipped whenever database.L()
            // returns true.
            if (!database.L()) {
                database.n("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // These names must match the CREATE TABLE statements, or changes to a table will not reach
        // its observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "CartItem", "DineInCartItem");
    }

    @Override
    public b_2 createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        d_2 openHelperCallback = new d_2(databaseConfiguration, new o_2(3) {
            @Override
            public void createAllTables(a_2 supportSQLiteDatabase) {
                // A column change here must also be made in onValidateSchema, and the identity
                // hash row below must match, or opening an existing file fails.
                supportSQLiteDatabase.n("CREATE TABLE IF NOT EXISTS `CartItem` (`cartItemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `menu_id` INTEGER NOT NULL, `res_id` INTEGER NOT NULL, `menu_name` TEXT, `menu_type` TEXT, `menu_size` TEXT, `Menu_price` REAL NOT NULL, `Addon_name` TEXT, `Addon_price` REAL NOT NULL, `quantity` INTEGER NOT NULL, `Total` REAL NOT NULL, `instruction` TEXT, `mainAddons` TEXT, `image_url` TEXT, `product_order_type` TEXT, `product_day` TEXT)");
                supportSQLiteDatabase.n("CREATE TABLE IF NOT EXISTS `DineInCartItem` (`dineInCartItemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `menu_id` INTEGER NOT NULL, `res_id` INTEGER NOT NULL, `menu_name` TEXT, `menu_type` TEXT, `menu_size` TEXT, `Menu_price` REAL NOT NULL, `Addon_name` TEXT, `Addon_price` REAL NOT NULL, `quantity` INTEGER NOT NULL, `Total` REAL NOT NULL, `instruction` TEXT, `mainAddons` TEXT, `updater_id` TEXT, `sent_to_kitchen` INTEGER NOT NULL, `instruction_price` REAL NOT NULL, `ingredients_price` REAL NOT NULL, `order_id` TEXT, `order_spilt_id` TEXT, `preparation_location_id` TEXT, `created_order_id` TEXT)");
                supportSQLiteDatabase.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fe72998153307c79551875e8ee6f10be')");
            }

            @Override
            public void dropAllTables(a_2 supportSQLiteDatabase) {
                supportSQLiteDatabase.n("DROP TABLE IF EXISTS `CartItem`");
                supportSQLiteDatabase.n("DROP TABLE IF EXISTS `DineInCartItem`");
                List list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    if (it.hasNext()) {
                        throw v_2.h(it);
                    }
                }
            }

            @Override
            public void onCreate(a_2 supportSQLiteDatabase) {
                List list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    if (it.hasNext()) {
                        y_2.s(it.next());
                        throw null;
                    }
                }
            }

            @Override
            public void onOpen(a_2 supportSQLiteDatabase) {
                // The connection and invalidation tracker are set before any callback runs, so
                // they are ready once the database counts as open.
                AppDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                AppDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                List list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    if (it.hasNext()) {
                        y_2.s(it.next());
                        throw null;
                    }
                }
            }

            @Override
            public void onPostMigrate(a_2 supportSQLiteDatabase) {
            }

            @Override
            public void onPreMigrate(a_2 supportSQLiteDatabase) {
                // All trigger names are read and the cursor closed before any DROP runs, so the
                // schema is never changed under an open cursor. Only names with the
                // room_fts_content_sync_ prefix are dropped.
                ArrayList arrayList = new ArrayList();
                Cursor cursor = supportSQLiteDatabase.l0("SELECT name FROM sqlite_master WHERE type = 'trigger'");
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
                    if (str.startsWith("room_fts_content_sync_")) {
                        supportSQLiteDatabase.n("DROP TRIGGER IF EXISTS ".concat(str));
                    }
                }
            }

            @Override
            public p_2 onValidateSchema(a_2 supportSQLiteDatabase) {
                // Capacity 17 equals the CartItem column count. Each entry must match
                // createAllTables: the first argument is 1 only for the primary key, and the last
                // is true exactly for NOT NULL columns.
                HashMap map = new HashMap(17);
                map.put("cartItemId", new w2.a_2(1, 1, "cartItemId", "INTEGER", null, true));
                map.put("id", new w2.a_2(0, 1, "id", "INTEGER", null, true));
                map.put("menu_id", new w2.a_2(0, 1, "menu_id", "INTEGER", null, true));
                map.put("res_id", new w2.a_2(0, 1, "res_id", "INTEGER", null, true));
                map.put("menu_name", new w2.a_2(0, 1, "menu_name", "TEXT", null, false));
                map.put("menu_type", new w2.a_2(0, 1, "menu_type", "TEXT", null, false));
                map.put("menu_size", new w2.a_2(0, 1, "menu_size", "TEXT", null, false));
                map.put("Menu_price", new w2.a_2(0, 1, "Menu_price", "REAL", null, true));
                map.put("Addon_name", new w2.a_2(0, 1, "Addon_name", "TEXT", null, false));
                map.put("Addon_price", new w2.a_2(0, 1, "Addon_price", "REAL", null, true));
                map.put("quantity", new w2.a_2(0, 1, "quantity", "INTEGER", null, true));
                map.put("Total", new w2.a_2(0, 1, "Total", "REAL", null, true));
                map.put("instruction", new w2.a_2(0, 1, "instruction", "TEXT", null, false));
                map.put("mainAddons", new w2.a_2(0, 1, "mainAddons", "TEXT", null, false));
                map.put("image_url", new w2.a_2(0, 1, "image_url", "TEXT", null, false));
                map.put("product_order_type", new w2.a_2(0, 1, "product_order_type", "TEXT", null, false));
                map.put("product_day", new w2.a_2(0, 1, "product_day", "TEXT", null, false));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                e_2 tableInfo = new e_2("CartItem", map, hashSet, hashSet2);
                e_2 tableInfoRead = e_2.a(supportSQLiteDatabase, "CartItem");
                // Returns on the first mismatch, so DineInCartItem is not checked when CartItem
                // already differs; the message shows the expected and found layouts.
                if (!tableInfo.equals(tableInfoRead)) {
                    return new p_2("CartItem(com.alvarix.model.CartItem).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead, false);
                }
                // Capacity 22 equals the DineInCartItem column count: its own key, 13 columns
                // shared with CartItem and 8 dine-in columns.
                HashMap map2 = new HashMap(22);
                map2.put("dineInCartItemId", new w2.a_2(1, 1, "dineInCartItemId", "INTEGER", null, true));
                map2.put("id", new w2.a_2(0, 1, "id", "INTEGER", null, true));
                map2.put("menu_id", new w2.a_2(0, 1, "menu_id", "INTEGER", null, true));
                map2.put("res_id", new w2.a_2(0, 1, "res_id", "INTEGER", null, true));
                map2.put("menu_name", new w2.a_2(0, 1, "menu_name", "TEXT", null, false));
                map2.put("menu_type", new w2.a_2(0, 1, "menu_type", "TEXT", null, false));
                map2.put("menu_size", new w2.a_2(0, 1, "menu_size", "TEXT", null, false));
                map2.put("Menu_price", new w2.a_2(0, 1, "Menu_price", "REAL", null, true));
                map2.put("Addon_name", new w2.a_2(0, 1, "Addon_name", "TEXT", null, false));
                map2.put("Addon_price", new w2.a_2(0, 1, "Addon_price", "REAL", null, true));
                map2.put("quantity", new w2.a_2(0, 1, "quantity", "INTEGER", null, true));
                map2.put("Total", new w2.a_2(0, 1, "Total", "REAL", null, true));
                map2.put("instruction", new w2.a_2(0, 1, "instruction", "TEXT", null, false));
                map2.put("mainAddons", new w2.a_2(0, 1, "mainAddons", "TEXT", null, false));
                map2.put("updater_id", new w2.a_2(0, 1, "updater_id", "TEXT", null, false));
                map2.put("sent_to_kitchen", new w2.a_2(0, 1, "sent_to_kitchen", "INTEGER", null, true));
                map2.put("instruction_price", new w2.a_2(0, 1, "instruction_price", "REAL", null, true));
                map2.put("ingredients_price", new w2.a_2(0, 1, "ingredients_price", "REAL", null, true));
                map2.put("order_id", new w2.a_2(0, 1, "order_id", "TEXT", null, false));
                map2.put("order_spilt_id", new w2.a_2(0, 1, "order_spilt_id", "TEXT", null, false));
                map2.put("preparation_location_id", new w2.a_2(0, 1, "preparation_location_id", "TEXT", null, false));
                map2.put("created_order_id", new w2.a_2(0, 1, "created_order_id", "TEXT", null, false));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                e_2 tableInfo2 = new e_2("DineInCartItem", map2, hashSet3, hashSet4);
                e_2 tableInfoRead2 = e_2.a(supportSQLiteDatabase, "DineInCartItem");
                if (!tableInfo2.equals(tableInfoRead2)) {
                    return new p_2("DineInCartItem(com.alrovik.data.model.DineInCartItem).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoRead2, false);
                }
                // Reached only when both tables match.
                return new p_2(null, true);
            }
        });
        Context context = databaseConfiguration.context;
        // A null Context fails here with IllegalArgumentException, before any helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return new A2.e_2(context, "alvarix-database", openHelperCallback);
    }

    @Override
    public DineInCartItemDao dineInCartItemDao() {
        DineInCartItemDao dineInCartItemDao;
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
    public List<v2.a_2> getAutoMigrations(Map<Class<Object>, Object> map) {
        // No auto-migrations are declared, so this list and the spec set below are empty.
        return new ArrayList();
    }

    @Override
    public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Keyed by DAO interface, with each value taken from the matching _Impl class, so a new
        // DAO needs an entry here.
        HashMap map = new HashMap();
        map.put(CartItemDao.class, CartItemDao_Impl.getRequiredConverters());
        map.put(DineInCartItemDao.class, DineInCartItemDao_Impl.getRequiredConverters());
        return map;
    }
}
