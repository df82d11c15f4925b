/*
 * Pages through a list of slider menu entries, one page per entry, with the entry's name as the
 * page title. Each page is a new WebViewFragment whose URL is the entry's URL built against
 * configManager and whose id is the entry's id. Items must be SliderMenu.ContainerItem, or the
 * casts throw ClassCastException.
 */
package app.webview;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ch.nzz.vamp.data.model.SliderMenu;

import kotlin.jvm.internal.Intrinsics;

import app.config.ConfigManager;

import links.BookmarkIds;

import app.perf.SharedHelper;

import java.util.ArrayList;
import java.util.List;

public final class SliderPagerAdapter extends FragmentStatePagerAdapter {
    public final List items;
    public final ConfigManager configManager;

    public SliderPagerAdapter(ArrayList items, FragmentManager fm, ConfigManager configManager) {
        super(fm);
        Intrinsics.checkNotNullParameter(configManager, "configManager");
        this.items = items;
        this.configManager = configManager;
    }

    @Override
    public final int getCount() {
        // The list is kept as passed in, so the count follows its current size.
        return items.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return ((SliderMenu.ContainerItem) items.get(position)).getName();
    }

    @Override
    public final WebViewFragment getItem(int position) {
        int flag = WebViewFragment.DEFAULT_FLAG;
        return SharedHelper.newInstance(BookmarkIds.buildUrl(((SliderMenu.ContainerItem) items.get(position)).getUrl(), configManager), true, ((SliderMenu.ContainerItem) items.get(position)).getId(), null, false, true, false, null, 208);
    }
}
