/*
 * Routes values from several flows to playback, purchase and layout handlers through one
 * FlowCollector whose integer kind picks the branch. emit is the entry point. It casts each value
 * to the type its kind expects. It handles kind 0 paywall and track pairs, kind 1 purchase states
 * and kinds outside 0 to 10 itself, and hands the rest to close, onButtonTap, updateFormState or
 * onPagerState. Those helpers switch on kind again and cast target, so kind and target type must
 * be chosen together when the collector is built.
 */
package app.audio.player

import android.content.Context
import android.media.MediaPlayer
import android.view.inputmethod.InputMethodManager
import banner.BannerAdapter
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.audio.PlaybackService
import ch.nzz.vamp.audio.model.AudioPlayerState
import ch.nzz.vamp.audio.model.Track
import ch.nzz.vamp.data.model.PayWall
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import com.urbanairship.android.layout.property.ButtonClickBehaviorType
import com.urbanairship.android.layout.property.EventHandler
import com.urbanairship.android.layout.ui.ModalActivity
import com.urbanairship.android.layout.ui.ThomasBannerView
import coroutines.CoroutineSupport
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import model.ButtonLayout
import model.FormModel
import model.FormStateUpdate
import model.FormSubmitAction
import model.FormSubmitJob
import model.NavDestination
import model.NestedFormModel
import model.PagerIndicatorModel
import model.PagerLayout
import model.PagerModel
import pager.PagerActions
import app.purchase.PurchaseState
import report.ButtonTapEvent
import report.PagerChangeEvent
import state.FormSubmitState
import state.PagerState
import state.StateHolder
import state.ViewEvent
import state.ViewState
import app.subscription.SubscriptionViewModel
import widget.FormInputView
import widget.TextInputView
import widget.ViewTapListener

/**
 * Kinds map to targets as 0 PlaybackService, 1 SubscriptionViewModel, 2 ButtonLayout, 3 FormModel,
 * 4 PagerLayout, 5 PagerModel, 6 PagerIndicatorModel, 7 NestedFormModel, 8 NavDestination, 9
 * BannerAdapter, 10 ModalActivity, any other a ProducerScope; a mismatch throws ClassCastException
 * on the first value.
 */
class EventCollector(val target: Any?, val kind: Int) : FlowCollector<Any?> {

    /**
     * Kind 9 hides the banner view only when both the adapter's reference and the view it yields
     * are non-null; other kinds finish the activity.
     */
    fun close() {
        when (kind) {
            9 -> {
                val adapter = target as BannerAdapter
                val viewRef = adapter.currentView
                if (viewRef != null) {
                    val view = viewRef.get() as ThomasBannerView?
                    view?.j(false, false)
                }
            }
            else -> (target as ModalActivity).finish()
        }
    }

    /**
     * For kind 2 the tap is reported, actions run and the tap handler fires before any behavior,
     * so these still happen when the button then submits, dismisses or pages; other kinds only
     * forward a TAP event.
     */
    suspend fun onButtonTap() {
        when (kind) {
            2 -> {
                val button = target as ButtonLayout
                val identifier = button.identifier
                val reportingData = button.reportingContext.withData(buttonId = identifier)
                button.report(ButtonTapEvent(identifier), reportingData)

                val actions = button.actions
                if (!actions.isNullOrEmpty()) {
                    button.runActions(actions, reportingData)
                }

                if (com.google.android.gms.internal.measurement.i_2.m(button.eventHandlers)) {
                    button.handleViewEvent(EventHandler.Type.TAP, null)
                }

                val behaviors = button.behaviors
                // Behaviors apply by precedence: FORM_SUBMIT excludes all others, and CANCEL or
                // DISMISS excludes pager moves.
                if (behaviors.contains(ButtonClickBehaviorType.FORM_SUBMIT)) {
                    // hide the soft keyboard before submitting the form
                    button.tapListener?.let { tapListener ->
                        val listener = tapListener as ViewTapListener
                        // Both listener kinds read the InputMethodManager from their view's
                        // context; a null manager skips hiding.
                        val inputManager = when (listener.kind) {
                            0 -> {
                                (listener.view as FormInputView).run {
                                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                                }
                            }
                            else -> {
                                (listener.view as TextInputView).run {
                                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                                }
                            }
                        }

                        inputManager?.apply {
                            hideSoftInputFromWindow(listener.view.windowToken, 0)
                        }
                    }

                    // The submission runs as a job launched in the button's model scope, so this
                    // method returns before the form is submitted.
                    val submitState = FormSubmitState(identifier, FormSubmitAction(button, null))
                    val submitJob = FormSubmitJob(button, submitState, null)
                    button.modelScope.launch(block = submitJob)
                } else {
                    if (behaviors.contains(ButtonClickBehaviorType.CANCEL) ||
                        behaviors.contains(ButtonClickBehaviorType.DISMISS)) {
                        // With both CANCEL and DISMISS set, cancel wins and dismiss receives true.
                        val cancel = behaviors.contains(ButtonClickBehaviorType.CANCEL)
                        button.dismiss(cancel)
                    } else {
                        val pagerNext = behaviors.contains(ButtonClickBehaviorType.PAGER_NEXT)
                        val pagerState = button.pagerState
                        // Next and previous are checked separately, so a button with both moves
                        // forward then back; either one without pager state throws
                        // IllegalStateException.
                        if (pagerNext) {
                            val pager = checkNotNull(pagerState) { "Pager state is required for Buttons with pager click behaviors!" }
                            pager.update(PagerActions.NEXT)
                        }

                        if (behaviors.contains(ButtonClickBehaviorType.PAGER_PREVIOUS)) {
                            val pager = checkNotNull(pagerState) { "Pager state is required for Buttons with pager click behaviors!" }
                            pager.update(PagerActions.PREVIOUS)
                        }
                    }
                }
            }
            4 -> (target as PagerLayout).handleViewEvent(EventHandler.Type.TAP, null)
            else -> (target as NavDestination).handleViewEvent(EventHandler.Type.TAP, null)
        }
    }

