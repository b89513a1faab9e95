/*
 * Binds the buy page: a linear root with a nested transaction component binding, a consecutive
 * scroller, a ViewStub, a frame container and a holding query view. Inflation goes through the
 * inflate overloads, which end in bind. bind resolves the component view and hands it to
 * HxWtTransactionComponentTransactionBinding.bind, then looks up the other four ids in order. All
 * of these views, the stub included, must be present in the hierarchy when bind runs.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

public final class HxWtTransactionPageBuyBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * Holds the nested binding built from the view with id component_wt_transaction; its own fields
   * reach the component's children.
   */
  @NonNull
  public final HxWtTransactionComponentTransactionBinding componentWtTransaction;

  @NonNull
  public final HXUIConsecutiveScrollerLayout cslRoot;

  /**
   * A ViewStub removes itself from its parent when inflated, so after that this field still points
   * at the detached stub, not at the inflated content.
   */
  @NonNull
  public final ViewStub fenshiBannerViewStub;

  @NonNull
  public final HXUIFrameLayout flContainer;

  @NonNull
  public final HXBaseQueryView holdingQueryView;

  private HxWtTransactionPageBuyBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HxWtTransactionComponentTransactionBinding componentWtTransaction,
      @NonNull HXUIConsecutiveScrollerLayout cslRoot, @NonNull ViewStub fenshiBannerViewStub,
      @NonNull HXUIFrameLayout flContainer, @NonNull HXBaseQueryView holdingQueryView) {
    this.rootView = rootView;
    this.componentWtTransaction = componentWtTransaction;
    this.cslRoot = cslRoot;
    this.fenshiBannerViewStub = fenshiBannerViewStub;
    this.flContainer = flContainer;
    this.holdingQueryView = holdingQueryView;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionPageBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root comes back detached and without layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionPageBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than the parent, which bind
    // needs because it casts that root.
    View root = inflater.inflate(R.layout.hx_wt_transaction_page_buy, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; a null parent then throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionPageBuyBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which the exception reports.
    int id;
    missingId: {
      id = R.id.component_wt_transaction;
      View componentWtTransaction = ViewBindings.findChildViewById(rootView, id);
      if (componentWtTransaction == null) {
        break missingId;
      }
      // Runs the nested bind straight away, so an id missing inside the component aborts here,
      // before csl_root, the stub, fl_container or holding_query_view are checked.
      HxWtTransactionComponentTransactionBinding binding_componentWtTransaction = HxWtTransactionComponentTransactionBinding.bind(componentWtTransaction);

      id = R.id.csl_root;
      HXUIConsecutiveScrollerLayout cslRoot = ViewBindings.findChildViewById(rootView, id);
      if (cslRoot == null) {
        break missingId;
      }

      id = R.id.fenshi_banner_view_stub;
      ViewStub fenshiBannerViewStub = ViewBindings.findChildViewById(rootView, id);
      if (fenshiBannerViewStub == null) {
        break missingId;
      }

      id = R.id.fl_container;
      HXUIFrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.holding_query_view;
      HXBaseQueryView holdingQueryView = ViewBindings.findChildViewById(rootView, id);
      if (holdingQueryView == null) {
        break missingId;
      }

      // The cast happens last: a root that is not an HXUILinearLayout fails with
      // ClassCastException only once all five lookups pass.
      return new HxWtTransactionPageBuyBinding((HXUILinearLayout) rootView,
          binding_componentWtTransaction, cslRoot, fenshiBannerViewStub, flContainer,
          holdingQueryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
