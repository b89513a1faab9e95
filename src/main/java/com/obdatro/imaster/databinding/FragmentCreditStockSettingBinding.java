/*
 * Gives typed access to three views of the fragment_credit_stock_setting layout: two
 * RelativeLayouts and a CTradeTitleView under a LinearLayout root. The inflate methods inflate the
 * layout unattached, add it to a parent on request and hand the root to bind. bind builds the
 * binding only when rl_achieve_order, rl_capital_obligate and title are all found, checking them
 * in that order.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;

public final class FragmentCreditStockSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlAchieveOrder;

  @NonNull
  public final RelativeLayout rlCapitalObligate;

  @NonNull
  public final CTradeTitleView title;

  /**
   * Only bind constructs a binding, and only when all three views are present.
   */
  private FragmentCreditStockSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlAchieveOrder, @NonNull RelativeLayout rlCapitalObligate,
      @NonNull CTradeTitleView title) {
    this.rootView = rootView;
    this.rlAchieveOrder = rlAchieveOrder;
    this.rlCapitalObligate = rlCapitalObligate;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditStockSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditStockSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind casts to LinearLayout.
    // A given parent still supplies the layout params, and the attaching happens just below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_credit_stock_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditStockSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.rl_achieve_order;
      RelativeLayout rlAchieveOrder = ViewBindings.findChildViewById(rootView, id);
      if (rlAchieveOrder == null) {
        break missingId;
      }

      id = R.id.rl_capital_obligate;
      RelativeLayout rlCapitalObligate = ViewBindings.findChildViewById(rootView, id);
      if (rlCapitalObligate == null) {
        break missingId;
      }

      id = R.id.title;
      CTradeTitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new FragmentCreditStockSettingBinding((LinearLayout) rootView, rlAchieveOrder,
          rlCapitalObligate, title);
    }
    // The message names the view by its full resource name, such as "com.obdatro.imaster:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    // When both rl_capital_obligate and title are absent, the earlier check stops the chain, so
    // only rl_capital_obligate is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
