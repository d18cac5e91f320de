/*
 * Enum of three form modes, with no data or behaviour.
 */
package app.torvinia.nativeapp.ui.aufgaben

enum class FormMode { CREATE, EDIT, COPY }
