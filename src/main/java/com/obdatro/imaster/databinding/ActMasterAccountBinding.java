/*
 * Connects the act_master_account layout to typed references: a LinearLayout root, one TextView,
 * five SetItem rows and a BaseTitle. inflate builds the tree and hands the root to bind, which
 * looks up each child id in field order and stops at the first one not found. Once bind returns,
 * every public field is non-null, since the constructor is private and bind reaches it only after
 * all lookups succeed.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.ui.mine.SetItem;

public final class ActMasterAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actMasterAccountBtnLogout;

  @NonNull
  public final SetItem actMasterAccountMobileItem;

  @NonNull
  public final SetItem actMasterAccountMyQrcode;

  @NonNull
  public final SetItem actMasterAccountNicknameItem;

  @NonNull
  public final SetItem actMasterAccountPhotoItem;

  @NonNull
  public final SetItem actMasterChangePasswordItem;

  @NonNull
  public final BaseTitle title;

  /**
   * Private, so instances come only from bind, directly or through inflate, and bind guarantees
   * that each argument was found.
   */
  private ActMasterAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actMasterAccountBtnLogout, @NonNull SetItem actMasterAccountMobileItem,
      @NonNull SetItem actMasterAccountMyQrcode, @NonNull SetItem actMasterAccountNicknameItem,
      @NonNull SetItem actMasterAccountPhotoItem, @NonNull SetItem actMasterChangePasswordItem,
      @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.actMasterAccountBtnLogout = actMasterAccountBtnLogout;
    this.actMasterAccountMobileItem = actMasterAccountMobileItem;
    this.actMasterAccountMyQrcode = actMasterAccountMyQrcode;
    this.actMasterAccountNicknameItem = actMasterAccountNicknameItem;
    this.actMasterAccountPhotoItem = actMasterAccountPhotoItem;
    this.actMasterChangePasswordItem = actMasterChangePasswordItem;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMasterAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached and without a parent for layout params, so the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMasterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_master_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMasterAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are absent the error names the earliest.
      // With both act_master_account_btn_logout and title absent, id still holds
      // act_master_account_btn_logout when the break fires.
      id = R.id.act_master_account_btn_logout;
      TextView actMasterAccountBtnLogout = ViewBindings.findChildViewById(rootView, id);
      if (actMasterAccountBtnLogout == null) {
        break missingId;
      }

      id = R.id.act_master_account_mobile_item;
      SetItem actMasterAccountMobileItem = ViewBindings.findChildViewById(rootView, id);
      if (actMasterAccountMobileItem == null) {
        break missingId;
      }

      id = R.id.act_master_account_my_qrcode;
      SetItem actMasterAccountMyQrcode = ViewBindings.findChildViewById(rootView, id);
      if (actMasterAccountMyQrcode == null) {
        break missingId;
      }

      id = R.id.act_master_account_nickname_item;
      SetItem actMasterAccountNicknameItem = ViewBindings.findChildViewById(rootView, id);
      if (actMasterAccountNicknameItem == null) {
        break missingId;
      }

      id = R.id.act_master_account_photo_item;
      SetItem actMasterAccountPhotoItem = ViewBindings.findChildViewById(rootView, id);
      if (actMasterAccountPhotoItem == null) {
        break missingId;
      }

      id = R.id.act_master_change_password_item;
      SetItem actMasterChangePasswordItem = ViewBindings.findChildViewById(rootView, id);
      if (actMasterChangePasswordItem == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException here,
      // after all child lookups have passed.
      return new ActMasterAccountBinding((LinearLayout) rootView, actMasterAccountBtnLogout,
          actMasterAccountMobileItem, actMasterAccountMyQrcode, actMasterAccountNicknameItem,
          actMasterAccountPhotoItem, actMasterChangePasswordItem, title);
    }
    // getResourceName gives a name of the form package:id/entry, so an absent title is reported
    // with that full name after the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
