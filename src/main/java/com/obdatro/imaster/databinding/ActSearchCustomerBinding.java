/*
 * Binds the act_search_customer layout, whose root is a RelativeLayout, to six required children:
 * a pull-to-refresh list, a search view, a LinearLayout, a RelativeLayout header and two text
 * views. inflate produces the tree and delegates to bind, which checks each id in order. bind
 * throws on the first id it cannot find, so callers receive either a complete holder or an
 * exception.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefreshmain.library.PullToRefreshListView;
import com.obdatro.imaster.R;
import com.torvotra.ui.common.IOSSearchView;

public final class ActSearchCustomerBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match getRoot's return type; the cast in bind relies on the
   * layout's top view having that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PullToRefreshListView actSearchCustomerListview;

  @NonNull
  public final IOSSearchView etSearchCustomer;

  @NonNull
  public final LinearLayout llRecommendLayout;

  /**
   * A second RelativeLayout nested under the root; bind finds it by id, not by position.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSearchEmpty;

  private ActSearchCustomerBinding(@NonNull RelativeLayout rootView,
      @NonNull PullToRefreshListView actSearchCustomerListview,
      @NonNull IOSSearchView etSearchCustomer, @NonNull LinearLayout llRecommendLayout,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvCancel,
      @NonNull TextView tvSearchEmpty) {
    this.rootView = rootView;
    this.actSearchCustomerListview = actSearchCustomerListview;
    this.etSearchCustomer = etSearchCustomer;
    this.llRecommendLayout = llRecommendLayout;
    this.titleLayout = titleLayout;
    this.tvCancel = tvCancel;
    this.tvSearchEmpty = tvSearchEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSearchCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false lets the inflater hand back the layout's own RelativeLayout. When attachToParent
   * is true, addView attaches it, and a null parent then throws NullPointerException.
   */
  @NonNull
  public static ActSearchCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_search_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSearchCustomerBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the view just looked up. For example, if et_search_customer is
    // absent, the list view has already been found and the error names et_search_customer.
    missingId: {
      id = R.id.act_search_customer_listview;
      PullToRefreshListView actSearchCustomerListview = ViewBindings.findChildViewById(rootView, id);
      if (actSearchCustomerListview == null) {
        break missingId;
      }

      id = R.id.et_search_customer;
      IOSSearchView etSearchCustomer = ViewBindings.findChildViewById(rootView, id);
      if (etSearchCustomer == null) {
        break missingId;
      }

      id = R.id.ll_recommend_layout;
      LinearLayout llRecommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_search_empty;
      TextView tvSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchEmpty == null) {
        break missingId;
      }

      // The root cast is to RelativeLayout here, so binding a LinearLayout-rooted tree with the
      // same ids fails with ClassCastException.
      return new ActSearchCustomerBinding((RelativeLayout) rootView, actSearchCustomerListview,
          etSearchCustomer, llRecommendLayout, titleLayout, tvCancel, tvSearchEmpty);
    }
    // Converts the id into its resource name for the exception text; this runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
