/*
 * Wraps one inflated login edit form so callers reach its image views, edit texts, checked text
 * views and layout containers through typed final fields instead of repeated findViewById calls.
 * Control runs one way: an inflate overload inflates R.layout.wtlogin_view_rzrq_edit_layout, may
 * attach the result to a parent, and hands the root to bind. bind looks up every required child by
 * id, in a fixed order, and stops at the first one it cannot find. When every lookup succeeds it
 * builds the binding through the private constructor. The object holds no state beyond these view
 * references, all set once and never reassigned.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * Each public field is non-null once bind returns, because bind throws before construction if any
 * required view is absent, so callers need no null checks on these references.
 */
public final class WtloginViewRzrqEditLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete
   * HXUILinearLayout type rather than plain View.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView accountIconImageRzrq;

  @NonNull
  public final HXUILinearLayout dynamicPassRzrq;

  @NonNull
  public final HXUIImageView dynamicpwdIconImageRzrq;

  @NonNull
  public final HXUILinearLayout editLayoutRzrq;

  /**
   * Refers to the same object as rootView, since bind fills both from the one root view; changing
   * this field's layout changes the root.
   */
  @NonNull
  public final HXUILinearLayout editLayoutRzrqMain;

  @NonNull
  public final HXUIImageView line1Rzrq;

  @NonNull
  public final HXUIImageView line2Rzrq;

  @NonNull
  public final HXUIImageView line3Rzrq;

  @NonNull
  public final HXUIImageView pwdIconImageRzrq;

  @NonNull
  public final HXUILinearLayout pwdIconImageRzrqLayout;

  @NonNull
  public final CheckedTextView radiobtnPwdSamewithHs;

  @NonNull
  public final CheckedTextView radiobtnPwdSave;

  @NonNull
  public final HXUITextView textSamePwdWithHs;

  @NonNull
  public final HXUITextView textSavePwd;

  @NonNull
  public final HXUIImageView transpwdIconImageRzrq;

  @NonNull
  public final HXUIEditText weituoEditAccountRzrq;

  @NonNull
  public final HXUIEditText weituoEditComDynamicPasswordRzrq;

  @NonNull
  public final HXUIEditText weituoEditComPasswordRzrq;

  @NonNull
  public final HXUIEditText weituoEditTradePasswordRzrq;

  @NonNull
  public final HXUILinearLayout weituoLayoutAccountRzrq;

  @NonNull
  public final HXUIRelativeLayout weituoLayoutPasswordRzrq;

  @NonNull
  public final HXUILinearLayout weituoLayoutTransactionPasswordRzrq;

  @NonNull
  public final HXUILinearLayout weituoRzrqPwdSamewithHs;

  @NonNull
  public final HXUILinearLayout weituoRzrqPwdSave;

  @NonNull
  public final HXUIRelativeLayout weituoRzrqPwsSamehsClickSpace;

  @NonNull
  public final HXUIRelativeLayout weituoRzrqPwsSaveClickSpace;

  /**
   * Private so that bind, the only caller, is the one place that creates instances, and only after
   * every view has been found.
   */
  private WtloginViewRzrqEditLayoutBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView accountIconImageRzrq, @NonNull HXUILinearLayout dynamicPassRzrq,
      @NonNull HXUIImageView dynamicpwdIconImageRzrq, @NonNull HXUILinearLayout editLayoutRzrq,
      @NonNull HXUILinearLayout editLayoutRzrqMain, @NonNull HXUIImageView line1Rzrq,
      @NonNull HXUIImageView line2Rzrq, @NonNull HXUIImageView line3Rzrq,
      @NonNull HXUIImageView pwdIconImageRzrq, @NonNull HXUILinearLayout pwdIconImageRzrqLayout,
      @NonNull CheckedTextView radiobtnPwdSamewithHs, @NonNull CheckedTextView radiobtnPwdSave,
      @NonNull HXUITextView textSamePwdWithHs, @NonNull HXUITextView textSavePwd,
      @NonNull HXUIImageView transpwdIconImageRzrq, @NonNull HXUIEditText weituoEditAccountRzrq,
      @NonNull HXUIEditText weituoEditComDynamicPasswordRzrq,
      @NonNull HXUIEditText weituoEditComPasswordRzrq,
      @NonNull HXUIEditText weituoEditTradePasswordRzrq,
      @NonNull HXUILinearLayout weituoLayoutAccountRzrq,
      @NonNull HXUIRelativeLayout weituoLayoutPasswordRzrq,
      @NonNull HXUILinearLayout weituoLayoutTransactionPasswordRzrq,
      @NonNull HXUILinearLayout weituoRzrqPwdSamewithHs, @NonNull HXUILinearLayout weituoRzrqPwdSave,
      @NonNull HXUIRelativeLayout weituoRzrqPwsSamehsClickSpace,
      @NonNull HXUIRelativeLayout weituoRzrqPwsSaveClickSpace) {
    this.rootView = rootView;
    this.accountIconImageRzrq = accountIconImageRzrq;
    this.dynamicPassRzrq = dynamicPassRzrq;
    this.dynamicpwdIconImageRzrq = dynamicpwdIconImageRzrq;
    this.editLayoutRzrq = editLayoutRzrq;
    this.editLayoutRzrqMain = editLayoutRzrqMain;
    this.line1Rzrq = line1Rzrq;
    this.line2Rzrq = line2Rzrq;
    this.line3Rzrq = line3Rzrq;
    this.pwdIconImageRzrq = pwdIconImageRzrq;
    this.pwdIconImageRzrqLayout = pwdIconImageRzrqLayout;
    this.radiobtnPwdSamewithHs = radiobtnPwdSamewithHs;
    this.radiobtnPwdSave = radiobtnPwdSave;
    this.textSamePwdWithHs = textSamePwdWithHs;
    this.textSavePwd = textSavePwd;
    this.transpwdIconImageRzrq = transpwdIconImageRzrq;
    this.weituoEditAccountRzrq = weituoEditAccountRzrq;
    this.weituoEditComDynamicPasswordRzrq = weituoEditComDynamicPasswordRzrq;
    this.weituoEditComPasswordRzrq = weituoEditComPasswordRzrq;
    this.weituoEditTradePasswordRzrq = weituoEditTradePasswordRzrq;
    this.weituoLayoutAccountRzrq = weituoLayoutAccountRzrq;
    this.weituoLayoutPasswordRzrq = weituoLayoutPasswordRzrq;
    this.weituoLayoutTransactionPasswordRzrq = weituoLayoutTransactionPasswordRzrq;
    this.weituoRzrqPwdSamewithHs = weituoRzrqPwdSamewithHs;
    this.weituoRzrqPwdSave = weituoRzrqPwdSave;
    this.weituoRzrqPwsSamehsClickSpace = weituoRzrqPwsSamehsClickSpace;
    this.weituoRzrqPwsSaveClickSpace = weituoRzrqPwsSaveClickSpace;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtloginViewRzrqEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtloginViewRzrqEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses the parent only to build layout params and does not
    // attach; attachment is left to the explicit addView below so it happens just once.
    View root = inflater.inflate(R.layout.wtlogin_view_rzrq_edit_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach step runs before bind, so views found by bind are already inside the parent when
    // the binding is returned.
    return bind(root);
  }

  @NonNull
  public static WtloginViewRzrqEditLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, and is set before each lookup so that after a break
    // it still names the view that was missing.
    int id;
    // Any break leaves this labelled block and goes straight to the error path below, skipping
    // every later lookup; only a full pass reaches the return inside it.
    missingId: {
      id = R.id.account_icon_image_rzrq;
      // findChildViewById searches the root's descendants but not the root itself, and its generic
      // result is cast to the variable's type, so a view with this id but of another class throws
      // here.
      HXUIImageView accountIconImageRzrq = ViewBindings.findChildViewById(rootView, id);
      if (accountIconImageRzrq == null) {
        break missingId;
      }

      id = R.id.dynamic_pass_rzrq;
      HXUILinearLayout dynamicPassRzrq = ViewBindings.findChildViewById(rootView, id);
      if (dynamicPassRzrq == null) {
        break missingId;
      }

      id = R.id.dynamicpwd_icon_image_rzrq;
      HXUIImageView dynamicpwdIconImageRzrq = ViewBindings.findChildViewById(rootView, id);
      if (dynamicpwdIconImageRzrq == null) {
        break missingId;
      }

      id = R.id.edit_layout_rzrq;
      HXUILinearLayout editLayoutRzrq = ViewBindings.findChildViewById(rootView, id);
      if (editLayoutRzrq == null) {
        break missingId;
      }

      // The root is used directly instead of looked up, since the child search never matches the
      // root view; this cast is not null-checked and needs the root to be an HXUILinearLayout.
      HXUILinearLayout editLayoutRzrqMain = (HXUILinearLayout) rootView;

      id = R.id.line1_rzrq;
      HXUIImageView line1Rzrq = ViewBindings.findChildViewById(rootView, id);
      if (line1Rzrq == null) {
        break missingId;
      }

      // For example, if line1_rzrq is found but line2_rzrq is not, id equals R.id.line2_rzrq when
      // the break runs, and the message names that resource; the lookups after it never run.
      id = R.id.line2_rzrq;
      HXUIImageView line2Rzrq = ViewBindings.findChildViewById(rootView, id);
      if (line2Rzrq == null) {
        break missingId;
      }

      id = R.id.line3_rzrq;
      HXUIImageView line3Rzrq = ViewBindings.findChildViewById(rootView, id);
      if (line3Rzrq == null) {
        break missingId;
      }

      id = R.id.pwd_icon_image_rzrq;
      HXUIImageView pwdIconImageRzrq = ViewBindings.findChildViewById(rootView, id);
      if (pwdIconImageRzrq == null) {
        break missingId;
      }

      id = R.id.pwd_icon_image_rzrq_layout;
      HXUILinearLayout pwdIconImageRzrqLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdIconImageRzrqLayout == null) {
        break missingId;
      }

      id = R.id.radiobtn_pwd_samewith_hs;
      CheckedTextView radiobtnPwdSamewithHs = ViewBindings.findChildViewById(rootView, id);
      if (radiobtnPwdSamewithHs == null) {
        break missingId;
      }

      id = R.id.radiobtn_pwd_save;
      CheckedTextView radiobtnPwdSave = ViewBindings.findChildViewById(rootView, id);
      if (radiobtnPwdSave == null) {
        break missingId;
      }

      id = R.id.text_same_pwd_with_hs;
      HXUITextView textSamePwdWithHs = ViewBindings.findChildViewById(rootView, id);
      if (textSamePwdWithHs == null) {
        break missingId;
      }

      id = R.id.text_save_pwd;
      HXUITextView textSavePwd = ViewBindings.findChildViewById(rootView, id);
      if (textSavePwd == null) {
        break missingId;
      }

      id = R.id.transpwd_icon_image_rzrq;
      HXUIImageView transpwdIconImageRzrq = ViewBindings.findChildViewById(rootView, id);
      if (transpwdIconImageRzrq == null) {
        break missingId;
      }

      id = R.id.weituo_edit_account_rzrq;
      HXUIEditText weituoEditAccountRzrq = ViewBindings.findChildViewById(rootView, id);
      if (weituoEditAccountRzrq == null) {
        break missingId;
      }

      id = R.id.weituo_edit_com_dynamic_password_rzrq;
      HXUIEditText weituoEditComDynamicPasswordRzrq = ViewBindings.findChildViewById(rootView, id);
      if (weituoEditComDynamicPasswordRzrq == null) {
        break missingId;
      }

      id = R.id.weituo_edit_com_password_rzrq;
      HXUIEditText weituoEditComPasswordRzrq = ViewBindings.findChildViewById(rootView, id);
      if (weituoEditComPasswordRzrq == null) {
        break missingId;
      }

      id = R.id.weituo_edit_trade_password_rzrq;
      HXUIEditText weituoEditTradePasswordRzrq = ViewBindings.findChildViewById(rootView, id);
      if (weituoEditTradePasswordRzrq == null) {
        break missingId;
      }

      id = R.id.weituo_layout_account_rzrq;
      HXUILinearLayout weituoLayoutAccountRzrq = ViewBindings.findChildViewById(rootView, id);
      if (weituoLayoutAccountRzrq == null) {
        break missingId;
      }

      id = R.id.weituo_layout_password_rzrq;
      HXUIRelativeLayout weituoLayoutPasswordRzrq = ViewBindings.findChildViewById(rootView, id);
      if (weituoLayoutPasswordRzrq == null) {
        break missingId;
      }

      id = R.id.weituo_layout_transaction_password_rzrq;
      HXUILinearLayout weituoLayoutTransactionPasswordRzrq = ViewBindings.findChildViewById(rootView, id);
      if (weituoLayoutTransactionPasswordRzrq == null) {
        break missingId;
      }

      id = R.id.weituo_rzrq_pwd_samewith_hs;
      HXUILinearLayout weituoRzrqPwdSamewithHs = ViewBindings.findChildViewById(rootView, id);
      if (weituoRzrqPwdSamewithHs == null) {
        break missingId;
      }

      id = R.id.weituo_rzrq_pwd_save;
      HXUILinearLayout weituoRzrqPwdSave = ViewBindings.findChildViewById(rootView, id);
      if (weituoRzrqPwdSave == null) {
        break missingId;
      }

      id = R.id.weituo_rzrq_pws_samehs_click_space;
      HXUIRelativeLayout weituoRzrqPwsSamehsClickSpace = ViewBindings.findChildViewById(rootView, id);
      if (weituoRzrqPwsSamehsClickSpace == null) {
        break missingId;
      }

      id = R.id.weituo_rzrq_pws_save_click_space;
      HXUIRelativeLayout weituoRzrqPwsSaveClickSpace = ViewBindings.findChildViewById(rootView, id);
      if (weituoRzrqPwsSaveClickSpace == null) {
        break missingId;
      }

      // Casts the root again for the private rootView field; the earlier cast for
      // editLayoutRzrqMain has already proved this cast succeeds.
      return new WtloginViewRzrqEditLayoutBinding((HXUILinearLayout) rootView, accountIconImageRzrq,
          dynamicPassRzrq, dynamicpwdIconImageRzrq, editLayoutRzrq, editLayoutRzrqMain, line1Rzrq,
          line2Rzrq, line3Rzrq, pwdIconImageRzrq, pwdIconImageRzrqLayout, radiobtnPwdSamewithHs,
          radiobtnPwdSave, textSamePwdWithHs, textSavePwd, transpwdIconImageRzrq,
          weituoEditAccountRzrq, weituoEditComDynamicPasswordRzrq, weituoEditComPasswordRzrq,
          weituoEditTradePasswordRzrq, weituoLayoutAccountRzrq, weituoLayoutPasswordRzrq,
          weituoLayoutTransactionPasswordRzrq, weituoRzrqPwdSamewithHs, weituoRzrqPwdSave,
          weituoRzrqPwsSamehsClickSpace, weituoRzrqPwsSaveClickSpace);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
