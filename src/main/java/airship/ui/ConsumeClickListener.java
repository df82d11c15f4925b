/*
 * Holds the button given at construction, fixed from then on, and leaves it to subclasses how a
 * change callback is attached to it.
 */
package airship.ui;

import android.widget.Button;

/**
 * Connects a checkable view (checkbox or switch) with the listener its layout model gives it.
 */
public abstract class ConsumeClickListener {
    public final Button view;

    public ConsumeClickListener(Button view) {
        this.view = view;
    }

    /** A null listener removes the one set before. */
    public abstract void bindListener(CheckedChangeCallback listener);
}
