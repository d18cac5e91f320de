/*
 * Closed enum with three constants: IMAGE, TEXT and VIDEO.
 */
package app.torvinia.nativeapp.domain.model

enum class BeweisTyp { IMAGE, TEXT, VIDEO }
