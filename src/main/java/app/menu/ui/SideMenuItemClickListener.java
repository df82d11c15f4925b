/*
 * Handles taps on a side-menu group row. Type 0 only expands or collapses the group's children.
 * Any other type opens the group's destination and then closes the drawer, except for a country
 * switcher, which just toggles like type 0. The destination is tried in a fixed order: absolute
 * http URLs, then a matching pager page, then the configured "Startseite" page, then settings,
 * paywall, deep link and finally a web view.
 */
package app.menu.ui;

import android.net.Uri;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.actions.OpenSettings;
import app.config.RemoteConfigLoader;
import app.events.ErrorResource;
import app.ui.binding.DrawerBinding;
import links.BookmarkIds;

import ch.nzz.vamp.data.model.Config;
import ch.nzz.vamp.data.model.General;
import ch.nzz.vamp.data.model.SideMenuItem;
import ch.nzz.vamp.home.HomeFragment;
import ch.nzz.vamp.subdepartment.URLType;

import java.util.regex.Pattern;

import ch.nzz.vamp.presentation.ui.common.VampViewPager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import timber.log.Timber;

public final class SideMenuItemClickListener implements View.OnClickListener {

  public final int type;

  public SideMenuItemClickListener(GroupViewHolder holder, int type) {
    this.type = type;
    this.holder = holder;
  }

  public final GroupViewHolder holder;

  static final int KEY_TOGGLE_CHILDREN = 0;

  @Override
  public void onClick(View view) {

    switch (type) {

      // Toggle children of the group
      case KEY_TOGGLE_CHILDREN:
        holder.toggleChildren();
        break;

      // Handle click on the group itself
      default:
        // Throws if the holder was never bound to a group item.
        SideMenuItem.GroupItem item = holder.groupItem;
        if (item == null) {
          Intrinsics.throwUninitializedPropertyAccessException("groupItem");
          throw null;
        }
        if (item.isCountrySwitcher()) {
          holder.toggleChildren();
        } else {
          holder.getAdapterPosition();
          HomeFragment fragment = (HomeFragment) holder.listener;
          Timber.Forest logger = Timber.Forest;
          // Timber applies this tag to the next log call only.
          logger.tag("VAMP");
          logger.d("onGroupClick - %s (url: %s) ", item.getName(), item.getUrl());
          if (StringsKt.startsWith(item.getUrl(), "http", true)) {
            fragment.getViewModel().openUrl(item.getUrl());
          } else if (fragment.findChildIndex(item.getUrl(), null) != null) {
            Number number = fragment.findChildIndex(item.getUrl(), null);
            if (number != null) {
              int intValue = number.intValue();
              VampViewPager viewPager = fragment.getPager();
              if (viewPager != null) {
                viewPager.setCurrentItem(intValue, true);
              }
            }
          } else if (Intrinsics.areEqual(item.getName(), "Startseite")) {
            Config config = ((RemoteConfigLoader) fragment.getSettings()).getConfig();
            if (config != null) {
              General general = config.getGeneral();
              if (general != null) {
                General.GeneralPages pages = general.getPages();
                if (pages != null) {
                  String startseite = pages.getStartseite();
                  if (startseite != null) {
                    try {
                      Uri uri = Uri.parse(startseite);
                      if (uri != null) {
                        // Only the last path segment of the configured start page is looked up;
                        // for example, a value ending in /home/start looks up "start". Any
                        // exception is swallowed, and the page stays unchanged.
                        String lastPathSegment = uri.getLastPathSegment();
                        if (lastPathSegment != null) {
                          Number number = fragment.findChildIndex(lastPathSegment, "Startseite");
                          if (number != null) {
                            int intValue = number.intValue();
                            VampViewPager viewPager = fragment.getPager();
                            if (viewPager != null) {
                              viewPager.setCurrentItem(intValue, true);
                            }
                          }
                        }
                      }
                    } catch (Exception e) {
                    }
                  }
                }
              }
            }
          } else {
            String url = item.getUrl();
            Config config = ((RemoteConfigLoader) fragment.getSettings()).getConfig();
            General general;
            General.GeneralPages pages;
            String settings;
            // Falls back to "/settings" when any link of the config chain is null.
            if (config == null || (general = config.getGeneral()) == null
                || (pages = general.getPages()) == null || (settings = pages.getSettings()) == null) {
              settings = "/settings";
            }
            // For example, the URL "/app/Settings" ends with "/settings" when case is ignored, so
            // settings open.
            if (StringsKt.endsWith(url, settings, true)) {
              fragment.getViewModel().getNavigationEvent().setValue(new ErrorResource(OpenSettings.INSTANCE));
            } else if (item.isAbonnamente(fragment.getSettings())) {
              fragment.getViewModel().showPayWall(null, null, false, 1);
            } else {
              String itemUrl = item.getUrl();
              // URL ending in a numeric id
              Pattern pattern = Pattern.compile(".*/(ld.)?[0-9]+");
              if (pattern.matcher(itemUrl).matches()) {
                fragment.getViewModel().openDeepLink(item.getUrl());
              } else {
                fragment.getViewModel().openWebView(
                    BookmarkIds.resolveUrl(item.getUrl(), fragment.getSettings()), item.getName(),
                    URLType.Generic, null, null);
              }
            }
          }
          // Reached after every destination branch, so the drawer closes after navigation. It is
          // skipped when the fragment has no binding.
          DrawerBinding binding = fragment.binding;
          if (binding != null) {
            DrawerLayout drawer = (DrawerLayout) binding.mainView;
            if (drawer != null) {
              drawer.closeDrawers();
            }
          }
        }
        break;
      }
    }

  }