    /**
     * Kind 3 updates the form's own state; any other kind, reached as kind 7, updates the parent
     * form's holder, tagging the update 2 instead of 1.
     */
    fun updateFormState(state: ViewState) {
        when (kind) {
            3 -> (target as FormModel).formState.update(FormStateUpdate(state, 1))
            else -> ((target as NestedFormModel).parentFormState as StateHolder).update(FormStateUpdate(state, 2))
        }
    }

    fun onPagerState(state: PagerState) {
        when (kind) {
            5 -> {
                val pagerModel = target as PagerModel
                val pagerData = state.pagerData()
                pagerModel.report(
                    PagerChangeEvent(
                        pagerData,
                        (pagerModel.environment.reportingState as com.urbanairship.android.layout.reporting.c_2).a()
                    ),
                    pagerModel.reportingContext.withData(pagerData = pagerData)
                )
            }
            else -> {
                // A null indicator skips the update. Example: a first state with page ids a, b, c
                // at index 1 sets count 3 and position 1; later states only move the position,
                // even if the page count changes.
                val indicator = (target as PagerIndicatorModel).indicator
                if (indicator != null) {
                    val size = state.pageIds.size
                    val view = indicator.view
                    // the page count is set once, on the first update
                    if (!indicator.initialized) {
                        indicator.initialized = true
                        view.setCount(size)
                    }
                    view.setPosition(state.pageIndex)
                }
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val pair = value as Pair<*, *>
                val payWall = pair.first as PayWall?
                val track = pair.second as Track?
                val service = target as PlaybackService
                // A paywall stops playback only while a track is current. Example: playlist a, b,
                // c with b current gives index 1; a null playlist gives an empty list and index 0.
                if (payWall != null) {
                    if (service.currentTrack != null) {
                        val playlist = service.playlist
                        val state = AudioPlayerState(
                            playlist ?: emptyList(),
                            playlist?.indexOf(service.currentTrack) ?: 0
                        )
                        service.sessionManager.value.paywallStateEvents.tryEmit(Pair(payWall, state))
                        // The state is captured before stopping, so it describes the track that
                        // was playing.
                        service.stopPlayback()

                        // sound which plays on the paywall
                        val holder = service.mediaPlayerHolder.value
                        val mediaPlayer = MediaPlayer.create(holder.context, R.raw.audio_paywall)
                        mediaPlayer.start()
                        holder.player = mediaPlayer
                    }
                } else {
                    // Without a paywall, playback resumes only when the emitted track equals the
                    // current one.
                    if (service.currentTrack == track) {
                        service.resumePlayback()
                    }
                }
            }
            1 -> {
                val purchaseState = value as PurchaseState
                SubscriptionViewModel.handlePurchaseState(target as SubscriptionViewModel, purchaseState)
            }
            2 -> {
                value as Unit
                onButtonTap()
            }
            3 -> {
                updateFormState(value as ViewState)
            }
            4 -> {
                value as Unit
                onButtonTap()
            }
            5 -> {
                onPagerState(value as PagerState)
            }
            6 -> {
                onPagerState(value as PagerState)
            }
            7 -> {
                updateFormState(value as ViewState)
            }
            8 -> {
                value as Unit
                onButtonTap()
            }
            9 -> {
                value as ViewEvent
                close()
            }
            10 -> {
                value as ViewEvent
                close()
            }
            else -> {
                // null values are sent as a placeholder object
                val endpoint = target as ProducerScope<*>
                (endpoint as SendChannel<Any?>).send(value ?: CoroutineSupport.NULL)
            }
        }
    }
}
