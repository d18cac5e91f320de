/*
 * Encrypts and decrypts bytes with AES-256-GCM under a 64-hex-character key, storing a fresh
 * 12-byte IV and the 16-byte tag before the ciphertext. Decryption splits that layout and rejoins
 * ciphertext and tag in the order the JCE cipher expects.
 */
package app.torvinia.nativeapp.data.remote

import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

object BeweisCrypto {
    private const val ALGORITHM = "AES/GCM/NoPadding"
    private const val IV_LENGTH = 12
    private const val TAG_LENGTH = 16
    private const val TAG_LENGTH_BITS = 128

    // Output layout: IV (12 bytes) + GCM tag (16 bytes) + ciphertext
    fun encryptAesGcm(plaintext: ByteArray, hexKey: String): ByteArray {
        require(hexKey.length == 64) { "BEWEIS_ENCRYPTION_KEY muss 64 Hex-Zeichen sein" }
        // Each pair of hex digits becomes one byte, giving a 32-byte key; a non-hex character
        // throws NumberFormatException.
        val keyBytes = hexKey.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        val secretKey = SecretKeySpec(keyBytes, "AES")
        // A new random IV is drawn on every call, because GCM must never reuse an IV under the
        // same key.
        val iv = ByteArray(IV_LENGTH).also { SecureRandom().nextBytes(it) }

        val cipher = Cipher.getInstance(ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, GCMParameterSpec(TAG_LENGTH_BITS, iv))
        val result = cipher.doFinal(plaintext)

        // doFinal returns the ciphertext followed by the tag, so the last 16 bytes are split off
        // and moved in front.
        val ciphertext = result.copyOf(result.size - TAG_LENGTH)
        val tag = result.copyOfRange(result.size - TAG_LENGTH, result.size)

        return iv + tag + ciphertext
    }

    // Expects the layout written by encryptAesGcm: IV + tag + ciphertext
    fun decryptAesGcm(data: ByteArray, hexKey: String): ByteArray {
        require(hexKey.length == 64) { "BEWEIS_ENCRYPTION_KEY muss 64 Hex-Zeichen sein" }
        // The input must hold the IV and the tag plus at least one ciphertext byte.
        require(data.size > IV_LENGTH + TAG_LENGTH) { "Datei zu kurz für AES-GCM-Layout" }

        val keyBytes = hexKey.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        val secretKey = SecretKeySpec(keyBytes, "AES")

        val iv = data.copyOf(IV_LENGTH)
        val tag = data.copyOfRange(IV_LENGTH, IV_LENGTH + TAG_LENGTH)
        val ciphertext = data.copyOfRange(IV_LENGTH + TAG_LENGTH, data.size)

        val input = ciphertext + tag

        val cipher = Cipher.getInstance(ALGORITHM)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(TAG_LENGTH_BITS, iv))
        // doFinal throws AEADBadTagException when the tag does not match the key, the IV and the
        // data.
        return cipher.doFinal(input)
    }
}
