/*
 * Binds the fund query page layout to two required typed references, a code entry field and a
 * query view, plus the root. inflate builds the tree from R.layout.page_wt_etf_fund_query and
 * passes it to bind. bind returns a binding only when both ids are found and the root is an
 * HXUIConstraintLayout.
 */
package com.evtanix.component.wt.etf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.plat.android.R;

public final class PageWtEtfFundQueryBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIEditText etFundCode;

  @NonNull
  public final HXBaseQueryView queryView;

  private PageWtEtfFundQueryBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIEditText etFundCode, @NonNull HXBaseQueryView queryView) {
    this.rootView = rootView;
    this.etFundCode = etFundCode;
    this.queryView = queryView;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtEtfFundQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtEtfFundQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; calling with attachToParent true and a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.page_wt_etf_fund_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtEtfFundQueryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // et_fund_code is checked before query_view, so when both are missing the exception names
    // et_fund_code.
    missingId: {
      id = R.id.et_fund_code;
      HXUIEditText etFundCode = rootView.findViewById(id);
      if (etFundCode == null) {
        break missingId;
      }

      id = R.id.query_view;
      HXBaseQueryView queryView = rootView.findViewById(id);
      if (queryView == null) {
        break missingId;
      }

      return new PageWtEtfFundQueryBinding((HXUIConstraintLayout) rootView, etFundCode, queryView);
    }
    // Reached only through a break; id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
