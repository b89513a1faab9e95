/*
 * Binds the page_wt_etf_delegate_query layout. inflate builds a constraint layout, and bind
 * requires two children: a plain view at layout_table and a TimeSetViewStyle3 at timeView. The
 * binding exposes both along with the root.
 */
package com.evtanix.component.wt.etf.rpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.evtanix.component.wt.etf.TimeSetViewStyle3.TimeSetViewStyle3;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.plat.android.R;

public final class PageWtEtfDelegateQueryBinding implements ViewBinding {
  private final HXUIConstraintLayout rootView;

  /**
   * Held as a plain View, so any view class at layout_table passes the lookup.
   */
  public final View layoutTable;

  public final TimeSetViewStyle3 timeView;

  private PageWtEtfDelegateQueryBinding(HXUIConstraintLayout rootView,
      View layoutTable, TimeSetViewStyle3 timeView) {
    this.rootView = rootView;
    this.layoutTable = layoutTable;
    this.timeView = timeView;
  }

  @Override
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  public static PageWtEtfDelegateQueryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageWtEtfDelegateQueryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only on request, which then needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.page_wt_etf_delegate_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageWtEtfDelegateQueryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.layout_table;
      View layoutTable = rootView.findViewById(id);
      if (layoutTable == null) {
        break missingId;
      }

      // Looked up second; a view at this ID that is not a TimeSetViewStyle3 fails with
      // ClassCastException rather than the missing-ID error.
      id = R.id.timeView;
      TimeSetViewStyle3 timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      // The root cast fails for any root other than HXUIConstraintLayout.
      return new PageWtEtfDelegateQueryBinding((HXUIConstraintLayout) rootView, layoutTable,
          timeView);
    }
    // id is either layout_table or timeView, whichever lookup came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
