/*
 * Binds the hx_page_wt_tender_offer_rescission_sh layout to typed fields: an HXUIConstraintLayout
 * root, a query view and a divider. inflate turns the layout resource into a view tree and
 * delegates to bind. bind resolves both children by ID and throws naming the first one it cannot
 * find, so a binding is never returned half-filled.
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

public final class HxPageWtTenderOfferRescissionShBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUIView viewDivider2;

  private HxPageWtTenderOfferRescissionShBinding(@NonNull HXUIConstraintLayout rootView,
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
  public static HxPageWtTenderOfferRescissionShBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxPageWtTenderOfferRescissionShBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false leaves attachment to the flag below while still using parent for layout
    // parameters. A true flag with a null parent throws in addView.
    View root = inflater.inflate(R.layout.hx_page_wt_tender_offer_rescission_sh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxPageWtTenderOfferRescissionShBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as an early exit. Each failed lookup breaks out with id set to the
    // missing view's ID, which is then turned into a resource name for the message.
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

      // Only reached when both children exist. The root must be an HXUIConstraintLayout for the
      // cast to succeed.
      return new HxPageWtTenderOfferRescissionShBinding((HXUIConstraintLayout) rootView, queryView,
          viewDivider2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
