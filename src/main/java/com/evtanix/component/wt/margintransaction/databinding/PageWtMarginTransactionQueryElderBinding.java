/*
 * Wraps the page_wt_margin_transaction_query_elder layout in a view binding that exposes only its
 * root, an HXUIConsecutiveScrollerLayout, and looks up no child views. Both inflate overloads end
 * in bind, which checks for null and then casts the root. The one-argument inflate leaves the view
 * detached.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

/** MARK:- 老年版 */
public final class PageWtMarginTransactionQueryElderBinding implements ViewBinding {
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  private PageWtMarginTransactionQueryElderBinding(@NonNull HXUIConsecutiveScrollerLayout rootView
      ) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtMarginTransactionQueryElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtMarginTransactionQueryElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent,
    // which the cast in bind needs; the view is attached below only when asked.
    View root = inflater.inflate(R.layout.page_wt_margin_transaction_query_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtMarginTransactionQueryElderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PageWtMarginTransactionQueryElderBinding((HXUIConsecutiveScrollerLayout) rootView);
  }
}
