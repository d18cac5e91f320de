package app.torvinia.nativeapp.data.realtime

/** Aktiver Bond hat sich geändert: auf die neue Dynamik umschalten. */
internal suspend fun RealtimeManager.activeDynamikChanged(id: String?) = swapActiveDynamik(id)
