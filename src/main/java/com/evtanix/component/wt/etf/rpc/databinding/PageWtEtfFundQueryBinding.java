/*
 * Binds the page_wt_etf_fund_query layout's code entry field and its HXBaseQueryView to final
 * fields. Both inflate overloads end in bind, which checks the two ids in order and throws a
 * NullPointerException naming the first one absent.
 */
package com.evtanix.component.wt.etf.rpc.databinding;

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
    // With attachToRoot false, the inflater returns the layout's own root, which bind needs; the
    // parent only supplies layout params. Attaching happens through addView, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.page_wt_etf_fund_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtEtfFundQueryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // A failed lookup breaks out to the throw below. For example, if et_fund_code is present but
    // query_view is not, the message names query_view.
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

      // The root must be an HXUIConstraintLayout; this cast runs only after both views are found.
      return new PageWtEtfFundQueryBinding((HXUIConstraintLayout) rootView, etFundCode, queryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
