/*
 * Closed enum with three constants and no fields or behavior.
 */
package app.torvinia.nativeapp.domain.model

enum class EventStatus { VORSCHLAG, BESTAETIGT, ABGESAGT }
