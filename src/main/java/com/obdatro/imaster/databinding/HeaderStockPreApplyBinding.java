/*
 * Binds the header_stock_pre_apply layout: a LinearLayout root containing a nested LinearLayout
 * and two TextViews, all required. inflate produces the tree, and bind looks up the three children
 * by ID in order. bind then returns a binding or throws naming the first ID not found.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class HeaderStockPreApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID below the root, so it is a separate view from rootView.
   */
  @NonNull
  public final LinearLayout llApplyRecordLayout;

  @NonNull
  public final TextView tvApplyTitle;

  @NonNull
  public final TextView tvTip;

  private HeaderStockPreApplyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llApplyRecordLayout, @NonNull TextView tvApplyTitle,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.llApplyRecordLayout = llApplyRecordLayout;
    this.tvApplyTitle = tvApplyTitle;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderStockPreApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderStockPreApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching, if requested, is the explicit addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.header_stock_pre_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderStockPreApplyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break leaves it on the failing ID; if only tv_tip
    // is absent, the first two lookups pass and tv_tip is reported.
    missingId: {
      id = R.id.ll_apply_record_layout;
      LinearLayout llApplyRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (llApplyRecordLayout == null) {
        break missingId;
      }

      id = R.id.tv_apply_title;
      TextView tvApplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new HeaderStockPreApplyBinding((LinearLayout) rootView, llApplyRecordLayout,
          tvApplyTitle, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
