/*
 * Stores and reads dine-in cart rows in one SQLite table through Room, implementing the
 * DineInCartItemDao contract. Writes use four entity adapters and one shared statement, all built
 * once in the constructor against the same RoomDatabase. Each write runs in its own transaction,
 * which commits only if setTransactionSuccessful is reached. Reads take a pooled RoomSQLiteQuery,
 * bind its arguments, walk the Cursor and map each row's 22 columns by name into a DineInCartItem,
 * closing the cursor and releasing the query in finally. The last three queries return aggregates
 * instead of entities: a CartSummary, a quantity sum and a restaurant id.
 */
package com.alvarix.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alvarix.model.CartSummary;

import app.model2.DineInCartItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Binds and reads every column explicitly, so four things must change together when a column is
 * added, removed or renamed: the column order in each SQL string, the bind indexes, the cursor
 * lookups and the DineInCartItem constructor arguments.
 */
public final class DineInCartItemDao_Impl implements DineInCartItemDao {
  /**
   * Every adapter, shared statement and query runs against this database. Its begin and end
   * transaction calls wrap each write, and its query method serves each read.
   */
  private final RoomDatabase __db;

  /**
   * Compiles and binds the INSERT for a single entity. Only insertAll uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDineInCartItem;

  /**
   * Matches rows on dineInCartItemId alone, so every other field of the entity passed in is
   * ignored when deleting.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDineInCartItem;

  /**
   * Rewrites all 22 columns of the row whose key matches. A constraint violation aborts the
   * statement and throws.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDineInCartItem;

  /**
   * Performs the same full-row update as the adapter above, but constraint conflicts are settled
   * by SQLite's REPLACE rule instead of aborting.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDineInCartItemAsOnConflictReplace;

  /**
   * Holds the single argument-free DELETE that nukeTable reuses. Each use must acquire the
   * statement first and release it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  /**
   * Points every write helper at the same database, so their statements run inside the
   * transactions that the DAO methods open around them.
   */
  public DineInCartItemDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The column list in this INSERT fixes what bind indexes 1 to 22 mean in bind below. The two
    // update adapters repeat the same order for their SET clauses.
    this.__insertionAdapterOfDineInCartItem = new EntityInsertionAdapter<DineInCartItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound key of 0 into NULL. When the key column is an integer primary
        // key, SQLite then picks the key itself, while a key of 7 is stored as 7. OR ABORT makes a
        // clash with an existing key throw, and the surrounding transaction rolls back.
        return "INSERT OR ABORT INTO `DineInCartItem` (`dineInCartItemId`,`id`,`menu_id`,`res_id`,`menu_name`,`menu_type`,`menu_size`,`Menu_price`,`Addon_name`,`Addon_price`,`quantity`,`Total`,`instruction`,`mainAddons`,`updater_id`,`sent_to_kitchen`,`instruction_price`,`ingredients_price`,`order_id`,`order_spilt_id`,`preparation_location_id`,`created_order_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 22 from the entity's getters in exactly the column order of the
      // SQL above.
      @Override
      public void bind(final SupportSQLiteStatement statement, final DineInCartItem entity) {
        // This value feeds the nullif in the SQL, so a key of 0 is stored as NULL rather than 0.
        statement.bindLong(1, entity.getDineInCartItemId());
        statement.bindLong(2, entity.getId());
        statement.bindLong(3, entity.getMenuId());
        statement.bindLong(4, entity.getResId());
        // A missing String is bound as SQL NULL rather than handed to bindString. Indexes 6, 7, 9,
        // 13 to 15 and 19 to 22 use the same pattern for their nullable text fields.
        if (entity.getMenuName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMenuName());
        }
        if (entity.getMenuType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMenuType());
        }
        if (entity.getMenuSize() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getMenuSize());
        }
        // The float price is widened to double for binding and stored as REAL. A float widened and
        // later narrowed back by getFloat returns the identical float, so prices round-trip
        // unchanged.
        statement.bindDouble(8, entity.getMenuPrice());
        if (entity.getAddonName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAddonName());
        }
        statement.bindDouble(10, entity.getAddonPrice());
        // Quantity is stored as an integer. getCartSummary and getMenuItemCartCounts later add
        // this column up across rows.
        statement.bindLong(11, entity.getQuantity());
        // Total is stored exactly as the entity supplies it. Nothing in this class derives it from
        // price and quantity, and getCartSummary sums the stored values.
        statement.bindDouble(12, entity.getTotal());
        if (entity.getInstruction() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getInstruction());
        }
        if (entity.getMainAddons() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getMainAddons());
        }
        if (entity.getUpdaterId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getUpdaterId());
        }
        // SQLite has no boolean type, so sent_to_kitchen is written as 1 for true and 0 for false.
        final int _tmp = entity.getSentToKitchen() ? 1 : 0;
        statement.bindLong(16, _tmp);
        statement.bindDouble(17, entity.getInstructionPrice());
        statement.bindDouble(18, entity.getIngredientsPrice());
        // Indexes 19 to 22 hold the order-related text ids. Each may be null and then becomes SQL
        // NULL.
        if (entity.getOrderId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getOrderId());
        }
        if (entity.getOrderSplitId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getOrderSplitId());
        }
        if (entity.getPreparationLocationId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getPreparationLocationId());
        }
        // Index 22 is the last column placeholder. The insert has no WHERE clause, so nothing
        // follows it.
        if (entity.getCreatedOrderId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getCreatedOrderId());
        }
      }
    };
    // Matches only dineInCartItemId. Deleting an entity whose key has no row changes nothing and
    // raises no error.
    this.__deletionAdapterOfDineInCartItem = new EntityDeletionOrUpdateAdapter<DineInCartItem>(__db) {
      @Override
      public String createQuery() {
        // This WHERE column is the key that the update statements and getDineInCartItem also match
        // on.
        return "DELETE FROM `DineInCartItem` WHERE `dineInCartItemId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final DineInCartItem entity) {
        statement.bindLong(1, entity.getDineInCartItemId());
      }
    };
    // Performs a full-row update keyed on dineInCartItemId. If the entity's key matches no row,
    // nothing changes.
    this.__updateAdapterOfDineInCartItem = new EntityDeletionOrUpdateAdapter<DineInCartItem>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 22 set the columns in the insert's order, and placeholder 23 selects
        // the row. Both the SET value and the WHERE value for the key come from the same getter,
        // so the key of the row never changes through this statement.
        return "UPDATE OR ABORT `DineInCartItem` SET `dineInCartItemId` = ?,`id` = ?,`menu_id` = ?,`res_id` = ?,`menu_name` = ?,`menu_type` = ?,`menu_size` = ?,`Menu_price` = ?,`Addon_name` = ?,`Addon_price` = ?,`quantity` = ?,`Total` = ?,`instruction` = ?,`mainAddons` = ?,`updater_id` = ?,`sent_to_kitchen` = ?,`instruction_price` = ?,`ingredients_price` = ?,`order_id` = ?,`order_spilt_id` = ?,`preparation_location_id` = ?,`created_order_id` = ? WHERE `dineInCartItemId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final DineInCartItem entity) {
        // There is no nullif here, unlike the insert. A key of 0 is matched literally, so only a
        // row whose key really is 0 would be rewritten.
        statement.bindLong(1, entity.getDineInCartItemId());
        statement.bindLong(2, entity.getId());
        statement.bindLong(3, entity.getMenuId());
        statement.bindLong(4, entity.getResId());
        if (entity.getMenuName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMenuName());
        }
        if (entity.getMenuType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMenuType());
        }
        if (entity.getMenuSize() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getMenuSize());
        }
        // Widened from float, like the insert's price binding, so an updated row reads back with
        // the same float values.
        statement.bindDouble(8, entity.getMenuPrice());
        if (entity.getAddonName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAddonName());
        }
        statement.bindDouble(10, entity.getAddonPrice());
        statement.bindLong(11, entity.getQuantity());
        statement.bindDouble(12, entity.getTotal());
        if (entity.getInstruction() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getInstruction());
        }
        if (entity.getMainAddons() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getMainAddons());
        }
        if (entity.getUpdaterId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getUpdaterId());
        }
        // Uses the same 1/0 encoding as the insert, so a row written by either statement reads
        // back the same flag.
        final int _tmp = entity.getSentToKitchen() ? 1 : 0;
        statement.bindLong(16, _tmp);
        statement.bindDouble(17, entity.getInstructionPrice());
        statement.bindDouble(18, entity.getIngredientsPrice());
        if (entity.getOrderId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getOrderId());
        }
        if (entity.getOrderSplitId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getOrderSplitId());
        }
        if (entity.getPreparationLocationId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getPreparationLocationId());
        }
        if (entity.getCreatedOrderId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getCreatedOrderId());
        }
        // Index 23 is the WHERE argument. It must come last because it follows the 22 SET
        // placeholders in the SQL.
        statement.bindLong(23, entity.getDineInCartItemId());
      }
    };
    // The bind layout matches the plain update adapter index for index. Only the conflict clause
    // in the SQL differs.
    this.__updateAdapterOfDineInCartItemAsOnConflictReplace = new EntityDeletionOrUpdateAdapter<DineInCartItem>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, if the new values break a UNIQUE or primary key constraint, SQLite
        // first deletes the other rows that conflict and then applies the update instead of
        // failing.
        return "UPDATE OR REPLACE `DineInCartItem` SET `dineInCartItemId` = ?,`id` = ?,`menu_id` = ?,`res_id` = ?,`menu_name` = ?,`menu_type` = ?,`menu_size` = ?,`Menu_price` = ?,`Addon_name` = ?,`Addon_price` = ?,`quantity` = ?,`Total` = ?,`instruction` = ?,`mainAddons` = ?,`updater_id` = ?,`sent_to_kitchen` = ?,`instruction_price` = ?,`ingredients_price` = ?,`order_id` = ?,`order_spilt_id` = ?,`preparation_location_id` = ?,`created_order_id` = ? WHERE `dineInCartItemId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final DineInCartItem entity) {
        // Writing the key back into itself keeps it unchanged, so REPLACE is triggered only by
        // conflicts on other unique columns, never by the key.
        statement.bindLong(1, entity.getDineInCartItemId());
        statement.bindLong(2, entity.getId());
        statement.bindLong(3, entity.getMenuId());
        statement.bindLong(4, entity.getResId());
        if (entity.getMenuName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMenuName());
        }
        if (entity.getMenuType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMenuType());
        }
        if (entity.getMenuSize() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getMenuSize());
        }
        statement.bindDouble(8, entity.getMenuPrice());
        if (entity.getAddonName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAddonName());
        }
        statement.bindDouble(10, entity.getAddonPrice());
        statement.bindLong(11, entity.getQuantity());
        statement.bindDouble(12, entity.getTotal());
        if (entity.getInstruction() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getInstruction());
        }
        if (entity.getMainAddons() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getMainAddons());
        }
        if (entity.getUpdaterId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getUpdaterId());
        }
        // The flag is written as 1 or 0, matching the encoding of the insert and the plain update.
        final int _tmp = entity.getSentToKitchen() ? 1 : 0;
        statement.bindLong(16, _tmp);
        statement.bindDouble(17, entity.getInstructionPrice());
        statement.bindDouble(18, entity.getIngredientsPrice());
        if (entity.getOrderId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getOrderId());
        }
        if (entity.getOrderSplitId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getOrderSplitId());
        }
        if (entity.getPreparationLocationId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getPreparationLocationId());
        }
        if (entity.getCreatedOrderId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getCreatedOrderId());
        }
        // Binds the key a second time for the WHERE clause. It equals index 1, so the row keeps
        // its key after the update.
        statement.bindLong(23, entity.getDineInCartItemId());
      }
    };
    // Takes no arguments, so one compiled statement can be reused across nukeTable calls through
    // acquire and release.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The lowercase name still targets the DineInCartItem table, because SQLite matches ASCII
        // identifiers without regard to case. The lowercase queries below rely on the same rule.
        final String _query = "DELETE FROM dineincartitem";
        return _query;
      }
    };
  }

  /**
   * Reports that no type converters are needed. Every column maps directly to an int, float,
   * boolean or String that the binds and cursor reads handle themselves.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts exactly one entity despite the method name. The row is committed only if the insert
   * returns normally, and the new row id is not returned.
   */
  @Override
  public void insertAll(final DineInCartItem item) {
    // Room's check against running this blocking call inside a suspending transaction. It throws
    // instead of letting the call proceed.
    __db.assertNotSuspendingTransaction();
    // Opening the transaction before the insert means a failed insert leaves the table as it was.
    __db.beginTransaction();
    try {
      // Binds the entity through the adapter and executes the INSERT. A key clash throws
      // SQLiteConstraintException from here.
      __insertionAdapterOfDineInCartItem.insert(item);
      // Must stay the last step inside try. If the insert throws, this line is skipped and
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction on every path, committing if success was flagged and rolling back
      // otherwise, so the connection is never left inside an open transaction.
      __db.endTransaction();
    }
  }

  /**
   * Removes the row that carries the entity's dineInCartItemId, inside its own transaction.
   */
  @Override
  public void delete(final DineInCartItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, and that count is discarded here.
      __deletionAdapterOfDineInCartItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes every field of the entity onto the stored row with the same key. A constraint clash
   * throws and the transaction rolls back, leaving the old row intact.
   */
  @Override
  public void update(final DineInCartItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of rows updated is discarded, so a caller cannot tell a matched row from a
      // missed one.
      __updateAdapterOfDineInCartItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Performs the same full-row write as update, except that a uniqueness clash deletes the
   * conflicting rows instead of throwing.
   */
  @Override
  public void updateAndReplace(final DineInCartItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The rows removed by REPLACE and the rows updated are all applied within this transaction,
      // so either all of them take effect or none do.
      __updateAdapterOfDineInCartItemAsOnConflictReplace.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      // The transaction closes here whether or not the statement succeeded, and commits only if
      // success was flagged.
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row of the table in one transaction. Afterwards getAll returns an empty list and
   * getRestaurantId returns 0.
   */
  @Override
  public void nukeTable() {
    // The blocking-call guard runs first, before the shared statement is taken, so a rejected call
    // never holds it.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in the outer finally.
    // It therefore returns to the shared slot even if beginning or running the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    try {
      // The transaction is nested inside the acquire/release block, so commit or rollback always
      // happens before the statement is released.
      __db.beginTransaction();
      try {
        // A DELETE without a WHERE clause removes all rows. The returned count of deleted rows is
        // not used.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the statement for reuse. Skipping this would force later calls to compile a new
      // statement.
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  /**
   * Reads every cart row into a list. With no ORDER BY, the row order is whatever SQLite yields.
   */
  @Override
  public List<DineInCartItem> getAll() {
    final String _sql = "SELECT * FROM DineInCartItem";
    // Takes a pooled query object sized for zero arguments. The finally block releases it after
    // the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This guard runs before the query rather than before acquire, so a rejected call throws
    // without having touched the cursor. The query object it has already acquired is not released
    // on that path.
    __db.assertNotSuspendingTransaction();
    // Runs the read outside any transaction. A null cancellation signal means the query cannot be
    // cancelled partway.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are resolved by name once, before the loop, so each row needs only
      // indexed reads. A missing column throws here instead of silently mapping wrong data.
      final int _cursorIndexOfDineInCartItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "dineInCartItemId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_id");
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
      final int _cursorIndexOfMenuName = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_name");
      final int _cursorIndexOfMenuType = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_type");
      final int _cursorIndexOfMenuSize = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_size");
      final int _cursorIndexOfMenuPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Menu_price");
      final int _cursorIndexOfAddonName = CursorUtil.getColumnIndexOrThrow(_cursor, "Addon_name");
      final int _cursorIndexOfAddonPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Addon_price");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "Total");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
      final int _cursorIndexOfMainAddons = CursorUtil.getColumnIndexOrThrow(_cursor, "mainAddons");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfSentToKitchen = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_to_kitchen");
      final int _cursorIndexOfInstructionPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_price");
      final int _cursorIndexOfIngredientsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients_price");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_spilt_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfCreatedOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "created_order_id");
      // getCount sizes the list to the full result. An empty table gives an empty list, never
      // null.
      final List<DineInCartItem> _result = new ArrayList<DineInCartItem>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one, and on
      // an empty cursor the loop body never runs.
      while (_cursor.moveToNext()) {
        final DineInCartItem _item;
        final int _tmpDineInCartItemId;
        // The key was bound as a long but is read as an int, because the entity's constructor
        // takes int keys.
        _tmpDineInCartItemId = _cursor.getInt(_cursorIndexOfDineInCartItemId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpMenuId;
        _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
        final int _tmpResId;
        _tmpResId = _cursor.getInt(_cursorIndexOfResId);
        final String _tmpMenuName;
        // isNull is checked before getString, so SQL NULL becomes Java null on purpose. Every
        // nullable text column below follows this pattern.
        if (_cursor.isNull(_cursorIndexOfMenuName)) {
          _tmpMenuName = null;
        } else {
          _tmpMenuName = _cursor.getString(_cursorIndexOfMenuName);
        }
        final String _tmpMenuType;
        if (_cursor.isNull(_cursorIndexOfMenuType)) {
          _tmpMenuType = null;
        } else {
          _tmpMenuType = _cursor.getString(_cursorIndexOfMenuType);
        }
        final String _tmpMenuSize;
        if (_cursor.isNull(_cursorIndexOfMenuSize)) {
          _tmpMenuSize = null;
        } else {
          _tmpMenuSize = _cursor.getString(_cursorIndexOfMenuSize);
        }
        final float _tmpMenuPrice;
        // Numeric columns skip the isNull check because the entity fields they feed are primitives
        // that cannot hold null.
        _tmpMenuPrice = _cursor.getFloat(_cursorIndexOfMenuPrice);
        final String _tmpAddonName;
        if (_cursor.isNull(_cursorIndexOfAddonName)) {
          _tmpAddonName = null;
        } else {
          _tmpAddonName = _cursor.getString(_cursorIndexOfAddonName);
        }
        final float _tmpAddonPrice;
        _tmpAddonPrice = _cursor.getFloat(_cursorIndexOfAddonPrice);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final float _tmpTotal;
        _tmpTotal = _cursor.getFloat(_cursorIndexOfTotal);
        final String _tmpInstruction;
        if (_cursor.isNull(_cursorIndexOfInstruction)) {
          _tmpInstruction = null;
        } else {
          _tmpInstruction = _cursor.getString(_cursorIndexOfInstruction);
        }
        final String _tmpMainAddons;
        if (_cursor.isNull(_cursorIndexOfMainAddons)) {
          _tmpMainAddons = null;
        } else {
          _tmpMainAddons = _cursor.getString(_cursorIndexOfMainAddons);
        }
        final String _tmpUpdaterId;
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _tmpUpdaterId = null;
        } else {
          _tmpUpdaterId = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        final boolean _tmpSentToKitchen;
        final int _tmp;
        // Reverses the 1/0 encoding: 0 becomes false, and 1 or any other nonzero value becomes
        // true.
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _tmpSentToKitchen = _tmp != 0;
        final float _tmpInstructionPrice;
        _tmpInstructionPrice = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        final float _tmpIngredientsPrice;
        _tmpIngredientsPrice = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpOrderSplitId;
        if (_cursor.isNull(_cursorIndexOfOrderSplitId)) {
          _tmpOrderSplitId = null;
        } else {
          _tmpOrderSplitId = _cursor.getString(_cursorIndexOfOrderSplitId);
        }
        final String _tmpPreparationLocationId;
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _tmpPreparationLocationId = null;
        } else {
          _tmpPreparationLocationId = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        final String _tmpCreatedOrderId;
        if (_cursor.isNull(_cursorIndexOfCreatedOrderId)) {
          _tmpCreatedOrderId = null;
        } else {
          _tmpCreatedOrderId = _cursor.getString(_cursorIndexOfCreatedOrderId);
        }
        // The constructor arguments follow the insert's column order. Swapping two arguments of
        // the same type here, such as id and menu_id, would still compile but would mix up fields.
        _item = new DineInCartItem(_tmpDineInCartItemId,_tmpId,_tmpMenuId,_tmpResId,_tmpMenuName,_tmpMenuType,_tmpMenuSize,_tmpMenuPrice,_tmpAddonName,_tmpAddonPrice,_tmpQuantity,_tmpTotal,_tmpInstruction,_tmpMainAddons,_tmpUpdaterId,_tmpSentToKitchen,_tmpInstructionPrice,_tmpIngredientsPrice,_tmpOrderId,_tmpOrderSplitId,_tmpPreparationLocationId,_tmpCreatedOrderId);
        _result.add(_item);
      }
      // Returned from inside try, so the finally block still closes the cursor and releases the
      // query before the caller sees the list.
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even if mapping throws. The released query
      // goes back to Room's pool and must not be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a cart line for one menu item in one size that names no add-on. It returns the first
   * match, or null if there is none.
   */
  @Override
  public DineInCartItem getCartMenuItem(final int menuId, final String menuSize) {
    // Addon_name must be NULL or the empty string, which excludes lines that name an add-on. With
    // menuId 5 and size Large, a row whose Addon_name is empty matches, and a row whose Addon_name
    // is Cheese does not.
    final String _sql = "SELECT * FROM dineincartitem WHERE menu_id=? AND menu_size=? AND (Addon_name is null or Addon_name= '') ";
    // Two bind slots, one per placeholder. Slot 1 takes the menu id and slot 2 takes the size.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, menuId);
    _argIndex = 2;
    // A null menuSize binds SQL NULL. Because menu_size=NULL is never true in SQL, nothing matches
    // and the method returns null, even if rows with a NULL size exist.
    if (menuSize == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuSize);
    }
    __db.assertNotSuspendingTransaction();
    // This single-row lookup runs outside a transaction, like the list reads.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfDineInCartItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "dineInCartItemId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_id");
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
      final int _cursorIndexOfMenuName = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_name");
      final int _cursorIndexOfMenuType = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_type");
      final int _cursorIndexOfMenuSize = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_size");
      final int _cursorIndexOfMenuPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Menu_price");
      final int _cursorIndexOfAddonName = CursorUtil.getColumnIndexOrThrow(_cursor, "Addon_name");
      final int _cursorIndexOfAddonPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Addon_price");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "Total");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
      final int _cursorIndexOfMainAddons = CursorUtil.getColumnIndexOrThrow(_cursor, "mainAddons");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfSentToKitchen = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_to_kitchen");
      final int _cursorIndexOfInstructionPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_price");
      final int _cursorIndexOfIngredientsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients_price");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_spilt_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfCreatedOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "created_order_id");
      final DineInCartItem _result;
      // Only the first matching row is mapped. With several matches, which one comes first follows
      // SQLite's unordered result, and the rest are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpDineInCartItemId;
        _tmpDineInCartItemId = _cursor.getInt(_cursorIndexOfDineInCartItemId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpMenuId;
        _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
        final int _tmpResId;
        _tmpResId = _cursor.getInt(_cursorIndexOfResId);
        final String _tmpMenuName;
        if (_cursor.isNull(_cursorIndexOfMenuName)) {
          _tmpMenuName = null;
        } else {
          _tmpMenuName = _cursor.getString(_cursorIndexOfMenuName);
        }
        final String _tmpMenuType;
        if (_cursor.isNull(_cursorIndexOfMenuType)) {
          _tmpMenuType = null;
        } else {
          _tmpMenuType = _cursor.getString(_cursorIndexOfMenuType);
        }
        final String _tmpMenuSize;
        if (_cursor.isNull(_cursorIndexOfMenuSize)) {
          _tmpMenuSize = null;
        } else {
          _tmpMenuSize = _cursor.getString(_cursorIndexOfMenuSize);
        }
        final float _tmpMenuPrice;
        _tmpMenuPrice = _cursor.getFloat(_cursorIndexOfMenuPrice);
        final String _tmpAddonName;
        if (_cursor.isNull(_cursorIndexOfAddonName)) {
          _tmpAddonName = null;
        } else {
          _tmpAddonName = _cursor.getString(_cursorIndexOfAddonName);
        }
        final float _tmpAddonPrice;
        _tmpAddonPrice = _cursor.getFloat(_cursorIndexOfAddonPrice);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final float _tmpTotal;
        _tmpTotal = _cursor.getFloat(_cursorIndexOfTotal);
        final String _tmpInstruction;
        if (_cursor.isNull(_cursorIndexOfInstruction)) {
          _tmpInstruction = null;
        } else {
          _tmpInstruction = _cursor.getString(_cursorIndexOfInstruction);
        }
        final String _tmpMainAddons;
        if (_cursor.isNull(_cursorIndexOfMainAddons)) {
          _tmpMainAddons = null;
        } else {
          _tmpMainAddons = _cursor.getString(_cursorIndexOfMainAddons);
        }
        final String _tmpUpdaterId;
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _tmpUpdaterId = null;
        } else {
          _tmpUpdaterId = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        final boolean _tmpSentToKitchen;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _tmpSentToKitchen = _tmp != 0;
        final float _tmpInstructionPrice;
        _tmpInstructionPrice = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        final float _tmpIngredientsPrice;
        _tmpIngredientsPrice = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpOrderSplitId;
        if (_cursor.isNull(_cursorIndexOfOrderSplitId)) {
          _tmpOrderSplitId = null;
        } else {
          _tmpOrderSplitId = _cursor.getString(_cursorIndexOfOrderSplitId);
        }
        final String _tmpPreparationLocationId;
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _tmpPreparationLocationId = null;
        } else {
          _tmpPreparationLocationId = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        final String _tmpCreatedOrderId;
        if (_cursor.isNull(_cursorIndexOfCreatedOrderId)) {
          _tmpCreatedOrderId = null;
        } else {
          _tmpCreatedOrderId = _cursor.getString(_cursorIndexOfCreatedOrderId);
        }
        _result = new DineInCartItem(_tmpDineInCartItemId,_tmpId,_tmpMenuId,_tmpResId,_tmpMenuName,_tmpMenuType,_tmpMenuSize,_tmpMenuPrice,_tmpAddonName,_tmpAddonPrice,_tmpQuantity,_tmpTotal,_tmpInstruction,_tmpMainAddons,_tmpUpdaterId,_tmpSentToKitchen,_tmpInstructionPrice,_tmpIngredientsPrice,_tmpOrderId,_tmpOrderSplitId,_tmpPreparationLocationId,_tmpCreatedOrderId);
      } else {
        // A miss gives null rather than a placeholder entity, so callers must check before using
        // the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the cart line for a menu item with one exact add-on name. It returns the first match, or
   * null.
   */
  @Override
  public DineInCartItem getCartAddonMenuItem(final int menuId, final String addOnName) {
    // There is no size filter, unlike getCartMenuItem. Lines of the same item and add-on in
    // different sizes all match, and only the first is returned.
    final String _sql = "SELECT * FROM dineincartitem WHERE menu_id=? AND Addon_name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, menuId);
    _argIndex = 2;
    // A null add-on name binds NULL and matches nothing. Lines without an add-on can only be
    // reached through getCartMenuItem's NULL-or-empty test.
    if (addOnName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, addOnName);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor may hold several rows, but only the one at the first position is read below.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfDineInCartItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "dineInCartItemId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_id");
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
      final int _cursorIndexOfMenuName = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_name");
      final int _cursorIndexOfMenuType = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_type");
      final int _cursorIndexOfMenuSize = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_size");
      final int _cursorIndexOfMenuPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Menu_price");
      final int _cursorIndexOfAddonName = CursorUtil.getColumnIndexOrThrow(_cursor, "Addon_name");
      final int _cursorIndexOfAddonPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Addon_price");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "Total");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
      final int _cursorIndexOfMainAddons = CursorUtil.getColumnIndexOrThrow(_cursor, "mainAddons");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfSentToKitchen = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_to_kitchen");
      final int _cursorIndexOfInstructionPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_price");
      final int _cursorIndexOfIngredientsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients_price");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_spilt_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfCreatedOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "created_order_id");
      final DineInCartItem _result;
      // An empty result skips all the reads and falls through to the null result.
      if(_cursor.moveToFirst()) {
        final int _tmpDineInCartItemId;
        _tmpDineInCartItemId = _cursor.getInt(_cursorIndexOfDineInCartItemId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpMenuId;
        _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
        final int _tmpResId;
        _tmpResId = _cursor.getInt(_cursorIndexOfResId);
        final String _tmpMenuName;
        if (_cursor.isNull(_cursorIndexOfMenuName)) {
          _tmpMenuName = null;
        } else {
          _tmpMenuName = _cursor.getString(_cursorIndexOfMenuName);
        }
        final String _tmpMenuType;
        if (_cursor.isNull(_cursorIndexOfMenuType)) {
          _tmpMenuType = null;
        } else {
          _tmpMenuType = _cursor.getString(_cursorIndexOfMenuType);
        }
        final String _tmpMenuSize;
        if (_cursor.isNull(_cursorIndexOfMenuSize)) {
          _tmpMenuSize = null;
        } else {
          _tmpMenuSize = _cursor.getString(_cursorIndexOfMenuSize);
        }
        final float _tmpMenuPrice;
        _tmpMenuPrice = _cursor.getFloat(_cursorIndexOfMenuPrice);
        final String _tmpAddonName;
        if (_cursor.isNull(_cursorIndexOfAddonName)) {
          _tmpAddonName = null;
        } else {
          _tmpAddonName = _cursor.getString(_cursorIndexOfAddonName);
        }
        final float _tmpAddonPrice;
        _tmpAddonPrice = _cursor.getFloat(_cursorIndexOfAddonPrice);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final float _tmpTotal;
        _tmpTotal = _cursor.getFloat(_cursorIndexOfTotal);
        final String _tmpInstruction;
        if (_cursor.isNull(_cursorIndexOfInstruction)) {
          _tmpInstruction = null;
        } else {
          _tmpInstruction = _cursor.getString(_cursorIndexOfInstruction);
        }
        final String _tmpMainAddons;
        if (_cursor.isNull(_cursorIndexOfMainAddons)) {
          _tmpMainAddons = null;
        } else {
          _tmpMainAddons = _cursor.getString(_cursorIndexOfMainAddons);
        }
        final String _tmpUpdaterId;
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _tmpUpdaterId = null;
        } else {
          _tmpUpdaterId = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        final boolean _tmpSentToKitchen;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _tmpSentToKitchen = _tmp != 0;
        final float _tmpInstructionPrice;
        _tmpInstructionPrice = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        final float _tmpIngredientsPrice;
        _tmpIngredientsPrice = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpOrderSplitId;
        if (_cursor.isNull(_cursorIndexOfOrderSplitId)) {
          _tmpOrderSplitId = null;
        } else {
          _tmpOrderSplitId = _cursor.getString(_cursorIndexOfOrderSplitId);
        }
        final String _tmpPreparationLocationId;
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _tmpPreparationLocationId = null;
        } else {
          _tmpPreparationLocationId = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        final String _tmpCreatedOrderId;
        if (_cursor.isNull(_cursorIndexOfCreatedOrderId)) {
          _tmpCreatedOrderId = null;
        } else {
          _tmpCreatedOrderId = _cursor.getString(_cursorIndexOfCreatedOrderId);
        }
        _result = new DineInCartItem(_tmpDineInCartItemId,_tmpId,_tmpMenuId,_tmpResId,_tmpMenuName,_tmpMenuType,_tmpMenuSize,_tmpMenuPrice,_tmpAddonName,_tmpAddonPrice,_tmpQuantity,_tmpTotal,_tmpInstruction,_tmpMainAddons,_tmpUpdaterId,_tmpSentToKitchen,_tmpInstructionPrice,_tmpIngredientsPrice,_tmpOrderId,_tmpOrderSplitId,_tmpPreparationLocationId,_tmpCreatedOrderId);
      } else {
        // Returns null when the item has no line with that exact add-on name.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a cart line by menu item and menu_name, with no condition on size or add-on. It returns
   * the first match, or null.
   */
  @Override
  public DineInCartItem getCartAddonMenuItemWithName(final int menuId, final String menuName) {
    // Both conditions must hold, so a line with the right name under a different menu_id is not
    // returned.
    final String _sql = "SELECT * FROM dineincartitem WHERE menu_id=? AND menu_name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, menuId);
    _argIndex = 2;
    // A null name binds NULL, and the equality test then matches no row.
    if (menuName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfDineInCartItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "dineInCartItemId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_id");
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
      final int _cursorIndexOfMenuName = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_name");
      final int _cursorIndexOfMenuType = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_type");
      final int _cursorIndexOfMenuSize = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_size");
      final int _cursorIndexOfMenuPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Menu_price");
      final int _cursorIndexOfAddonName = CursorUtil.getColumnIndexOrThrow(_cursor, "Addon_name");
      final int _cursorIndexOfAddonPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Addon_price");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "Total");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
      final int _cursorIndexOfMainAddons = CursorUtil.getColumnIndexOrThrow(_cursor, "mainAddons");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfSentToKitchen = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_to_kitchen");
      final int _cursorIndexOfInstructionPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_price");
      final int _cursorIndexOfIngredientsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients_price");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_spilt_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfCreatedOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "created_order_id");
      final DineInCartItem _result;
      // Only the first row is mapped. Any later rows with the same id and name are not read.
      if(_cursor.moveToFirst()) {
        final int _tmpDineInCartItemId;
        _tmpDineInCartItemId = _cursor.getInt(_cursorIndexOfDineInCartItemId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpMenuId;
        _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
        final int _tmpResId;
        _tmpResId = _cursor.getInt(_cursorIndexOfResId);
        final String _tmpMenuName;
        if (_cursor.isNull(_cursorIndexOfMenuName)) {
          _tmpMenuName = null;
        } else {
          _tmpMenuName = _cursor.getString(_cursorIndexOfMenuName);
        }
        final String _tmpMenuType;
        if (_cursor.isNull(_cursorIndexOfMenuType)) {
          _tmpMenuType = null;
        } else {
          _tmpMenuType = _cursor.getString(_cursorIndexOfMenuType);
        }
        final String _tmpMenuSize;
        if (_cursor.isNull(_cursorIndexOfMenuSize)) {
          _tmpMenuSize = null;
        } else {
          _tmpMenuSize = _cursor.getString(_cursorIndexOfMenuSize);
        }
        final float _tmpMenuPrice;
        _tmpMenuPrice = _cursor.getFloat(_cursorIndexOfMenuPrice);
        final String _tmpAddonName;
        if (_cursor.isNull(_cursorIndexOfAddonName)) {
          _tmpAddonName = null;
        } else {
          _tmpAddonName = _cursor.getString(_cursorIndexOfAddonName);
        }
        final float _tmpAddonPrice;
        _tmpAddonPrice = _cursor.getFloat(_cursorIndexOfAddonPrice);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final float _tmpTotal;
        _tmpTotal = _cursor.getFloat(_cursorIndexOfTotal);
        final String _tmpInstruction;
        if (_cursor.isNull(_cursorIndexOfInstruction)) {
          _tmpInstruction = null;
        } else {
          _tmpInstruction = _cursor.getString(_cursorIndexOfInstruction);
        }
        final String _tmpMainAddons;
        if (_cursor.isNull(_cursorIndexOfMainAddons)) {
          _tmpMainAddons = null;
        } else {
          _tmpMainAddons = _cursor.getString(_cursorIndexOfMainAddons);
        }
        final String _tmpUpdaterId;
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _tmpUpdaterId = null;
        } else {
          _tmpUpdaterId = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        final boolean _tmpSentToKitchen;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _tmpSentToKitchen = _tmp != 0;
        final float _tmpInstructionPrice;
        _tmpInstructionPrice = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        final float _tmpIngredientsPrice;
        _tmpIngredientsPrice = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpOrderSplitId;
        if (_cursor.isNull(_cursorIndexOfOrderSplitId)) {
          _tmpOrderSplitId = null;
        } else {
          _tmpOrderSplitId = _cursor.getString(_cursorIndexOfOrderSplitId);
        }
        final String _tmpPreparationLocationId;
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _tmpPreparationLocationId = null;
        } else {
          _tmpPreparationLocationId = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        final String _tmpCreatedOrderId;
        if (_cursor.isNull(_cursorIndexOfCreatedOrderId)) {
          _tmpCreatedOrderId = null;
        } else {
          _tmpCreatedOrderId = _cursor.getString(_cursorIndexOfCreatedOrderId);
        }
        _result = new DineInCartItem(_tmpDineInCartItemId,_tmpId,_tmpMenuId,_tmpResId,_tmpMenuName,_tmpMenuType,_tmpMenuSize,_tmpMenuPrice,_tmpAddonName,_tmpAddonPrice,_tmpQuantity,_tmpTotal,_tmpInstruction,_tmpMainAddons,_tmpUpdaterId,_tmpSentToKitchen,_tmpInstructionPrice,_tmpIngredientsPrice,_tmpOrderId,_tmpOrderSplitId,_tmpPreparationLocationId,_tmpCreatedOrderId);
      } else {
        // Returns null when no line has both the menu id and the name.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fetches the row with the given dineInCartItemId, or null when no row has it.
   */
  @Override
  public DineInCartItem getDineInCartItem(final int dineInCartItemId) {
    // Filters on the same column that the delete and update statements use as their key.
    final String _sql = "SELECT * FROM dineincartitem WHERE dineInCartItemId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dineInCartItemId);
    __db.assertNotSuspendingTransaction();
    // Runs as a plain read. A row written by an insert that has not yet committed is not visible
    // here.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfDineInCartItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "dineInCartItemId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_id");
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
      final int _cursorIndexOfMenuName = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_name");
      final int _cursorIndexOfMenuType = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_type");
      final int _cursorIndexOfMenuSize = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_size");
      final int _cursorIndexOfMenuPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Menu_price");
      final int _cursorIndexOfAddonName = CursorUtil.getColumnIndexOrThrow(_cursor, "Addon_name");
      final int _cursorIndexOfAddonPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Addon_price");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "Total");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
      final int _cursorIndexOfMainAddons = CursorUtil.getColumnIndexOrThrow(_cursor, "mainAddons");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfSentToKitchen = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_to_kitchen");
      final int _cursorIndexOfInstructionPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_price");
      final int _cursorIndexOfIngredientsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients_price");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_spilt_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfCreatedOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "created_order_id");
      final DineInCartItem _result;
      // At most the first row is read, which is the matching row when the key column is unique.
      if(_cursor.moveToFirst()) {
        final int _tmpDineInCartItemId;
        _tmpDineInCartItemId = _cursor.getInt(_cursorIndexOfDineInCartItemId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpMenuId;
        _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
        final int _tmpResId;
        _tmpResId = _cursor.getInt(_cursorIndexOfResId);
        final String _tmpMenuName;
        if (_cursor.isNull(_cursorIndexOfMenuName)) {
          _tmpMenuName = null;
        } else {
          _tmpMenuName = _cursor.getString(_cursorIndexOfMenuName);
        }
        final String _tmpMenuType;
        if (_cursor.isNull(_cursorIndexOfMenuType)) {
          _tmpMenuType = null;
        } else {
          _tmpMenuType = _cursor.getString(_cursorIndexOfMenuType);
        }
        final String _tmpMenuSize;
        if (_cursor.isNull(_cursorIndexOfMenuSize)) {
          _tmpMenuSize = null;
        } else {
          _tmpMenuSize = _cursor.getString(_cursorIndexOfMenuSize);
        }
        final float _tmpMenuPrice;
        _tmpMenuPrice = _cursor.getFloat(_cursorIndexOfMenuPrice);
        final String _tmpAddonName;
        if (_cursor.isNull(_cursorIndexOfAddonName)) {
          _tmpAddonName = null;
        } else {
          _tmpAddonName = _cursor.getString(_cursorIndexOfAddonName);
        }
        final float _tmpAddonPrice;
        _tmpAddonPrice = _cursor.getFloat(_cursorIndexOfAddonPrice);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final float _tmpTotal;
        _tmpTotal = _cursor.getFloat(_cursorIndexOfTotal);
        final String _tmpInstruction;
        if (_cursor.isNull(_cursorIndexOfInstruction)) {
          _tmpInstruction = null;
        } else {
          _tmpInstruction = _cursor.getString(_cursorIndexOfInstruction);
        }
        final String _tmpMainAddons;
        if (_cursor.isNull(_cursorIndexOfMainAddons)) {
          _tmpMainAddons = null;
        } else {
          _tmpMainAddons = _cursor.getString(_cursorIndexOfMainAddons);
        }
        final String _tmpUpdaterId;
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _tmpUpdaterId = null;
        } else {
          _tmpUpdaterId = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        final boolean _tmpSentToKitchen;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _tmpSentToKitchen = _tmp != 0;
        final float _tmpInstructionPrice;
        _tmpInstructionPrice = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        final float _tmpIngredientsPrice;
        _tmpIngredientsPrice = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpOrderSplitId;
        if (_cursor.isNull(_cursorIndexOfOrderSplitId)) {
          _tmpOrderSplitId = null;
        } else {
          _tmpOrderSplitId = _cursor.getString(_cursorIndexOfOrderSplitId);
        }
        final String _tmpPreparationLocationId;
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _tmpPreparationLocationId = null;
        } else {
          _tmpPreparationLocationId = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        final String _tmpCreatedOrderId;
        if (_cursor.isNull(_cursorIndexOfCreatedOrderId)) {
          _tmpCreatedOrderId = null;
        } else {
          _tmpCreatedOrderId = _cursor.getString(_cursorIndexOfCreatedOrderId);
        }
        _result = new DineInCartItem(_tmpDineInCartItemId,_tmpId,_tmpMenuId,_tmpResId,_tmpMenuName,_tmpMenuType,_tmpMenuSize,_tmpMenuPrice,_tmpAddonName,_tmpAddonPrice,_tmpQuantity,_tmpTotal,_tmpInstruction,_tmpMainAddons,_tmpUpdaterId,_tmpSentToKitchen,_tmpInstructionPrice,_tmpIngredientsPrice,_tmpOrderId,_tmpOrderSplitId,_tmpPreparationLocationId,_tmpCreatedOrderId);
      } else {
        // A key of 0 never finds a row written by insertAll, because its nullif never lets the
        // insert store 0 in that column.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose id column, not the dineInCartItemId key, equals itemId, or null.
   * getDineInCartItemFromOrderItem returns every such row.
   */
  @Override
  public DineInCartItem getDineInCartItemFromOrderItemId(final int itemId) {
    // Filters on id, a separate column from the key, and maps only the first row of the result.
    final String _sql = "SELECT * FROM dineincartitem WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    __db.assertNotSuspendingTransaction();
    // The cursor is consumed only up to its first row before being closed.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfDineInCartItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "dineInCartItemId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_id");
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
      final int _cursorIndexOfMenuName = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_name");
      final int _cursorIndexOfMenuType = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_type");
      final int _cursorIndexOfMenuSize = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_size");
      final int _cursorIndexOfMenuPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Menu_price");
      final int _cursorIndexOfAddonName = CursorUtil.getColumnIndexOrThrow(_cursor, "Addon_name");
      final int _cursorIndexOfAddonPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Addon_price");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "Total");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
      final int _cursorIndexOfMainAddons = CursorUtil.getColumnIndexOrThrow(_cursor, "mainAddons");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfSentToKitchen = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_to_kitchen");
      final int _cursorIndexOfInstructionPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_price");
      final int _cursorIndexOfIngredientsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients_price");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_spilt_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfCreatedOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "created_order_id");
      final DineInCartItem _result;
      // Any further rows with the same id are skipped, not reported.
      if(_cursor.moveToFirst()) {
        final int _tmpDineInCartItemId;
        _tmpDineInCartItemId = _cursor.getInt(_cursorIndexOfDineInCartItemId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpMenuId;
        _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
        final int _tmpResId;
        _tmpResId = _cursor.getInt(_cursorIndexOfResId);
        final String _tmpMenuName;
        if (_cursor.isNull(_cursorIndexOfMenuName)) {
          _tmpMenuName = null;
        } else {
          _tmpMenuName = _cursor.getString(_cursorIndexOfMenuName);
        }
        final String _tmpMenuType;
        if (_cursor.isNull(_cursorIndexOfMenuType)) {
          _tmpMenuType = null;
        } else {
          _tmpMenuType = _cursor.getString(_cursorIndexOfMenuType);
        }
        final String _tmpMenuSize;
        if (_cursor.isNull(_cursorIndexOfMenuSize)) {
          _tmpMenuSize = null;
        } else {
          _tmpMenuSize = _cursor.getString(_cursorIndexOfMenuSize);
        }
        final float _tmpMenuPrice;
        _tmpMenuPrice = _cursor.getFloat(_cursorIndexOfMenuPrice);
        final String _tmpAddonName;
        if (_cursor.isNull(_cursorIndexOfAddonName)) {
          _tmpAddonName = null;
        } else {
          _tmpAddonName = _cursor.getString(_cursorIndexOfAddonName);
        }
        final float _tmpAddonPrice;
        _tmpAddonPrice = _cursor.getFloat(_cursorIndexOfAddonPrice);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final float _tmpTotal;
        _tmpTotal = _cursor.getFloat(_cursorIndexOfTotal);
        final String _tmpInstruction;
        if (_cursor.isNull(_cursorIndexOfInstruction)) {
          _tmpInstruction = null;
        } else {
          _tmpInstruction = _cursor.getString(_cursorIndexOfInstruction);
        }
        final String _tmpMainAddons;
        if (_cursor.isNull(_cursorIndexOfMainAddons)) {
          _tmpMainAddons = null;
        } else {
          _tmpMainAddons = _cursor.getString(_cursorIndexOfMainAddons);
        }
        final String _tmpUpdaterId;
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _tmpUpdaterId = null;
        } else {
          _tmpUpdaterId = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        final boolean _tmpSentToKitchen;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _tmpSentToKitchen = _tmp != 0;
        final float _tmpInstructionPrice;
        _tmpInstructionPrice = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        final float _tmpIngredientsPrice;
        _tmpIngredientsPrice = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpOrderSplitId;
        if (_cursor.isNull(_cursorIndexOfOrderSplitId)) {
          _tmpOrderSplitId = null;
        } else {
          _tmpOrderSplitId = _cursor.getString(_cursorIndexOfOrderSplitId);
        }
        final String _tmpPreparationLocationId;
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _tmpPreparationLocationId = null;
        } else {
          _tmpPreparationLocationId = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        final String _tmpCreatedOrderId;
        if (_cursor.isNull(_cursorIndexOfCreatedOrderId)) {
          _tmpCreatedOrderId = null;
        } else {
          _tmpCreatedOrderId = _cursor.getString(_cursorIndexOfCreatedOrderId);
        }
        _result = new DineInCartItem(_tmpDineInCartItemId,_tmpId,_tmpMenuId,_tmpResId,_tmpMenuName,_tmpMenuType,_tmpMenuSize,_tmpMenuPrice,_tmpAddonName,_tmpAddonPrice,_tmpQuantity,_tmpTotal,_tmpInstruction,_tmpMainAddons,_tmpUpdaterId,_tmpSentToKitchen,_tmpInstructionPrice,_tmpIngredientsPrice,_tmpOrderId,_tmpOrderSplitId,_tmpPreparationLocationId,_tmpCreatedOrderId);
      } else {
        // Returns null when no row has that id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same filter as getDineInCartItemFromOrderItemId but collects every matching row. It
   * returns an empty list rather than null when nothing matches.
   */
  @Override
  public List<DineInCartItem> getDineInCartItemFromOrderItem(final int itemId) {
    // Same id filter as the single-row variant, so the first element of this list is a row that
    // variant could return.
    final String _sql = "SELECT * FROM dineincartitem WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    __db.assertNotSuspendingTransaction();
    // Runs outside a transaction, like the other reads, so rows committed by other writes between
    // calls may change the result.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfDineInCartItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "dineInCartItemId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_id");
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
      final int _cursorIndexOfMenuName = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_name");
      final int _cursorIndexOfMenuType = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_type");
      final int _cursorIndexOfMenuSize = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_size");
      final int _cursorIndexOfMenuPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Menu_price");
      final int _cursorIndexOfAddonName = CursorUtil.getColumnIndexOrThrow(_cursor, "Addon_name");
      final int _cursorIndexOfAddonPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Addon_price");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "Total");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
      final int _cursorIndexOfMainAddons = CursorUtil.getColumnIndexOrThrow(_cursor, "mainAddons");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfSentToKitchen = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_to_kitchen");
      final int _cursorIndexOfInstructionPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_price");
      final int _cursorIndexOfIngredientsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients_price");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_spilt_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfCreatedOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "created_order_id");
      // The list is sized from the cursor's row count. Zero matches give an empty list.
      final List<DineInCartItem> _result = new ArrayList<DineInCartItem>(_cursor.getCount());
      // Visits each matching row once, in the order the cursor yields them.
      while (_cursor.moveToNext()) {
        final DineInCartItem _item;
        final int _tmpDineInCartItemId;
        _tmpDineInCartItemId = _cursor.getInt(_cursorIndexOfDineInCartItemId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpMenuId;
        _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
        final int _tmpResId;
        _tmpResId = _cursor.getInt(_cursorIndexOfResId);
        final String _tmpMenuName;
        if (_cursor.isNull(_cursorIndexOfMenuName)) {
          _tmpMenuName = null;
        } else {
          _tmpMenuName = _cursor.getString(_cursorIndexOfMenuName);
        }
        final String _tmpMenuType;
        if (_cursor.isNull(_cursorIndexOfMenuType)) {
          _tmpMenuType = null;
        } else {
          _tmpMenuType = _cursor.getString(_cursorIndexOfMenuType);
        }
        final String _tmpMenuSize;
        if (_cursor.isNull(_cursorIndexOfMenuSize)) {
          _tmpMenuSize = null;
        } else {
          _tmpMenuSize = _cursor.getString(_cursorIndexOfMenuSize);
        }
        final float _tmpMenuPrice;
        _tmpMenuPrice = _cursor.getFloat(_cursorIndexOfMenuPrice);
        final String _tmpAddonName;
        if (_cursor.isNull(_cursorIndexOfAddonName)) {
          _tmpAddonName = null;
        } else {
          _tmpAddonName = _cursor.getString(_cursorIndexOfAddonName);
        }
        final float _tmpAddonPrice;
        _tmpAddonPrice = _cursor.getFloat(_cursorIndexOfAddonPrice);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final float _tmpTotal;
        _tmpTotal = _cursor.getFloat(_cursorIndexOfTotal);
        final String _tmpInstruction;
        if (_cursor.isNull(_cursorIndexOfInstruction)) {
          _tmpInstruction = null;
        } else {
          _tmpInstruction = _cursor.getString(_cursorIndexOfInstruction);
        }
        final String _tmpMainAddons;
        if (_cursor.isNull(_cursorIndexOfMainAddons)) {
          _tmpMainAddons = null;
        } else {
          _tmpMainAddons = _cursor.getString(_cursorIndexOfMainAddons);
        }
        final String _tmpUpdaterId;
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _tmpUpdaterId = null;
        } else {
          _tmpUpdaterId = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        final boolean _tmpSentToKitchen;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _tmpSentToKitchen = _tmp != 0;
        final float _tmpInstructionPrice;
        _tmpInstructionPrice = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        final float _tmpIngredientsPrice;
        _tmpIngredientsPrice = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpOrderSplitId;
        if (_cursor.isNull(_cursorIndexOfOrderSplitId)) {
          _tmpOrderSplitId = null;
        } else {
          _tmpOrderSplitId = _cursor.getString(_cursorIndexOfOrderSplitId);
        }
        final String _tmpPreparationLocationId;
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _tmpPreparationLocationId = null;
        } else {
          _tmpPreparationLocationId = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        final String _tmpCreatedOrderId;
        if (_cursor.isNull(_cursorIndexOfCreatedOrderId)) {
          _tmpCreatedOrderId = null;
        } else {
          _tmpCreatedOrderId = _cursor.getString(_cursorIndexOfCreatedOrderId);
        }
        _item = new DineInCartItem(_tmpDineInCartItemId,_tmpId,_tmpMenuId,_tmpResId,_tmpMenuName,_tmpMenuType,_tmpMenuSize,_tmpMenuPrice,_tmpAddonName,_tmpAddonPrice,_tmpQuantity,_tmpTotal,_tmpInstruction,_tmpMainAddons,_tmpUpdaterId,_tmpSentToKitchen,_tmpInstructionPrice,_tmpIngredientsPrice,_tmpOrderId,_tmpOrderSplitId,_tmpPreparationLocationId,_tmpCreatedOrderId);
        _result.add(_item);
      }
      // The list holds one independent entity per row, so later changes to the table do not alter
      // it.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Totals the whole cart in one query: the sum of quantities and the sum of line totals across
   * all rows.
   */
  @Override
  public CartSummary getCartSummary() {
    // An aggregate without GROUP BY always yields exactly one row, and on an empty table both sums
    // are NULL. For example, rows with quantity 2 and 3 and Total 10.0 and 7.5 give items 5 and
    // total 17.5.
    final String _sql = "SELECT SUM(quantity) as items, SUM(Total) as total FROM DineInCartItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The guard sits between acquire and query, as in the other reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final CartSummary _result;
      // moveToFirst positions the cursor on the single aggregate row before the positional reads.
      if(_cursor.moveToFirst()) {
        _result = new CartSummary();
        // Values are read by position, not by alias. Position 0 is the quantity sum and position 1
        // is the Total sum, following the SELECT order.
        _result.items = _cursor.getInt(0);
        // The Total sum comes back as REAL and is narrowed to float for the CartSummary field.
        _result.total = _cursor.getFloat(1);
      } else {
        _result = null;
      }
      // Returned from inside try, so the cursor is closed and the query released afterwards.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns how many units of one menu item are in the cart, across all its lines whatever their
   * size or add-on.
   */
  @Override
  public int getMenuItemCartCounts(final int menuId) {
    // SUM adds quantity over every line of the item. For menuId 8, lines with quantity 1 and 2
    // give 3. With no lines the sum is NULL, but the single aggregate row still exists.
    final String _sql = "SELECT (SUM(quantity)) FROM dineincartitem WHERE menu_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Only the menu id is bound. There is no size or add-on condition.
    _statement.bindLong(_argIndex, menuId);
    __db.assertNotSuspendingTransaction();
    // Reads the one aggregate row without a transaction.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _result;
      // The value is taken from column 0, the only column the SELECT produces.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Fallback for a cursor with no row. 0 means no units of that item.
        _result = 0;
      }
      // The int is returned after the finally block has closed the cursor and released the query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the res_id of one cart row, or 0 when the cart is empty.
   */
  @Override
  public int getRestaurantId() {
    // GROUP BY collapses the rows to one per distinct res_id, and LIMIT 1 keeps one group. Unlike
    // the plain aggregates above, a GROUP BY over an empty table yields no rows, so the 0 fallback
    // applies. If rows from several restaurants exist, only one of their ids comes back.
    final String _sql = "SELECT res_id FROM dineincartitem GROUP BY res_id LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The guard runs before the query, as in every other read here.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _result;
      // With rows present, the single column holds the res_id of the chosen group.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // 0 is the empty-cart answer, so a stored res_id of 0 cannot be told apart from an empty
        // cart.
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed on both the found and the empty paths before the query returns to the
      // pool.
      _cursor.close();
      _statement.release();
    }
  }
}
