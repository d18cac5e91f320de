package app.torvinia.nativeapp.ui.auth

import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.MutableState

/**
 * BiometricPrompt.AuthenticationCallback wired to the VM. On success it
 * delegates to vm.signInWithBiometric(); on error it surfaces the message to the
 * biometric error display.
 */
class BiometricCallback(
    private val vm: LoginViewModel,
    private val biometricError: MutableState<String>,
) : BiometricPrompt.AuthenticationCallback() {
    /**
     * The result object is never read; reaching this callback at all is what starts the view
     * model's biometric sign-in.
     */
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        vm.signInWithBiometric()
    }
    /**
     * The library reports cancellation and lockout here too; errorCode is discarded and only the
     * text is shown.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        biometricError.value = errString.toString()
    }
}
