/*
 * Checks at repository level, with no screens, that a table booking shows in the active history
 * until it is cancelled, then in the completed one. The test points the network at TestBackend's
 * server through a system property and logs in the demo user. It saves that user to preferences,
 * books tomorrow's first slot and reads each history's first page through ids.
 */
package com.alvarix.booking

import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import com.alvarix.TestBackend
import com.alvarix.data_source.BookingActiveHistoryPagingSource
import com.alvarix.data_source.BookingCompletedHistoryPagingSource
import com.alvarix.di.NetworkModule
import com.alvarix.model.Reservation
import com.alvarix.model.TimeSlotResponse
import com.alvarix.model.User
import com.alvarix.utils.MyPreferences
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A table booking made without payment shows in the active history; cancelled with a reason, it moves to the completed one. */
@RunWith(RobolectricTestRunner::class)
class BookingHistoryTest {
    /**
     * Loads a first page (no key, size 10, no placeholders) as id-status pairs; the cast throws if
     * the load returns an error instead.
     */
    private fun ids(source: PagingSource<Int, Reservation>) = runBlocking {
        (source.load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page).data.map { it.id to it.status }
    }

    @Test
    fun bookingIsActiveUntilCancelled() = runBlocking {
        // Set before any NetworkModule provider is called in this test.
        System.setProperty("alvarix.baseUrl", TestBackend.backend.restUrl())
        val repo = NetworkModule.provideUserManagementRepo()
        val user = repo.callLoginApi("demo@alvarix.example", "Demo1234", "").data as User
        MyPreferences(ApplicationProvider.getApplicationContext()).saveLoggedInUser(user)
        val day = LocalDate.now().plusDays(1)
        // The slots come as one comma-separated string; the first is used, trimmed.
        val slot = (repo.callGetBookingTimeSlot("3", day.toString()).data as TimeSlotResponse).booking!!.split(",").first().trim()
        val tooMany = repo.callBookTable(user.id.toString(), "3", "", "Demo", "40", "demo@alvarix.example", "07700900000", "", day.toString(), slot, "Processing")
        // 40 guests falls outside the 1 to 12 range, so the call returns this message instead of a
        // booking.
        assertEquals("We can seat 1 to 12 guests", tooMany.message)
        val booking = repo.callBookTable(user.id.toString(), "3", "", "Demo", "2", "demo@alvarix.example", "07700900000", "Window", day.toString(), slot, "Processing").data as Reservation
        val api = NetworkModule.provideApiService(NetworkModule.provideRetrofit(NetworkModule.provideHttpClient(), NetworkModule.provideConverterFactory()))
        // The whole list is compared, so any other active booking of the demo user would fail this
        // check.
        assertEquals(listOf(booking.id to "Processing"), ids(BookingActiveHistoryPagingSource(api)))

        // Status "Cancel" with a reason moves the booking out of the active list and into the
        // completed one with that status.
        repo.callCancelBooking(booking.id!!, "Cancel", "Plans changed")
        assertEquals(emptyList<Any>(), ids(BookingActiveHistoryPagingSource(api)))
        assertEquals(listOf(booking.id to "Cancel"), ids(BookingCompletedHistoryPagingSource(api)))
    }
}
