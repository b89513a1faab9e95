/*
 * Wraps the hx_hangqing_hushen_operation_position_item_elder layout in a holder of its
 * HXUILinearLayout root, image and title. It mirrors the non-elder item holder and uses the same
 * iv_operation_image and tv_operation_tittle ids, so only the inflated layout differs. Both
 * inflate overloads feed bind, which checks the children in order.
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

public final class HxHangqingHushenOperationPositionItemElderBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivOperationImage;

  @NonNull
  public final HXUITextView tvOperationTittle;

  private HxHangqingHushenOperationPositionItemElderBinding(@NonNull HXUILinearLayout rootView,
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
  public static HxHangqingHushenOperationPositionItemElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's layout params stay unresolved until a caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenOperationPositionItemElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_operation_position_item_elder, parent, false);
    // Done separately so the return value stays the layout root; true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenOperationPositionItemElderBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // findViewById returns the first match among the root and its descendants.
      id = R.id.iv_operation_image;
      HXUIImageView ivOperationImage = rootView.findViewById(id);
      if (ivOperationImage == null) {
        break missingId;
      }

      id = R.id.tv_operation_tittle;
      HXUITextView tvOperationTittle = rootView.findViewById(id);
      if (tvOperationTittle == null) {
        break missingId;
      }

      return new HxHangqingHushenOperationPositionItemElderBinding((HXUILinearLayout) rootView,
          ivOperationImage, tvOperationTittle);
    }
    // Runs only after a break; id then holds the resource of the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
