package app.flow.jobs

import content.ContentSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import stream.CountDownFlow

/**
 * Job: Collect the source's flow, keeping only the latest value
 */
suspend fun SyncOwner.CollectFlowJob(source: ContentSource) {
    // CONFLATED lets a slow collector skip intermediate countdown values and see only the newest.
    source.CountDownFlow()
        .buffer(Channel.CONFLATED)
        .collect(SyncFlowCollector(this, 1))
}
