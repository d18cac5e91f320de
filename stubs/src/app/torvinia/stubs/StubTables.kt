// A small stand-in for the Supabase backend: the PostgREST side. Tables live in memory; each
// signed-in user sees the rows of their own bond (dynamik), the way the real row-level policies do.
package app.torvinia.stubs

import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull

/** Timestamps as the app parses them best: ISO instants ending in Z, millisecond precision. */
fun nowIso(): String = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString()

fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content

/** One change to a row, as the realtime socket reports it. */
data class Change(val table: String, val type: String, val record: JsonObject?, val oldRecord: JsonObject?)

class StubTables {
    /** The tables the app reads and writes (shared/inventory/remote.md §2b). */
    val tables: Map<String, MutableList<JsonObject>> = listOf(
        "users", "dynamiken", "dynamik_punkte", "tasks", "task_submissions", "beweise", "punkt_eintraege",
        "belohnungen", "belohnungs_einloesungen", "events", "strafen", "ideen", "feedback", "push_subscriptions",
    ).associateWith { mutableListOf<JsonObject>() }

    /** Called for every row the server inserts, updates or deletes. */
    var onChange: (Change) -> Unit = {}

    @Synchronized
    fun insert(table: String, row: JsonObject): JsonObject {
        val full = JsonObject(buildMap {
            put("id", JsonPrimitive(UUID.randomUUID().toString()))
            put("erstellt_am", JsonPrimitive(nowIso()))
            putAll(row)
        })
        tables.getValue(table) += full
        onChange(Change(table, "INSERT", full, null))
        return full
    }

    @Synchronized
    fun update(table: String, old: JsonObject, patch: JsonObject): JsonObject {
        val rows = tables.getValue(table)
        val new = JsonObject(old + patch)
        rows[rows.indexOf(old)] = new
        onChange(Change(table, "UPDATE", new, old))
        return new
    }

    @Synchronized
    fun delete(table: String, old: JsonObject) {
        // Reported before the removal, so the bond's members can still be told who sees it.
        onChange(Change(table, "DELETE", null, old))
        tables.getValue(table).remove(old)
    }

    /** The `users.id` behind an auth id, or null. */
    @Synchronized
    fun userIdOf(authId: String?): String? =
        tables.getValue("users").firstOrNull { it.str("auth_id") == authId }?.str("id")

    /** Whether the user [me] (a `users.id`) may see [row] of [table]. */
    @Synchronized
    fun visible(table: String, row: JsonObject, me: String?): Boolean {
        if (me == null) return false
        val bonds = tables.getValue("dynamiken")
            .filter { it.str("dom_user_id") == me || it.str("sub_user_id") == me }
        val bondIds = bonds.map { it.str("id") }.toSet()
        return when (table) {
            "users" -> row.str("id") == me || bonds.any { it.str("dom_user_id") == row.str("id") || it.str("sub_user_id") == row.str("id") }
            "dynamiken" -> row.str("id") in bondIds
            "task_submissions" -> tables.getValue("tasks").any { it.str("id") == row.str("task_id") && it.str("dynamik_id") in bondIds }
            "beweise" -> tables.getValue("task_submissions").any { it.str("id") == row.str("submission_id") && visible("task_submissions", it, me) }
            "feedback", "push_subscriptions" -> row.str("user_id") == me
            else -> row.str("dynamik_id") in bondIds
        }
    }

    @Synchronized
    fun select(table: String, me: String?, filters: List<(JsonObject) -> Boolean>): List<JsonObject> =
        tables.getValue(table).filter { row -> visible(table, row, me) && filters.all { it(row) } }
}

// ── PostgREST filters: col=op.value, not.op, or=(…), and=(…) ──────────────────

private val RESERVED = setOf("select", "order", "limit", "offset", "columns", "on_conflict")

/** Filters from a PostgREST query string. */
fun parseFilters(params: Map<String, List<String>>): List<(JsonObject) -> Boolean> =
    params.filterKeys { it !in RESERVED }.flatMap { (key, values) ->
        values.map { v ->
            when (key) {
                "or" -> group(v, any = true)
                "and" -> group(v, any = false)
                else -> condition(key, v)
            }
        }
    }

private fun group(v: String, any: Boolean): (JsonObject) -> Boolean {
    val parts = splitTopLevel(v.removePrefix("(").removeSuffix(")")).map { part ->
        when {
            part.startsWith("or(") -> group(part.removePrefix("or"), true)
            part.startsWith("and(") -> group(part.removePrefix("and"), false)
            else -> part.substringBefore('.').let { col -> condition(col, part.substringAfter('.')) }
        }
    }
    return { row -> if (any) parts.any { it(row) } else parts.all { it(row) } }
}

