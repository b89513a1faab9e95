/*
 * Binds the hx_page_wt_tender_offer_advance_sh layout to typed fields: a constraint-layout root
 * holding a query view and a divider. inflate builds the view tree from the layout resource and
 * hands it to bind. bind looks up each required child by ID and throws if one is absent, so any
 * returned binding has all three references set.
 */
package com.evtanix.component.wt.tenderoffer.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxPageWtTenderOfferAdvanceShBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUIView viewDivider2;

  private HxPageWtTenderOfferAdvanceShBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXBaseQueryView queryView, @NonNull HXUIView viewDivider2) {
    this.rootView = rootView;
    this.queryView = queryView;
    this.viewDivider2 = viewDivider2;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxPageWtTenderOfferAdvanceShBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxPageWtTenderOfferAdvanceShBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while parent still supplies layout
    // parameters. Attachment happens below only when requested, and then parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.hx_page_wt_tender_offer_advance_sh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxPageWtTenderOfferAdvanceShBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. Breaking out of this block therefore
    // leaves id on the first view not found, and its resource name goes into the exception
    // message.
    missingId: {
      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.view_divider2;
      HXUIView viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an HXUIConstraintLayout; any other root type
      // throws ClassCastException here.
      return new HxPageWtTenderOfferAdvanceShBinding((HXUIConstraintLayout) rootView, queryView,
          viewDivider2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
