package app.torvinia.nativeapp.data.auth

import androidx.test.core.app.ApplicationProvider
import app.torvinia.nativeapp.data.BackendRule
import app.torvinia.nativeapp.data.remote.SupabaseClientFactory
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.auth.status.SessionStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun wrongPasswordIsRefusedWithTheTextTheLoginMatches() = runBlocking {
        backend.backend.signUp("a@b.example", "geheim123", kotlinx.serialization.json.JsonObject(emptyMap()))
        val client = SupabaseClientFactory.create()
        client.auth.awaitInitialization()
        val error = runCatching {
            client.auth.signInWith(Email) { email = "a@b.example"; password = "falsch" }
        }.exceptionOrNull()
        // LoginViewModel clears the biometric login on these words.
        assertTrue(error?.message.orEmpty().lowercase().contains("invalid login credentials"))
        assertTrue(client.auth.sessionStatus.value is SessionStatus.NotAuthenticated)
    }

    @Test
    fun signOutClearKeepsTheBiometricPair() {
        val tokens = TokenStorage(ApplicationProvider.getApplicationContext())
        tokens.accessToken = "a"; tokens.refreshToken = "r"; tokens.userId = "u"
        tokens.biometricEmail = "a@b.example"; tokens.biometricPassword = "geheim123"
        tokens.clear()
        assertNull(tokens.accessToken); assertNull(tokens.refreshToken); assertNull(tokens.userId)
        assertEquals("a@b.example" to "geheim123", tokens.biometricEmail to tokens.biometricPassword)
    }
}
