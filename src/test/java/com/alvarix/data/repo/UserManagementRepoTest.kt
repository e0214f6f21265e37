/*
 * Calls UserManagementRepo through the same NetworkModule factory the app uses and checks how
 * backend responses map onto ApiResult. A known postcode parses into a Postcode. An unknown
 * postcode becomes ERROR and carries the backend's message and HTTP code. A login followed by a
 * profile call with no token argument shows that the repository keeps the token and sends it on
 * later requests.
 */
package com.alvarix.data.repo

import backend.Backend
import com.alvarix.TestBackend
import com.alvarix.data.ApiResult
import com.alvarix.di.NetworkModule
import com.alvarix.model.Postcode
import com.alvarix.model.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserManagementRepoTest {
    private lateinit var backend: Backend
    private lateinit var repo: UserManagementRepo

    @Before
    fun start() {
        // Fetched before the repository is built.
        backend = TestBackend.backend
        repo = NetworkModule.provideUserManagementRepo()
    }

    @Test
    fun postcodeLookupReturnsTheParsedPostcode() = runBlocking {
        val result = repo.fetchPostCodeListApi("B4 7SL")
        assertEquals(ApiResult.Status.SUCCESS, result.status)
        val postcode = result.data as Postcode
        assertEquals("B4 7SL", postcode.post_code)
        assertEquals("Birmingham", postcode.post_town)
    }

    @Test
    fun unknownPostcodeIsAnErrorWithTheBackendsMessageAndCode() = runBlocking {
        val result = repo.fetchPostCodeListApi("ZZ9 9ZZ")
        assertEquals(ApiResult.Status.ERROR, result.status)
        assertEquals("Invalid postcode", result.message)
        // The backend's HTTP status comes through as the result's code.
        assertEquals(404, result.code)
    }

    @Test
    fun theLoginTokenIsSavedAndSentBackSoTheProfileLoads() = runBlocking {
        assertEquals(ApiResult.Status.SUCCESS, repo.callLoginApi("demo@alvarix.example", "Demo1234", "").status)
        // No token is passed here, so the profile loads only if the repository kept the token from
        // the login above.
        val profile = repo.callProfileDetailApi()
        assertEquals(ApiResult.Status.SUCCESS, profile.status)
        assertEquals("demo@alvarix.example", (profile.data as User).username)
    }
}
