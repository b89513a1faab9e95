/*
 * Gives typed, final fields for the seventeen child views of the gm_certification_apply_dialog
 * layout, so callers reach the password, system PIN and custom PIN controls without their own
 * lookups. Either inflate overload inflates the layout and hands its root to bind. The constructor
 * is private, so bind is the only way to obtain a binding. bind resolves every child by id before
 * constructing anything. A returned binding therefore never holds a null field, and a layout
 * lacking any one child fails at once with the missing id named.
 */
package com.evtanix.component.gm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUIScrollView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class GmCertificationApplyDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(). Its type is HXUIScrollView because bind casts the
   * root view to that type.
   */
  private final HXUIScrollView rootView;

  public final HXUIEditText etConfirmPin;

  public final HXUIEditText etInputPin;

  public final HXUIEditText etPassword;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view it references. The
   * same holds for the three Group fields below.
   */
  public final Group groupCustomPin;

  public final Group groupCustomPinInput;

  public final Group groupPassword;

  public final Group groupSystemPin;

  public final HXUIImageView ivPinCustom;

  public final HXUIImageView ivPinSystem;

  public final HXUITextView tvCheckCustomPin;

  public final HXUITextView tvCheckSystemPin;

  public final HXUITextView tvConfirmPin;

  public final HXUITextView tvCustomPinTip;

  public final HXUITextView tvInputPin;

  public final HXUITextView tvPasswordTitle;

  public final HXUITextView tvPin;

  public final HXUITextView tvSystemPinTip;

  /**
   * Only bind calls this, after checking every argument against null.
   */
  private GmCertificationApplyDialogBinding(HXUIScrollView rootView,
      HXUIEditText etConfirmPin, HXUIEditText etInputPin,
      HXUIEditText etPassword, Group groupCustomPin,
      Group groupCustomPinInput, Group groupPassword,
      Group groupSystemPin, HXUIImageView ivPinCustom,
      HXUIImageView ivPinSystem, HXUITextView tvCheckCustomPin,
      HXUITextView tvCheckSystemPin, HXUITextView tvConfirmPin,
      HXUITextView tvCustomPinTip, HXUITextView tvInputPin,
      HXUITextView tvPasswordTitle, HXUITextView tvPin,
      HXUITextView tvSystemPinTip) {
    this.rootView = rootView;
    this.etConfirmPin = etConfirmPin;
    this.etInputPin = etInputPin;
    this.etPassword = etPassword;
    this.groupCustomPin = groupCustomPin;
    this.groupCustomPinInput = groupCustomPinInput;
    this.groupPassword = groupPassword;
    this.groupSystemPin = groupSystemPin;
    this.ivPinCustom = ivPinCustom;
    this.ivPinSystem = ivPinSystem;
    this.tvCheckCustomPin = tvCheckCustomPin;
    this.tvCheckSystemPin = tvCheckSystemPin;
    this.tvConfirmPin = tvConfirmPin;
    this.tvCustomPinTip = tvCustomPinTip;
    this.tvInputPin = tvInputPin;
    this.tvPasswordTitle = tvPasswordTitle;
    this.tvPin = tvPin;
    this.tvSystemPinTip = tvSystemPinTip;
  }

  /**
   * Returns the view passed to bind, typed as HXUIScrollView so callers need no cast.
   */
  @Override
  public HXUIScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. The root gets no layout parameters from a container and is attached
   * nowhere.
   */
  public static GmCertificationApplyDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GmCertificationApplyDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root instead of
    // parent. bind needs that root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.gm_certification_apply_dialog, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of this layout and an HXUIScrollView. If it is not,
   * the cast on return throws ClassCastException even when every child is found.
   */
  public static GmCertificationApplyDialogBinding bind(View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Each failed lookup leaves the labelled block early with id still set to the view that
    // failed. Leaving the block is the only route to the throw below.
    missingId: {
      // The lookup order decides which id is reported when several are absent, because the
      // earliest in this sequence stops the search.
      id = R.id.et_confirm_pin;
      // Returns null when no view under rootView carries this id, which sends control to the error
      // path.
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

      // Group widgets are resolved the same way as the visible views, since each one is a child
      // with its own id.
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

      id = R.id.group_password;
      Group groupPassword = ViewBindings.findChildViewById(rootView, id);
      if (groupPassword == null) {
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

      // Example: if every view up to iv_pin_system exists but tv_check_custom_pin does not, id is
      // left at R.id.tv_check_custom_pin. The remaining seven lookups never run.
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

      id = R.id.tv_password_title;
      HXUITextView tvPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTitle == null) {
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

      // Reached only when all seventeen lookups succeeded, so every constructor argument is
      // non-null.
      return new GmCertificationApplyDialogBinding((HXUIScrollView) rootView, etConfirmPin,
          etInputPin, etPassword, groupCustomPin, groupCustomPinInput, groupPassword, groupSystemPin,
          ivPinCustom, ivPinSystem, tvCheckCustomPin, tvCheckSystemPin, tvConfirmPin,
          tvCustomPinTip, tvInputPin, tvPasswordTitle, tvPin, tvSystemPinTip);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time, so a layout that does not match this class is caught before any field is
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
