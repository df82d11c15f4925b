/*
 * Two static view helpers. One applies a typeface to every tab label of a TabLayout by walking its
 * child views; the other tells whether a list of layout event handlers holds a tap handler.
 */
package com.google.android.gms.internal.measurement;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import com.urbanairship.android.layout.property.EventHandler;

import java.util.List;

/**
 * Static helpers of the app's views that its build placed in this class.
 */
public final class i_2 {
    private i_2() {
    }

    /** Sets the typeface on the text of every tab of the tab bar. */
    public static void C(TabLayout tabLayout, Typeface typeface) {
        // Takes the tab layout's first child as the strip of tab views. Only TextViews directly
        // inside a tab change, so deeper or custom text is skipped.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            if (tab instanceof ViewGroup) {
                ViewGroup tabView = (ViewGroup) tab;
                for (int j = 0; j < tabView.getChildCount(); j++) {
                    View child = tabView.getChildAt(j);
                    if (child instanceof TextView) {
                        ((TextView) child).setTypeface(typeface);
                    }
                }
            }
        }
    }

    /** Whether an in-app layout view's event handlers include one for taps (Airship's check). */
    public static boolean m(List<EventHandler> handlers) {
        // A null list counts as having no tap handler, and so does an empty list.
        if (handlers == null) {
            return false;
        }
        for (EventHandler handler : handlers) {
            if (handler.type == EventHandler.Type.TAP) {
                return true;
            }
        }
        return false;
    }
}
