/*
 * Forwards each received entity's id to the wrapped collector, passing null on when the entity is
 * null.
 */
package app.torvinia.nativeapp.data.realtime

import app.torvinia.nativeapp.data.local.entity.DynamikEntity

import kotlinx.coroutines.flow.FlowCollector

internal class DynamikIdMapCollector(private val downstream: FlowCollector<String?>) : FlowCollector<DynamikEntity?> {
    override suspend fun emit(value: DynamikEntity?) = downstream.emit(value?.id)
}
