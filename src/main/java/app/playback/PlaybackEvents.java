package app.playback;

import ch.nzz.vamp.audio.model.Track;
import ch.nzz.vamp.data.model.PayWall;

import events.ActivityProvider;

import kotlinx.coroutines.flow.o0_2;

import lang.CoroutineResult;

import runtime.Intrinsics;

/**
 * Each event kind gets one flow, and its "Shared" field points at the same object, so emitting on
 * either field reaches collectors of both.
 */
public final class PlaybackEvents {

    // Each flow is exposed a second time under a shared alias.
    public final o0_2 playEvents;
    public final o0_2 playEventsShared;
    public final o0_2 pauseEvents;
    public final o0_2 pauseEventsShared;
    public final o0_2 paywallEvents;
    public final o0_2 paywallEventsShared;
    public final o0_2 skipEvents;
    public final o0_2 skipEventsShared;

    public PlaybackEvents() {
        // Every flow is built with the same arguments, so all four kinds behave alike; changing
        // one call makes that kind differ from the rest.
        o0_2 fallbackAction = ActivityProvider.createFlow(0, 1, null, 5);
        this.playEvents = fallbackAction;
        this.playEventsShared = fallbackAction;
        o0_2 fallbackAction2 = ActivityProvider.createFlow(0, 1, null, 5);
        this.pauseEvents = fallbackAction2;
        this.pauseEventsShared = fallbackAction2;
        o0_2 fallbackAction3 = ActivityProvider.createFlow(0, 1, null, 5);
        this.paywallEvents = fallbackAction3;
        this.paywallEventsShared = fallbackAction3;
        o0_2 fallbackAction4 = ActivityProvider.createFlow(0, 1, null, 5);
        this.skipEvents = fallbackAction4;
        this.skipEventsShared = fallbackAction4;
    }

    /**
     * Only the next track is checked for null; a null paywall is passed on inside the result as it
     * is.
     */
    public final void emitPaywallTrack(PayWall paywall, Track track) {
        Intrinsics.checkNotNullParameter(track, "nextTrack");
        paywallEvents.c(new CoroutineResult(paywall, track));
    }
}
