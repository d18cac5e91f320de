/*
 * Builds the app's data layer by hand for tests and adds StubBackend helpers for setting up users,
 * bonds and server-side changes. DataGraph first installs a fresh WorkManager, then takes the
 * Supabase client and Room database from AppModule. It wires every repository, the outbox
 * processor and the realtime manager to that same client, database and outbox. The StubBackend
 * extensions sign users up, find the bond a Dom leads, and call a registered edge function with
 * every body value sent as a JSON string.
 */
package app.torvinia.nativeapp.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.torvinia.nativeapp.data.auth.AuthRepository
import app.torvinia.nativeapp.data.auth.BioSetupBuffer
import app.torvinia.nativeapp.data.auth.TokenStorage
import app.torvinia.nativeapp.data.local.AppPreferences
import app.torvinia.nativeapp.data.realtime.RealtimeManager
import app.torvinia.nativeapp.data.remote.EdgeFunctionClient
import app.torvinia.nativeapp.data.repository.BelohnungRepository
import app.torvinia.nativeapp.data.repository.DynamikRepository
import app.torvinia.nativeapp.data.repository.EventRepository
import app.torvinia.nativeapp.data.repository.IdeenRepository
import app.torvinia.nativeapp.data.repository.OutboxRepository
import app.torvinia.nativeapp.data.repository.PunkteRepository
import app.torvinia.nativeapp.data.repository.StrafeRepository
import app.torvinia.nativeapp.data.repository.TaskRepository
import app.torvinia.nativeapp.data.repository.UserRepository
import app.torvinia.nativeapp.data.sync.OutboxProcessor
import app.torvinia.nativeapp.data.sync.OutboxScheduler
import app.torvinia.nativeapp.di.AppModule
import app.torvinia.nativeapp.push.DeepLinkHolder
import app.torvinia.stubs.StubBackend
import app.torvinia.stubs.str
import java.util.concurrent.Executors
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/** WorkManager as the app's start sets it up; a fresh instance per test, as WorkManagerTestInitHelper does. */
fun initWorkManager(ctx: Context) {
    // setDelegate replaces the process-wide WorkManager instance, so each call drops the one from
    // the previous test. Its work runs on a single background thread instead of the test thread.
    WorkManagerImpl.setDelegate(WorkManagerImpl(ctx, Configuration.Builder().setDefaultProcessName(ctx.packageName)
        .setExecutor(Executors.newSingleThreadExecutor()).build()))
}

/**
 * The data layer with the constructor calls of DaggerTorviNiaApp_HiltComponents_SingletonC (the
 * component itself compiles with the Hilt bases of issue 5).
 */
class DataGraph(val ctx: Context = ApplicationProvider.getApplicationContext()) {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so WorkManager
     * exists before OutboxScheduler and the repositories below are built.
     */
    init { initWorkManager(ctx) }
    val supabase = AppModule.provideSupabaseClient()
    val db = AppModule.provideDatabase(ctx)
    val tokens = TokenStorage(ctx)
    /**
     * All repositories that write through the outbox share this one OutboxRepository, so every
     * change they queue goes through the same object.
     */
    val outbox = OutboxRepository(db.outboxDao(), OutboxScheduler(ctx))
    val edge = EdgeFunctionClient(supabase)
    val users = UserRepository(supabase, db.userDao())
    val dynamiken = DynamikRepository(supabase, db.dynamikDao(), db.dynamikPunkteDao(), edge, outbox, db.outboxDao())
    val tasks = TaskRepository(supabase, db.taskDao(), db.taskSubmissionDao(), db.beweisDao(), outbox, db.outboxDao())
    val belohnungen = BelohnungRepository(supabase, db.belohnungDao(), db.belohnungsEinloesungDao(), outbox, db.outboxDao())
    val events = EventRepository(supabase, db.eventDao(), outbox, db.outboxDao())
    val strafen = StrafeRepository(supabase, db.strafeDao(), outbox, db.outboxDao())
    val punkte = PunkteRepository(supabase, db.punktEintragDao())
    val ideen = IdeenRepository(supabase, db.ideeDao(), outbox, db.outboxDao(), AppPreferences(ctx))
    val auth = AuthRepository(supabase, tokens, db, BioSetupBuffer(), DeepLinkHolder(ctx))
    val processor = OutboxProcessor(
        db.outboxDao(), edge, tasks, strafen, events, belohnungen, ideen, dynamiken, users, db.taskDao(), db.strafeDao(),
        db.eventDao(), db.belohnungDao(), db.belohnungsEinloesungDao(), db.ideeDao(), db.dynamikDao(), supabase,
    )
    /**
     * lazy builds RealtimeManager only on first access, so tests that never touch realtime never
     * construct it.
     */
    val realtime by lazy { RealtimeManager(supabase, dynamiken, tasks, belohnungen, events, strafen, punkte, ideen, users) }
}

/** Signs up [email] on the stand-in (password "geheim123") and gives its `users.id`. */
fun StubBackend.user(email: String, rolle: String): String {
    val session = signUp(email, "geheim123", buildJsonObject { put("vorname", email.substringBefore('@')); put("rolle", rolle) })
    // The session's user id is mapped to the users table id through userIdOf. Both !! make a
    // failed sign-up or a missing row throw instead of returning null.
    return data.userIdOf(session["user"]!!.jsonObject.str("id"))!!
}

/** The id of the bond [me] leads as Dom. */
fun StubBackend.bondOf(me: String): String = data.tables.getValue("dynamiken").first { it.str("dom_user_id") == me }.str("id")!!

/** Calls the stand-in's edge function [name] as [me], as a change made on the server side. */
suspend fun StubBackend.call(name: String, me: String, vararg body: Pair<String, Any?>): JsonObject =
    functions.getValue(name)(me, JsonObject(body.associate { (k, v) -> k to JsonPrimitive(v?.toString()) })).second.jsonObject
