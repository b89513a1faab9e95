/*
 * Binds a layout whose root is an HXUIMenuListView and which has no bound children, so the binding
 * holds just that root. The one-argument inflate delegates with no parent and no attachment. The
 * three-argument form inflates detached, adds the root to the parent only on request, and then
 * calls bind, which checks for null before casting.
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

public final class PageWtTradepasswordmodifyRzrqPasswordServiceBinding implements ViewBinding {
  @NonNull
  private final HXUIMenuListView rootView;

  private PageWtTradepasswordmodifyRzrqPasswordServiceBinding(@NonNull HXUIMenuListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIMenuListView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtTradepasswordmodifyRzrqPasswordServiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static PageWtTradepasswordmodifyRzrqPasswordServiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_wt_tradepasswordmodify_rzrq_password_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtTradepasswordmodifyRzrqPasswordServiceBinding bind(@NonNull View rootView) {
    // A null cast would pass silently, so this check keeps the binding from holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when rootView is not an HXUIMenuListView.
    return new PageWtTradepasswordmodifyRzrqPasswordServiceBinding((HXUIMenuListView) rootView);
  }
}
