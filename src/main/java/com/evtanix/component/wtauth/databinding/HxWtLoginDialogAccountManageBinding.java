/*
 * Binds the four children of the hx_wt_login_dialog_account_manage layout, one of them a list
 * view, as typed fields on the root HXUILinearLayout. Both inflate overloads inflate the layout
 * and then call bind, which checks each child by id and throws naming the first one it cannot
 * find.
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
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * Built only through bind; the fields are final and set once, with no other state.
 */
public final class HxWtLoginDialogAccountManageBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivClose;

  @NonNull
  public final HXUIRecyclerView rvAccount;

  @NonNull
  public final HXUITextView tvAddAccount;

  @NonNull
  public final HXUITextView tvTitle;

  private HxWtLoginDialogAccountManageBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivClose, @NonNull HXUIRecyclerView rvAccount,
      @NonNull HXUITextView tvAddAccount, @NonNull HXUITextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvAccount = rvAccount;
    this.tvAddAccount = tvAddAccount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtLoginDialogAccountManageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes stay unresolved until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtLoginDialogAccountManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind must receive;
    // attaching is done by hand below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_login_dialog_account_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtLoginDialogAccountManageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break from any check leaves id on the failing resource, for example R.id.rv_account if the
    // close image is found but the list is not.
    missingId: {
      id = R.id.iv_close;
      HXUIImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_account;
      HXUIRecyclerView rvAccount = ViewBindings.findChildViewById(rootView, id);
      if (rvAccount == null) {
        break missingId;
      }

      id = R.id.tv_add_account;
      HXUITextView tvAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAccount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be an HXUILinearLayout, or this cast throws ClassCastException after all
      // four lookups have passed.
      return new HxWtLoginDialogAccountManageBinding((HXUILinearLayout) rootView, ivClose,
          rvAccount, tvAddAccount, tvTitle);
    }
    // Reports the full resource name of the missing id instead of returning a binding with a null
    // field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
