/*
 * Adapts a CheckedChangeCallback to the widget's listener interface; each change the widget
 * reports reaches the callback once.
 */
package handlers;

import android.view.View;

import airship.ui.CheckableWidget;
import airship.ui.CheckedChangeCallback;

/**
 * Hands a checkable widget's checked changes to a layout's callback (kind 7: a checkbox of the
 * layout).
 */
public final class ResponseHandler implements CheckableWidget.OnCheckedChangeListener {
    public final CheckedChangeCallback callback;
    public final int kind;

    /**
     * Both fields are final, so a handler keeps one callback and one kind for its whole life.
     */
    public ResponseHandler(CheckedChangeCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(View view, boolean isChecked) {
        // The view and the new state are passed on unchanged.
        callback.onCheckedChange(view, isChecked);
    }
}
