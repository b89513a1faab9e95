/*
 * Binds the transaction page layout to typed fields. inflate builds the view tree and passes its
 * root to bind. bind looks up six required views beneath that root and stores them in final
 * fields, so callers reach them without their own findViewById calls. bind also works on a root
 * inflated elsewhere, provided it holds every listed id. The root must be an HXUILinearLayout. A
 * missing view ends bind with a NullPointerException and no binding is returned.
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

public final class HxWtTransactionPageTransactionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * HXUILinearLayout.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * Holds the binding of the included component rather than its root view, so the component's
   * inner views are reached through this object.
   */
  @NonNull
  public final HxWtTransactionComponentTransactionBinding componentWtTransaction;

  @NonNull
  public final HXUIConsecutiveScrollerLayout cslRoot;

  @NonNull
  public final ViewStub fenshiBannerUnsupportFenshiViewStub;

  @NonNull
  public final ViewStub fenshiBannerViewStub;

  @NonNull
  public final HXUIFrameLayout flContainer;

  @NonNull
  public final HXBaseQueryView queryView;

  private HxWtTransactionPageTransactionBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HxWtTransactionComponentTransactionBinding componentWtTransaction,
      @NonNull HXUIConsecutiveScrollerLayout cslRoot,
      @NonNull ViewStub fenshiBannerUnsupportFenshiViewStub,
      @NonNull ViewStub fenshiBannerViewStub, @NonNull HXUIFrameLayout flContainer,
      @NonNull HXBaseQueryView queryView) {
    this.rootView = rootView;
    this.componentWtTransaction = componentWtTransaction;
    this.cslRoot = cslRoot;
    this.fenshiBannerUnsupportFenshiViewStub = fenshiBannerUnsupportFenshiViewStub;
    this.fenshiBannerViewStub = fenshiBannerViewStub;
    this.flContainer = flContainer;
    this.queryView = queryView;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionPageTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching gives a detached tree that the caller must add to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionPageTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching: a non-null parent only supplies
    // layout params, and the addView below does the attaching. attachToParent true therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_transaction_page_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionPageTransactionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.component_wt_transaction;
      // If the include's root id is absent, bind leaves before the nested bind runs.
      View componentWtTransaction = ViewBindings.findChildViewById(rootView, id);
      if (componentWtTransaction == null) {
        break missingId;
      }
      // The nested bind runs at once, so the component binding is complete before the page's own
      // remaining views are checked.
      HxWtTransactionComponentTransactionBinding binding_componentWtTransaction = HxWtTransactionComponentTransactionBinding.bind(componentWtTransaction);

      id = R.id.csl_root;
      HXUIConsecutiveScrollerLayout cslRoot = ViewBindings.findChildViewById(rootView, id);
      if (cslRoot == null) {
        break missingId;
      }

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

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      // Every id was found, but the cast still requires the layout's top view to be an
      // HXUILinearLayout; any other root type fails here with a ClassCastException.
      return new HxWtTransactionPageTransactionBinding((HXUILinearLayout) rootView,
          binding_componentWtTransaction, cslRoot, fenshiBannerUnsupportFenshiViewStub,
          fenshiBannerViewStub, flContainer, queryView);
    }
    // getResourceName turns the int id into its full resource name, ending in id/csl_root when
    // that id was not found. Checks run in field order, so if csl_root and query_view are both
    // absent, only csl_root is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
