/*
 * Binds a grid cell layout that shows a key and a value, both as HXUIAutoAdaptContentTextView,
 * inside an HXUIConstraintLayout root. Every instance is built by bind, which requires both tv_key
 * and tv_value to be present. inflate only inflates, optionally attaches and then hands the view
 * to bind.
 */
package com.evtanix.component.wt.neeq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.plat.android.R;

public final class HxWtNeeqTransactionInfoGridItemBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  /**
   * tvKey and tvValue are final and set once in bind, so callers change their contents rather than
   * replace the views.
   */
  @NonNull
  public final HXUIAutoAdaptContentTextView tvKey;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvValue;

  private HxWtNeeqTransactionInfoGridItemBinding(@NonNull HXUIConstraintLayout rootView,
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
  public static HxWtNeeqTransactionInfoGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtNeeqTransactionInfoGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A given parent only supplies layout params, and attaching happens
    // through addView below.
    View root = inflater.inflate(R.layout.hx_wt_neeq_transaction_info_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtNeeqTransactionInfoGridItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // tv_key is checked before tv_value, and the first one missing has its resource name put into
    // the NullPointerException message. For example, a layout lacking both reports tv_key.
    missingId: {
      id = R.id.tv_key;
      HXUIAutoAdaptContentTextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_value;
      HXUIAutoAdaptContentTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // A root of any type other than HXUIConstraintLayout throws ClassCastException here.
      return new HxWtNeeqTransactionInfoGridItemBinding((HXUIConstraintLayout) rootView, tvKey,
          tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
