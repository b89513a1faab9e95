/*
 * Wraps the inflated history-query page in typed view references. inflate builds the tree from
 * R.layout.hx_wt_transaction_page_history_query and passes it to bind, which finds each required
 * child by ID or throws naming the first one absent. The filter child is wrapped at once by
 * HxWtTransactionFilterViewBinding.bind, so its own children are resolved in the same pass.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.TimeSetViewStyle1;
import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionPageHistoryQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the filter layout rather than a plain View, so the filter's children are
   * reached through this object.
   */
  @NonNull
  public final HxWtTransactionFilterViewBinding filterView;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final TimeSetViewStyle1 timeView;

  private HxWtTransactionPageHistoryQueryBinding(@NonNull LinearLayout rootView,
      @NonNull HxWtTransactionFilterViewBinding filterView,
      @NonNull HXBaseQueryView queryView, @NonNull TimeSetViewStyle1 timeView) {
    this.rootView = rootView;
    this.filterView = filterView;
    this.queryView = queryView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionPageHistoryQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionPageHistoryQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand afterwards, so the
    // result is the layout root and not the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_transaction_page_history_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionPageHistoryQueryBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block with id still set to the missing
    // resource, which the code after the block puts in the error message.
    missingId: {
      id = R.id.filterView;
      View filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }
      // If the filter layout lacks one of its own children, the nested bind throws before
      // queryView and timeView are looked up.
      HxWtTransactionFilterViewBinding binding_filterView = HxWtTransactionFilterViewBinding.bind(filterView);

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TimeSetViewStyle1 timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // fails here with ClassCastException.
      return new HxWtTransactionPageHistoryQueryBinding((LinearLayout) rootView, binding_filterView,
          queryView, timeView);
    }
    // getResourceName turns the numeric ID into its resource name, so the error names the view,
    // not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
