package app.torvinia.nativeapp.data.remote

/**
 * Error from an Edge Function call.
 * [httpCode] carries the HTTP status, [serverMessage] the message sent by the server.
 */
class EdgeFunctionException(val httpCode: Int, val serverMessage: String) : Exception(serverMessage)
