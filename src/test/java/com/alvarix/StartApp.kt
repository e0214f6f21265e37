package com.alvarix

import androidx.test.core.app.ApplicationProvider
import com.alvarix.base.MyApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): the backend stand-in, then the app under Robolectric as Android
 * starts it. Run by `mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`;
 * surefire's default includes leave it out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val backend = TestBackend.backend
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        println("Started ${app.javaClass.name} with its database ${app.mDatabase.openHelper.databaseName}; backend stand-in at ${backend.restUrl()}")
    }
}
