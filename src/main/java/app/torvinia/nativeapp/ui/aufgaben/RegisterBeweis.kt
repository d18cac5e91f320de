/*
 * Sends the presign response's beweisId and storagePath, together with the submission id, the
 * item's MIME type, typ and the task id, to the beweis-register edge function. It returns the
 * reply parsed as a JSON object.
 */
package app.torvinia.nativeapp.ui.aufgaben

import app.torvinia.nativeapp.data.remote.BeweisPresignResponse
import app.torvinia.nativeapp.data.remote.BeweisRegisterRequest

import kotlinx.serialization.json.JsonObject

/** Register the uploaded evidence via the beweis-register edge function. */
internal suspend fun registerBeweis(
    model: AufgabeDetailViewModel,
    response: BeweisPresignResponse,
    subId: String,
    item: AufgabeDetailViewModel.MediaItem,
    typ: String,
    taskId: String,
): Result<JsonObject> = runCatching {
    val bodyJson = model.edgeFunctionClient.json.encodeToString(
        BeweisRegisterRequest.serializer(),
        BeweisRegisterRequest(
            response.beweisId,
            subId,
            item.mimeType,
            typ,
            response.storagePath,
            taskId,
        ),
    )
    // Any failure here, including a reply that is not JSON, becomes Result.failure through
    // runCatching instead of being thrown.
    val text = model.edgeFunctionClient.post("beweis-register", bodyJson)
    model.edgeFunctionClient.json.decodeFromString(JsonObject.serializer(), text)
}
