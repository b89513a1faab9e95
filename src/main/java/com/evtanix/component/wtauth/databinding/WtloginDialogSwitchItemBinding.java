/*
 * Holds the root and eight child views of R.layout.wtlogin_dialog_switch_item, built from HXUI
 * text, image and layout widgets. inflate loads the layout and always ends in bind, and bind also
 * accepts a view inflated elsewhere. Children are looked up in a fixed order and stored in final
 * fields, so a binding never changes which views it points to once it is built. A missing child
 * aborts with a NullPointerException naming its id, and a root other than an HXUILinearLayout
 * fails the cast.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class WtloginDialogSwitchItemBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView itemBindingflag;

  @NonNull
  public final HXUIImageView itemIcon;

  @NonNull
  public final HXUIImageView itemLogin;

  @NonNull
  public final HXUITextView itemYybname;

  @NonNull
  public final HXUILinearLayout itemYybnameLl;

  @NonNull
  public final HXUIImageView itemYybnameimg;

  @NonNull
  public final HXUIRelativeLayout rlAccountInfo;

  @NonNull
  public final HXUITextView tvItemAccount;

  private WtloginDialogSwitchItemBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView itemBindingflag, @NonNull HXUIImageView itemIcon,
      @NonNull HXUIImageView itemLogin, @NonNull HXUITextView itemYybname,
      @NonNull HXUILinearLayout itemYybnameLl, @NonNull HXUIImageView itemYybnameimg,
      @NonNull HXUIRelativeLayout rlAccountInfo, @NonNull HXUITextView tvItemAccount) {
    this.rootView = rootView;
    this.itemBindingflag = itemBindingflag;
    this.itemIcon = itemIcon;
    this.itemLogin = itemLogin;
    this.itemYybname = itemYybname;
    this.itemYybnameLl = itemYybnameLl;
    this.itemYybnameimg = itemYybnameimg;
    this.rlAccountInfo = rlAccountInfo;
    this.tvItemAccount = tvItemAccount;
  }

  /**
   * Narrows ViewBinding's return type to HXUILinearLayout so callers need no cast; it returns the
   * same view that was passed to bind.
   */
  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtloginDialogSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not turned into layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtloginDialogSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wtlogin_dialog_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtloginDialogSwitchItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block, leaving its id for the error message.
    int id;
    // Each step writes id before searching, so a break leaves id naming the view that was missing
    // and skips every later lookup.
    missingId: {
      id = R.id.item_bindingflag;
      // If a view with this id exists but is not an HXUITextView, the assignment throws
      // ClassCastException instead of reaching the missing-view message.
      HXUITextView itemBindingflag = ViewBindings.findChildViewById(rootView, id);
      if (itemBindingflag == null) {
        break missingId;
      }

      id = R.id.item_icon;
      HXUIImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_login;
      HXUIImageView itemLogin = ViewBindings.findChildViewById(rootView, id);
      if (itemLogin == null) {
        break missingId;
      }

      id = R.id.item_yybname;
      HXUITextView itemYybname = ViewBindings.findChildViewById(rootView, id);
      if (itemYybname == null) {
        break missingId;
      }

      id = R.id.item_yybname_ll;
      HXUILinearLayout itemYybnameLl = ViewBindings.findChildViewById(rootView, id);
      if (itemYybnameLl == null) {
        break missingId;
      }

      id = R.id.item_yybnameimg;
      HXUIImageView itemYybnameimg = ViewBindings.findChildViewById(rootView, id);
      if (itemYybnameimg == null) {
        break missingId;
      }

      id = R.id.rl_account_info;
      HXUIRelativeLayout rlAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountInfo == null) {
        break missingId;
      }

      id = R.id.tv_item_account;
      HXUITextView tvItemAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAccount == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the root cast happens last, so a wrong
      // root type surfaces only after the children check out.
      return new WtloginDialogSwitchItemBinding((HXUILinearLayout) rootView, itemBindingflag,
          itemIcon, itemLogin, itemYybname, itemYybnameLl, itemYybnameimg, rlAccountInfo,
          tvItemAccount);
    }
    // getResourceName returns the package:type/entry form, so a missing item_login yields a
    // message ending in :id/item_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
