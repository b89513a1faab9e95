/*
 * Binds the activity_setting_optional layout: a LinearLayout root, seven ToggleView controls, a
 * RelativeLayout, an ImageView and a TextView. The inflate overloads turn that layout into a view
 * tree. bind finds all ten children by id, in the order the fields are declared, before building
 * the holder. If any id yields no view, bind stops at that id and throws a NullPointerException
 * naming it, so a holder never exists with some fields unset.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.ToggleView;

public final class ActivitySettingOptionalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the seven ToggleView fields must resolve to a ToggleView or a subclass. A view of
   * another type under one of these ids makes bind throw a ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final ToggleView optionalSettingBoll;

  @NonNull
  public final ToggleView optionalSettingFiveday;

  @NonNull
  public final ToggleView optionalSettingKdj;

  @NonNull
  public final ToggleView optionalSettingMacd;

  @NonNull
  public final ToggleView optionalSettingSixtyday;

  @NonNull
  public final ToggleView optionalSettingTenday;

  @NonNull
  public final ToggleView optionalSettingTwentyday;

  /**
   * rlTitleOptionalsetting and rlTitleOptionalsettingBack are each looked up from the root. The
   * binding only needs both ids present in the tree, not one nested inside the other.
   */
  @NonNull
  public final RelativeLayout rlTitleOptionalsetting;

  @NonNull
  public final ImageView rlTitleOptionalsettingBack;

  @NonNull
  public final TextView tvTitle;

  private ActivitySettingOptionalBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleView optionalSettingBoll, @NonNull ToggleView optionalSettingFiveday,
      @NonNull ToggleView optionalSettingKdj, @NonNull ToggleView optionalSettingMacd,
      @NonNull ToggleView optionalSettingSixtyday, @NonNull ToggleView optionalSettingTenday,
      @NonNull ToggleView optionalSettingTwentyday, @NonNull RelativeLayout rlTitleOptionalsetting,
      @NonNull ImageView rlTitleOptionalsettingBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.optionalSettingBoll = optionalSettingBoll;
    this.optionalSettingFiveday = optionalSettingFiveday;
    this.optionalSettingKdj = optionalSettingKdj;
    this.optionalSettingMacd = optionalSettingMacd;
    this.optionalSettingSixtyday = optionalSettingSixtyday;
    this.optionalSettingTenday = optionalSettingTenday;
    this.optionalSettingTwentyday = optionalSettingTwentyday;
    this.rlTitleOptionalsetting = rlTitleOptionalsetting;
    this.rlTitleOptionalsettingBack = rlTitleOptionalsettingBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingOptionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingOptionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from it without adding
    // the view. The addView below then runs only when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_optional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingOptionalBinding bind(@NonNull View rootView) {
    // Any missing view jumps to the error below with its id.
    int id;
    missingId: {
      // The toggles are checked first. If optional_setting_macd and tv_title are both absent, the
      // error names optional_setting_macd, and the views after it are never examined.
      id = R.id.optional_setting_boll;
      ToggleView optionalSettingBoll = ViewBindings.findChildViewById(rootView, id);
      if (optionalSettingBoll == null) {
        break missingId;
      }

      id = R.id.optional_setting_fiveday;
      ToggleView optionalSettingFiveday = ViewBindings.findChildViewById(rootView, id);
      if (optionalSettingFiveday == null) {
        break missingId;
      }

      id = R.id.optional_setting_kdj;
      ToggleView optionalSettingKdj = ViewBindings.findChildViewById(rootView, id);
      if (optionalSettingKdj == null) {
        break missingId;
      }

      id = R.id.optional_setting_macd;
      ToggleView optionalSettingMacd = ViewBindings.findChildViewById(rootView, id);
      if (optionalSettingMacd == null) {
        break missingId;
      }

      id = R.id.optional_setting_sixtyday;
      ToggleView optionalSettingSixtyday = ViewBindings.findChildViewById(rootView, id);
      if (optionalSettingSixtyday == null) {
        break missingId;
      }

      id = R.id.optional_setting_tenday;
      ToggleView optionalSettingTenday = ViewBindings.findChildViewById(rootView, id);
      if (optionalSettingTenday == null) {
        break missingId;
      }

      id = R.id.optional_setting_twentyday;
      ToggleView optionalSettingTwentyday = ViewBindings.findChildViewById(rootView, id);
      if (optionalSettingTwentyday == null) {
        break missingId;
      }

      id = R.id.rl_title_optionalsetting;
      RelativeLayout rlTitleOptionalsetting = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleOptionalsetting == null) {
        break missingId;
      }

      id = R.id.rl_title_optionalsetting_back;
      ImageView rlTitleOptionalsettingBack = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleOptionalsettingBack == null) {
        break missingId;
      }

      // tv_title is the last check, so reaching the constructor below means all ten lookups
      // returned views.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a LinearLayout; otherwise a
      // ClassCastException is thrown here after every child was found.
      return new ActivitySettingOptionalBinding((LinearLayout) rootView, optionalSettingBoll,
          optionalSettingFiveday, optionalSettingKdj, optionalSettingMacd, optionalSettingSixtyday,
          optionalSettingTenday, optionalSettingTwentyday, rlTitleOptionalsetting,
          rlTitleOptionalsettingBack, tvTitle);
    }
    // getResourceName returns the package:type/entry form. A missing tv_title, for example, gives
    // a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
