/*
 * Tests sign-in against the test backend held by BackendRule. The first test uses a bare client
 * from SupabaseClientFactory and checks that a wrong password fails with the expected message and
 * leaves no session. The second test goes through DataGraph's auth repository in order: sign up,
 * sign in, check that the stored tokens match the library's session, enable biometric login, then
 * sign out. After sign-out the session tokens must be cleared, but the biometric email and
 * password must remain.
 */
package app.torvinia.nativeapp.data.auth

import app.torvinia.nativeapp.data.BackendRule
import app.torvinia.nativeapp.data.DataGraph
import app.torvinia.nativeapp.data.remote.SupabaseClientFactory
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.auth.status.SessionStatus
import kotlinx.coroutines.flow.first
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
        // Waits until the auth plugin has finished loading any stored session, so the later status
        // check does not read a state that is still initializing.
        client.auth.awaitInitialization()
        val error = runCatching {
            client.auth.signInWith(Email) { email = "a@b.example"; password = "falsch" }
        }.exceptionOrNull()
        // LoginViewModel clears the biometric login on these words.
        assertTrue(error?.message.orEmpty().lowercase().contains("invalid login credentials"))
        assertTrue(client.auth.sessionStatus.value is SessionStatus.NotAuthenticated)
    }

    @Test
    fun signUpThenSignInStoresTheTokensAndSignOutKeepsTheBiometricPair() = runBlocking {
        val g = DataGraph()
        g.auth.signUp("dom@b.example", "geheim123", "Mara", "DOM")
        g.auth.signIn("dom@b.example", "geheim123")
        // The status flow can start at Loading, so this waits for the first value that has
        // settled.
        assertEquals(AuthState.SignedIn, g.auth.sessionStatus.first { it != AuthState.Loading })
        val session = g.supabase.auth.currentSessionOrNull()!!
        // The copy in g.tokens must hold exactly the access token, refresh token and user id of
        // the library's current session.
        assertEquals(listOf(session.accessToken, session.refreshToken, session.user?.id),
            listOf(g.tokens.accessToken, g.tokens.refreshToken, g.tokens.userId))
        // Biometric login is enabled before sign-out, so the last assertion can show that sign-out
        // leaves the biometric pair untouched.
        g.auth.enableBiometric("dom@b.example", "geheim123")

        g.auth.signOut()

        assertEquals(AuthState.SignedOut, g.auth.sessionStatus.first())
        assertNull(g.supabase.auth.currentSessionOrNull())
        assertNull(g.tokens.accessToken); assertNull(g.tokens.refreshToken); assertNull(g.tokens.userId)
        // The tokens are cleared above, yet the biometric email and password survive sign-out.
        assertEquals("dom@b.example" to "geheim123", g.tokens.biometricEmail to g.tokens.biometricPassword)
    }
}
