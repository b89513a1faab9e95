/*
 * Binds the account-manager page layout to typed view fields. Both inflate overloads build the
 * tree from R.layout.wtlogin_wt_page_account_manager and hand it to bind, so either path gets the
 * same lookups and the same missing-view error. bind looks up eight child views by id and passes
 * them, with the root cast to LinearLayout, to the private constructor. The fields are final and
 * set once there, so a binding object either holds every view or is never created.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIListView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class WtloginWtPageAccountManagerBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HXUIImageView ivAddAccount;

  @NonNull
  public final HXUIImageView ivDeleteAccount;

  @NonNull
  public final HXUILinearLayout llAddAccount;

  @NonNull
  public final HXUILinearLayout llDeleteAccount;

  @NonNull
  public final HXUIListView lvAccountList;

  @NonNull
  public final HXUITextView tvAddAccount;

  @NonNull
  public final HXUITextView tvDeleteAccount;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewDividerBelowAddAccount;

  private WtloginWtPageAccountManagerBinding(@NonNull LinearLayout rootView,
      @NonNull HXUIImageView ivAddAccount, @NonNull HXUIImageView ivDeleteAccount,
      @NonNull HXUILinearLayout llAddAccount, @NonNull HXUILinearLayout llDeleteAccount,
      @NonNull HXUIListView lvAccountList, @NonNull HXUITextView tvAddAccount,
      @NonNull HXUITextView tvDeleteAccount, @NonNull View viewDividerBelowAddAccount) {
    this.rootView = rootView;
    this.ivAddAccount = ivAddAccount;
    this.ivDeleteAccount = ivDeleteAccount;
    this.llAddAccount = llAddAccount;
    this.llDeleteAccount = llDeleteAccount;
    this.lvAccountList = lvAccountList;
    this.tvAddAccount = tvAddAccount;
    this.tvDeleteAccount = tvDeleteAccount;
    this.viewDividerBelowAddAccount = viewDividerBelowAddAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtloginWtPageAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtloginWtPageAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view itself afterwards; passing the parent
    // still lets the inflater build layout params from it.
    View root = inflater.inflate(R.layout.wtlogin_wt_page_account_manager, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtloginWtPageAccountManagerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Each null lookup breaks out of this labeled block with id still holding the id that failed,
    // which skips the return. For example, if iv_add_account is found but iv_delete_account is
    // not, id equals R.id.iv_delete_account at the break and the message names that resource.
    missingId: {
      id = R.id.iv_add_account;
      HXUIImageView ivAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAccount == null) {
        break missingId;
      }

      id = R.id.iv_delete_account;
      HXUIImageView ivDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteAccount == null) {
        break missingId;
      }

      id = R.id.ll_add_account;
      HXUILinearLayout llAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAddAccount == null) {
        break missingId;
      }

      id = R.id.ll_delete_account;
      HXUILinearLayout llDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteAccount == null) {
        break missingId;
      }

      id = R.id.lv_account_list;
      HXUIListView lvAccountList = ViewBindings.findChildViewById(rootView, id);
      if (lvAccountList == null) {
        break missingId;
      }

      id = R.id.tv_add_account;
      HXUITextView tvAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAccount == null) {
        break missingId;
      }

      id = R.id.tv_delete_account;
      HXUITextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.view_divider_below_add_account;
      View viewDividerBelowAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerBelowAddAccount == null) {
        break missingId;
      }

      return new WtloginWtPageAccountManagerBinding((LinearLayout) rootView, ivAddAccount,
          ivDeleteAccount, llAddAccount, llDeleteAccount, lvAccountList, tvAddAccount,
          tvDeleteAccount, viewDividerBelowAddAccount);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never get a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
