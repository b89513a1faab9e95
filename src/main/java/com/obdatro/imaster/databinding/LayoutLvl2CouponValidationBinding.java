/*
 * Binds the nine views of layout_lvl2_coupon_validation (one ImageView, one nested
 * ConstraintLayout and seven TextViews under a ConstraintLayout root) to typed final fields. The
 * inflate overloads inflate the layout and delegate to bind. bind looks up the nine IDs one by one
 * in declaration order and stops at the first that is absent. On success it hands all nine to the
 * private constructor, so a returned binding never holds a null field; on failure it throws a
 * NullPointerException naming the missing ID.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class LayoutLvl2CouponValidationBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it with its concrete ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivConfidentialCheckbox;

  /**
   * A container view of its own inside the root; bind exposes the container itself and does not
   * look up any of its children.
   */
  @NonNull
  public final ConstraintLayout layoutValidatingDuration;

  @NonNull
  public final TextView tvActivationTitle;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvConfidentialText;

  @NonNull
  public final TextView tvExpiredDate;

  @NonNull
  public final TextView tvGiveATrial;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvValidationDate;

  /**
   * Private, so the only way to get an instance is bind, which guarantees every argument is
   * non-null.
   */
  private LayoutLvl2CouponValidationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivConfidentialCheckbox,
      @NonNull ConstraintLayout layoutValidatingDuration, @NonNull TextView tvActivationTitle,
      @NonNull TextView tvBack, @NonNull TextView tvConfidentialText,
      @NonNull TextView tvExpiredDate, @NonNull TextView tvGiveATrial, @NonNull TextView tvPeriod,
      @NonNull TextView tvValidationDate) {
    this.rootView = rootView;
    this.ivConfidentialCheckbox = ivConfidentialCheckbox;
    this.layoutValidatingDuration = layoutValidatingDuration;
    this.tvActivationTitle = tvActivationTitle;
    this.tvBack = tvBack;
    this.tvConfidentialText = tvConfidentialText;
    this.tvExpiredDate = tvExpiredDate;
    this.tvGiveATrial = tvGiveATrial;
    this.tvPeriod = tvPeriod;
    this.tvValidationDate = tvValidationDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLvl2CouponValidationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller places getRoot() in a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLvl2CouponValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only supplies layout params here, and the
    // explicit addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_lvl2_coupon_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLvl2CouponValidationBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched. For example, if the first two views are found but
    // tv_activation_title is not, the block exits with id equal to R.id.tv_activation_title and
    // the remaining six lookups never run.
    missingId: {
      id = R.id.iv_confidential_checkbox;
      ImageView ivConfidentialCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivConfidentialCheckbox == null) {
        break missingId;
      }

      id = R.id.layout_validating_duration;
      // findChildViewById is generic, so the ConstraintLayout type comes from this assignment; a
      // view with this ID but of another type fails the implicit cast with ClassCastException
      // rather than reaching the missing-ID path.
      ConstraintLayout layoutValidatingDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutValidatingDuration == null) {
        break missingId;
      }

      id = R.id.tv_activation_title;
      TextView tvActivationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationTitle == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_confidential_text;
      TextView tvConfidentialText = ViewBindings.findChildViewById(rootView, id);
      if (tvConfidentialText == null) {
        break missingId;
      }

      id = R.id.tv_expired_date;
      TextView tvExpiredDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredDate == null) {
        break missingId;
      }

      id = R.id.tv_give_a_trial;
      TextView tvGiveATrial = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveATrial == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_validation_date;
      TextView tvValidationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvValidationDate == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; binding any other root throws
      // ClassCastException here, even after all nine lookups pass.
      return new LayoutLvl2CouponValidationBinding((ConstraintLayout) rootView, ivConfidentialCheckbox,
          layoutValidatingDuration, tvActivationTitle, tvBack, tvConfidentialText, tvExpiredDate,
          tvGiveATrial, tvPeriod, tvValidationDate);
    }
    // Reached only through a break; resolves the failed ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
