// Stand-in for CookieBar2 (org.aviran.cookiebar2, not served): a bar built for an activity from
// its parameters; a holds the bar view (null without an activity).
package vg;

import android.app.Activity;

import kn.b_2;
import kn.d_2;

public final class o_2 {
    public final b_2 a;

    public o_2(Activity activity, d_2 params) {
        a = activity != null ? new b_2(activity, params) : null;
    }
}
