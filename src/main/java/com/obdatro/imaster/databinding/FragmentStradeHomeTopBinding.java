/*
 * Binds the fragment_strade_home_top layout, a LinearLayout root, to seven required children: a
 * LinearLayout, a RelativeLayout and five TextViews. Both inflate overloads inflate the layout
 * detached and then call bind. bind walks the ids in field order and stops at the first absent
 * one, throwing with its resource name, so a returned instance never holds a null field.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FragmentStradeHomeTopBinding implements ViewBinding {
  /**
   * Available through getRoot. A top element that is not a LinearLayout makes bind's cast throw a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dataAreaLl;

  @NonNull
  public final RelativeLayout stradeAccountTip;

  @NonNull
  public final TextView stradeInfo;

  @NonNull
  public final TextView stradeTotalFloatingValue;

  @NonNull
  public final TextView stradeTotalMoney;

  @NonNull
  public final TextView tvInfoContent;

  @NonNull
  public final TextView tvInfoTitle;

  /**
   * Private, with parameters in the same order as bind's final call. Five of them are TextViews,
   * so a reordering would compile but attach the text views to the wrong fields.
   */
  private FragmentStradeHomeTopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dataAreaLl, @NonNull RelativeLayout stradeAccountTip,
      @NonNull TextView stradeInfo, @NonNull TextView stradeTotalFloatingValue,
      @NonNull TextView stradeTotalMoney, @NonNull TextView tvInfoContent,
      @NonNull TextView tvInfoTitle) {
    this.rootView = rootView;
    this.dataAreaLl = dataAreaLl;
    this.stradeAccountTip = stradeAccountTip;
    this.stradeInfo = stradeInfo;
    this.stradeTotalFloatingValue = stradeTotalFloatingValue;
    this.stradeTotalMoney = stradeTotalMoney;
    this.tvInfoContent = tvInfoContent;
    this.tvInfoTitle = tvInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStradeHomeTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with attachToParent false, so no container layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStradeHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params; addView attaches the root afterwards
    // so that inflate's result is always the layout root. Passing true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_strade_home_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStradeHomeTopBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first one missing, breaks out with its id.
    int id;
    missingId: {
      // The first of seven ordered checks. If, say, data_area_ll and tv_info_title are both
      // absent, the message names only data_area_ll.
      id = R.id.data_area_ll;
      LinearLayout dataAreaLl = ViewBindings.findChildViewById(rootView, id);
      if (dataAreaLl == null) {
        break missingId;
      }

      id = R.id.strade_account_tip;
      RelativeLayout stradeAccountTip = ViewBindings.findChildViewById(rootView, id);
      if (stradeAccountTip == null) {
        break missingId;
      }

      id = R.id.strade_info;
      TextView stradeInfo = ViewBindings.findChildViewById(rootView, id);
      if (stradeInfo == null) {
        break missingId;
      }

      id = R.id.strade_total_floating_value;
      TextView stradeTotalFloatingValue = ViewBindings.findChildViewById(rootView, id);
      if (stradeTotalFloatingValue == null) {
        break missingId;
      }

      id = R.id.strade_total_money;
      TextView stradeTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (stradeTotalMoney == null) {
        break missingId;
      }

      id = R.id.tv_info_content;
      TextView tvInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoContent == null) {
        break missingId;
      }

      id = R.id.tv_info_title;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      // Reached only after all seven children were found.
      return new FragmentStradeHomeTopBinding((LinearLayout) rootView, dataAreaLl, stradeAccountTip,
          stradeInfo, stradeTotalFloatingValue, stradeTotalMoney, tvInfoContent, tvInfoTitle);
    }
    // id still holds the lookup that failed, and it is resolved to its full resource name so the
    // message identifies the view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
