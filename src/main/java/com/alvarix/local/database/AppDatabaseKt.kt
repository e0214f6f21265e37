/*
 * Upgrades the schema from version 1 to 2 by adding two TEXT columns to CartItem, so existing rows
 * hold null in both.
 */
@file:JvmName("AppDatabaseKt")

package com.alvarix.local.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE CartItem ADD COLUMN product_order_type TEXT")
        database.execSQL("ALTER TABLE CartItem ADD COLUMN product_day TEXT")
    }
}
