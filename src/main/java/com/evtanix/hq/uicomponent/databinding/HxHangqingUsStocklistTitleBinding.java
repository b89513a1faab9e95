/*
 * Binds the hx_hangqing_us_stocklist_title layout, whose StockAdsorbentLayout root holds three
 * views. These are a plain title text view, a tab view and a SwitchUsFeaturedListStateView. bind
 * looks them up in that order, stops at the first absent one, and builds the holder only when all
 * three are present. The inflate overloads route through bind, so the same checks apply to
 * inflated and supplied views.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.listview.stockList.StockAdsorbentLayout;
import com.evtanix.hq.uicomponent.hkus.stocklist.us.SwitchUsFeaturedListStateView;
import com.evtanix.lib.hxui.widget.HXUITabView;
import com.evtanix.plat.android.R;

public final class HxHangqingUsStocklistTitleBinding implements ViewBinding {
  @NonNull
  private final StockAdsorbentLayout rootView;

  /**
   * A platform TextView, not one of the HXUI text widgets used by the other bindings.
   */
  @NonNull
  public final TextView featuredListTitle;

  @NonNull
  public final HXUITabView naviBar;

  @NonNull
  public final SwitchUsFeaturedListStateView usSwitchFeaturedListButton;

  private HxHangqingUsStocklistTitleBinding(@NonNull StockAdsorbentLayout rootView,
      @NonNull TextView featuredListTitle, @NonNull HXUITabView naviBar,
      @NonNull SwitchUsFeaturedListStateView usSwitchFeaturedListButton) {
    this.rootView = rootView;
    this.featuredListTitle = featuredListTitle;
    this.naviBar = naviBar;
    this.usSwitchFeaturedListButton = usSwitchFeaturedListButton;
  }

  @Override
  @NonNull
  public StockAdsorbentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingUsStocklistTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingUsStocklistTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the parent's layout params for the root without attaching; the flag alone
    // attaches it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_hangqing_us_stocklist_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingUsStocklistTitleBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id set to the missing view.
    int id;
    // id tracks the lookup in progress, so a break reports exactly the child that was not found.
    // For example, a missing navi_bar skips the switch-button lookup and reports navi_bar.
    missingId: {
      id = R.id.featured_list_title;
      TextView featuredListTitle = rootView.findViewById(id);
      if (featuredListTitle == null) {
        break missingId;
      }

      id = R.id.navi_bar;
      HXUITabView naviBar = rootView.findViewById(id);
      if (naviBar == null) {
        break missingId;
      }

      id = R.id.us_switch_featured_list_button;
      // The assignment casts the found view to the declared class, so a different view type under
      // this id throws ClassCastException.
      SwitchUsFeaturedListStateView usSwitchFeaturedListButton = rootView.findViewById(id);
      if (usSwitchFeaturedListButton == null) {
        break missingId;
      }

      // The root cast happens last and throws ClassCastException if the root is not a
      // StockAdsorbentLayout.
      return new HxHangqingUsStocklistTitleBinding((StockAdsorbentLayout) rootView,
          featuredListTitle, naviBar, usSwitchFeaturedListButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
