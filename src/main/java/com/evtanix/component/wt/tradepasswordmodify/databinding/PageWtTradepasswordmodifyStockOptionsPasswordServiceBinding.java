/*
 * Binds a layout whose only bound view is its HXUIMenuListView root, so getRoot is the binding's
 * single accessor. The inflate overloads share one path: they inflate detached with the parent
 * supplying layout params, add the root to the parent only when asked, and pass the result to
 * bind. bind rejects null and casts to the menu list type.
 */
package com.evtanix.component.wt.tradepasswordmodify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.base.view.HXUIMenuListView;
import com.evtanix.plat.android.R;

public final class PageWtTradepasswordmodifyStockOptionsPasswordServiceBinding implements ViewBinding {
  @NonNull
  private final HXUIMenuListView rootView;

  private PageWtTradepasswordmodifyStockOptionsPasswordServiceBinding(
      @NonNull HXUIMenuListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIMenuListView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtTradepasswordmodifyStockOptionsPasswordServiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static PageWtTradepasswordmodifyStockOptionsPasswordServiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_wt_tradepasswordmodify_stock_options_password_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtTradepasswordmodifyStockOptionsPasswordServiceBinding bind(
      @NonNull View rootView) {
    // Casting null to HXUIMenuListView would not fail, so this explicit check is what rejects a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an HXUIMenuListView makes this cast throw ClassCastException.
    return new PageWtTradepasswordmodifyStockOptionsPasswordServiceBinding((HXUIMenuListView) rootView);
  }
}
