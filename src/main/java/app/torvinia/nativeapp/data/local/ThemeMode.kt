package app.torvinia.nativeapp.data.local

enum class ThemeMode {
    SYSTEM, LIGHT, DARK;

    companion object {
        /**
         * Matching is case-sensitive, so "light" or "dark" in lowercase also yields DARK.
         */
        fun fromStorage(raw: String?): ThemeMode = when (raw) {
            "LIGHT" -> LIGHT
            "SYSTEM" -> SYSTEM
            else -> DARK // unknown or missing values fall back to DARK
        }
    }
}
