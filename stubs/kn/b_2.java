// Stand-in for CookieBar2 (org.aviran.cookiebar2, not served): the bar view, under the shortened
// names the app reaches (h = gravity, a0 = being dismissed, b0 = its handler, W = what runs once
// it is dismissed, a(listener) = dismiss). It shows the custom layout of its parameters.
package kn;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class b_2 extends LinearLayout {
    public final int h;
    public boolean a0;
    public final Handler b0 = new Handler(Looper.getMainLooper());
    public c_2 W;

    public b_2(Context context, d_2 params) {
        super(context);
        setOrientation(VERTICAL);
        h = params.c;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (params.d != 0) {
            View custom = LayoutInflater.from(context).inflate(params.d, this, true);
            if (params.e != null) {
                params.e.initView(custom);
            }
        }
    }

    /** Dismisses the bar: it leaves its parent, and the listener runs after that. */
    public void a(c_2 listener) {
        if (a0) {
            return;
        }
        a0 = true;
        b0.removeCallbacksAndMessages(null);
        if (listener != null) {
            W = listener;
        }
        b0.post(() -> {
            destroy();
            if (W != null) {
                W.a();
            }
        });
    }

    /** Takes the bar off the screen. */
    void destroy() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }
}
