package app.torvinia.nativeapp.data.repository

import app.torvinia.nativeapp.data.local.dao.FeedbackDao
import app.torvinia.nativeapp.data.local.entity.FeedbackEntity
import app.torvinia.nativeapp.domain.model.FeedbackKategorie
import app.torvinia.nativeapp.domain.model.FeedbackStatus
import app.torvinia.nativeapp.domain.model.Rolle
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Online-only feedback: writes Supabase directly. It also stores an optimistic
 * local row first so the list renders instantly on the next open.
 */
@Singleton
class FeedbackRepository @Inject constructor(
    private val supabase: SupabaseClient,
    private val feedbackDao: FeedbackDao,
) {
    /**
     * Any exception, including a failed local insert, becomes a failed Result. The local row is
     * written first and stays even when the Supabase insert throws.
     */
    suspend fun send(
        userId: String,
        rolle: Rolle,
        kategorie: String,
        text: String,
    ): Result<Unit> = runCatching {
        // The same id keys the local row and the remote row, so both refer to one feedback entry.
        val id = UUID.randomUUID().toString()
        val now = System.currentTimeMillis()
        // An unknown category name falls back to general instead of failing the send.
        val kat = runCatching { FeedbackKategorie.valueOf(kategorie) }
            .getOrElse { FeedbackKategorie.general }

        // Optimistic local row so the thread shows immediately.
        feedbackDao.insert(
            FeedbackEntity(
                id = id,
                userId = userId,
                rolle = rolle,
                kategorie = kat,
                text = text,
                status = FeedbackStatus.new_,
                erstelltAm = now,
                syncedAt = 0L,
            ),
        )

        // Direct insert of the payload.
        supabase.from("feedback").insert(
            FeedbackInsertDto(
                id = id,
                userId = userId,
                rolle = rolle.name,
                kategorie = kat.name,
                text = text,
            ),
        )
    }
}
