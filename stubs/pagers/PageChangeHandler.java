// Stand-in for ViewPager2's private PageAwareAccessibilityProvider as the merged class
// android.support.v4.media.e_2 reads it: the pager whose page an accessibility action moves.
package pagers;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeHandler {
    public final ViewPager2 pager;

    public PageChangeHandler(ViewPager2 pager) {
        this.pager = pager;
    }
}
