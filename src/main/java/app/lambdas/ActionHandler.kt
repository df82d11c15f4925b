/*
 * Runs one of several unrelated callback bodies, chosen by kind, on the single argument it gets,
 * reading the captured target, context and payload as whatever types that body needs. Kind 0
 * re-resolves a back stack entry through a navigator, kind 1 hands a callback to the repository's
 * Google sign-in provider, kind 3 reports a form or button result and writes its attribute values,
 * and kind 4 shows a dialog once a boolean gate passes. Kind 2 and every other kind pass the
 * argument on as a Throwable to the second invoke overload, which detaches a pre-draw listener or
 * delivers an undelivered element.
 */
package app.lambdas

import android.app.Activity
import android.view.ViewTreeObserver
import android.webkit.WebView
import app.attributes.AttributeEntry
import app.attributes.AttributesBuilder
import app.browser.WebViewConfigurator
import app.common.Values
import kotlin.coroutines.CoroutineContext
import app.diagnostics.Logger2
import app.flow.events.ReportingPayload
import app.flow.jobs.FlowJob
import app.flow.jobs.FlowJobBase
import app.flow.viewmodel.ButtonStatus
import app.flow.viewmodel.FormStatus
import app.flow.viewmodel.ReportingSource
import app.flow.viewmodel.StatusFactory
import app.flow.viewmodel.ViewState
import json.JsonValue
import log.AppLog
import app.profile.C1UserRepository
import app.runtime.ElementCallbacks
import app.runtime.RuntimeHelpers
import coil.size.ViewSizeResolver
import android.view.ViewTreeObserver.OnPreDrawListener
import app.state.ReviewManagerHolder
import app.webview2.SwitchingSupplier
import app.webview2.WebViewDialogFragment
import app.ui.ShowTemplateDialog
import com.prirovan.connector.sdk.remoting.WebServiceCallback
import kotlin.jvm.internal.Lambda
import ui.WebViewConfig
import bridge.ProgressRunnable

/**
 * Single-argument callback whose body is picked by [kind]; [target], [context] and [payload]
 * hold the values captured for that body.
 */
