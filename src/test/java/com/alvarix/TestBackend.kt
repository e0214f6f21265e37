package com.alvarix

import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.di.NetworkModule
import com.alvarix.model.User
import kotlinx.coroutines.runBlocking

/** The backend stand-in, started once per test JVM on loopback ports, with the app pointed at it. */
object TestBackend {
    val backend: Backend by lazy {
        Backend.start(0, 0).also {
            System.setProperty("alvarix.baseUrl", it.restUrl())
            System.setProperty("alvarix.socketUrl", it.socketUrl())
        }
    }

    /** Signs the seeded user in through the app's repository and keeps it as the login screen does; the intro counts as seen. */
    fun signIn(): User = runBlocking {
        backend
        val user = NetworkModule.provideUserManagementRepo().callLoginApi("demo@alvarix.example", "Demo1234", "").data as User
        MyApp.ourInstance.myPreferences.run { skipIntro(true); saveLoggedInUser(user) }
        user
    }

    /** MainActivity as the launcher starts it, with the extras a notification's intent carries. */
    fun launch(vararg extras: Pair<String, String>): ActivityScenario<MainActivity> {
        backend
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return ActivityScenario.launch(intent)
    }
}
