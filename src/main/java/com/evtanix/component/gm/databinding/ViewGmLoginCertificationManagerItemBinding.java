/*
 * Binds one view_gm_login_certification_manager_item layout, whose root is an HXUILinearLayout, to
 * eleven typed child references. inflate builds the tree and hands it to bind. bind finds each
 * child by id in a fixed order and constructs the binding only once all eleven lookups return
 * non-null. If any is absent, bind throws a NullPointerException carrying the resource name of the
 * first missing id, so a returned binding never has a null field.
 */
package com.evtanix.component.gm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class ViewGmLoginCertificationManagerItemBinding implements ViewBinding {
  /**
   * Kept as HXUILinearLayout so getRoot returns the layout type without callers casting.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivAdventTag;

  @NonNull
  public final HXUITextView tvAccount;

  @NonNull
  public final HXUITextView tvCancelCertification;

  /**
   * Each date value and its label are separate text views, so a caller can set the value text
   * without touching the label, or hide the two separately.
   */
  @NonNull
  public final HXUITextView tvEffectDate;

  @NonNull
  public final HXUITextView tvEffectDateLabel;

  @NonNull
  public final HXUITextView tvExpiryDate;

  @NonNull
  public final HXUITextView tvExpiryDateLabel;

  /**
   * tvRenewCertification, tvResetPinCode and tvCancelCertification are text views only; the
   * binding attaches no listeners, so any actions on them are wired by the caller.
   */
  @NonNull
  public final HXUITextView tvRenewCertification;

  @NonNull
  public final HXUITextView tvResetPinCode;

  @NonNull
  public final HXUITextView tvState;

  /**
   * Bound like the text views; its visibility is not linked to tvRenewCertification here, so any
   * coupling must be done by the caller.
   */
  @NonNull
  public final HXUIView viewRenewDivider;

  /**
   * Private so every instance passes through bind's null checks; argument order must match the
   * call in bind, since most parameters share the HXUITextView type.
   */
  private ViewGmLoginCertificationManagerItemBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivAdventTag, @NonNull HXUITextView tvAccount,
      @NonNull HXUITextView tvCancelCertification, @NonNull HXUITextView tvEffectDate,
      @NonNull HXUITextView tvEffectDateLabel, @NonNull HXUITextView tvExpiryDate,
      @NonNull HXUITextView tvExpiryDateLabel, @NonNull HXUITextView tvRenewCertification,
      @NonNull HXUITextView tvResetPinCode, @NonNull HXUITextView tvState,
      @NonNull HXUIView viewRenewDivider) {
    this.rootView = rootView;
    this.ivAdventTag = ivAdventTag;
    this.tvAccount = tvAccount;
    this.tvCancelCertification = tvCancelCertification;
    this.tvEffectDate = tvEffectDate;
    this.tvEffectDateLabel = tvEffectDateLabel;
    this.tvExpiryDate = tvExpiryDate;
    this.tvExpiryDateLabel = tvExpiryDateLabel;
    this.tvRenewCertification = tvRenewCertification;
    this.tvResetPinCode = tvResetPinCode;
    this.tvState = tvState;
    this.viewRenewDivider = viewRenewDivider;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container, so the caller must supply them
   * when adding it.
   */
  @NonNull
  public static ViewGmLoginCertificationManagerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false lets the root take layout params from that parent
   * while the caller decides when to attach it.
   */
  @NonNull
  public static ViewGmLoginCertificationManagerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when requested, attaching is done by the addView call
    // below.
    View root = inflater.inflate(R.layout.view_gm_login_certification_manager_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGmLoginCertificationManagerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block, skipping the return, and leaves id holding the id
    // that failed.
    missingId: {
      id = R.id.iv_advent_tag;
      HXUIImageView ivAdventTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAdventTag == null) {
        break missingId;
      }

      id = R.id.tv_account;
      HXUITextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_cancel_certification;
      HXUITextView tvCancelCertification = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelCertification == null) {
        break missingId;
      }

      id = R.id.tv_effect_date;
      HXUITextView tvEffectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectDate == null) {
        break missingId;
      }

      id = R.id.tv_effect_date_label;
      HXUITextView tvEffectDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_expiry_date;
      HXUITextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tv_expiry_date_label;
      HXUITextView tvExpiryDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_renew_certification;
      HXUITextView tvRenewCertification = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewCertification == null) {
        break missingId;
      }

      id = R.id.tv_reset_pin_code;
      HXUITextView tvResetPinCode = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPinCode == null) {
        break missingId;
      }

      id = R.id.tv_state;
      HXUITextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.view_renew_divider;
      HXUIView viewRenewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewRenewDivider == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups succeed, so a root that is not an
      // HXUILinearLayout gives ClassCastException instead of the missing-id message.
      return new ViewGmLoginCertificationManagerItemBinding((HXUILinearLayout) rootView,
          ivAdventTag, tvAccount, tvCancelCertification, tvEffectDate, tvEffectDateLabel,
          tvExpiryDate, tvExpiryDateLabel, tvRenewCertification, tvResetPinCode, tvState,
          viewRenewDivider);
    }
    // Example: if iv_advent_tag and tv_account are found but tv_cancel_certification is not, id is
    // R.id.tv_cancel_certification and the message ends with a name of the form
    // package:id/tv_cancel_certification.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
