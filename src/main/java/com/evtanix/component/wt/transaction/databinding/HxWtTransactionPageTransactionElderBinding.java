/*
 * Binds the elder variant of the transaction page layout to typed fields. inflate builds the view
 * tree from hx_wt_transaction_page_transaction_elder and passes its root to bind. bind looks up
 * twelve required views beneath the root in a fixed order, stopping at the first absent one, and
 * hands all of them with the root to the private constructor. The nested component is stored as
 * its own elder binding, not as a raw view. Once built, every field is final and non-null, so
 * callers can use any view without checks.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.component.stockprice.StockPriceViewWDMMCommon;
import com.evtanix.component.wt.transaction.common.widget.HXUIConsecutiveFrameLayout;
import com.evtanix.lib.hxui.widget.HXUITabView;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

public final class HxWtTransactionPageTransactionElderBinding implements ViewBinding {
  /**
   * The private root is returned by getRoot typed as HXUILinearLayout; bind's cast enforces that
   * type.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * The included component wrapped in its elder binding; its inner views are read through this
   * object, not from the page root.
   */
  @NonNull
  public final HxWtTransactionComponentTransactionElderBinding componentWtTransaction;

  @NonNull
  public final HXUIConsecutiveScrollerLayout cslRoot;

  /**
   * Both stubs are held as ViewStub references, and the binding keeps these references whatever
   * later happens to the stubs in the hierarchy.
   */
  @NonNull
  public final ViewStub fenshiBannerUnsupportFenshiViewStub;

  @NonNull
  public final ViewStub fenshiBannerViewStub;

  /**
   * A project widget from the transaction common package, unlike the library frame layouts beside
   * it.
   */
  @NonNull
  public final HXUIConsecutiveFrameLayout flContentBottom;

  @NonNull
  public final HXUIFrameLayout flHqContainer;

  /**
   * A plain FrameLayout, so only the platform FrameLayout API applies here.
   */
  @NonNull
  public final FrameLayout flHqRoot;

  @NonNull
  public final HXUIFrameLayout flWdRoot;

  @NonNull
  public final HXBaseQueryView holdingQueryView;

  @NonNull
  public final HXUILinearLayout llHqStockEmpty;

  @NonNull
  public final HXUITabView transactionTabView;

  @NonNull
  public final StockPriceViewWDMMCommon wd;

  private HxWtTransactionPageTransactionElderBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HxWtTransactionComponentTransactionElderBinding componentWtTransaction,
      @NonNull HXUIConsecutiveScrollerLayout cslRoot,
      @NonNull ViewStub fenshiBannerUnsupportFenshiViewStub,
      @NonNull ViewStub fenshiBannerViewStub,
      @NonNull HXUIConsecutiveFrameLayout flContentBottom, @NonNull HXUIFrameLayout flHqContainer,
      @NonNull FrameLayout flHqRoot, @NonNull HXUIFrameLayout flWdRoot,
      @NonNull HXBaseQueryView holdingQueryView, @NonNull HXUILinearLayout llHqStockEmpty,
      @NonNull HXUITabView transactionTabView, @NonNull StockPriceViewWDMMCommon wd) {
    this.rootView = rootView;
    this.componentWtTransaction = componentWtTransaction;
    this.cslRoot = cslRoot;
    this.fenshiBannerUnsupportFenshiViewStub = fenshiBannerUnsupportFenshiViewStub;
    this.fenshiBannerViewStub = fenshiBannerViewStub;
    this.flContentBottom = flContentBottom;
    this.flHqContainer = flHqContainer;
    this.flHqRoot = flHqRoot;
    this.flWdRoot = flWdRoot;
    this.holdingQueryView = holdingQueryView;
    this.llHqStockEmpty = llHqStockEmpty;
    this.transactionTabView = transactionTabView;
    this.wd = wd;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionPageTransactionElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Yields a tree with no parent; the caller must attach the root itself before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionPageTransactionElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false.
    // Attaching, if asked, is the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_transaction_page_transaction_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionPageTransactionElderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.component_wt_transaction;
      // Looked up first, so if this include is absent it is the id named in the error even when
      // later views are also absent.
      View componentWtTransaction = ViewBindings.findChildViewById(rootView, id);
      if (componentWtTransaction == null) {
        break missingId;
      }
      // The nested bind runs at once, so the component binding is complete before the page's own
      // views are checked.
      HxWtTransactionComponentTransactionElderBinding binding_componentWtTransaction = HxWtTransactionComponentTransactionElderBinding.bind(componentWtTransaction);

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

      // From here on, a view of the wrong class under an expected id is not caught by a null
      // check. The generic lookup returns it as the declared type, and using it fails with a
      // ClassCastException instead of the missing-view message.
      id = R.id.fl_content_bottom;
      HXUIConsecutiveFrameLayout flContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (flContentBottom == null) {
        break missingId;
      }

      id = R.id.fl_hq_container;
      HXUIFrameLayout flHqContainer = ViewBindings.findChildViewById(rootView, id);
      if (flHqContainer == null) {
        break missingId;
      }

      id = R.id.fl_hq_root;
      FrameLayout flHqRoot = ViewBindings.findChildViewById(rootView, id);
      if (flHqRoot == null) {
        break missingId;
      }

      id = R.id.fl_wd_root;
      HXUIFrameLayout flWdRoot = ViewBindings.findChildViewById(rootView, id);
      if (flWdRoot == null) {
        break missingId;
      }

      id = R.id.holding_query_view;
      HXBaseQueryView holdingQueryView = ViewBindings.findChildViewById(rootView, id);
      if (holdingQueryView == null) {
        break missingId;
      }

      id = R.id.ll_hq_stock_empty;
      HXUILinearLayout llHqStockEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llHqStockEmpty == null) {
        break missingId;
      }

      id = R.id.transaction_tab_view;
      HXUITabView transactionTabView = ViewBindings.findChildViewById(rootView, id);
      if (transactionTabView == null) {
        break missingId;
      }

      // Last of the twelve lookups; reaching past this check means every required view was found.
      id = R.id.wd;
      StockPriceViewWDMMCommon wd = ViewBindings.findChildViewById(rootView, id);
      if (wd == null) {
        break missingId;
      }

      // The root cast needs an HXUILinearLayout at the top of the layout; another root type throws
      // a ClassCastException even when all ids resolve.
      return new HxWtTransactionPageTransactionElderBinding((HXUILinearLayout) rootView,
          binding_componentWtTransaction, cslRoot, fenshiBannerUnsupportFenshiViewStub,
          fenshiBannerViewStub, flContentBottom, flHqContainer, flHqRoot, flWdRoot,
          holdingQueryView, llHqStockEmpty, transactionTabView, wd);
    }
    // id still holds the value set just before the failed lookup. For example, if fl_wd_root is
    // absent, the message ends with its full resource name, of the form package:id/fl_wd_root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
