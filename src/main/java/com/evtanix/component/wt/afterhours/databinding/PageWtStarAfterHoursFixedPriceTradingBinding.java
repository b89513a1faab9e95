/*
 * Inflates or wraps R.layout.page_wt_star_after_hours_fixed_price_trading, an HXUILinearLayout
 * page, and exposes six children: a nested ComponentWtTransactionAfterHoursBinding, an
 * HXUIConsecutiveScrollerLayout, two ViewStubs, an HXUIFrameLayout and an HXBaseQueryView. bind
 * finds each child by id in a fixed order and hands the transaction view to that nested class's
 * own bind. It creates the object only after every lookup succeeds. Both inflate overloads end in
 * bind, so a missing child makes inflation throw NullPointerException naming the first absent
 * resource.
 */
package com.evtanix.component.wt.afterhours.databinding;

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

/**
 * {@link ViewBinding} implementation for {@code R.layout.page_wt_star_after_hours_fixed_price_trading}.
 *
 * @see LayoutInflater#inflate(int, ViewGroup, boolean)
 */
public final class PageWtStarAfterHoursFixedPriceTradingBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * Holds a binding object built from the view at R.id.component_wt_transaction, not that view
   * itself.
   */
  @NonNull
  public final ComponentWtTransactionAfterHoursBinding componentWtTransaction;

  @NonNull
  public final HXUIConsecutiveScrollerLayout cslRoot;

  /**
   * Both ViewStub fields keep the stub reference. Once a stub is inflated it removes itself from
   * the hierarchy, so the inflated content must come from the view that ViewStub.inflate returns,
   * not from these fields.
   */
  @NonNull
  public final ViewStub fenshiBannerUnsupportFenshiViewStub;

  @NonNull
  public final ViewStub fenshiBannerViewStub;

  @NonNull
  public final HXUIFrameLayout flContainer;

  @NonNull
  public final HXBaseQueryView tableHolding;

  private PageWtStarAfterHoursFixedPriceTradingBinding(@NonNull HXUILinearLayout rootView,
      @NonNull ComponentWtTransactionAfterHoursBinding componentWtTransaction,
      @NonNull HXUIConsecutiveScrollerLayout cslRoot,
      @NonNull ViewStub fenshiBannerUnsupportFenshiViewStub,
      @NonNull ViewStub fenshiBannerViewStub, @NonNull HXUIFrameLayout flContainer,
      @NonNull HXBaseQueryView tableHolding) {
    this.rootView = rootView;
    this.componentWtTransaction = componentWtTransaction;
    this.cslRoot = cslRoot;
    this.fenshiBannerUnsupportFenshiViewStub = fenshiBannerUnsupportFenshiViewStub;
    this.fenshiBannerViewStub = fenshiBannerViewStub;
    this.flContainer = flContainer;
    this.tableHolding = tableHolding;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtStarAfterHoursFixedPriceTradingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtStarAfterHoursFixedPriceTradingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.page_wt_star_after_hours_fixed_price_trading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtStarAfterHoursFixedPriceTradingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.component_wt_transaction;
      View componentWtTransaction = ViewBindings.findChildViewById(rootView, id);
      if (componentWtTransaction == null) {
        break missingId;
      }
      // Runs right after the lookup and before csl_root is searched. If this nested bind throws,
      // the remaining lookups never run and this block's own error path is skipped.
      ComponentWtTransactionAfterHoursBinding bindingComponentWtTransaction = ComponentWtTransactionAfterHoursBinding.bind(componentWtTransaction);

      id = R.id.csl_root;
      HXUIConsecutiveScrollerLayout cslRoot = ViewBindings.findChildViewById(rootView, id);
      if (cslRoot == null) {
        break missingId;
      }

      // The two stubs are looked up in declaration order, so if both are missing the message names
      // fenshi_banner_unsupport_fenshi_view_stub.
      id = R.id.fenshi_banner_unsupport_fenshi_view_stub;
      ViewStub fenshiBannerUnsupportFenshiViewStub = ViewBindings.findChildViewById(rootView, id);
      if (fenshiBannerUnsupportFenshiViewStub == null) {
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

      id = R.id.table_holding;
      HXBaseQueryView tableHolding = ViewBindings.findChildViewById(rootView, id);
      if (tableHolding == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root cast throws ClassCastException if the
      // page root is not an HXUILinearLayout.
      return new PageWtStarAfterHoursFixedPriceTradingBinding((HXUILinearLayout) rootView,
          bindingComponentWtTransaction, cslRoot, fenshiBannerUnsupportFenshiViewStub,
          fenshiBannerViewStub, flContainer, tableHolding);
    }
    // id is whichever resource was assigned last before the break. For example, it is
    // R.id.fl_container when the frame layout is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
