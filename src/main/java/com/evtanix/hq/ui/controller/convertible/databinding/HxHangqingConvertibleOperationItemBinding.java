/*
 * Binds the hx_hangqing_convertible_operation_item layout: a HangQingConvertibleOperationItem root
 * with the image view iv_operation_image and the text view tv_operation_tittle. bind requires both
 * children and reports the first missing one by resource name. Otherwise it wraps them with the
 * root in a new binding.
 */
package com.evtanix.hq.ui.controller.convertible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.ui.controller.convertible.view.HangQingConvertibleOperationItem;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingConvertibleOperationItemBinding implements ViewBinding {
  @NonNull
  private final HangQingConvertibleOperationItem rootView;

  @NonNull
  public final HXUIImageView ivOperationImage;

  /**
   * Found by id tv_operation_tittle; the field name follows that id.
   */
  @NonNull
  public final HXUITextView tvOperationTittle;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private HxHangqingConvertibleOperationItemBinding(
      @NonNull HangQingConvertibleOperationItem rootView,
      @NonNull HXUIImageView ivOperationImage, @NonNull HXUITextView tvOperationTittle) {
    this.rootView = rootView;
    this.ivOperationImage = ivOperationImage;
    this.tvOperationTittle = tvOperationTittle;
  }

  @Override
  @NonNull
  public HangQingConvertibleOperationItem getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingConvertibleOperationItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent to take layout params from and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingConvertibleOperationItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_hangqing_convertible_operation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingConvertibleOperationItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The image is checked first, so if both children are missing the exception names
      // iv_operation_image.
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

      // The root must be a HangQingConvertibleOperationItem, or this cast throws
      // ClassCastException.
      return new HxHangqingConvertibleOperationItemBinding((HangQingConvertibleOperationItem) rootView,
          ivOperationImage, tvOperationTittle);
    }
    // Converts the id of the failed lookup into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
