/*
 * One step that takes a PayWallAction with its transform parameters and returns an action, which
 * may be null.
 */
package app.task

import app.engine.callback.PayWallAction
import app.engine.transform.TransformParams

/** One step of a task that may change the action it is handed. */
interface TaskListener {
    fun identityTransform(action: PayWallAction?, transform: TransformParams?): PayWallAction?
}
