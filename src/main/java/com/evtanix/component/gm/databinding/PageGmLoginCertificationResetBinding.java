/*
 * Binds the page_gm_login_certification_reset layout. The inflate overloads create the view tree
 * and pass its root to bind. bind looks up twenty child views by id and stores them, with the
 * scroll-view root, in final public fields. It checks each lookup in a fixed order and builds the
 * object through the private constructor only when none is null, so every field of a returned
 * binding is non-null. The first absent id stops binding with a NullPointerException that names
 * it.
 */
package com.evtanix.component.gm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUIScrollView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class PageGmLoginCertificationResetBinding implements ViewBinding {
  /**
   * Typed as HXUIScrollView so getRoot returns it without a cast; the one cast happens in bind.
   */
  @NonNull
  private final HXUIScrollView rootView;

  @NonNull
  public final HXUIButton btnSubmit;

  @NonNull
  public final HXUIView dividerAccount;

  @NonNull
  public final HXUIView dividerPassword;

  /**
   * etConfirmPin, etInputPin and etPassword are separate inputs; the binding only exposes them and
   * never reads, compares or validates their text.
   */
  @NonNull
  public final HXUIEditText etConfirmPin;

  @NonNull
  public final HXUIEditText etInputPin;

  @NonNull
  public final HXUIEditText etPassword;

  /**
   * groupCustomPin, groupCustomPinInput and groupSystemPin are ConstraintLayout Groups. Setting
   * one group's visibility applies to each view it references in the layout, so callers can switch
   * whole sections of the page through these fields instead of through individual views.
   */
  @NonNull
  public final Group groupCustomPin;

  @NonNull
  public final Group groupCustomPinInput;

  @NonNull
  public final Group groupSystemPin;

  /**
   * ivPinCustom and ivPinSystem are independent image views; nothing here keeps their states in
   * step, so any pairing between them is left to the caller.
   */
  @NonNull
  public final HXUIImageView ivPinCustom;

  @NonNull
  public final HXUIImageView ivPinSystem;

  @NonNull
  public final HXUITextView tvAccount;

  @NonNull
  public final HXUITextView tvAccountTitle;

  /**
   * tvCheckCustomPin and tvCheckSystemPin are plain text views; any click handling on them has to
   * be attached by the caller.
   */
  @NonNull
  public final HXUITextView tvCheckCustomPin;

  @NonNull
  public final HXUITextView tvCheckSystemPin;

  @NonNull
  public final HXUITextView tvConfirmPin;

  @NonNull
  public final HXUITextView tvCustomPinTip;

  @NonNull
  public final HXUITextView tvInputPin;

  @NonNull
  public final HXUITextView tvPin;

  @NonNull
  public final HXUITextView tvSystemPinTip;

  /**
   * Argument order must match the single call in bind. Many parameters share a type, so swapping
   * two of the same type would still compile and would silently bind the wrong views.
   */
  private PageGmLoginCertificationResetBinding(@NonNull HXUIScrollView rootView,
      @NonNull HXUIButton btnSubmit, @NonNull HXUIView dividerAccount,
      @NonNull HXUIView dividerPassword, @NonNull HXUIEditText etConfirmPin,
      @NonNull HXUIEditText etInputPin, @NonNull HXUIEditText etPassword,
      @NonNull Group groupCustomPin, @NonNull Group groupCustomPinInput,
      @NonNull Group groupSystemPin, @NonNull HXUIImageView ivPinCustom,
      @NonNull HXUIImageView ivPinSystem, @NonNull HXUITextView tvAccount,
      @NonNull HXUITextView tvAccountTitle, @NonNull HXUITextView tvCheckCustomPin,
      @NonNull HXUITextView tvCheckSystemPin, @NonNull HXUITextView tvConfirmPin,
      @NonNull HXUITextView tvCustomPinTip, @NonNull HXUITextView tvInputPin,
      @NonNull HXUITextView tvPin, @NonNull HXUITextView tvSystemPinTip) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.dividerAccount = dividerAccount;
    this.dividerPassword = dividerPassword;
    this.etConfirmPin = etConfirmPin;
    this.etInputPin = etInputPin;
    this.etPassword = etPassword;
    this.groupCustomPin = groupCustomPin;
    this.groupCustomPinInput = groupCustomPinInput;
    this.groupSystemPin = groupSystemPin;
    this.ivPinCustom = ivPinCustom;
    this.ivPinSystem = ivPinSystem;
    this.tvAccount = tvAccount;
    this.tvAccountTitle = tvAccountTitle;
    this.tvCheckCustomPin = tvCheckCustomPin;
    this.tvCheckSystemPin = tvCheckSystemPin;
    this.tvConfirmPin = tvConfirmPin;
    this.tvCustomPinTip = tvCustomPinTip;
    this.tvInputPin = tvInputPin;
    this.tvPin = tvPin;
    this.tvSystemPinTip = tvSystemPinTip;
  }

  /**
   * Returns the same root instance that was passed to bind, typed as the scroll view.
   */
  @Override
  @NonNull
  public HXUIScrollView getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent layout params, leaving the caller to attach the root.
   */
  @NonNull
  public static PageGmLoginCertificationResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGmLoginCertificationResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root here; the parent only supplies layout params, and
    // attaching happens in the addView call below.
    View root = inflater.inflate(R.layout.page_gm_login_certification_reset, parent, false);
    // Calling with attachToParent true and a null parent reaches parent.addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGmLoginCertificationResetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out of this labeled block so the return below is skipped and the
    // exception path runs with id still set.
    missingId: {
      // Checks run in alphabetical id order, and that order decides which id is reported when
      // several are missing.
      id = R.id.btn_submit;
      HXUIButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.divider_account;
      HXUIView dividerAccount = ViewBindings.findChildViewById(rootView, id);
      if (dividerAccount == null) {
        break missingId;
      }

      id = R.id.divider_password;
      HXUIView dividerPassword = ViewBindings.findChildViewById(rootView, id);
      if (dividerPassword == null) {
        break missingId;
      }

      id = R.id.et_confirm_pin;
      HXUIEditText etConfirmPin = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPin == null) {
        break missingId;
      }

      id = R.id.et_input_pin;
      HXUIEditText etInputPin = ViewBindings.findChildViewById(rootView, id);
      if (etInputPin == null) {
        break missingId;
      }

      id = R.id.et_password;
      HXUIEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.group_custom_pin;
      Group groupCustomPin = ViewBindings.findChildViewById(rootView, id);
      if (groupCustomPin == null) {
        break missingId;
      }

      id = R.id.group_custom_pin_input;
      Group groupCustomPinInput = ViewBindings.findChildViewById(rootView, id);
      if (groupCustomPinInput == null) {
        break missingId;
      }

      id = R.id.group_system_pin;
      Group groupSystemPin = ViewBindings.findChildViewById(rootView, id);
      if (groupSystemPin == null) {
        break missingId;
      }

      id = R.id.iv_pin_custom;
      HXUIImageView ivPinCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivPinCustom == null) {
        break missingId;
      }

      id = R.id.iv_pin_system;
      HXUIImageView ivPinSystem = ViewBindings.findChildViewById(rootView, id);
      if (ivPinSystem == null) {
        break missingId;
      }

      id = R.id.tv_account;
      HXUITextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_account_title;
      HXUITextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tv_check_custom_pin;
      HXUITextView tvCheckCustomPin = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckCustomPin == null) {
        break missingId;
      }

      id = R.id.tv_check_system_pin;
      HXUITextView tvCheckSystemPin = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckSystemPin == null) {
        break missingId;
      }

      id = R.id.tv_confirm_pin;
      HXUITextView tvConfirmPin = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPin == null) {
        break missingId;
      }

      id = R.id.tv_custom_pin_tip;
      HXUITextView tvCustomPinTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomPinTip == null) {
        break missingId;
      }

      id = R.id.tv_input_pin;
      HXUITextView tvInputPin = ViewBindings.findChildViewById(rootView, id);
      if (tvInputPin == null) {
        break missingId;
      }

      id = R.id.tv_pin;
      HXUITextView tvPin = ViewBindings.findChildViewById(rootView, id);
      if (tvPin == null) {
        break missingId;
      }

      id = R.id.tv_system_pin_tip;
      HXUITextView tvSystemPinTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemPinTip == null) {
        break missingId;
      }

      // The cast to HXUIScrollView happens only after all twenty children are found, so a wrong
      // root type shows up as ClassCastException rather than the missing-id message.
      return new PageGmLoginCertificationResetBinding((HXUIScrollView) rootView, btnSubmit,
          dividerAccount, dividerPassword, etConfirmPin, etInputPin, etPassword, groupCustomPin,
          groupCustomPinInput, groupSystemPin, ivPinCustom, ivPinSystem, tvAccount, tvAccountTitle,
          tvCheckCustomPin, tvCheckSystemPin, tvConfirmPin, tvCustomPinTip, tvInputPin, tvPin,
          tvSystemPinTip);
    }
    // Example: if every view through et_input_pin is found but et_password is absent, id equals
    // R.id.et_password and the message ends with a name of the form package:id/et_password; views
    // after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
