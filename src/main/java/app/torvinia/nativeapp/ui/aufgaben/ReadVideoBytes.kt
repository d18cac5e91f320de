package app.torvinia.nativeapp.ui.aufgaben

import app.torvinia.nativeapp.data.remote.VideoCompressor

/** Read the compressed video file back into memory. */
internal suspend fun readVideoBytes(cr: VideoCompressor.Result): ByteArray = cr.file.readBytes()
