/*
 * Binds the transaction query page layout, exposing a table container as a plain View and the time
 * selector as a TimeSetViewStyle3. Both inflate overloads end in bind, which checks the two ids in
 * order and throws on the first missing one, naming it in the message.
 */
package com.evtanix.component.wt.etf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.wt.etf.TimeSetViewStyle3.TimeSetViewStyle3;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.plat.android.R;

public final class PageWtEtfTransactionQueryBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final View layoutTable;

  @NonNull
  public final TimeSetViewStyle3 timeView;

  private PageWtEtfTransactionQueryBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull View layoutTable, @NonNull TimeSetViewStyle3 timeView) {
    this.rootView = rootView;
    this.layoutTable = layoutTable;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtEtfTransactionQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtEtfTransactionQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root, and attaching is done separately, so
    // bind gets that root rather than the parent.
    View root = inflater.inflate(R.layout.page_wt_etf_transaction_query, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtEtfTransactionQueryBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block by break means a lookup failed, and id then names that view; if both were
    // missing, layout_table is reported because it is checked first.
    missingId: {
      id = R.id.layout_table;
      View layoutTable = rootView.findViewById(id);
      if (layoutTable == null) {
        break missingId;
      }

      id = R.id.timeView;
      TimeSetViewStyle3 timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is an HXUIConstraintLayout; otherwise this
      // throws ClassCastException.
      return new PageWtEtfTransactionQueryBinding((HXUIConstraintLayout) rootView, layoutTable,
          timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
