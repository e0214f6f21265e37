package com.alvarix.become_partner

import com.alvarix.TestBackend
import com.alvarix.data.ApiResult
import com.alvarix.di.NetworkModule
import com.alvarix.model.BecomePartner
import com.alvarix.model.Postcode
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The partner wizard's last step: become-partners with the logo that LogoAndMenuScreen copied to the cache. */
@RunWith(RobolectricTestRunner::class)
class PartnerSubmitTest {
    private val repo = TestBackend.backend.let { NetworkModule.provideUserManagementRepo() }

    @Test
    fun theLeadIsSentWithItsLogo() = runBlocking {
        val logo = File.createTempFile("chat_upload_", null).apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val partner = BecomePartner(restaurant_name = "Spice Hut", building_no = "12", postcode = Postcode(street = "High Street"),
            restaurant_postcode = "B4 7SL", first_name = "Ann", surname = "Lee", email = "ann@spice.example", logo = logo.absolutePath)
        val result = repo.callBecomePartnerApi(partner)
        assertEquals(ApiResult.Status.SUCCESS, result.status)
    }

    @Test
    fun aLeadWithoutAWayToContactIsRefused() = runBlocking {
        val result = repo.callBecomePartnerApi(BecomePartner(restaurant_name = "Spice Hut", postcode = Postcode()))
        assertEquals(ApiResult.Status.ERROR, result.status)
        assertEquals("Please give the restaurant's name and a way to contact you", result.message)
    }
}
