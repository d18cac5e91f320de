// Stand-in for the device's part of starting the app, which Robolectric leaves out: it runs the
// manifest's content providers (FirebaseInitProvider, androidx.startup's InitializationProvider)
// between Application.attachBaseContext and onCreate, as Android does, and gives the sandbox the
// device keystore (AndroidKeyStoreStub) before the app opens its encrypted preferences, and a
// default handler for uncaught exceptions; bound services are created and bound for real.
package app.torvinia.stubs

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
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
    }
}
