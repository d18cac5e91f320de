// A small stand-in for the Supabase backend, written from the app's calls: the sign-in service
// (/auth/v1), the PostgREST tables (/rest/v1), the realtime socket (/realtime/v1/websocket) and the
// edge-function endpoint (/functions/v1). Data lives in memory; it listens on loopback only.
package app.torvinia.stubs

import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.header
import io.ktor.server.request.httpMethod
import io.ktor.server.request.receiveText
import io.ktor.server.response.respondText
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.patch
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import io.ktor.server.routing.route
import io.ktor.server.routing.routing
import io.ktor.server.websocket.WebSockets
import io.ktor.server.websocket.webSocket
import io.ktor.util.toMap
import io.ktor.websocket.DefaultWebSocketSession
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put

/**
 * The stand-in backend on 127.0.0.1:[port]. [start] and [stop] for tests; [main] for a standalone run.
 */
class StubBackend(val port: Int = DEFAULT_PORT) {
    companion object {
        const val DEFAULT_PORT = 54321
        /** HS256 secret of this stand-in; the anon key in res/values/strings.xml is signed with it. */
        const val JWT_SECRET = "torvinia-stub-jwt-secret-nur-lokal"
        const val ACCESS_TTL_S = 3600L
    }

    val data = StubTables()
    /** Edge functions by name: the data layer's in StubFunctions.kt, the rest come with their screens' issues. Unknown names answer 404. */
    val functions = ConcurrentHashMap<String, suspend (me: String, body: JsonObject) -> Pair<HttpStatusCode, JsonElement>>()
    /** Stored files by bucket path: content type and bytes (StubFunctionsProfil.kt). */
    val storage = ConcurrentHashMap<String, Pair<String, ByteArray>>()
    init { installFunctions(); installBeweisFunctions() }
    /** Plain files by name (version file and APK, StubUpdateFiles.kt), served at `/<name>`. */
    val files = ConcurrentHashMap<String, ByteArray>()

    private class AuthUser(val id: String, var email: String, var password: String, var metadata: JsonObject, val createdAt: String)
    private val authUsers = ConcurrentHashMap<String, AuthUser>()
    /** E-mails a password recovery was asked for, in order (the mail itself is not sent). */
    val recoveries: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    /** refresh token → (auth id, session id). */
    private val refreshTokens = ConcurrentHashMap<String, Pair<String, String>>()
    /** Removes the auth user [authId] and its sessions' refresh tokens (StubFunctionsKonto.kt). */
    fun deleteAuthUser(authId: String) { authUsers.remove(authId); refreshTokens.values.removeIf { it.first == authId } }
    private val json = Json { ignoreUnknownKeys = true }
    private val random = SecureRandom()
    private var server: EmbeddedServer<*, *>? = null

    fun start(): StubBackend {
        data.onChange = ::broadcast
        server = embeddedServer(CIO, port = port, host = "127.0.0.1") {
            install(WebSockets)
            routing {
                route("/auth/v1") { authRoutes() }
                route("/rest/v1/{table}") { restRoutes() }
                post("/functions/v1/{name}") { function(call) }
                get("/functions/v1/{name}") { function(call) }
                get("/storage/v1/object/public/{path...}") { serveStorage(call) }
                beweisStorageRoutes(this@StubBackend)
                webSocket("/realtime/v1/websocket") { realtime(this) }
                get("/{file}") { serveFile(call) }
            }
        }.start(wait = false)
        return this
    }

    fun stop() {
        server?.stop(100, 500)
        server = null
    }

    // ── Tokens ───────────────────────────────────────────────────────────────

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun sign(s: String): String = b64(Mac.getInstance("HmacSHA256")
        .apply { init(SecretKeySpec(JWT_SECRET.toByteArray(), "HmacSHA256")) }.doFinal(s.toByteArray()))

