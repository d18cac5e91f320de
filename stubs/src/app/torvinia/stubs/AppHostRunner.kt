// Stand-in for the device's part of starting the app, which Robolectric leaves out: it runs the
// manifest's content providers (FirebaseInitProvider, androidx.startup's InitializationProvider)
// between Application.attachBaseContext and onCreate, as Android does, and gives the sandbox the
// device keystore (AndroidKeyStoreStub) before the app opens its encrypted preferences.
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
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
