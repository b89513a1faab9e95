/*
 * Binds the five required children of the view_item_warn_stock_limit_rate layout to final fields
 * on a LinearLayout root. inflate builds the tree and passes it to bind, which searches each id in
 * order. bind builds the binding only when every view is found; otherwise it throws, naming the
 * first missing id. Each inflate call makes a new view tree and a new binding.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;

public final class ViewItemWarnStockLimitRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etWarnVal;

  @NonNull
  public final ImageView imgSwitchRiseRate;

  @NonNull
  public final Switch switchRiseRate;

  @NonNull
  public final TextView tvDelWarn;

  @NonNull
  public final TextView tvWarnVal;

  /**
   * Private, so every instance comes from bind after all five lookups returned non-null.
   */
  private ViewItemWarnStockLimitRateBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etWarnVal, @NonNull ImageView imgSwitchRiseRate,
      @NonNull Switch switchRiseRate, @NonNull TextView tvDelWarn, @NonNull TextView tvWarnVal) {
    this.rootView = rootView;
    this.etWarnVal = etWarnVal;
    this.imgSwitchRiseRate = imgSwitchRiseRate;
    this.switchRiseRate = switchRiseRate;
    this.tvDelWarn = tvDelWarn;
    this.tvWarnVal = tvWarnVal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemWarnStockLimitRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemWarnStockLimitRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_item_warn_stock_limit_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemWarnStockLimitRateBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported below.
    int id;
    // The lookups run in a fixed order, so when views are missing the error names the earliest
    // absent id, for example et_warn_val before tv_warn_val.
    missingId: {
      id = R.id.et_warn_val;
      EditText etWarnVal = rootView.findViewById(id);
      if (etWarnVal == null) {
        break missingId;
      }

      id = R.id.img_switch_rise_rate;
      ImageView imgSwitchRiseRate = rootView.findViewById(id);
      if (imgSwitchRiseRate == null) {
        break missingId;
      }

      id = R.id.switch_rise_rate;
      Switch switchRiseRate = rootView.findViewById(id);
      if (switchRiseRate == null) {
        break missingId;
      }

      id = R.id.tv_del_warn;
      TextView tvDelWarn = rootView.findViewById(id);
      if (tvDelWarn == null) {
        break missingId;
      }

      id = R.id.tv_warn_val;
      TextView tvWarnVal = rootView.findViewById(id);
      if (tvWarnVal == null) {
        break missingId;
      }

      // The root is cast, not searched, and must be a LinearLayout; otherwise ClassCastException
      // is thrown, but only after all five lookups succeed.
      return new ViewItemWarnStockLimitRateBinding((LinearLayout) rootView, etWarnVal,
          imgSwitchRiseRate, switchRiseRate, tvDelWarn, tvWarnVal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
