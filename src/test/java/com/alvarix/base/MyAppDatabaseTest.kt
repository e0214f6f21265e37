package com.alvarix.base

import androidx.test.core.app.ApplicationProvider
import com.alvarix.model.CartItem
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyAppDatabaseTest {

    @Test
    fun appStartsWithItsInjectedDatabaseAndKeepsABasketItem() {
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        assertEquals(app.mDatabase, MyApp.appdataBase())
        val dao = app.mDatabase.cartDao()
        // Room refuses queries on the main thread, which is the test's thread under Robolectric.
        val items = Executors.newSingleThreadExecutor().submit<List<CartItem>> {
            // Room's database outlives a test in its sandbox: another test's basket goes first.
            dao.nukeTable()
            dao.insertAll(CartItem(menu_id = 7, res_id = 3, menu_name = "Margherita", quantity = 2, Total = 15.5F))
            dao.getAll()
        }.get()
        assertEquals(listOf("Margherita"), items.map { it.menu_name })
        assertEquals(2, items.single().quantity)
    }
}
