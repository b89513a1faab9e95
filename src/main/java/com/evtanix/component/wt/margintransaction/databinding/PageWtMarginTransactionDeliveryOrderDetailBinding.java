/*
 * Binds the layout page_wt_margin_transaction_delivery_order_detail. inflate creates the views,
 * then bind looks up ll_content and sv_content in that order and returns a binding whose root is
 * cast to HXUIRelativeLayout. The first id not found ends the lookup and is named in a
 * NullPointerException. A view found with the wrong class fails with ClassCastException instead.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.plat.android.R;

public final class PageWtMarginTransactionDeliveryOrderDetailBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ScrollView svContent;

  /**
   * Private and without checks; bind is its only caller and passes views it has already confirmed
   * are non-null.
   */
  private PageWtMarginTransactionDeliveryOrderDetailBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull LinearLayout llContent, @NonNull ScrollView svContent) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.svContent = svContent;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtMarginTransactionDeliveryOrderDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtMarginTransactionDeliveryOrderDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. Attaching, when asked, is done by
    // hand so that bind gets this layout's root.
    View root = inflater.inflate(R.layout.page_wt_margin_transaction_delivery_order_detail, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtMarginTransactionDeliveryOrderDetailBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // If both ids are missing, only ll_content is reported, because it is looked up first.
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      // Requires the inflated root to be an HXUIRelativeLayout, or the cast throws
      // ClassCastException.
      return new PageWtMarginTransactionDeliveryOrderDetailBinding((HXUIRelativeLayout) rootView,
          llContent, svContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
