// Stand-in for Airship (com.urbanairship, not served): the adapter that shows a banner layout; it keeps
// a weak reference to the banner view it shows.
package banner;

import com.urbanairship.android.layout.ui.ThomasBannerView;

import java.lang.ref.WeakReference;

public class BannerAdapter {
    public WeakReference<ThomasBannerView> currentView;

    public void display(ThomasBannerView view) {
        currentView = new WeakReference<>(view);
    }
}
