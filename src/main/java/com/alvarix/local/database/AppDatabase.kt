/*
 * Defines the Room database that stores CartItem and DineInCartItem rows and hands out a cached
 * instance through getDatabase. Callers reach the tables only through the two DAO accessors.
 */
package com.alvarix.local.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import app.model2.DineInCartItem
import com.alvarix.local.dao.CartItemDao
import com.alvarix.local.dao.DineInCartItemDao
import com.alvarix.model.CartItem

@Database(
    entities = [CartItem::class, DineInCartItem::class],
    version = 2,
    exportSchema = false
)
@TypeConverters(
    AddonListConverter::class,
    StringListConverter::class,
    WrappedListConverter::class,
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun cartDao(): CartItemDao
    abstract fun dineInCartItemDao(): DineInCartItemDao

    companion object {
        /**
         * Volatile makes an instance written inside the lock visible to threads that read it
         * outside the lock.
         */
        @Volatile
        private var Instance: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            return Instance ?: synchronized(this) {
                // Built under the companion's lock and then cached. MIGRATION_1_2 keeps stored
                // rows across the version 1 to 2 upgrade, while the destructive fallback drops and
                // recreates the tables for any version change with no migration path.
                val instance = Room.databaseBuilder(
                    context = context,
                    AppDatabase::class.java,
                    "alvarix-database"
                )
                    .addMigrations(MIGRATION_1_2)
                    .fallbackToDestructiveMigration()
                    .build()
                Instance = instance
                instance
            }
        }
    }
}
