/*
 * A single callback that receives a finished action's arguments and result as ScrollState values.
 */
package app.actions;

import app.ui.ScrollState;

/**
 * Told when an action run from a page has finished, with the run's arguments and its result.
 */
public interface ReportListener {
    void onError(ScrollState arguments, ScrollState result);
}
