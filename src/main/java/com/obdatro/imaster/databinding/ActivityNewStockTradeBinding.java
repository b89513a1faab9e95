/*
 * Binds the activity_new_stock_trade layout, whose root is a LinearLayout holding a
 * CommonTabLayout, a BaseTitle and a FrameLayout, to typed final fields. inflate builds the tree
 * and hands the root to bind, which finds the three children in a fixed order. An instance exists
 * only if all three are present.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityNewStockTradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final FrameLayout tradeFragmentContainer;

  private ActivityNewStockTradeBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTabLayout tabLayout, @NonNull BaseTitle title,
      @NonNull FrameLayout tradeFragmentContainer) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.title = title;
    this.tradeFragmentContainer = tradeFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewStockTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewStockTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params suited to that
    // parent; the addView below is the only place the tree gets attached.
    View root = inflater.inflate(R.layout.activity_new_stock_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewStockTradeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The lookup order decides which ID is reported when several are missing: with both tab_layout
    // and title absent, the first break leaves id at tab_layout, so that is the name in the
    // message.
    missingId: {
      id = R.id.tab_layout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trade_fragment_container;
      FrameLayout tradeFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (tradeFragmentContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. findChildViewById searches only
      // below the root, so the root itself is never returned as one of the three views.
      return new ActivityNewStockTradeBinding((LinearLayout) rootView, tabLayout, title,
          tradeFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
