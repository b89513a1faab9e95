/*
 * Binds the hx_wt_bse_transaction_info_grid_item layout: a constraint-layout root holding two
 * HXUIAutoAdaptContentTextView views with IDs tv_key and tv_value. bind checks tv_key, then
 * tv_value, and throws a NullPointerException naming the first one missing.
 */
package com.evtanix.component.wt.bse.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.plat.android.R;

public final class HxWtBseTransactionInfoGridItemBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  /**
   * The confirm-dialog item binding uses the same tv_key ID with a different view type. Each
   * binding casts to its own type, so a layout must match the class that binds it.
   */
  @NonNull
  public final HXUIAutoAdaptContentTextView tvKey;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvValue;

  private HxWtBseTransactionInfoGridItemBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIAutoAdaptContentTextView tvKey, @NonNull HXUIAutoAdaptContentTextView tvValue) {
    this.rootView = rootView;
    this.tvKey = tvKey;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBseTransactionInfoGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBseTransactionInfoGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. The returned view is the layout root either way.
    View root = inflater.inflate(R.layout.hx_wt_bse_transaction_info_grid_item, parent, false);
    // A true attachToParent requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtBseTransactionInfoGridItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.tv_key;
      HXUIAutoAdaptContentTextView tvKey = rootView.findViewById(id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_value;
      HXUIAutoAdaptContentTextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // A root that is not an HXUIConstraintLayout throws ClassCastException.
      return new HxWtBseTransactionInfoGridItemBinding((HXUIConstraintLayout) rootView, tvKey,
          tvValue);
    }
    // The message carries the full resource name of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
