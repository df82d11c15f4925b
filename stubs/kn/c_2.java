// Stand-in for CookieBar2 (org.aviran.cookiebar2, not served): what runs once a bar is dismissed:
// the bar's own listener, then the next bar is added to the parent.
package kn;

import android.view.ViewGroup;

public final class c_2 {
    private final c_2 previous;
    private final ViewGroup parent;
    private final b_2 next;

    public c_2(c_2 previous, ViewGroup parent, b_2 next) {
        this.previous = previous;
        this.parent = parent;
        this.next = next;
    }

    public void a() {
        if (previous != null) {
            previous.a();
        }
        if (next != null && next.getParent() == null) {
            parent.addView(next);
        }
    }
}
