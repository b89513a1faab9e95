/*
 * Binds the booking transaction page: a linear root holding a nested component binding, an
 * HXUIConsecutiveScrollerLayout and an HXBaseQueryView. Both inflate methods end in bind. bind
 * finds the component's root view and delegates to
 * HxWtTransactionComponentBookingTransactionBinding.bind before looking up the remaining two ids.
 * The resulting object owns the nested binding, so callers reach the component's views through
 * componentWtTransaction.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

public final class HxWtTransactionPageBookingTransactionBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * A binding rather than a view: its getRoot is the view found under component_wt_transaction.
   */
  @NonNull
  public final HxWtTransactionComponentBookingTransactionBinding componentWtTransaction;

  @NonNull
  public final HXUIConsecutiveScrollerLayout cslRoot;

  @NonNull
  public final HXBaseQueryView queryView;

  private HxWtTransactionPageBookingTransactionBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HxWtTransactionComponentBookingTransactionBinding componentWtTransaction,
      @NonNull HXUIConsecutiveScrollerLayout cslRoot, @NonNull HXBaseQueryView queryView) {
    this.rootView = rootView;
    this.componentWtTransaction = componentWtTransaction;
    this.cslRoot = cslRoot;
    this.queryView = queryView;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionPageBookingTransactionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionPageBookingTransactionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is what bind receives and
    // casts.
    View root = inflater.inflate(R.layout.hx_wt_transaction_page_booking_transaction, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent ends in NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionPageBookingTransactionBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which the exception reports.
    int id;
    missingId: {
      id = R.id.component_wt_transaction;
      View componentWtTransaction = ViewBindings.findChildViewById(rootView, id);
      if (componentWtTransaction == null) {
        break missingId;
      }
      // The nested bind runs before csl_root is checked and throws its own missing-view exception.
      // A broken component layout is therefore reported by an inner id even when csl_root or
      // query_view is also absent.
      HxWtTransactionComponentBookingTransactionBinding binding_componentWtTransaction = HxWtTransactionComponentBookingTransactionBinding.bind(componentWtTransaction);

      id = R.id.csl_root;
      HXUIConsecutiveScrollerLayout cslRoot = ViewBindings.findChildViewById(rootView, id);
      if (cslRoot == null) {
        break missingId;
      }

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      // The root must be an HXUILinearLayout; the cast fails only after all three lookups and the
      // nested bind succeed.
      return new HxWtTransactionPageBookingTransactionBinding((HXUILinearLayout) rootView,
          binding_componentWtTransaction, cslRoot, queryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
