/*
 * Closed enum of three constants: DAILY, WEEKLY and MONTHLY.
 */
package app.torvinia.nativeapp.domain.model

enum class Rhythmus { DAILY, WEEKLY, MONTHLY }
