package app.torvinia.nativeapp.data.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Feedback-Eintrag; `userId` wird als `user_id` serialisiert. */
@Serializable
data class FeedbackInsertDto(
    val id: String,
    @SerialName("user_id") val userId: String,
    val rolle: String,
    val kategorie: String,
    val text: String,
)
