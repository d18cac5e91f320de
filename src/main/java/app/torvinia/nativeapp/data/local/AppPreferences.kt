package app.torvinia.nativeapp.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Preferences-DataStore „app_prefs“.
 */
private val Context.appPrefsDataStore: DataStore<Preferences> by preferencesDataStore(name = "app_prefs")
