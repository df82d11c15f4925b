// Stand-in for CookieBar2 (org.aviran.cookiebar2, not served): a bar's parameters under the
// shortened field names the app sets (d = custom layout, e = its initializer, b = auto dismiss,
// a = swipe to dismiss, c = gravity on screen).
package kn;

import android.view.Gravity;

public final class d_2 {
    public int d;
    public CustomViewInitializer e;
    public boolean b = true;
    public boolean a = true;
    public int c = Gravity.TOP;
}
