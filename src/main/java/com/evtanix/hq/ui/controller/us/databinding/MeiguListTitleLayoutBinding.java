/*
 * Binds the meigu_list_title_layout tree, rooted at a GangMeiGuAdsorbentLayout, to six typed child
 * views, among them a GangMeiGuTabBar, a Material TabLayout and a GangMeiGuListHeaderBar. Both
 * inflate overloads inflate without attaching, optionally add the root to the parent, and finish
 * in bind. bind resolves the ids in the fixed order first_title_column, right_arrow,
 * scroll_content, tab_bar, tab_bar_content, title_bar and stops at the first one missing. A
 * returned binding therefore has every field set.
 */
package com.evtanix.hq.ui.controller.us.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.evtanix.hq.ui.controller.us.base.GangMeiGuAdsorbentLayout;
import com.evtanix.hq.ui.controller.us.base.GangMeiGuListHeaderBar;
import com.evtanix.hq.ui.controller.us.base.GangMeiGuTabBar;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class MeiguListTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final GangMeiGuAdsorbentLayout rootView;

  @NonNull
  public final HXUITextView firstTitleColumn;

  @NonNull
  public final HXUIImageView rightArrow;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final GangMeiGuTabBar tabBar;

  /**
   * The view with id tab_bar_content must be a TabLayout or a subclass. Any other type fails the
   * implicit cast from findViewById in bind with ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final TabLayout tabBarContent;

  @NonNull
  public final GangMeiGuListHeaderBar titleBar;

  private MeiguListTitleLayoutBinding(@NonNull GangMeiGuAdsorbentLayout rootView,
      @NonNull HXUITextView firstTitleColumn, @NonNull HXUIImageView rightArrow,
      @NonNull LinearLayout scrollContent, @NonNull GangMeiGuTabBar tabBar,
      @NonNull TabLayout tabBarContent, @NonNull GangMeiGuListHeaderBar titleBar) {
    this.rootView = rootView;
    this.firstTitleColumn = firstTitleColumn;
    this.rightArrow = rightArrow;
    this.scrollContent = scrollContent;
    this.tabBar = tabBar;
    this.tabBarContent = tabBarContent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public GangMeiGuAdsorbentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeiguListTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false flag, so the returned root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeiguListTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag lets the parent supply layout params while this method decides on
    // attaching. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.meigu_list_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeiguListTitleLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.first_title_column;
      HXUITextView firstTitleColumn = rootView.findViewById(id);
      if (firstTitleColumn == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      HXUIImageView rightArrow = rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      LinearLayout scrollContent = rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      // tab_bar and tab_bar_content are separate lookups from the same root, so each id is
      // required on its own.
      GangMeiGuTabBar tabBar = rootView.findViewById(id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.tab_bar_content;
      TabLayout tabBarContent = rootView.findViewById(id);
      if (tabBarContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      GangMeiGuListHeaderBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root itself must be a GangMeiGuAdsorbentLayout, or this cast throws
      // ClassCastException.
      return new MeiguListTitleLayoutBinding((GangMeiGuAdsorbentLayout) rootView, firstTitleColumn,
          rightArrow, scrollContent, tabBar, tabBarContent, titleBar);
    }
    // id is the first id not found; for example, if only title_bar is absent, the message names
    // R.id.title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
