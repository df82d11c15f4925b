// Stand-in for CookieBar2 (org.aviran.cookiebar2, not served): the callback that fills a bar's
// custom layout once it is inflated.
package kn;

import android.view.View;

public interface CustomViewInitializer {
    void initView(View view);
}
