package app.playback;

import ch.nzz.vamp.audio.model.Track;
import ch.nzz.vamp.data.model.PayWall;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Each event kind gets one flow, and a second field (the name its collectors read) points at the
 * same object, so emitting on either field reaches collectors of both.
 */
public final class PlaybackEvents {

    // Each flow is exposed a second time under a shared alias.
    public final MutableSharedFlow playEvents;
    public final MutableSharedFlow playbackEvents;
    public final MutableSharedFlow pauseEvents;
    public final MutableSharedFlow queueEvents;
    public final MutableSharedFlow paywallEvents;
    public final MutableSharedFlow paywallEventsShared;
    public final MutableSharedFlow paywallStateEvents;
    public final MutableSharedFlow sessionEvents;
    // Asks a running playback service to stop.
    public final MutableSharedFlow stopEvents = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);

    public PlaybackEvents() {
        // Every flow is built with the same arguments, so all four kinds behave alike; changing
        // one call makes that kind differ from the rest.
        MutableSharedFlow fallbackAction = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        this.playEvents = fallbackAction;
        this.playbackEvents = fallbackAction;
        MutableSharedFlow fallbackAction2 = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        this.pauseEvents = fallbackAction2;
        this.queueEvents = fallbackAction2;
        MutableSharedFlow fallbackAction3 = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        this.paywallEvents = fallbackAction3;
        this.paywallEventsShared = fallbackAction3;
        MutableSharedFlow fallbackAction4 = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        this.paywallStateEvents = fallbackAction4;
        this.sessionEvents = fallbackAction4;
    }

    /**
     * Only the next track is checked for null; a null paywall is passed on inside the result as it
     * is.
     */
    public final void emitPaywallTrack(PayWall paywall, Track track) {
        Intrinsics.checkNotNullParameter(track, "nextTrack");
        paywallEvents.tryEmit(new Pair(paywall, track));
    }

    public final void stopPlayback() {
        stopEvents.tryEmit(Unit.INSTANCE);
    }
}