/**
 * Commas inside double quotes still split here, unlike PostgREST, which lets a quoted value such
 * as in.("a,b") hold a comma, so such a value turns into two values here.
 */
private fun splitTopLevel(s: String): List<String> {
    val out = mutableListOf<String>()
    var depth = 0
    var start = 0
    s.forEachIndexed { i, c ->
        when (c) {
            '(' -> depth++
            ')' -> depth--
            ',' -> if (depth == 0) { out += s.substring(start, i); start = i + 1 }
        }
    }
    if (start < s.length) out += s.substring(start)
    return out
}

/**
 * like and ilike treat only * and % as wildcards, unlike PostgREST, which passes the pattern on to
 * SQL LIKE, where _ also matches any one character; here _ matches only itself.
 */
private fun condition(col: String, expr: String): (JsonObject) -> Boolean {
    if (expr.startsWith("not.")) {
        val inner = condition(col, expr.removePrefix("not."))
        return { !inner(it) }
    }
    val op = expr.substringBefore('.')
    val arg = expr.substringAfter('.')
    return { row ->
        val cell = row[col]
        val value = (cell as? JsonPrimitive)?.takeIf { it !is JsonNull }
        when (op) {
            "eq" -> value != null && compare(value, arg) == 0
            "neq" -> value != null && compare(value, arg) != 0
            "gt" -> value != null && compare(value, arg) > 0
            "gte" -> value != null && compare(value, arg) >= 0
            "lt" -> value != null && compare(value, arg) < 0
            "lte" -> value != null && compare(value, arg) <= 0
            "is" -> when (arg) {
                "null" -> value == null
                "true", "false" -> value?.booleanOrNull == arg.toBoolean()
                else -> false
            }
            "in" -> value != null && splitTopLevel(arg.removePrefix("(").removeSuffix(")"))
                .any { compare(value, it.trim().removeSurrounding("\"")) == 0 }
            "like", "ilike" -> value != null && Regex(
                arg.split('*', '%').joinToString(".*") { Regex.escape(it) },
                if (op == "ilike") setOf(RegexOption.IGNORE_CASE) else emptySet(),
            ).matches(value.content)
            else -> throw IllegalArgumentException("unbekannter Operator $op")
        }
    }
}

private fun compare(value: JsonPrimitive, arg: String): Int {
    val a = value.doubleOrNull
    val b = arg.toDoubleOrNull()
    // A value stored as a JSON string compares as text even when both sides look numeric, so "10"
    // comes before "9", unlike PostgREST, where the column's type decides how values compare.
    return if (!value.isString && a != null && b != null) a.compareTo(b) else value.content.compareTo(arg)
}

/** `order=col.desc.nullslast,col2` applied to [rows]. */
fun applyOrder(rows: List<JsonObject>, order: String?): List<JsonObject> {
    if (order.isNullOrBlank()) return rows
    val cmp = order.split(',').map { term ->
        val parts = term.split('.')
        val desc = "desc" in parts
        val nullsFirst = if ("nullsfirst" in parts) true else if ("nullslast" in parts) false else desc
        Comparator<JsonObject> { x, y ->
            val a = (x[parts[0]] as? JsonPrimitive)?.takeIf { it !is JsonNull }
            val b = (y[parts[0]] as? JsonPrimitive)?.takeIf { it !is JsonNull }
            when {
                a == null && b == null -> 0
                a == null -> if (nullsFirst) -1 else 1
                b == null -> if (nullsFirst) 1 else -1
                else -> compare(a, b.content).let { if (desc) -it else it }
            }
        }
    }.reduce { a, b -> a.then(b) }
    return rows.sortedWith(cmp)
}

/** `select=a,b` keeps those columns; `*` keeps all. */
fun project(row: JsonObject, select: String?): JsonObject {
    if (select == null || select.split(',').any { it.trim() == "*" }) return row
    // Only plain column names are kept, unlike PostgREST's select, which also takes aliases, casts
    // and embedded resources; such entries match no key here and their columns drop out.
    val cols = select.split(',').map { it.trim() }
    return JsonObject(row.filterKeys { it in cols })
}

fun rowsOf(body: JsonElement): List<JsonObject> = when (body) {
    is JsonArray -> body.map { it as JsonObject }
    is JsonObject -> listOf(body)
    else -> throw IllegalArgumentException("Body muss ein JSON-Objekt oder -Array sein")
}

