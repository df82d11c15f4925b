/*
 * A FrameLayout whose children are the score items, indexed from 0. setSelectedScore marks only
 * the child at that index as selected and records the index in selectedIndex. The class only
 * stores the listener and the sink; calling the listener and emitting on the sink happen outside
 * it, so callers decide when a user tap counts.
 */
package ui.control;

import android.content.Context;
import android.widget.FrameLayout;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * The view of a score input of an in-app layout: it keeps the selected score, tells its listener
 * about the score the user selects and signals each change on its sink.
 */
public class RatingView extends FrameLayout {
    public static final int DEFAULT_INDEX = 0;

    /** Told which score the user selected. */
    public interface OnScoreSelectedListener {
        void onScoreSelected(int score);
    }

    /** The score input's layout model (app.flow.jobs.ScoreLayoutModel). */
    public final Object model;
    /** Whether the children take input; set together with their enabled state. */
    public boolean childrenEnabled = true;
    /** Whether a tap selects a score. */
    public boolean selectable = true;
    /** The selected score, null while none is. */
    public Integer selectedIndex;
    public OnScoreSelectedListener listener;
    /** Signals each change of the selection. */
    public final MutableSharedFlow<Unit> sink = SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);

    public RatingView(Context context, Object model) {
        super(context);
        this.model = model;
    }

    /** Shows the given score as selected, without telling the listener. */
    public void setSelectedScore(int score) {
        // Stored before the loop, so selectedIndex holds the score even when the view has no
        // children yet.
        selectedIndex = score;
        // A score outside 0 to childCount - 1 leaves every child unselected but is still stored:
        // score 5 with five children selects none.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == score);
        }
    }

    public void setScoreSelectedListener(OnScoreSelectedListener listener) {
        this.listener = listener;
    }
}
