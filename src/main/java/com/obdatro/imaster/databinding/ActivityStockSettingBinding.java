/*
 * Binds the activity_stock_setting layout, whose LinearLayout root holds three required views: two
 * RelativeLayouts and a BaseTitle. inflate builds the tree and passes its root to bind, which
 * looks the views up in order and either builds the binding or throws a NullPointerException
 * naming the first missing id.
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
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityStockSettingBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlAchieveOrder;

  @NonNull
  public final RelativeLayout rlPreAchieveCapital;

  @NonNull
  public final BaseTitle title;

  private ActivityStockSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlAchieveOrder, @NonNull RelativeLayout rlPreAchieveCapital,
      @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.rlAchieveOrder = rlAchieveOrder;
    this.rlPreAchieveCapital = rlPreAchieveCapital;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches afterwards with addView, so bind gets the inflated
    // root; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_stock_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If rl_achieve_order and title are both absent, the break happens at rl_achieve_order, so
    // that id is the one reported.
    missingId: {
      id = R.id.rl_achieve_order;
      RelativeLayout rlAchieveOrder = ViewBindings.findChildViewById(rootView, id);
      if (rlAchieveOrder == null) {
        break missingId;
      }

      id = R.id.rl_pre_achieve_capital;
      RelativeLayout rlPreAchieveCapital = ViewBindings.findChildViewById(rootView, id);
      if (rlPreAchieveCapital == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached with all three views found, so no field of the binding is ever null.
      return new ActivityStockSettingBinding((LinearLayout) rootView, rlAchieveOrder,
          rlPreAchieveCapital, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
