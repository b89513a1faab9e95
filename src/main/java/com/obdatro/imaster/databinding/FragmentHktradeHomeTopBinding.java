/*
 * Binds the fragment_hktrade_home_top layout, whose root is a LinearLayout, to two RelativeLayouts
 * and two TextViews. bind checks the four ids in order. It either returns an instance holding all
 * of them or throws a NullPointerException naming the first missing one. Both inflate methods
 * finish by calling bind on the fresh root.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FragmentHktradeHomeTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout dataAreaLl;

  @NonNull
  public final TextView tvHkFloatingValue;

  @NonNull
  public final TextView tvHkMarketValue;

  /**
   * This field is held as a RelativeLayout, not a TextView. The view with id tv_money_info must be
   * a RelativeLayout or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout tvMoneyInfo;

  private FragmentHktradeHomeTopBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout dataAreaLl, @NonNull TextView tvHkFloatingValue,
      @NonNull TextView tvHkMarketValue, @NonNull RelativeLayout tvMoneyInfo) {
    this.rootView = rootView;
    this.dataAreaLl = dataAreaLl;
    this.tvHkFloatingValue = tvHkFloatingValue;
    this.tvHkMarketValue = tvHkMarketValue;
    this.tvMoneyInfo = tvMoneyInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHktradeHomeTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHktradeHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with parent for layout params but never attached here. A true
    // attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_hktrade_home_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHktradeHomeTopBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with its id for the error message.
    int id;
    // A break leaves the block with id set to the id just tried. For example, id is
    // tv_hk_market_value if data_area_ll and tv_hk_floating_value were found and that one was not.
    missingId: {
      id = R.id.data_area_ll;
      RelativeLayout dataAreaLl = ViewBindings.findChildViewById(rootView, id);
      if (dataAreaLl == null) {
        break missingId;
      }

      id = R.id.tv_hk_floating_value;
      TextView tvHkFloatingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHkFloatingValue == null) {
        break missingId;
      }

      id = R.id.tv_hk_market_value;
      TextView tvHkMarketValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHkMarketValue == null) {
        break missingId;
      }

      id = R.id.tv_money_info;
      RelativeLayout tvMoneyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyInfo == null) {
        break missingId;
      }

      // The root cast needs rootView to be a LinearLayout, or it throws ClassCastException.
      return new FragmentHktradeHomeTopBinding((LinearLayout) rootView, dataAreaLl,
          tvHkFloatingValue, tvHkMarketValue, tvMoneyInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
