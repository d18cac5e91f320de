package app.torvinia.nativeapp.ui.aufgaben

import app.torvinia.nativeapp.data.remote.BeweisCrypto

/** AES-GCM encrypt the bytes with the given key. */
internal suspend fun encryptBytes(finalBytes: ByteArray, encKey: String): ByteArray =
    BeweisCrypto.encryptAesGcm(finalBytes, encKey)
