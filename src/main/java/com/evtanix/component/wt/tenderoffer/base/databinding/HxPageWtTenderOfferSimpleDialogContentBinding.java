/*
 * Wraps the hx_page_wt_tender_offer_simple_dialog_content layout: an HXUIScrollView root around a
 * single SkinTextView, tvContent. inflate creates the tree and passes it to bind. bind finds the
 * text view by ID, casts the root and throws if the text view is absent.
 */
package com.evtanix.component.wt.tenderoffer.base.databinding;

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
    // parent is used for layout parameters only. The view is attached below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.hx_page_wt_tender_offer_simple_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxPageWtTenderOfferSimpleDialogContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is stored first so that, if the text view is absent, the exception below can report
      // tv_content by resource name.
      id = R.id.tv_content;
      SkinTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The text view is known to exist here. The root must be an HXUIScrollView, or this cast
      // throws ClassCastException.
      return new HxPageWtTenderOfferSimpleDialogContentBinding((HXUIScrollView) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
