/*
 * Gives typed access to the view_charge_portfolio_rule layout: six CheckBox and six EditText
 * children under a LinearLayout root. The inflate overloads create the tree and hand it to bind.
 * bind must find all twelve children by id before the private constructor runs. The first child it
 * cannot find ends binding with a NullPointerException naming that id. No state is kept beyond the
 * final references, so one binding instance is tied to one inflated tree.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ViewChargePortfolioRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each CheckBox field holds the view found under its matching id, for example cb_12month, and
   * never changes after construction.
   */
  @NonNull
  public final CheckBox cb12month;

  @NonNull
  public final CheckBox cb1month;

  @NonNull
  public final CheckBox cb3month;

  @NonNull
  public final CheckBox cb6month;

  @NonNull
  public final CheckBox cbCommission;

  @NonNull
  public final CheckBox cbFreeExperience;

  /**
   * Each EditText field likewise holds the view with its matching id, for example
   * et_12month_price.
   */
  @NonNull
  public final EditText et12monthPrice;

  @NonNull
  public final EditText et1monthPrice;

  @NonNull
  public final EditText et3monthPrice;

  @NonNull
  public final EditText et6monthPrice;

  @NonNull
  public final EditText etCommission;

  @NonNull
  public final EditText etScavenger;

  /**
   * Argument order must match the call at the end of bind: six CheckBox and six EditText
   * parameters share types, so a swapped pair would still compile yet bind the wrong views.
   */
  private ViewChargePortfolioRuleBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cb12month, @NonNull CheckBox cb1month, @NonNull CheckBox cb3month,
      @NonNull CheckBox cb6month, @NonNull CheckBox cbCommission,
      @NonNull CheckBox cbFreeExperience, @NonNull EditText et12monthPrice,
      @NonNull EditText et1monthPrice, @NonNull EditText et3monthPrice,
      @NonNull EditText et6monthPrice, @NonNull EditText etCommission,
      @NonNull EditText etScavenger) {
    this.rootView = rootView;
    this.cb12month = cb12month;
    this.cb1month = cb1month;
    this.cb3month = cb3month;
    this.cb6month = cb6month;
    this.cbCommission = cbCommission;
    this.cbFreeExperience = cbFreeExperience;
    this.et12monthPrice = et12monthPrice;
    this.et1monthPrice = et1monthPrice;
    this.et3monthPrice = et3monthPrice;
    this.et6monthPrice = et6monthPrice;
    this.etCommission = etCommission;
    this.etScavenger = etScavenger;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChargePortfolioRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChargePortfolioRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is this layout's root, not parent; addView
    // below attaches it only on request.
    View root = inflater.inflate(R.layout.view_charge_portfolio_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChargePortfolioRuleBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id first, so a break leaves id naming the view that was not found.
    missingId: {
      // Lookups run in the order below. For example, with cb_12month through cb_commission present
      // and cb_free_experience absent, the sixth lookup breaks and none of the six EditText ids is
      // searched.
      id = R.id.cb_12month;
      CheckBox cb12month = ViewBindings.findChildViewById(rootView, id);
      if (cb12month == null) {
        break missingId;
      }

      id = R.id.cb_1month;
      CheckBox cb1month = ViewBindings.findChildViewById(rootView, id);
      if (cb1month == null) {
        break missingId;
      }

      id = R.id.cb_3month;
      CheckBox cb3month = ViewBindings.findChildViewById(rootView, id);
      if (cb3month == null) {
        break missingId;
      }

      id = R.id.cb_6month;
      CheckBox cb6month = ViewBindings.findChildViewById(rootView, id);
      if (cb6month == null) {
        break missingId;
      }

      id = R.id.cb_commission;
      CheckBox cbCommission = ViewBindings.findChildViewById(rootView, id);
      if (cbCommission == null) {
        break missingId;
      }

      id = R.id.cb_free_experience;
      CheckBox cbFreeExperience = ViewBindings.findChildViewById(rootView, id);
      if (cbFreeExperience == null) {
        break missingId;
      }

      id = R.id.et_12month_price;
      EditText et12monthPrice = ViewBindings.findChildViewById(rootView, id);
      if (et12monthPrice == null) {
        break missingId;
      }

      id = R.id.et_1month_price;
      EditText et1monthPrice = ViewBindings.findChildViewById(rootView, id);
      if (et1monthPrice == null) {
        break missingId;
      }

      id = R.id.et_3month_price;
      EditText et3monthPrice = ViewBindings.findChildViewById(rootView, id);
      if (et3monthPrice == null) {
        break missingId;
      }

      id = R.id.et_6month_price;
      EditText et6monthPrice = ViewBindings.findChildViewById(rootView, id);
      if (et6monthPrice == null) {
        break missingId;
      }

      id = R.id.et_commission;
      EditText etCommission = ViewBindings.findChildViewById(rootView, id);
      if (etCommission == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all twelve children were found.
      id = R.id.et_scavenger;
      EditText etScavenger = ViewBindings.findChildViewById(rootView, id);
      if (etScavenger == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view error.
      return new ViewChargePortfolioRuleBinding((LinearLayout) rootView, cb12month, cb1month,
          cb3month, cb6month, cbCommission, cbFreeExperience, et12monthPrice, et1monthPrice,
          et3monthPrice, et6monthPrice, etCommission, etScavenger);
    }
    // Reached only through a break; the resource name turns the int id into a readable
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
