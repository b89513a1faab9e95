/*
 * Binds the fragment_hkstock_holding layout, whose root is a LinearLayout, to two typed child
 * fields: a LinearLayout and a RelativeLayout. Both inflate methods end in bind. bind finds the
 * two ids in order and builds the instance, or throws a NullPointerException naming the first id
 * not found.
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

public final class FragmentHkstockHoldingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fmHoldingAssets;

  @NonNull
  public final RelativeLayout fmHoldingStocks;

  private FragmentHkstockHoldingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fmHoldingAssets, @NonNull RelativeLayout fmHoldingStocks) {
    this.rootView = rootView;
    this.fmHoldingAssets = fmHoldingAssets;
    this.fmHoldingStocks = fmHoldingStocks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHkstockHoldingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHkstockHoldingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation. When it is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_hkstock_holding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHkstockHoldingBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with its id for the error message.
    int id;
    // fm_holding_assets is checked before fm_holding_stocks, so if both are absent the message
    // names fm_holding_assets.
    missingId: {
      id = R.id.fm_holding_assets;
      LinearLayout fmHoldingAssets = ViewBindings.findChildViewById(rootView, id);
      if (fmHoldingAssets == null) {
        break missingId;
      }

      id = R.id.fm_holding_stocks;
      RelativeLayout fmHoldingStocks = ViewBindings.findChildViewById(rootView, id);
      if (fmHoldingStocks == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the root view is of another type.
      return new FragmentHkstockHoldingBinding((LinearLayout) rootView, fmHoldingAssets,
          fmHoldingStocks);
    }
    // id still holds the lookup that failed, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
