/*
 * Wraps a layout whose root is an HXUIScrollView and exposes the single text view inside it. The
 * inflate overloads inflate the root unattached, add it to a parent on request, and pass it to
 * bind. bind requires tv_content to be present.
 */
package com.evtanix.component.wt.tenderoffer.rpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.theme.skin.SkinTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIScrollView;
import com.evtanix.plat.android.R;

public final class HxPageWtTenderOfferSimpleDialogContentBinding implements ViewBinding {
  @NonNull
  private final HXUIScrollView rootView;

  @NonNull
  public final SkinTextView tvContent;

  private HxPageWtTenderOfferSimpleDialogContentBinding(@NonNull HXUIScrollView rootView,
      @NonNull SkinTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public HXUIScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxPageWtTenderOfferSimpleDialogContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxPageWtTenderOfferSimpleDialogContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the scroll view itself; a non-null parent only provides
    // layout params, and attaching is handled just below.
    View root = inflater.inflate(R.layout.hx_page_wt_tender_offer_simple_dialog_content, parent, false);
    // Requesting attachment with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxPageWtTenderOfferSimpleDialogContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_content is the only required child, so it is the only id the exception can name.
      id = R.id.tv_content;
      SkinTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not an HXUIScrollView.
      return new HxPageWtTenderOfferSimpleDialogContentBinding((HXUIScrollView) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
