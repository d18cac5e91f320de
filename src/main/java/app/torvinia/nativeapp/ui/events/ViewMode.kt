/*
 * Defines exactly two view modes as enum constants: LISTE and KALENDER.
 */
package app.torvinia.nativeapp.ui.events

enum class ViewMode { LISTE, KALENDER }
