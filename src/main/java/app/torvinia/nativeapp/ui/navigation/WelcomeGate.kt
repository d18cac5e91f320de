package app.torvinia.nativeapp.ui.navigation

/**
 * Gate-Zustände für den einmaligen Welcome-Trigger.
 *  - Loading: noch nicht geprüft bzw. kein angemeldeter Nutzer.
 *  - Show: Welcome-Flow muss einmal gezeigt werden.
 *  - Skip: bereits gesehen, `onboardingCompleted` oder kein User-Datensatz.
 */
enum class WelcomeGate { Loading, Show, Skip }
