package com.alvarix

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.FastSafeIterableMap
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavController
import androidx.navigation.internal.NavControllerImpl
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.di.NetworkModule
import com.alvarix.model.User
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.runBlocking

/**
 * The backend stand-in on loopback ports, with the app pointed at it. Robolectric loads this object
 * once per sandbox (a test class with other graphics settings gets another), each with its own
 * stand-in, so the first use in a sandbox points the app's JVM-wide addresses at its own.
 */
object TestBackend {
    private val started: Backend by lazy { Backend.start(0, 0) }
    val backend: Backend get() = started.also {
        val sandbox = System.identityHashCode(javaClass.classLoader).toString()
        if (System.getProperty("alvarix.sandbox") != sandbox) {
            System.setProperty("alvarix.sandbox", sandbox)
            System.setProperty("alvarix.baseUrl", it.restUrl())
            System.setProperty("alvarix.socketUrl", it.socketUrl())
        }
    }

    /** A stand-in of the test's own, the app pointed at it while the test runs, then back at this one. */
    fun ownBackend(test: (Backend) -> Unit) {
        backend
        val own = Backend.start(0, 0)
        System.setProperty("alvarix.baseUrl", own.restUrl())
        System.setProperty("alvarix.socketUrl", own.socketUrl())
        try { test(own) } finally {
            own.stop()
            System.setProperty("alvarix.baseUrl", backend.restUrl())
            System.setProperty("alvarix.socketUrl", backend.socketUrl())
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
        // Compose's JVM-wide AndroidUiDispatcher.Main posts itself once and waits for that post; Robolectric drops
        // the main looper's messages after each test, and with a post dropped it runs nothing again (paging lists
        // stay loading, snapshot changes go unseen). Its callback is posted again here.
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        Handler(Looper.getMainLooper()).post(AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(main) as Runnable)
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return ActivityScenario.launch(intent)
    }
}

/** MainActivity's NavController (an observer it keeps on the activity's lifecycle): its back stack's view models, and the routes nothing leads to. */
fun MainActivity.navController(): NavController {
    val observers = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }.get(lifecycle) as FastSafeIterableMap<*, *>
    var controller: NavControllerImpl? = null
    observers.forEachWithAdditions { (observer, _) ->
        controller = controller ?: observer!!.javaClass.declaredFields.firstOrNull { it.type == NavControllerImpl::class.java }?.run { isAccessible = true; get(observer) } as NavControllerImpl?
    }
    return controller!!.navController
}