class ActionHandler(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val context: Any?,
    @JvmField val payload: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Casts here are unchecked, so a handler built for one kind must only be invoked with that
     * kind's argument type; a mismatch fails with ClassCastException at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val entry = p1 as BackStackEntry
                // A destination of any other type ends the body with null before the navigator,
                // options or payload are touched.
                val destination = entry.destination as? Destination ?: return null

                val navigator = this.target as RouteNavigator
                val options = this.context as NavigationOptions?
                Values.accept(this.payload)
                val arguments = entry.arguments

                // A null from navigate also yields null, so the caller gets null both for a
                // foreign destination and for a refused navigation.
                val resolvedDest = navigator.navigate(destination, arguments, options)
                    ?: return null

                // If the navigator resolved to the same destination the incoming entry is returned
                // as is; otherwise a new entry is created for the resolved destination from the
                // original arguments passed through withDefaultArgs.
                if (resolvedDest == destination) entry else navigator.state().createEntry(resolvedDest, resolvedDest.withDefaultArgs(arguments))
            }
            1 -> {
                val callback = p1 as WebServiceCallback<com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGoogleSignInResponse>
                val repo = this.target as C1UserRepository
                // The safe call makes this a no-op when the repository has no googleProvider.
                repo.googleProvider?.signIn(
                    this.context as Activity?,
                    repo.serviceId,
                    this.payload as String?,
                    callback
                )
                Unit
            }
            2 -> {
                // Kind 2 has no body here; the argument must be a Throwable and the work happens
                // in the overload below.
                invoke(p1 as Throwable)
                Unit
            }
            3 -> {
                val r = p1 as ViewState
                // This copy is what gets reported and also what kind 3 returns, so the caller
                // receives it rather than the incoming state.
                val handled = ViewState.copyOf(r, null, null, true, false, false, 447)
                val status = handled.status
                val stateDescriptions = handled.children
                // A FormStatus produces an event without a button id, a ButtonStatus one that also
                // carries its button identifier; any other status throws, so only these two reach
                // the report.
                val event: com.urbanairship.android.layout.reporting.d_2 = if (status is FormStatus) {
                    com.urbanairship.android.layout.reporting.f_2(
                        handled.identifier,
                        handled.responseType,
                        stateDescriptions.values.toSet()
                    )
                } else if (status is ButtonStatus) {
                    com.urbanairship.android.layout.reporting.g_2(
                        handled.identifier,
                        status.buttonIdentifier,
                        handled.responseType,
                        stateDescriptions.values.toSet()
                    )
                } else throw NoWhenBranchMatchedException()

                val reportingState = handled.info()
                // Only children that carry both an attribute name and a value are kept
                val setStates = LinkedHashMap<com.urbanairship.android.layout.reporting.a_2, JsonValue>().apply {
                    // The LinkedHashMap keeps the children map's iteration order, so attributes
                    // are later written in that order; a repeated key keeps its last value.
                    for ((_, entry) in stateDescriptions) {
                        val key = entry.a()
                        val value = entry.b()
                        if (key != null && value != null) {
                            this[key] = value
                        }
                    }
                }
                val formPayload = ReportingPayload(event, reportingState, setStates)

                val flowJob: FlowJobBase = this.target as FlowJob
                val state = this.context as ViewState?
                val source = this.payload as ReportingSource?
                flowJob.report(formPayload, StatusFactory.create(flowJob.reportingContext, state!!.info(), null, source!!.data, 2))

                val dispatcher = flowJob.services.editorFactories as ReviewManagerHolder
                // Each editor supplier is invoked once, so every attribute of this report collects
                // in one contact builder and one channel builder.
                val contactAttrs = (dispatcher.contactEditors as Function0<*>).invoke() as AttributesBuilder
                val channelAttrs = (dispatcher.channelEditors as Function0<*>).invoke() as AttributesBuilder

                for ((key, value) in setStates) {
                    val rawValue = value
                    val hasContactName = !key.contact.isNullOrEmpty()
                    val contactName = key.contact
                    val channelName = key.channel
                    // A non-empty contact name wins over the channel name: for example, contact ""
                    // with channel "tier" gives attribute "tier", written to the channel builder,
                    // while a JSON null value skips the key entirely.
                    val attributeName = if (hasContactName) contactName else channelName
                    if (attributeName == null || rawValue.isNull()) continue

                    Logger2.verbose(
                        "Setting ${if (!channelName.isNullOrEmpty()) "channel" else "contact"} attribute: '$attributeName' => '$rawValue'"
                    )

                    val destinationAttrs = if (!contactName.isNullOrEmpty()) contactAttrs else channelAttrs
                    val valUniversal = rawValue.value
                    // Only String, Double, Float, Int and Long values are written; any other value
                    // type is logged above but adds nothing. Strings need both name and text to
                    // pass isInvalid, Int and Long only the name, and Double and Float go straight
                    // to the builder's setters.
                    if (valUniversal is String) {
                        val text = rawValue.optString()
                        if (!AttributesBuilder.isInvalid(attributeName) && !AttributesBuilder.isInvalid(text)) {
                            destinationAttrs.mutations.add(AttributeEntry(attributeName, text))
                        }
                    } else if (valUniversal is Double) {
                        destinationAttrs.setDouble(attributeName, rawValue.getDouble(-1.0))
                    } else if (valUniversal is Float) {
                        destinationAttrs.setFloat(attributeName, rawValue.getFloat(-1.0f))
                    } else if (valUniversal is Int) {
                        val number = rawValue.getInt(-1)
                        if (!AttributesBuilder.isInvalid(attributeName)) {
                            destinationAttrs.mutations.add(AttributeEntry(attributeName, number))
                        }
                    } else if (valUniversal is Long) {
                        val number = rawValue.getLong(-1L)
                        if (!AttributesBuilder.isInvalid(attributeName)) {
                            destinationAttrs.mutations.add(AttributeEntry(attributeName, number))
                        }
                    }
                }

                // Both builders are committed once after the loop, contact first, even when no
                // attribute was added.
                contactAttrs.commit()
                channelAttrs.commit()
                handled
            }
            4 -> {
                // When the argument is false nothing is shown and the else branch only logs a
                // warning.
                if (p1 as Boolean) {
                    val self = this.target as ShowTemplateDialog
                    val mode = self.displayConfig.mode()
                    val displayConfig = self.displayConfig
                    // The mode's ordinal picks the path: 0 shows a freshly made
                    // WebViewDialogFragment, 1 uses an existing WebView looked up by id, and any
                    // other ordinal only logs.
                    when (mode.ordinal) {
                        0 -> {
                            val host = this.context as androidx.fragment.app.FragmentActivity
                            // The fragment comes from the factory on each call and gets
                            // cancelability from the display config and the dialog's listener as
                            // its config before display.
                            val fragment = (self as ProgressRunnable).fragmentFactory.invoke() as WebViewDialogFragment

                            fragment.setCancelable(displayConfig.isCancelable())
                            fragment.config = self.listener

                            self.display(host, SwitchingSupplier(0, fragment, host, self))
                        }
                        1 -> {
                            val activity = this.context as androidx.fragment.app.FragmentActivity
                            val builderResult = this.payload as Function2<Any?, Any?, Any?>
                            val viewId = displayConfig.webViewId()
                            // With a null or empty id this path does nothing, not even a log
                            // entry.
                            if (!viewId.isNullOrEmpty()) {
                                // runCatching turns a missing view (requireNotNull's
                                // IllegalArgumentException), a failed cast or a failure in
                                // configure or display into a logged error instead of a crash;
                                // getOrNull's value is discarded because the branch ends with
                                // Unit.
                                val callbackResult = runCatching {
                                    val createView = requireNotNull(builderResult.invoke(activity, viewId)) {
                                        "Can't find WebView with id $viewId"
                                    } as WebView
                                    val request = self as ProgressRunnable
                                    WebViewConfigurator.configure(createView, null, request.listener as WebViewConfig, request.displayConfig)
                                    self.display(activity, androidx.lifecycle.j1_2(6, createView, self))
                                }

                                callbackResult.exceptionOrNull()?.let { AppLog.instance.e(it) }
                                callbackResult.getOrNull()
                            }
                        }
                        else -> {
                            AppLog.instance.w("Unknown display mode %s", displayConfig.mode())
                        }
                    }
                } else {
                    AppLog.instance.w("Showing forbidden due to prerequisites ")
                }
                Unit
            }
            else -> {
                invoke(p1 as Throwable)
                Unit
            }
        }
    }

    /**
     * The cause is never read; only kind decides what runs. Through invoke(Any?) this is reached
     * for kind 2 and for any kind other than 0, 1, 3 and 4.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(cause: Throwable) {
        when (kind) {
            2 -> {
                val holder = this.target as ViewSizeResolver<*>
                val viewTreeObserver = this.context as ViewTreeObserver
                val preDrawListener = this.payload as OnPreDrawListener
                // A ViewTreeObserver that is no longer alive throws on use, so a dead observer is
                // bypassed and the listener is removed from the view's current observer instead.
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                } else {
                    holder.view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                }
            }
            else -> {
                val function = this.target as Function1<Any?, Any?>
                val taskContext = this.payload as CoroutineContext
                // A non-null result from callUndelivered is an error handed with the payload's
                // coroutine context to handleException; a null result ends the call.
                val error = ElementCallbacks.callUndelivered(function, this.context, null)
                if (error != null) {
                    RuntimeHelpers.handleException(taskContext, error)
                }
            }
        }
    }
}
