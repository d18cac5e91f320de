/*
 * Exercises RegisterViewModel's form checks and its sign-up and resend calls under Robolectric,
 * with the backend served by BackendRule. Each test gets a fresh view model from viewModel(), and
 * its AuthRepository shares one lazily built Supabase client with dropSession. A validation error
 * is in the state as soon as submit returns. Sign-up and resend finish on other threads, so
 * awaitState pumps the main looper until loading ends.
 */
package app.torvinia.nativeapp.ui.auth

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.torvinia.nativeapp.R
import app.torvinia.nativeapp.data.BackendRule
import app.torvinia.nativeapp.data.auth.AuthRepository
import app.torvinia.nativeapp.data.auth.BioSetupBuffer
import app.torvinia.nativeapp.data.auth.TokenStorage
import app.torvinia.nativeapp.di.AppModule
import app.torvinia.nativeapp.data.remote.SupabaseClientFactory
import app.torvinia.nativeapp.domain.model.Rolle
import app.torvinia.nativeapp.push.DeepLinkHolder
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RegisterViewModelTest {
    @get:Rule val backend = BackendRule()
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    /**
     * Built on first use inside a test rather than when the class is constructed, so it is made
     * after the rule has started, and viewModel() and dropSession work on the same client.
     */
    private val supabase by lazy { SupabaseClientFactory.create() }

    private fun viewModel() = RegisterViewModel(
        AuthRepository(supabase, TokenStorage(ctx), AppModule.provideDatabase(ctx), BioSetupBuffer(), DeepLinkHolder(ctx)),
    )

    /** The stand-in signs the new user in; the stored session must not reach the next test class. */
    @After
    fun dropSession() = runBlocking { supabase.auth.clearSession() }

    /** Runs the main looper until [done] holds (the view model's coroutines run on Main, the network on IO). */
    private fun awaitState(vm: RegisterViewModel, done: (RegisterUiState) -> Boolean): RegisterUiState {
        // Ten-second deadline. On timeout the loop just stops and the current state is returned,
        // so a hang shows up as a failed assertion in the caller.
        val until = System.currentTimeMillis() + 10_000
        while (!done(vm.state.value) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return vm.state.value
    }

    @Test
    fun emptyOrInvalidFieldsAreRefusedWithAMessage() {
        val vm = viewModel()
        vm.submit()
        assertEquals("Bitte Vornamen eingeben", vm.state.value.error)
        vm.onVornameChange("Anna")
        vm.submit()
        assertEquals("Bitte Rolle wählen", vm.state.value.error)
        vm.onRolleChange(Rolle.SUB)
        vm.onEmailChange("keine-mail")
        vm.submit()
        assertEquals("Bitte gültige E-Mail eingeben", vm.state.value.error)
        vm.onEmailChange("anna@b.example")
        vm.onPasswordChange("kurz")
        vm.submit()
        assertEquals("Passwort muss mindestens 6 Zeichen haben", vm.state.value.error)
        assertFalse(vm.state.value.loading)
        assertFalse(vm.state.value.registered)
    }

    @Test
    fun validFormSignsUpAndResendsTheMail() {
        val vm = viewModel()
        vm.onVornameChange(" Anna ")
        vm.onRolleChange(Rolle.SUB)
        vm.onEmailChange(" anna@b.example ")
        vm.onPasswordChange("geheim123")
        vm.submit()
        val s = awaitState(vm) { !it.loading }
        assertNull(s.error)
        assertTrue(s.registered)
        // Resend takes the project URL and anon key from the app's string resources.
        vm.resend(ctx.getString(R.string.supabase_url), ctx.getString(R.string.supabase_anon_key))
        val r = awaitState(vm) { !it.loading }
        assertNull(r.error)
        assertEquals("Bestätigungs-Mail erneut gesendet", r.info)
    }
}
