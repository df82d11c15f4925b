package jobs

import ch.nzz.vamp.MainActivity
import kotlin.coroutines.Continuation

/**
 * A job for the main activity that a click creates after registering a bookmark; [completion] is
 * the coroutine it continues, null when it is created fresh.
 */
class ActivityJob(val activity: MainActivity, val completion: Continuation<Any?>?)
