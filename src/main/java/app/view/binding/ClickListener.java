/*
 * Holds one k3_2 value, set at construction in the public final field bindings, and nothing else.
 */
package app.view.binding;

import com.google.android.gms.internal.measurement.k3_2;

/**
 * The checkbox style of an in-app layout: its bindings hold the look of the checked (b) and the
 * unchecked (c) state.
 */
public final class ClickListener {
    public final k3_2 bindings;

    public ClickListener(k3_2 bindings) {
        this.bindings = bindings;
    }
}
