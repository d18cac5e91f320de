package app.torvinia.nativeapp.data.remote

import android.app.Application

import app.torvinia.nativeapp.R

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.realtime.Realtime

/**
 * Baut den einen SupabaseClient der App: Auth, Postgrest, Realtime.
 * Basis-URL und Anon-Key sind Einstellungen (res/values/strings.xml: supabase_url, supabase_anon_key);
 * Edge-Function-Hosts leiten sich davon ab (`supabase.supabaseHttpUrl`).
 */
object SupabaseClientFactory {

    fun create(): SupabaseClient {
        // The Hilt provider takes no arguments, so the settings come from the running application.
        val app = Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication").invoke(null) as Application
        return createSupabaseClient(
            supabaseUrl = app.getString(R.string.supabase_url),
            supabaseKey = app.getString(R.string.supabase_anon_key),
        ) {
            install(Auth)
            install(Postgrest)
            install(Realtime)
        }
    }
}
