package app.torvinia.nativeapp.data.auth

/**
 * Anmeldezustand der App (aus [AuthRepository.sessionStatus]).
 *  - Loading: Session wird noch geladen bzw. erneuert.
 *  - SignedIn: gueltige Session.
 *  - SignedOut: keine Session oder explizit abgemeldet.
 */
enum class AuthState { Loading, SignedIn, SignedOut }
