/*
 * Starts the e-paper opening as a coroutine and keeps its job.
 */
package app.flavor

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Opens the e-paper app (or its store page) with the referring element in [scope]; the running
 * job is kept as the flavor state.
 */
fun FlavorHolder.openEpaper(scope: CoroutineScope, context: Context, referringElement: String) {
    // launch returns at once; the job runs OpenEpaperTask on the scope's dispatcher and is
    // cancelled with the scope.
    flavorState = scope.launch { OpenEpaperTask(this@openEpaper, context, referringElement).run() }
}
