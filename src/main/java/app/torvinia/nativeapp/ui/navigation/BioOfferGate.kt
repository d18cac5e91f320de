/*
 * States of the one-time biometric activation prompt offered after login.
 */
package app.torvinia.nativeapp.ui.navigation

enum class BioOfferGate { Loading, Show, Skip }
