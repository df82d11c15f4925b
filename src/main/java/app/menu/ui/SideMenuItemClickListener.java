package app.menu.ui;

import android.net.Uri;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.actions.NavigationKt;
import app.actions.OpenSettings;
import app.config.RemoteConfigLoader;
import app.events.Event;
import app.ui.binding.DrawerBinding;
import app.util.UrlUtils;

import ch.nzz.vamp.data.model.Config;
import ch.nzz.vamp.data.model.General;
import ch.nzz.vamp.data.model.SideMenuItem;
import ch.nzz.vamp.home.HomeFragment;
import ch.nzz.vamp.subdepartment.URLType;

import java.util.regex.Pattern;

/**
 * Click handler for a side-menu group row; the type chosen at construction decides whether a click
 * only expands the children or acts on the group itself.
 */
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
        SideMenuItem.GroupItem item = holder.groupItem;
        if (item == null) {
          va.h_2.A0("groupItem");
          throw null;
        }
        // A country-switcher group never navigates; a click only expands or collapses its
        // children.
        if (item.isCountrySwitcher()) {
          holder.toggleChildren();
        } else {
          holder.getAdapterPosition();
          HomeFragment fragment = (HomeFragment) holder.listener;
          a5.b_2 logger = no.d_2.a;
          logger.f("VAMP");
          logger.d("onGroupClick - %s (url: %s) ", item.getName(), item.getUrl());
          // The third argument is true, so URLs starting with "http" in any letter case open
          // externally before any page lookup.
          if (em.p_2.s1(item.getUrl(), "http", true)) {
            fragment.getViewModel().openExternalUrl(item.getUrl());
          } else if (fragment.getPageIndex(item.getUrl(), null) != null) {
            Number number = fragment.getPageIndex(item.getUrl(), null);
            if (number != null) {
              int intValue = number.intValue();
              d2.i_2 viewPager = fragment.getViewPager();
              if (viewPager != null) {
                viewPager.v(intValue, true);
              }
            }
          } else if (va.h_2.e(item.getName(), "Startseite")) {
            Config config = ((RemoteConfigLoader) fragment.getConfigLoader()).config;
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
                        String lastPathSegment = uri.getLastPathSegment();
                        if (lastPathSegment != null) {
                          Number number = fragment.getPageIndex(lastPathSegment, "Startseite");
                          if (number != null) {
                            int intValue = number.intValue();
                            d2.i_2 viewPager = fragment.getViewPager();
                            if (viewPager != null) {
                              viewPager.v(intValue, true);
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
            Config config = ((RemoteConfigLoader) fragment.getConfigLoader()).config;
            General general;
            General.GeneralPages pages;
            String settings;
            // Without a configured settings path the comparison falls back to "/settings".
            if (config == null || (general = config.getGeneral()) == null
                || (pages = general.getPages()) == null || (settings = pages.getSettings()) == null) {
              settings = "/settings";
            }
            if (em.p_2.S0(url, settings, true)) {
              fragment.getViewModel().getNavigationEvent().j(new Event(OpenSettings.INSTANCE));
            } else if (item.isAbonnamente(fragment.getConfigLoader())) {
              NavigationKt.openSubscription(fragment.getViewModel(), null, null, 15);
            } else {
              String itemUrl = item.getUrl();
              // URL ending in a numeric id
              Pattern pattern = Pattern.compile(".*/(ld.)?[0-9]+");
              if (pattern.matcher(itemUrl).matches()) {
                fragment.getViewModel().openArticle(item.getUrl());
              } else {
                NavigationKt.openPage(fragment.getViewModel(),
                    UrlUtils.buildUrl(item.getUrl(), fragment.getConfigLoader()), item.getName(),
                    URLType.Generic, null, null, 24);
              }
            }
          }
          // Every non-switcher click closes the drawer, whichever branch ran.
          DrawerBinding binding = fragment.binding;
          if (binding != null) {
            DrawerLayout drawer = (DrawerLayout) binding.drawerLayout;
            if (drawer != null) {
              drawer.c();
            }
          }
        }
        break;
      }
    }

  }
