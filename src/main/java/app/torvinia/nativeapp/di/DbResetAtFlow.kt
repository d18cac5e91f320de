package app.torvinia.nativeapp.di

import javax.inject.Qualifier

/**
 * Kennzeichnet den Flow mit dem Zeitstempel (epoch millis) des letzten
 * destruktiven Room-Schema-Wipes der lokalen Datenbank, oder `null` wenn
 * noch nie ein Wipe stattgefunden hat.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DbResetAtFlow
