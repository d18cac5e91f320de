/*
 * Maps a flow of nullable DynamikEntity values to a flow of their ids; upstream collection starts
 * only when this flow is collected.
 */
package app.torvinia.nativeapp.data.realtime

import app.torvinia.nativeapp.data.local.entity.DynamikEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Kurzfassung (DynamikEntity → nur id). */
internal fun Flow<DynamikEntity?>.onlyDynamikId(): Flow<String?> = object : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each upstream entity reaches the collector as its id; null stays null.
        this@onlyDynamikId.collect(DynamikIdMapCollector(collector))
    }
}
