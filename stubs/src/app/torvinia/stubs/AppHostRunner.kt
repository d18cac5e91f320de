// Stand-in for the device's part of starting the app, which Robolectric leaves out: it runs the
// manifest's content providers (FirebaseInitProvider, androidx.startup's InitializationProvider)
// between Application.attachBaseContext and onCreate, as Android does, and gives the sandbox the
// device keystore (AndroidKeyStoreStub) before the app opens its encrypted preferences, and a
// default handler for uncaught exceptions; bound services are created and bound for real. After the
// app starts, DeviceParts gives what a device reports and Robolectric leaves empty: the app's process
// name and a validated internet connection, so WorkManager runs the app's work as on a phone, and a
// clock for WorkManager that tests move on (advanceClock) instead of waiting out a delay.
package app.torvinia.stubs

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Clock
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import java.lang.reflect.Method
import java.time.Duration
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

class AppHostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        // Loaded through the sandbox so the provider sees the sandbox's Android classes.
        sandbox.robolectricClassLoader.loadClass(AndroidKeyStoreStub::class.java.name).getMethod("install").invoke(null)
        // Bound services (firebase-sessions' lifecycle service) run for real, as on a device.
        System.setProperty("robolectric.bindRealServices", "true")
        // A device has a default handler for uncaught exceptions (it logs them as FATAL EXCEPTION);
        // without one, Crashlytics' handler ends the whole JVM.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.println("FATAL EXCEPTION: ${thread.name}")
                e.printStackTrace()
            }
        }
        super.beforeTest(sandbox, method, bootstrappedMethod)
        sandbox.robolectricClassLoader.loadClass(DeviceParts::class.java.name).getMethod("install").invoke(null)
    }
}

object DeviceParts {
    @JvmStatic fun install() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        if (app !is Configuration.Provider) return
        app.applicationInfo.processName = app.packageName
        networkUp(true)
        // WorkManager met the empty process name at the app's start and runs nothing in this
        // instance; it starts again as in the app's own process (queued work stays in its database).
        clockOffsetMs = 0
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder(app.workManagerConfiguration).setClock(object : Clock {
            override fun currentTimeMillis() = System.currentTimeMillis() + clockOffsetMs
        }).build()))
    }

    private var clockOffsetMs = 0L

    /** Lets [ms] pass for WorkManager's delays and backoffs: its clock and the main looper move on, without waiting. */
    @JvmStatic fun advanceClock(ms: Long) {
        clockOffsetMs += ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** The device's network: validated internet, or none; WorkManager's callbacks hear of it. */
    @JvmStatic fun networkUp(up: Boolean) {
        val cm = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)!!
        val network = cm.activeNetwork ?: return
        val caps = ShadowNetworkCapabilities.newInstance()
        if (up) for (c in listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED))
            shadowOf(caps).addCapability(c)
        shadowOf(cm).setNetworkCapabilities(network, caps)
        shadowOf(cm).networkCallbacks.toList().forEach { if (up) it.onCapabilitiesChanged(network, caps) else it.onLost(network) }
    }
}
