package app.torvinia.nativeapp.ui.aufgaben

// ── Helpers ────────────────────────────────────────────────────────────────

/** Composite comparator: falls back to [other] when this comparator reports a tie. */
private fun <T> Comparator<T>.thenWith(other: Comparator<T>): Comparator<T> =
    Comparator { a, b ->
        val first = this.compare(a, b)
        // The fallback is consulted only on a tie, so this comparator's order always wins.
        if (first != 0) first else other.compare(a, b)
    }
