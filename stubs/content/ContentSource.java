// Stand-in for Airship (com.urbanairship, not served): the scrolling container view of its layout
// engine, under the package and name the app's files use; it tells one listener where it scrolled to.
package content;

import android.content.Context;
import android.widget.ScrollView;

public class ContentSource extends ScrollView {
    /** Told the vertical scroll position after each scroll. */
    public interface ScrollListener {
        void onScrolled(int scrollY);
    }

    private ScrollListener scrollListener;

    public ContentSource(Context context) {
        super(context);
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(t);
        }
    }
}