    fun jwt(claims: JsonObject): String {
        val head = b64("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + b64(claims.toString().toByteArray())
        return head + "." + sign(head)
    }

    /** Claims of a valid, unexpired token signed here, or null. */
    private fun claims(token: String?): JsonObject? {
        val parts = token?.split('.')?.takeIf { it.size == 3 } ?: return null
        if (sign(parts[0] + "." + parts[1]) != parts[2]) return null
        val c = runCatching { json.parseToJsonElement(String(Base64.getUrlDecoder().decode(parts[1]))).jsonObject }.getOrNull()
            ?: return null
        return c.takeIf { (it["exp"]?.jsonPrimitive?.long ?: 0) * 1000 > System.currentTimeMillis() }
    }

    private fun bearer(call: ApplicationCall) = call.request.header("Authorization")?.removePrefix("Bearer ")?.trim()

    /** The signed-in auth user behind the call, or null for the anon key. */
    private fun authIdOf(token: String?): String? =
        claims(token)?.takeIf { it.str("role") == "authenticated" }?.str("sub")?.takeIf { authUsers.containsKey(it) }

    private fun userJson(u: AuthUser) = buildJsonObject {
        put("id", u.id)
        put("aud", "authenticated")
        put("role", "authenticated")
        put("email", u.email)
        put("email_confirmed_at", u.createdAt)
        put("confirmed_at", u.createdAt)
        put("phone", "")
        put("app_metadata", buildJsonObject { put("provider", "email"); put("providers", JsonArray(listOf(JsonPrimitive("email")))) })
        put("user_metadata", u.metadata)
        // The identities list is always empty here, whereas GoTrue lists the user's email
        // identity.
        put("identities", JsonArray(emptyList()))
        put("created_at", u.createdAt)
        put("updated_at", nowIso())
    }

    private fun session(u: AuthUser, sessionId: String = UUID.randomUUID().toString()): JsonObject {
        val now = System.currentTimeMillis() / 1000
        val access = jwt(buildJsonObject {
            put("sub", u.id); put("email", u.email); put("role", "authenticated"); put("aud", "authenticated")
            put("session_id", sessionId); put("iat", now); put("exp", now + ACCESS_TTL_S)
            put("user_metadata", u.metadata)
        })
        val refresh = b64(ByteArray(24).also(random::nextBytes))
        refreshTokens[refresh] = u.id to sessionId
        return buildJsonObject {
            put("access_token", access)
            put("token_type", "bearer")
            put("expires_in", ACCESS_TTL_S)
            put("expires_at", now + ACCESS_TTL_S)
            put("refresh_token", refresh)
            put("user", userJson(u))
        }
    }

    private suspend fun ApplicationCall.json(status: HttpStatusCode, body: JsonElement?) =
        respondText(body?.toString() ?: "", ContentType.Application.Json, status)

    /** The sign-in service's error shape (GoTrue ≥ 2.x). */
    private suspend fun ApplicationCall.authError(status: HttpStatusCode, code: String, msg: String) =
        json(status, buildJsonObject { put("code", status.value); put("error_code", code); put("msg", msg) })

    private suspend fun ApplicationCall.body(): JsonObject =
        receiveText().takeIf { it.isNotBlank() }?.let { json.parseToJsonElement(it).jsonObject } ?: JsonObject(emptyMap())

    // ── Sign-in service ─────────────────────────────────────────────────────

    private fun io.ktor.server.routing.Route.authRoutes() {
        post("/signup") {
            val b = call.body()
            val email = b.str("email")?.trim()?.lowercase()
            val password = b.str("password").orEmpty()
            when {
                email.isNullOrBlank() -> return@post call.authError(HttpStatusCode.BadRequest, "validation_failed", "Anmeldung erfordert eine E-Mail-Adresse")
                password.length < 6 -> return@post call.authError(HttpStatusCode.UnprocessableEntity, "weak_password", "Password should be at least 6 characters.")
                authUsers.values.any { it.email == email } -> return@post call.authError(HttpStatusCode.UnprocessableEntity, "user_already_exists", "User already registered")
            }
            // Answered as with e-mail confirmation on (the register screen asks to confirm): the user, no
            // session. No mail leaves this machine, so the account counts as confirmed at once.
            call.json(HttpStatusCode.OK, signUp(email!!, password, b["data"] as? JsonObject ?: JsonObject(emptyMap()))["user"])
        }
        post("/token") {
            val b = call.body()
            when (call.request.queryParameters["grant_type"]) {
                "password" -> {
                    val u = authUsers.values.firstOrNull { it.email == b.str("email")?.trim()?.lowercase() }
                    if (u == null || u.password != b.str("password")) {
                        return@post call.authError(HttpStatusCode.BadRequest, "invalid_credentials", "Invalid login credentials")
                    }
                    call.json(HttpStatusCode.OK, session(u))
                }
                "refresh_token" -> {
                    // A refresh token is removed on first use, so a second refresh with the same
                    // token fails at once; GoTrue can allow a short reuse window.
                    val (authId, sessionId) = refreshTokens.remove(b.str("refresh_token").orEmpty())
                        ?: return@post call.authError(HttpStatusCode.BadRequest, "refresh_token_not_found", "Invalid Refresh Token: Refresh Token Not Found")
                    call.json(HttpStatusCode.OK, session(authUsers.getValue(authId), sessionId))
                }
                else -> call.authError(HttpStatusCode.BadRequest, "unsupported_grant_type", "unsupported_grant_type")
            }
        }
        post("/logout") {
            val c = claims(bearer(call)) ?: return@post call.authError(HttpStatusCode.Unauthorized, "bad_jwt", "invalid JWT")
            val scope = call.request.queryParameters["scope"] ?: "global"
            // Only "local" narrows the removal to the calling session. Any other scope, "others"
            // included, removes every refresh token of the user, whereas GoTrue's "others" keeps
            // the calling session.
            refreshTokens.entries.removeIf { (_, v) -> v.first == c.str("sub") && (scope != "local" || v.second == c.str("session_id")) }
            call.json(HttpStatusCode.NoContent, null)
        }
        get("/user") {
            val u = authIdOf(bearer(call))?.let(authUsers::get)
                ?: return@get call.authError(HttpStatusCode.Unauthorized, "bad_jwt", "invalid JWT: unable to parse or verify signature")
            call.json(HttpStatusCode.OK, userJson(u))
        }
        put("/user") {
            val u = authIdOf(bearer(call))?.let(authUsers::get)
                ?: return@put call.authError(HttpStatusCode.Unauthorized, "bad_jwt", "invalid JWT: unable to parse or verify signature")
            val b = call.body()
            b.str("password")?.let {
                if (it.length < 6) return@put call.authError(HttpStatusCode.UnprocessableEntity, "weak_password", "Password should be at least 6 characters.")
                u.password = it
            }
            // A new e-mail takes effect at once here, with none of the confirmation step GoTrue
            // asks for before switching the address.
            b.str("email")?.trim()?.lowercase()?.let { u.email = it }
            (b["data"] as? JsonObject)?.let { u.metadata = JsonObject(u.metadata + it) }
            // The public users row follows the auth user (email, avatar from the metadata).
            data.tables.getValue("users").firstOrNull { it.str("auth_id") == u.id }?.let { row ->
                data.update("users", row, buildJsonObject {
                    put("email", u.email)
                    (b["data"] as? JsonObject)?.get("avatar_url")?.let { put("avatar_url", it) }
                    put("aktualisiert_am", nowIso())
                })
            }
            call.json(HttpStatusCode.OK, userJson(u))
        }
        // No mail leaves this machine: recover and resend only check their input.
        post("/recover") {
            val email = call.body().str("email")
            if (email.isNullOrBlank()) return@post call.authError(HttpStatusCode.BadRequest, "validation_failed", "Password recovery requires an email")
            recoveries += email
            call.json(HttpStatusCode.OK, JsonObject(emptyMap()))
        }
        post("/resend") {
            val b = call.body()
            if (b.str("email").isNullOrBlank() || b.str("type") == null) return@post call.authError(HttpStatusCode.BadRequest, "validation_failed", "Type and email are required")
            call.json(HttpStatusCode.OK, JsonObject(emptyMap()))
        }
    }

    /**
     * Creates the auth user and, from the metadata vorname/rolle, its `users` row (own id beside the
     * auth id); for a Dom also a pending bond with an invitation code, as the real backend's trigger does.
     */
    fun signUp(email: String, password: String, metadata: JsonObject): JsonObject {
        val u = AuthUser(UUID.randomUUID().toString(), email, password, metadata, nowIso())
        authUsers[u.id] = u
        val now = nowIso()
        val rolle = metadata.str("rolle")?.uppercase()?.takeIf { it == "DOM" || it == "SUB" } ?: "SUB"
        val row = data.insert("users", buildJsonObject {
            put("auth_id", u.id); put("email", email); put("vorname", metadata.str("vorname") ?: email.substringBefore('@'))
            put("rolle", rolle); put("avatar_url", JsonNull); put("onboarding_completed", false); put("aktiv", true)
            put("erstellt_am", now); put("aktualisiert_am", now)
        })
        if (rolle == "DOM") {
            data.insert("dynamiken", buildJsonObject {
                put("dom_user_id", row.str("id")); put("sub_user_id", JsonNull)
                put("name", "Dynamik von ${row.str("vorname")}"); put("einladungs_code", invitationCode())
                put("status", "PENDING"); put("erstellt_am", now)
                put("sub_beigetreten_am", JsonNull); put("beendet_am", JsonNull); put("trennungs_grund", JsonNull)
                put("dom_deleted", false); put("sub_benachrichtigt", false)
            })
        }
        return session(u)
    }

    private fun invitationCode(): String {
        val alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        while (true) {
            val code = (1..8).map { alphabet[random.nextInt(alphabet.length)] }.joinToString("")
            if (data.tables.getValue("dynamiken").none { it.str("einladungs_code") == code }) return code
        }
    }

    // ── PostgREST ───────────────────────────────────────────────────────────

    private suspend fun ApplicationCall.restError(status: HttpStatusCode, code: String, message: String) =
        json(status, buildJsonObject { put("code", code); put("details", JsonNull); put("hint", JsonNull); put("message", message) })

    /** The caller's `users.id`; null for the anon key. Answers 401 itself for a bad token. */
    private suspend fun restUser(call: ApplicationCall): Result<String?> {
        // Only the presence of the apikey header is checked, never its value; Supabase's gateway
        // refuses a wrong key.
        if (call.request.header("apikey") == null) {
            call.json(HttpStatusCode.Unauthorized, buildJsonObject { put("message", "No API key found in request") })
            return Result.failure(IllegalStateException())
        }
        val token = bearer(call)
        val c = claims(token)
        if (token != null && c == null) {
            // Any token that fails the check here, forged or expired alike, gets this same expired
            // message.
            call.restError(HttpStatusCode.Unauthorized, "PGRST301", "JWT expired")
            return Result.failure(IllegalStateException())
        }
        return Result.success(data.userIdOf(authIdOf(token)))
    }

    private suspend fun ApplicationCall.respondRows(rows: List<JsonObject>, created: Boolean) {
        val prefer = request.header("Prefer").orEmpty()
        val select = request.queryParameters["select"]
        when {
            "return=representation" !in prefer && request.httpMethod != HttpMethod.Get ->
                json(if (created) HttpStatusCode.Created else HttpStatusCode.NoContent, null)
            request.header("Accept")?.contains("vnd.pgrst.object") == true ->
                if (rows.size == 1) json(if (created) HttpStatusCode.Created else HttpStatusCode.OK, project(rows[0], select))
                else restError(HttpStatusCode.NotAcceptable, "PGRST116", "JSON object requested, multiple (or no) rows returned")
            else -> {
                // The range always starts at 0 and its total is the number of rows returned, even
                // with offset or limit; PostgREST starts the range at the offset and writes * as
                // the total unless a count is asked for.
                response.headers.append("Content-Range", if (rows.isEmpty()) "*/0" else "0-${rows.size - 1}/${rows.size}")
                json(if (created) HttpStatusCode.Created else HttpStatusCode.OK, JsonArray(rows.map { project(it, select) }))
            }
        }
    }

    private fun io.ktor.server.routing.Route.restRoutes() {
        suspend fun ApplicationCall.table(): String? = parameters["table"]?.takeIf { it in data.tables }
            ?: run { restError(HttpStatusCode.NotFound, "42P01", "relation \"public.${parameters["table"]}\" does not exist"); null }

        suspend fun ApplicationCall.matched(table: String, me: String?): List<JsonObject>? = try {
            val q = request.queryParameters.toMap()
            applyOrder(data.select(table, me, parseFilters(q)), q["order"]?.firstOrNull()).let { rows ->
                val offset = q["offset"]?.firstOrNull()?.toInt() ?: 0
                rows.drop(offset).let { r -> q["limit"]?.firstOrNull()?.toInt()?.let { r.take(it) } ?: r }
            }
        } catch (e: IllegalArgumentException) {
            restError(HttpStatusCode.BadRequest, "PGRST100", e.message ?: "Filter unlesbar"); null
        }

        get {
            val table = call.table() ?: return@get
            val me = restUser(call).getOrElse { return@get }
            call.respondRows(call.matched(table, me) ?: return@get, created = false)
        }
        post {
            val table = call.table() ?: return@post
            val me = restUser(call).getOrElse { return@post }
            val rows = rowsOf(json.parseToJsonElement(call.receiveText()))
            val columns = call.request.queryParameters["columns"]?.split(',')?.toSet()
            val prefer = call.request.header("Prefer").orEmpty()
            val upsert = "resolution=merge-duplicates" in prefer || "resolution=ignore-duplicates" in prefer
            val conflict = (call.request.queryParameters["on_conflict"] ?: "id").split(',')
            // Rows the caller could not see afterwards are refused, as row-level security does.
            val out = rows.map { r -> if (columns == null) r else JsonObject(r.filterKeys { it in columns }) }.mapNotNull { row ->
                val existing = if (!upsert) null else data.tables.getValue(table).firstOrNull { old ->
                    conflict.all { c -> row[c] != null && old[c] == row[c] }
                }
                if (existing != null && !data.visible(table, existing, me) || existing == null && !data.visible(table, JsonObject(mapOf("id" to JsonPrimitive("")) + row), me)) {
                    return@post call.restError(HttpStatusCode.Forbidden, "42501", "new row violates row-level security policy for table \"$table\"")
                }
                when {
                    existing == null && row["id"] != null && data.tables.getValue(table).any { it["id"] == row["id"] } ->
                        return@post call.restError(HttpStatusCode.Conflict, "23505", "duplicate key value violates unique constraint \"${table}_pkey\"")
                    existing == null -> data.insert(table, row)
                    "resolution=ignore-duplicates" in prefer -> null
                    else -> data.update(table, existing, row)
                }
            }
            call.respondRows(out, created = true)
        }
        patch {
            val table = call.table() ?: return@patch
            val me = restUser(call).getOrElse { return@patch }
            val patch = json.parseToJsonElement(call.receiveText()).jsonObject
            val rows = call.matched(table, me) ?: return@patch
            call.respondRows(rows.map { data.update(table, it, patch) }, created = false)
        }
        delete {
            val table = call.table() ?: return@delete
            val me = restUser(call).getOrElse { return@delete }
            val rows = call.matched(table, me) ?: return@delete
            rows.forEach { data.delete(table, it) }
            call.respondRows(rows, created = false)
        }
    }

    // ── Edge functions ──────────────────────────────────────────────────────

    private suspend fun function(call: ApplicationCall) {
        val name = call.parameters["name"].orEmpty()
        val me = data.userIdOf(authIdOf(bearer(call)))
        val fn = functions[name] ?: return call.json(HttpStatusCode.NotFound, buildJsonObject { put("error", "Function not found: $name") })
        // The anon key maps to no users row and is refused here, while Supabase's default JWT
        // check for functions accepts it. An unknown name answers 404 before any token is looked
        // at.
        if (me == null) return call.json(HttpStatusCode.Unauthorized, buildJsonObject { put("error", "Unauthorized") })
        val (status, body) = fn(me, call.receiveText().takeIf { it.isNotBlank() }?.let { json.parseToJsonElement(it).jsonObject } ?: JsonObject(emptyMap()))
        call.json(status, body)
    }

    // ── Realtime (Phoenix protocol, vsn 1.0.0) ──────────────────────────────

    private class Join(val topic: String, var me: String?, val changes: List<Pair<Long, JsonObject>>)
    private class Socket(val session: DefaultWebSocketSession) { val joins = ConcurrentHashMap<String, Join>() }
    private val sockets = ConcurrentHashMap.newKeySet<Socket>()
    private var nextChangeId = 1L

    private fun message(topic: String, event: String, payload: JsonElement, ref: String?) = buildJsonObject {
        put("topic", topic); put("event", event); put("payload", payload); put("ref", ref)
    }.toString()

    private fun reply(topic: String, ref: String?, response: JsonObject = JsonObject(emptyMap())) =
        message(topic, "phx_reply", buildJsonObject { put("status", "ok"); put("response", response) }, ref)

    private suspend fun realtime(session: DefaultWebSocketSession) {
        val socket = Socket(session)
        sockets += socket
        try {
            for (frame in session.incoming) {
                if (frame !is Frame.Text) continue
                val m = json.parseToJsonElement(frame.readText()).jsonObject
                val topic = m.str("topic").orEmpty()
                val ref = m.str("ref")
                val payload = m["payload"] as? JsonObject ?: JsonObject(emptyMap())
                when (m.str("event")) {
                    "phx_join" -> {
                        val wanted = (payload["config"] as? JsonObject)?.get("postgres_changes")?.jsonArray.orEmpty()
                        val changes = synchronized(this) { wanted.map { (nextChangeId++) to it.jsonObject } }
                        socket.joins[topic] = Join(topic, data.userIdOf(authIdOf(payload.str("access_token"))), changes)
                        session.send(Frame.Text(reply(topic, ref, buildJsonObject {
                            put("postgres_changes", JsonArray(changes.map { (id, c) -> JsonObject(c + ("id" to JsonPrimitive(id))) }))
                        })))
                    }
                    "access_token" -> socket.joins[topic]?.me = data.userIdOf(authIdOf(payload.str("access_token")))
                    "phx_leave" -> { socket.joins.remove(topic); session.send(Frame.Text(reply(topic, ref))) }
                    else -> session.send(Frame.Text(reply(topic, ref)))  // heartbeat and the rest
                }
            }
        } finally {
            sockets -= socket
        }
    }

    /** Sends one postgres_changes event per subscribed channel that may see the row. */
    private fun broadcast(change: Change) {
        val row = change.record ?: change.oldRecord ?: return
        for (socket in sockets) for (join in socket.joins.values) {
            val ids = join.changes.filter { (_, c) ->
                c.str("schema") == "public" && c.str("table") == change.table &&
                    (c.str("event") ?: "*").let { it == "*" || it == change.type } &&
                    (c.str("filter")?.let { f -> parseFilters(mapOf(f.substringBefore('=') to listOf(f.substringAfter('=')))).all { it(row) } } ?: true)
            }.map { it.first }
            if (ids.isEmpty() || listOfNotNull(change.record, change.oldRecord).none { data.visible(change.table, it, join.me) }) continue
            val payload = buildJsonObject {
                put("data", buildJsonObject {
                    put("schema", "public"); put("table", change.table); put("type", change.type)
                    put("commit_timestamp", nowIso())
                    // Every column is typed "text" here, whatever its value holds; Realtime sends
                    // the table's real column types.
                    put("columns", JsonArray(row.keys.map { k -> buildJsonObject { put("name", k); put("type", "text") } }))
                    put("record", change.record ?: JsonObject(emptyMap()))
                    // The whole old row is sent here; Realtime sends only the primary key columns
                    // in old_record unless the table's replica identity is full.
                    put("old_record", change.oldRecord ?: JsonObject(emptyMap()))
                    put("errors", JsonNull)
                })
                put("ids", JsonArray(ids.map { JsonPrimitive(it) }))
            }
            val text = message(join.topic, "postgres_changes", payload, null)
            socket.session.outgoing.trySend(Frame.Text(text))
        }
    }
}

/** The two accounts the login screen's quick-login card signs in with, bonded: the Dom's bond is ACTIVE with the Sub. */
fun StubBackend.withQuickLoginAccounts(): StubBackend = apply {
    signUp("test-dom@quicklogin.example", "TEST_DOM_PASSWORD_PLACEHOLDER", buildJsonObject { put("vorname", "Test-Dom"); put("rolle", "DOM") })
    signUp("test-sub@quicklogin.example", "TEST_SUB_PASSWORD_PLACEHOLDER", buildJsonObject { put("vorname", "Test-Sub"); put("rolle", "SUB") })
    val users = data.tables.getValue("users")
    val dom = users.first { it.str("email") == "test-dom@quicklogin.example" }
    val sub = users.first { it.str("email") == "test-sub@quicklogin.example" }
    val bond = data.tables.getValue("dynamiken").first { it.str("dom_user_id") == dom.str("id") }
    data.update("dynamiken", bond, buildJsonObject {
        put("sub_user_id", sub.str("id")); put("status", "ACTIVE"); put("sub_beigetreten_am", nowIso())
    })
}

/** Standalone start: port from `-Dstubs.port` (default as in res/values/strings.xml), with the quick-login accounts. */
fun main() {
    val backend = StubBackend(System.getProperty("stubs.port")?.toInt() ?: StubBackend.DEFAULT_PORT).withQuickLoginAccounts()
    backend.start()
    println("Supabase-Stand-in läuft auf http://127.0.0.1:${backend.port}")
    Thread.currentThread().join()
}
