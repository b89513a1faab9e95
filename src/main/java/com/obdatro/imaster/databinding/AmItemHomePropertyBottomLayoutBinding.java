/*
 * Binds the am_item_home_property_bottom_layout tree, whose root is a LinearLayout, into final
 * typed fields. Both inflate overloads feed bind, which checks each required child by id in a
 * fixed order and throws on the first one that is absent, so any returned binding has every view.
 * The root is exposed twice, through getRoot and through llyContainItem, and both hold the same
 * object.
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

public final class AmItemHomePropertyBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView companyNameTv;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * This field is typed as plain View, so any view class under divider_view passes; only its
   * presence is checked.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * This is not a child lookup: bind sets it to the root itself, so it is always the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout llyContainItem;

  @NonNull
  public final TextView riskGradeTv;

  @NonNull
  public final TextView riskTitleTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView unityTitleTv;

  @NonNull
  public final TextView unityValueTv;

  @NonNull
  public final TextView yearRateTv;

  @NonNull
  public final TextView yearTitleTv;

  /**
   * The parameter order must match the call in bind; many parameters share the TextView type, so a
   * swap would compile yet put views in the wrong fields.
   */
  private AmItemHomePropertyBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView companyNameTv, @NonNull LinearLayout contentLayout,
      @NonNull View dividerView, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout llyContainItem, @NonNull TextView riskGradeTv,
      @NonNull TextView riskTitleTv, @NonNull TextView statusTv, @NonNull LinearLayout titleLayout,
      @NonNull TextView titleTv, @NonNull TextView unityTitleTv, @NonNull TextView unityValueTv,
      @NonNull TextView yearRateTv, @NonNull TextView yearTitleTv) {
    this.rootView = rootView;
    this.companyNameTv = companyNameTv;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.linearLayout = linearLayout;
    this.llyContainItem = llyContainItem;
    this.riskGradeTv = riskGradeTv;
    this.riskTitleTv = riskTitleTv;
    this.statusTv = statusTv;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.unityTitleTv = unityTitleTv;
    this.unityValueTv = unityValueTv;
    this.yearRateTv = yearRateTv;
    this.yearTitleTv = yearTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmItemHomePropertyBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmItemHomePropertyBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, because with it set the inflater would return parent
    // instead of this layout's root, and bind needs that root.
    View root = inflater.inflate(R.layout.am_item_home_property_bottom_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmItemHomePropertyBottomLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // In this labeled block, a null lookup breaks to the throw after it, and success returns from
    // inside.
    missingId: {
      id = R.id.company_name_tv;
      TextView companyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (companyNameTv == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divider_view;
      // The lookup targets View, so no cast can fail here.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById searches only below rootView. The cast
      // throws before the remaining lookups if the root is not a LinearLayout. id stays at
      // linear_layout, but it is read only after a break, and every later break sets id first.
      LinearLayout llyContainItem = (LinearLayout) rootView;

      // The lookups resume after the root assignment; the first missing id in this order is the
      // one reported.
      id = R.id.risk_grade_tv;
      TextView riskGradeTv = ViewBindings.findChildViewById(rootView, id);
      if (riskGradeTv == null) {
        break missingId;
      }

      id = R.id.risk_title_tv;
      TextView riskTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (riskTitleTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // title_tv is searched from rootView, not from title_layout, so it may sit anywhere in the
      // tree.
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.unity_title_tv;
      TextView unityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (unityTitleTv == null) {
        break missingId;
      }

      id = R.id.unity_value_tv;
      TextView unityValueTv = ViewBindings.findChildViewById(rootView, id);
      if (unityValueTv == null) {
        break missingId;
      }

      id = R.id.year_rate_tv;
      TextView yearRateTv = ViewBindings.findChildViewById(rootView, id);
      if (yearRateTv == null) {
        break missingId;
      }

      // This is the final lookup; passing it means every local is non-null.
      id = R.id.year_title_tv;
      TextView yearTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (yearTitleTv == null) {
        break missingId;
      }

      // The root cast here repeats the one for llyContainItem, so both fields hold the same
      // reference.
      return new AmItemHomePropertyBottomLayoutBinding((LinearLayout) rootView, companyNameTv,
          contentLayout, dividerView, linearLayout, llyContainItem, riskGradeTv, riskTitleTv,
          statusTv, titleLayout, titleTv, unityTitleTv, unityValueTv, yearRateTv, yearTitleTv);
    }
    // This is reached only after a break, with id naming the failed lookup; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps any partial binding from reaching callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
