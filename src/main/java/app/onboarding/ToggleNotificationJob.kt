/*
 * A coroutine body whose (scope, continuation) function shape lets the Java-friendly launch helper
 * start it as a suspend block.
 */
package app.onboarding

import ch.nzz.vamp.data.model.Notification
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body that [NotificationSettingsViewModel.toggleNotification] launches: stores the
 * toggled [notification] of the list at [position] through [SyncNotificationSettingJob];
 * [saveImmediately] is the toggle's userInitiated flag.
 */
internal class ToggleNotificationJob(
    private val notification: Notification,
    private val parentSettings: List<List<Notification>?>,
    private val position: Int,
    private val viewModel: NotificationSettingsViewModel,
    private val value: Boolean,
    private val saveImmediately: Boolean,
    @Suppress("unused") private val completion: Continuation<Any?>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    /**
     * The scope is ignored. The sync runs in a new suspend lambda started directly on the launch's
     * continuation, which returns COROUTINE_SUSPENDED while it waits, or its result when it
     * finishes at once.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend {
            SyncNotificationSettingJob.run(notification, parentSettings, position, viewModel, value, saveImmediately)
        }.startCoroutineUninterceptedOrReturn(continuation)
}
