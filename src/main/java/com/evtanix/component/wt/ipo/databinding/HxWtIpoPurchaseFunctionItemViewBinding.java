/*
 * Binds one item of the hx_wt_ipo_purchase_function_item_view layout: an HXUILinearLayout root
 * with an HXUIImageView (image) and an HXUIFontFitTextView (text). Both inflate overloads finish
 * in bind. Bind resolves image and then text, and builds the binding only if both are found.
 * Otherwise it throws a NullPointerException naming the first id that was absent.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxWtIpoPurchaseFunctionItemViewBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView image;

  @NonNull
  public final HXUIFontFitTextView text;

  private HxWtIpoPurchaseFunctionItemViewBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView image, @NonNull HXUIFontFitTextView text) {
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
  public static HxWtIpoPurchaseFunctionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtIpoPurchaseFunctionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the parent only sets its layout params. The addView
    // that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_ipo_purchase_function_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPurchaseFunctionItemViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The lookup order matters for the error text. With both children missing, the message names
      // image, since the block exits before text is searched.
      id = R.id.image;
      HXUIImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      HXUIFontFitTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast to HXUILinearLayout only after both children are found, so a root of
      // another type gives ClassCastException here rather than the missing-view error.
      return new HxWtIpoPurchaseFunctionItemViewBinding((HXUILinearLayout) rootView, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
