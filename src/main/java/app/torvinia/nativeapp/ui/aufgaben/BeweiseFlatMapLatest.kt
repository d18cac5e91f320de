/*
 * For one snapshot of submissions, builds a flow that re-emits the full map whenever any
 * submission's beweise change, then feeds it to the collector.
 */
package app.torvinia.nativeapp.ui.aufgaben

import app.torvinia.nativeapp.data.local.entity.BeweisEntity
import app.torvinia.nativeapp.data.local.entity.TaskSubmissionEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

// Combines the beweise of every submission into a map keyed by submission id.
internal class BeweiseFlatMapLatest(
    private val viewModel: AufgabeDetailViewModel,
) {
    suspend fun invoke(
        collector: FlowCollector<Map<String, List<BeweisEntity>>>,
        submissionsSnapshot: List<TaskSubmissionEntity>,
    ) {
        // combine over an empty list completes without emitting, so an empty snapshot gets its own
        // single empty map.
        val flow: Flow<Map<String, List<BeweisEntity>>> = if (submissionsSnapshot.isEmpty()) {
            flowOf(emptyMap())
        } else {
            val perSubmissionFlows = submissionsSnapshot.map { submission ->
                viewModel.beweisDao.observeBySubmission(submission.id)
                    .map { beweise -> submission.id to beweise }
            }
            // Nothing is emitted until every submission's flow has emitted once; a duplicate id
            // keeps only the later pair.
            combine(perSubmissionFlows) { pairs -> pairs.toMap() }
        }
        collector.emitAll(flow)
    }
}
