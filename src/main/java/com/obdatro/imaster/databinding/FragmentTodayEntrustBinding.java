/*
 * Binds layout fragment_today_entrust to a PullToRefreshListView, a BaseTitle and a
 * TradeTimeTipView, plus its LinearLayout root. inflate creates the tree and passes it to bind,
 * which looks up the three views by id in field order. The first missing view stops the lookups,
 * and bind reports it by resource name in a NullPointerException.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefreshmain.library.PullToRefreshListView;
import com.obdatro.business.trade.widget.TradeTimeTipView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class FragmentTodayEntrustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView fragmentTodayEntrustLv;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TradeTimeTipView tradeWarningLayout;

  /**
   * Reached only from bind, after all three lookups returned non-null.
   */
  private FragmentTodayEntrustBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView fragmentTodayEntrustLv, @NonNull BaseTitle title,
      @NonNull TradeTimeTipView tradeWarningLayout) {
    this.rootView = rootView;
    this.fragmentTodayEntrustLv = fragmentTodayEntrustLv;
    this.title = title;
    this.tradeWarningLayout = tradeWarningLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodayEntrustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodayEntrustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root that bind expects; addView
    // below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_today_entrust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodayEntrustBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_today_entrust_lv;
      PullToRefreshListView fragmentTodayEntrustLv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTodayEntrustLv == null) {
        break missingId;
      }

      // If the list view is found but nothing sits under R.id.title, the block exits here with id
      // set to R.id.title.
      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trade_warning_layout;
      TradeTimeTipView tradeWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (tradeWarningLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentTodayEntrustBinding((LinearLayout) rootView, fragmentTodayEntrustLv, title,
          tradeWarningLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
