/*
 * Binds the layout page_wt_margin_transaction_query. The binding exposes only its
 * HXUIConsecutiveScrollerLayout root, so bind does no child lookups and fails only on a null root
 * or a root of another type.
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

public final class PageWtMarginTransactionQueryBinding implements ViewBinding {
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  private PageWtMarginTransactionQueryBinding(@NonNull HXUIConsecutiveScrollerLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtMarginTransactionQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtMarginTransactionQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_wt_margin_transaction_query, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtMarginTransactionQueryBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, and the cast below would accept null. This check makes
    // a null root fail here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an HXUIConsecutiveScrollerLayout.
    return new PageWtMarginTransactionQueryBinding((HXUIConsecutiveScrollerLayout) rootView);
  }
}
