/*
 * Gives typed access to the view_item_warn_stock_limit_rate layout: a LinearLayout root holding an
 * EditText, an ImageView, a Switch and two TextViews. inflate builds the view tree and hands it to
 * bind, and bind alone can wrap a tree inflated by other code. Either way, every child must be
 * present or bind throws.
 */
package com.jalvirex.android.quotation.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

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
    // Delegates with a null parent and no attaching, so the returned root is detached and has no
    // parent layout params until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemWarnStockLimitRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can create matching layout params; attachToRoot stays
    // false, and the explicit addView below is the sole attach step.
    View root = inflater.inflate(R.layout.view_item_warn_stock_limit_rate, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemWarnStockLimitRateBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    // Each step stores the ID before searching, so a break leaves id naming the child that failed.
    // For example, a layout lacking only tv_warn_val passes four checks before breaking.
    missingId: {
      id = R.id.et_warn_val;
      EditText etWarnVal = ViewBindings.findChildViewById(rootView, id);
      if (etWarnVal == null) {
        break missingId;
      }

      id = R.id.img_switch_rise_rate;
      ImageView imgSwitchRiseRate = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitchRiseRate == null) {
        break missingId;
      }

      id = R.id.switch_rise_rate;
      Switch switchRiseRate = ViewBindings.findChildViewById(rootView, id);
      if (switchRiseRate == null) {
        break missingId;
      }

      id = R.id.tv_del_warn;
      TextView tvDelWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvDelWarn == null) {
        break missingId;
      }

      id = R.id.tv_warn_val;
      TextView tvWarnVal = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnVal == null) {
        break missingId;
      }

      // The root itself is not looked up by ID; it is cast straight to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new ViewItemWarnStockLimitRateBinding((LinearLayout) rootView, etWarnVal,
          imgSwitchRiseRate, switchRiseRate, tvDelWarn, tvWarnVal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
