package app.torvinia.nativeapp.data

import android.net.Uri
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import app.torvinia.nativeapp.R
import app.torvinia.stubs.AndroidKeyStoreStub
import app.torvinia.stubs.StubBackend
import com.russhwolf.settings.SettingsInitializer
import org.junit.rules.ExternalResource

/**
 * Starts the backend stand-in at the port of the app's setting and does the host's part Robolectric
 * skips: the keystore stand-in and androidx.startup's settings initializer (supabase-kt's session store).
 */
class BackendRule : ExternalResource() {
    lateinit var backend: StubBackend

    override fun before() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        AndroidKeyStoreStub.install()
        AppInitializer.getInstance(app).initializeComponent(SettingsInitializer::class.java)
        backend = StubBackend(Uri.parse(app.getString(R.string.supabase_url)).port).start()
    }

    override fun after() = backend.stop()
}
