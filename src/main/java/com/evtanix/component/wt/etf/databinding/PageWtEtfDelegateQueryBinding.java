/*
 * Binds the page_wt_etf_delegate_query layout: an HXUIConstraintLayout root, a plain View under
 * layout_table and a TimeSetViewStyle3 under timeView. bind resolves layout_table, then timeView,
 * and throws a NullPointerException naming the first id it cannot find.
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

public final class PageWtEtfDelegateQueryBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  /**
   * Typed only as View, so callers must cast it themselves to use anything specific to its actual
   * class.
   */
  @NonNull
  public final View layoutTable;

  @NonNull
  public final TimeSetViewStyle3 timeView;

  private PageWtEtfDelegateQueryBinding(@NonNull HXUIConstraintLayout rootView,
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
  public static PageWtEtfDelegateQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtEtfDelegateQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the page root that bind expects.
    // Attaching happens afterwards when attachToParent is true, and that requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.page_wt_etf_delegate_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtEtfDelegateQueryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.layout_table;
      View layoutTable = rootView.findViewById(id);
      if (layoutTable == null) {
        break missingId;
      }

      id = R.id.timeView;
      // findViewById is generic, so this assignment infers TimeSetViewStyle3. If the view with
      // this id is of another class, the implicit cast throws ClassCastException instead of taking
      // the null path.
      TimeSetViewStyle3 timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      return new PageWtEtfDelegateQueryBinding((HXUIConstraintLayout) rootView, layoutTable,
          timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
