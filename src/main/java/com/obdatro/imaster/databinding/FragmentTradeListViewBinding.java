/*
 * Binds the fragment_trade_list_view layout: inflate builds it and hands the root to bind, which
 * looks up a ListView and a LinearLayout by id, casts the root to LinearLayout and either returns
 * the binding or throws, naming the first missing id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FragmentTradeListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView fragmentTradeCommonLv;

  @NonNull
  public final LinearLayout fragmentTradeCommonViewContainer;

  /**
   * Reached only from bind after both lookups succeeded, so neither field is null.
   */
  private FragmentTradeListViewBinding(@NonNull LinearLayout rootView,
      @NonNull ListView fragmentTradeCommonLv,
      @NonNull LinearLayout fragmentTradeCommonViewContainer) {
    this.rootView = rootView;
    this.fragmentTradeCommonLv = fragmentTradeCommonLv;
    this.fragmentTradeCommonViewContainer = fragmentTradeCommonViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching here would make the inflater return
    // the parent instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_trade_list_view, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeListViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      // The list view is checked first, so if both ids are absent the message names
      // fragment_trade_common_lv.
      id = R.id.fragment_trade_common_lv;
      ListView fragmentTradeCommonLv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTradeCommonLv == null) {
        break missingId;
      }

      id = R.id.fragment_trade_common_view_container;
      LinearLayout fragmentTradeCommonViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTradeCommonViewContainer == null) {
        break missingId;
      }

      // ClassCastException here if rootView is not a LinearLayout, even when both children exist.
      return new FragmentTradeListViewBinding((LinearLayout) rootView, fragmentTradeCommonLv,
          fragmentTradeCommonViewContainer);
    }
    // Only the first missing id is reported; once that view is present, the next call may fail on
    // the other one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
