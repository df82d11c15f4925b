/*
 * Packs several unrelated jobs into one Runnable: four untyped slots plus a kind, where run casts
 * each slot to the type that kind needs. Kind 0 routes an in-app navigation, kind 1 runs an
 * app-event prediction, kind 2 schedules a transport event into a backend and its event store,
 * kind 3 starts a batch on a worker, kind 4 completes a future with a dispatcher result, and any
 * other kind forwards a message to an AirshipWebView. The slots for each kind must match the
 * casts, or run fails with ClassCastException.
 */
package app.webview

import ch.CacheKey
import ch.nzz.vamp.data.model.DepartmentPath
import ch.nzz.vamp.data.model.NavigationPayload
import ch.nzz.vamp.subdepartment.URLType
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.facebook.FacebookSdk
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.backends.TransportBackend
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.urbanairship.webkit.AirshipWebView
import gb.i3_2
import java.util.Arrays
import java.util.Locale
import com.facebook.internal.Utility
import org.json.JSONObject

/**
 * The slot order is not the call order, because the secondary constructors map their parameters
 * onto firstArg, fourthArg, secondArg and thirdArg.
 */
class ScheduledTask(
    private val firstArg: Any?,
    private val fourthArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val kind: Int
) : Runnable {

    /**
     * Message lands in fourthArg and channelId in secondArg, and the default branch reads them
     * back from those slots.
     */
    constructor(webView: AirshipWebView, channelId: String, type: String, message: String) :
        this(webView, message, channelId, type, 5)

    /**
     * Sets kind 1, with buttonText in secondArg and eventState in fourthArg.
     */
    constructor(viewData: JSONObject, buttonText: String, eventState: k7.f_2, pathId: String) :
        this(viewData, eventState, buttonText, pathId, 1)

    override fun run(){
        when (kind) {
            0 -> {
                val navPayload = firstArg as NavigationPayload
                val jsBridge = fourthArg as JsBridge
                val target = secondArg as String
                val url = thirdArg as String
                // Paths equal to the NeuesteArtikel value only ask the activity provider about the
                // target; every other path opens a web view for url.
                if (navPayload.path == DepartmentPath.NeuesteArtikel.value) {
                    jsBridge.activityProvider.canNavigate(target, null)
                } else {
                    // When the current page url contains "ld.", the page's metadata link is used;
                    // a missing link, like any other page, falls back to "widget".
                    val widgetElement =
                        if (jsBridge.webViewHolder.url.contains("ld.")) jsBridge.webViewHolder.pageState?.payload?.metadata?.link
                        else "widget"
                    // A url containing "gemeinde" selects URLType.Gemeinde and marks the referring
                    // element as a municipality; a section is built only while offline, and is
                    // null online.
                    jsBridge.mainViewModel.openWebView(
                        url,
                        "",
                        if (url.contains("gemeinde")) URLType.Gemeinde else URLType.Generic,
                        section = if (!jsBridge.activityProvider.isOnline()) jsBridge.webViewHolder.buildReferringElement(
                            widgetElement ?: "widget",
                            isMunicipality = url.contains("gemeinde")
                        ) else null
                    )
                }
            }
            1 -> {
                val viewData = firstArg as JSONObject
                val buttonText = secondArg as String
                val eventState = fourthArg as k7.f_2
                val pathId = thirdArg as String
                // The whole prediction is skipped when this class check succeeds. Exceptions
                // inside are swallowed, and other Throwables are passed to handleThrowable with the
                // class.
                if (!CrashShieldHandler.isObjectCrashing(k7.f_2::class.java)) {
                    try {
                        try {
                            // Lowercases the app name with the default locale; a null name throws
                            // here and the inner catch swallows it.
                            val activityName = Utility.getAppName(FacebookSdk.getApplicationContext())!!.lowercase(Locale.getDefault())
                            val features = k7.a_2.f(activityName, viewData)
                            val text = k7.a_2.h(buttonText, eventState.d, activityName)
                            if (features != null) {
                                // A single feature row and text are passed, so only predictions[0]
                                // is read; a null features or predictions result ends the job
                                // silently.
                                val predictions = ModelManager.predict(
                                    ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(features),
                                    arrayOf(text)
                                )
                                if (predictions != null) {
                                    val predictedEvent = predictions[0]
                                    k7.b_2.a(pathId, predictedEvent)
                                    // Every prediction is recorded against pathId, but only
                                    // results other than "other" go on to i6.e0_2.q.
                                    if (predictedEvent != "other") {
                                        i6.e0_2.q(predictedEvent, buttonText, features)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // prediction failures are ignored
                        }
                    } catch (throwable: Throwable) {
                        CrashShieldHandler.handleThrowable(throwable, k7.f_2::class.java)
                    }
                }
            }
            2 -> {
                val scheduler = firstArg as g8.a_2
                val transportContext = fourthArg as TransportContext
                val callback = secondArg as TransportScheduleCallback
                val event = thirdArg as EventInternal
                val logger = g8.a_2.f
                try {
                    val backend = scheduler.c.get(transportContext.backendName)
                    // A backend name with no entry in scheduler.c, for example "x", reports
                    // IllegalArgumentException("Transport backend 'x' is not registered") to the
                    // callback instead of throwing.
                    if (backend == null) {
                        val message = String.format("Transport backend '%s' is not registered", transportContext.backendName)
                        logger.warning(message)
                        callback.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The decorated event, not the raw one, is written inside the store's
                        // critical section, and success is signalled with a null error.
                        val decorated = (backend as TransportBackend).decorate(event)
                        (scheduler.e as SQLiteEventStore).runCriticalSection(w2.a_2(3, scheduler, transportContext, decorated))
                        callback.onSchedule(null)
                    }
                } catch (e: java.lang.Exception) {
                    // Any Exception from lookup, decoration or storage is logged and passed to the
                    // callback.
                    logger.warning("Error scheduling event " + e.message)
                    callback.onSchedule(e)
                }
            }
            3 -> {
                val source = firstArg as ch.a0_2
                val key = fourthArg as CacheKey
                val callback = secondArg as ch.IntCallback
                val entries = thirdArg as Array<ni.q_2>
                // When source.n(key) is true, the callback gets 4 and no batch is started.
                if (source.n(key)) {
                    callback.onResult(4)
                } else {
                    val worker = source.j
                    // Copies the entries into a list for the batch, which is run on worker.b with
                    // 30000L and 2.
                    val batch = ni.p_2(worker, Arrays.asList(*entries))
                    worker.b.execute(
                        i3_2(worker, batch, 30000L, 2))
                }
            }

            4 -> {
                val dispatcher = firstArg as jg.b_2
                val jobInfo = secondArg as ci.f_2
                val completer = thirdArg as CallbackToFutureAdapter.Completer<Any?>
                // Runs the dispatcher synchronously on this thread, logs the job and result, then
                // completes the future with that result.
                val result = dispatcher.g(jobInfo)
                jg.Logger2.g("Finished: %s with result: %s", jobInfo, result)
                completer.set(result)
            }
            else -> {
                // Handles kind 5 and any unlisted kind; note type sits in thirdArg and message in
                // fourthArg.
                val webView = firstArg as AirshipWebView
                val channelId = secondArg as String
                val message = fourthArg as String
                val type = thirdArg as String
                AirshipWebView.c(webView, channelId, type, message)
            }
        }


    }
}
