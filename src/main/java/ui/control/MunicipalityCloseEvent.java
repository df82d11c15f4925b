/*
 * A FrameLayout carrying a shared flow of tap events. The flow has no replay and a one-slot buffer
 * that drops the oldest value, so tryEmit always succeeds. A slow collector sees only the latest
 * tap, and taps emitted while nothing collects are lost.
 */
package ui.control;

import kotlin.Unit;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The text input of an in-app layout; its model shows, hides, enables and disables it.
 */
public class MunicipalityCloseEvent extends FrameLayout {
    /** Signals each tap that ends on the input. */
    public final MutableSharedFlow<Unit> events = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);

    public MunicipalityCloseEvent(Context context) {
        super(context);
    }
}
