package app.torvinia.nativeapp.ui.profil

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * The `me`-stream `flatMapLatest` step: when the user id is null we
 * emit a single `null`; otherwise we forward the updates of the user's
 * own row.
 */
internal suspend fun ProfilViewModel.meFlatMapLatest(
    collector: FlowCollector<Any?>,
    userId: String?
): Unit = collector.emitAll(if (userId == null) flowOf(null) else userRepo.observeById(userId))
