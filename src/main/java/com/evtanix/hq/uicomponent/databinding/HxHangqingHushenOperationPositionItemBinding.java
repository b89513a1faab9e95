/*
 * Wraps the hx_hangqing_hushen_operation_position_item layout, an HXUILinearLayout root holding an
 * image and a title, in a holder with both as fields. Inflation always goes through bind, which
 * checks the two children in order and either builds the holder or throws, naming the first
 * missing id.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenOperationPositionItemBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivOperationImage;

  /**
   * Uses the same resource id as the matching field in the elder item holder, but is looked up in
   * this class's own layout.
   */
  @NonNull
  public final HXUITextView tvOperationTittle;

  private HxHangqingHushenOperationPositionItemBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivOperationImage, @NonNull HXUITextView tvOperationTittle) {
    this.rootView = rootView;
    this.ivOperationImage = ivOperationImage;
    this.tvOperationTittle = tvOperationTittle;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenOperationPositionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenOperationPositionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent for layout params but does not attach; the optional addView below
    // does, and fails on a null parent.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_operation_position_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenOperationPositionItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_operation_image;
      HXUIImageView ivOperationImage = rootView.findViewById(id);
      if (ivOperationImage == null) {
        break missingId;
      }

      // Checked only after the image lookup succeeded, so id here always refers to the title.
      id = R.id.tv_operation_tittle;
      HXUITextView tvOperationTittle = rootView.findViewById(id);
      if (tvOperationTittle == null) {
        break missingId;
      }

      // ClassCastException results if the view given to bind is not an HXUILinearLayout.
      return new HxHangqingHushenOperationPositionItemBinding((HXUILinearLayout) rootView,
          ivOperationImage, tvOperationTittle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
