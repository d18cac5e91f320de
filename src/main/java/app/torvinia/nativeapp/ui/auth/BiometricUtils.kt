/*
 * Decides whether the device can unlock with biometrics or a device credential, and configures
 * BiometricPrompt builders to match. canUseBiometric tries authenticator combinations one after
 * another. Below Android 11 it falls back to a keyguard check. One builder extension allows
 * biometrics plus device credential, choosing the API that fits the SDK level. The other allows
 * weak biometrics only, with a fallback button.
 */
package app.torvinia.nativeapp.ui.auth

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt

/**
 * Accepts strong or weak biometrics or the device PIN, pattern or password.
 */
const val BIOMETRIC_AUTHENTICATORS = BiometricManager.Authenticators.BIOMETRIC_STRONG or
    BiometricManager.Authenticators.BIOMETRIC_WEAK or
    BiometricManager.Authenticators.DEVICE_CREDENTIAL

/**
 * Returns true at the first check that reports BIOMETRIC_SUCCESS and false only when every check
 * fails.
 */
fun canUseBiometric(context: Context): Boolean {
    val bm = BiometricManager.from(context)
    if (bm.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_STRONG or
                BiometricManager.Authenticators.DEVICE_CREDENTIAL,
        ) == BiometricManager.BIOMETRIC_SUCCESS
    ) return true
    if (bm.canAuthenticate(BIOMETRIC_AUTHENTICATORS) ==
        BiometricManager.BIOMETRIC_SUCCESS
    ) return true
    if (bm.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) ==
        BiometricManager.BIOMETRIC_SUCCESS
    ) return true
    // From R on, DEVICE_CREDENTIAL can be queried alone. Below R, a secure keyguard stands in; a
    // failed safe cast or a null service gives false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        if (bm.canAuthenticate(BiometricManager.Authenticators.DEVICE_CREDENTIAL) ==
            BiometricManager.BIOMETRIC_SUCCESS
        ) return true
    } else {
        val km = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        if (km?.isDeviceSecure == true) return true
    }
    return false
}

/**
 * The resulting builder allows biometrics or the device credential on every SDK level.
 */
fun BiometricPrompt.PromptInfo.Builder.setAllowedAuthenticatorsCompat(): BiometricPrompt.PromptInfo.Builder =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        setAllowedAuthenticators(BIOMETRIC_AUTHENTICATORS)
    } else {
        // Below R, the credential is enabled through the deprecated setDeviceCredentialAllowed
        // rather than the DEVICE_CREDENTIAL flag.
        @Suppress("DEPRECATION")
        setAllowedAuthenticators(
            BiometricManager.Authenticators.BIOMETRIC_STRONG or
                BiometricManager.Authenticators.BIOMETRIC_WEAK,
        )
        // As the last expression of the branch, its returned builder is the function's result.
        setDeviceCredentialAllowed(true)
    }

/**
 * Nur Biometrie, mit Schaltfläche für eine andere Anmeldeart.
 */
fun BiometricPrompt.PromptInfo.Builder.setLoginAuthenticators(): BiometricPrompt.PromptInfo.Builder {
    // With no device credential allowed, the prompt needs negative button text, or building it
    // fails.
    return setAllowedAuthenticators(
        BiometricManager.Authenticators.BIOMETRIC_WEAK,
    ).setNegativeButtonText("Anders anmelden")
}
