/*
 * Runnable that scrolls the fragment's pager to a stored index with animation. mode is stored but
 * not read in run.
 */
package runnables;

import ch.nzz.vamp.home.HomeFragment;
import ch.nzz.vamp.presentation.ui.common.VampViewPager;

/**
 * Posted to the home screen's pager: shows the tab at the index once the pager has laid out its
 * pages. The mode says how it was asked for (2: a link to a section).
 */
public final class PagerScrollAction implements Runnable {
    public final int index;
    public final int mode;
    public final HomeFragment fragment;

    public PagerScrollAction(int index, int mode, HomeFragment fragment) {
        this.index = index;
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VampViewPager pager = fragment.getPager();
        // When the pager is null, run does nothing and the request is dropped.
        if (pager != null) {
            pager.setCurrentItem(index, true);
        }
    }
}
