/*
 * Binds the two children of the hx_wt_login_dialog_account_type layout, a list view and a text
 * view, to typed fields on its HXUILinearLayout root. Inflation through either overload leads into
 * bind, which resolves both children in order and throws if one is absent.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtLoginDialogAccountTypeBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIRecyclerView rvAccount;

  @NonNull
  public final HXUITextView tvCancel;

  private HxWtLoginDialogAccountTypeBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIRecyclerView rvAccount, @NonNull HXUITextView tvCancel) {
    this.rootView = rootView;
    this.rvAccount = rvAccount;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtLoginDialogAccountTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtLoginDialogAccountTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is returned because attachToRoot is false. When attachToParent is
    // true, the parent must be non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.hx_wt_login_dialog_account_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtLoginDialogAccountTypeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // If rv_account is missing, tv_cancel is never looked up and the error names rv_account, since
    // id still holds that value when the block is left.
    missingId: {
      id = R.id.rv_account;
      HXUIRecyclerView rvAccount = ViewBindings.findChildViewById(rootView, id);
      if (rvAccount == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      HXUITextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Casting the root to HXUILinearLayout throws ClassCastException for a root of any other
      // type, even though both children were found.
      return new HxWtLoginDialogAccountTypeBinding((HXUILinearLayout) rootView, rvAccount, tvCancel);
    }
    // Turns the numeric id into its package:type/name string so the exception message says which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
