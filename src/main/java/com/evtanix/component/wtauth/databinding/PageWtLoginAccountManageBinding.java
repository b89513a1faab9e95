/*
 * Gives typed access to layout page_wt_login_account_manage, whose root is itself an
 * HXUIRecyclerView, so there are no child lookups. inflate builds the view and bind wraps it after
 * a null check and a cast.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.plat.android.R;

public final class PageWtLoginAccountManageBinding implements ViewBinding {
  @NonNull
  private final HXUIRecyclerView rootView;

  /**
   * Private; bind is the only caller.
   */
  private PageWtLoginAccountManageBinding(@NonNull HXUIRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIRecyclerView getRoot() {
    // Returns the recycler view itself, so a caller sets its adapter and layout manager on this.
    return rootView;
  }

  @NonNull
  public static PageWtLoginAccountManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtLoginAccountManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the recycler view itself is returned; it joins parent below only if
    // asked.
    View root = inflater.inflate(R.layout.page_wt_login_account_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtLoginAccountManageBinding bind(@NonNull View rootView) {
    // With no children to find, this null check is the only one before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the top element is not an HXUIRecyclerView.
    return new PageWtLoginAccountManageBinding((HXUIRecyclerView) rootView);
  }
}
