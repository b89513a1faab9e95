/*
 * Binds one item of the hx_wt_ipo_purchase_function_elder_item_view layout: an HXUILinearLayout
 * root with an HXUIImageView (image) and an HXUITextView (text). The inflate overloads inflate the
 * layout, optionally attach it, and pass it to bind. Bind finds image first and then text. It
 * returns a binding only when both exist, and otherwise throws a NullPointerException that names
 * the first missing id.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtIpoPurchaseFunctionElderItemViewBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView image;

  @NonNull
  public final HXUITextView text;

  private HxWtIpoPurchaseFunctionElderItemViewBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView image, @NonNull HXUITextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoPurchaseFunctionElderItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtIpoPurchaseFunctionElderItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is unattached, so the parent contributes only layout params. The manual attach
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_ipo_purchase_function_elder_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPurchaseFunctionElderItemViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Image is checked before text. When both are missing, the reported name is the one for
      // image, because the block is left at the first failure.
      id = R.id.image;
      HXUIImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The id is reassigned before the second lookup, so a failure here reports text and not
      // image.
      id = R.id.text;
      HXUITextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new HxWtIpoPurchaseFunctionElderItemViewBinding((HXUILinearLayout) rootView, image,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
