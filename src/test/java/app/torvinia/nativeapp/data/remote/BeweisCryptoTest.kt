/*
 * Checks BeweisCrypto's AES-GCM helpers. A sealed result is 12 bytes for the nonce plus 16 for the
 * tag plus the plaintext length, so the 10 bytes of "Beweisfoto" become 38. Decryption restores
 * the plaintext, while a different key or any changed byte fails the tag check, and keys or inputs
 * that are too short are refused up front.
 */
package app.torvinia.nativeapp.data.remote

import javax.crypto.AEADBadTagException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BeweisCryptoTest {
    private val key = "00112233445566778899aabbccddeeff00112233445566778899aabbccddeeff"
    /**
     * This key differs from key only in its first two hex characters.
     */
    private val otherKey = "ff112233445566778899aabbccddeeff00112233445566778899aabbccddeeff"
    private val plain = "Beweisfoto".toByteArray()

    @Test
    fun roundTripKeepsLayoutAndPlaintext() {
        val sealed = BeweisCrypto.encryptAesGcm(plain, key)
        assertEquals(12 + 16 + plain.size, sealed.size)
        assertArrayEquals(plain, BeweisCrypto.decryptAesGcm(sealed, key))
    }

    @Test
    fun wrongKeyOrChangedBytesAreRefused() {
        val sealed = BeweisCrypto.encryptAesGcm(plain, key)
        assertThrows(AEADBadTagException::class.java) { BeweisCrypto.decryptAesGcm(sealed, otherKey) }
        // Adding 1 to the last byte changes it, so authentication fails even with the correct key.
        sealed[sealed.size - 1] = (sealed[sealed.size - 1] + 1).toByte()
        assertThrows(AEADBadTagException::class.java) { BeweisCrypto.decryptAesGcm(sealed, key) }
    }

    @Test
    fun shortKeyOrShortDataAreRefused() {
        assertThrows(IllegalArgumentException::class.java) { BeweisCrypto.encryptAesGcm(plain, "abcd") }
        // 28 bytes is just the nonce plus the tag with no ciphertext at all, and that is still
        // refused as too short.
        assertThrows(IllegalArgumentException::class.java) { BeweisCrypto.decryptAesGcm(ByteArray(28), key) }
    }
}
