/*
 * Implementations return an immutable list; the position and ids come from the caller.
 */
package app.collect.builder

import com.google.common.collect.ImmutableList
import n9.CountryChangeJob

/**
 * Builds one provider for each entry of a job.
 */
interface WebViewBridge {
    fun buildList(position: Int, job: CountryChangeJob, ids: IntArray): ImmutableList<ActivityProvider>
}
