package com.alvarix.become_partner

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.alvarix.TestBackend
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.become_partner.BecomePartnerScreen
import com.alvarix.data.ApiResult
import com.alvarix.di.NetworkModule
import com.alvarix.model.BecomePartner
import com.alvarix.model.Postcode
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.robolectric.Robolectric
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

/** The partner wizard's last step: become-partners with the logo that LogoAndMenuScreen copied to the cache. */
@RunWith(RobolectricTestRunner::class)
class PartnerSubmitTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val repo = TestBackend.backend.let { NetworkModule.provideUserManagementRepo() }

    @Test
    fun theLeadIsSentWithItsLogo() = runBlocking {
        val logo = File.createTempFile("chat_upload_", null).apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val partner = BecomePartner(restaurant_name = "Spice Hut", building_no = "12", postcode = Postcode(street = "High Street"),
            restaurant_postcode = "B4 7SL", first_name = "Ann", surname = "Lee", email = "ann@spice.example", logo = logo.absolutePath,
            comapnyPostcode = Postcode(post_code = "B15 2TT", street = "Edgbaston Park Road")) // as CompanyInfoScreen stores the looked-up one
        val result = repo.callBecomePartnerApi(partner)
        assertEquals(ApiResult.Status.SUCCESS, result.status)
        assertEquals("B15 2TT", TestBackend.backend.lastPartner("company_postcode"))
    }

    @Test
    fun theIntroLeadsThroughThePagesByItsLabelledButtons() {
        // Nothing in the app leads to this screen: it is shown on an activity of its own.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { BecomePartnerScreen(baseViewModel = BaseViewModel(repo)) }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)) // it takes no tap within a second of the clock's start
        compose.onNodeWithText("Get Started").performClick()
        compose.onNodeWithText("Continue").performClick()
        compose.onNodeWithText("No Contract, Rental or Commitment").assertExists()
    }

    @Test
    fun aLeadWithoutAWayToContactIsRefused() = runBlocking {
        val result = repo.callBecomePartnerApi(BecomePartner(restaurant_name = "Spice Hut", postcode = Postcode()))
        assertEquals(ApiResult.Status.ERROR, result.status)
        assertEquals("Please give the restaurant's name and a way to contact you", result.message)
    }
}
