/*
 * Holds a version string with its note lines; data class equality compares both fields.
 */
package app.torvinia.nativeapp.update

internal data class RemoteNotes(
    val version: String,
    val notes: List<String>
)
