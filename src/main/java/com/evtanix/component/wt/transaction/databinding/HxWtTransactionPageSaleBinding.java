/*
 * Binds a page layout with a linear layout root holding a consecutive scroller, a frame container,
 * a holding query view, a view stub and an included transaction component. bind resolves each
 * child by id in order and throws with the name of the first id not found. The included component
 * is not stored as a raw view: it is wrapped by its own binding class's bind, so its inner views
 * are reached through componentWtTransaction. inflate builds the tree from the layout resource and
 * always goes through bind.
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

public final class HxWtTransactionPageSaleBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * A nested binding for the included layout rather than a plain view reference.
   */
  @NonNull
  public final HxWtTransactionComponentTransactionBinding componentWtTransaction;

  @NonNull
  public final HXUIConsecutiveScrollerLayout cslRoot;

  /**
   * Refers to the stub itself. Once the stub is inflated it removes itself from the hierarchy, so
   * from then on this field points to a view that is no longer shown.
   */
  @NonNull
  public final ViewStub fenshiBannerViewStub;

  @NonNull
  public final HXUIFrameLayout flContainer;

  @NonNull
  public final HXBaseQueryView holdingQueryView;

  private HxWtTransactionPageSaleBinding(@NonNull HXUILinearLayout rootView,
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
  public static HxWtTransactionPageSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionPageSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps this layout's root as the returned view; attaching happens through
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_transaction_page_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionPageSaleBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found when leaving the block.
    int id;
    // id is set before each lookup, so a break leaves it on the first view not found.
    missingId: {
      id = R.id.component_wt_transaction;
      View componentWtTransaction = ViewBindings.findChildViewById(rootView, id);
      if (componentWtTransaction == null) {
        break missingId;
      }
      // The included root is handed to its binding's bind before the remaining lookups here run,
      // so that layout's views are resolved first.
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

      // The cast to HXUILinearLayout comes last, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-view error.
      return new HxWtTransactionPageSaleBinding((HXUILinearLayout) rootView,
          binding_componentWtTransaction, cslRoot, fenshiBannerViewStub, flContainer,
          holdingQueryView);
    }
    // Converts the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
