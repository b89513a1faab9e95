/*
 * Binds the page_wt_bond_trading_query_with_editcode layout, exposing the text field et_code and
 * the query_view beneath an HXUILinearLayout root. inflate creates the views and calls bind. bind
 * checks et_code first and query_view second, and throws a NullPointerException with the resource
 * name of whichever is missing first. A returned binding therefore always has both fields set.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class PageWtBondTradingQueryWithEditcodeBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIEditText etCode;

  @NonNull
  public final HXBaseQueryView queryView;

  private PageWtBondTradingQueryWithEditcodeBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIEditText etCode, @NonNull HXBaseQueryView queryView) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.queryView = queryView;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtBondTradingQueryWithEditcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradingQueryWithEditcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.page_wt_bond_trading_query_with_editcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtBondTradingQueryWithEditcodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // If et_code is missing, the break happens before query_view is looked up, so the message
    // names et_code even when both views are absent.
    missingId: {
      id = R.id.et_code;
      HXUIEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      // Requires the layout's root to be an HXUILinearLayout, otherwise the cast throws
      // ClassCastException.
      return new PageWtBondTradingQueryWithEditcodeBinding((HXUILinearLayout) rootView, etCode,
          queryView);
    }
    // id is whichever lookup failed last before the break, and is converted to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
