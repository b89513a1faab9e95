/*
 * Binds the act_trade_manage layout to typed fields: a LinearLayout root, a BaseTitle and twelve
 * SetItem rows. inflate builds the view tree and passes its root to bind. bind looks up each child
 * by id and hands them to the private constructor, so a binding object exists only when every
 * listed view was found. If any lookup fails, bind throws an exception that carries the resource
 * name of the first id it could not find.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.ui.mine.SetItem;

public final class ActTradeManageBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is typed LinearLayout because bind casts the root to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SetItem checkJurisdiction;

  @NonNull
  public final SetItem contactInfo;

  @NonNull
  public final SetItem manageLimit;

  @NonNull
  public final SetItem marketEntrust;

  @NonNull
  public final SetItem openStLimit;

  @NonNull
  public final SetItem protocalList;

  @NonNull
  public final SetItem setCapitalPassword;

  @NonNull
  public final SetItem setCyb;

  @NonNull
  public final SetItem setPasswrod;

  @NonNull
  public final SetItem setRiskEval;

  @NonNull
  public final SetItem stockSetting;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final SetItem updateIdCardValidity;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references as given and checks nothing.
   */
  private ActTradeManageBinding(@NonNull LinearLayout rootView,
      @NonNull SetItem checkJurisdiction, @NonNull SetItem contactInfo,
      @NonNull SetItem manageLimit, @NonNull SetItem marketEntrust,
      @NonNull SetItem openStLimit, @NonNull SetItem protocalList,
      @NonNull SetItem setCapitalPassword, @NonNull SetItem setCyb, @NonNull SetItem setPasswrod,
      @NonNull SetItem setRiskEval, @NonNull SetItem stockSetting, @NonNull BaseTitle title,
      @NonNull SetItem updateIdCardValidity) {
    this.rootView = rootView;
    this.checkJurisdiction = checkJurisdiction;
    this.contactInfo = contactInfo;
    this.manageLimit = manageLimit;
    this.marketEntrust = marketEntrust;
    this.openStLimit = openStLimit;
    this.protocalList = protocalList;
    this.setCapitalPassword = setCapitalPassword;
    this.setCyb = setCyb;
    this.setPasswrod = setPasswrod;
    this.setRiskEval = setRiskEval;
    this.stockSetting = stockSetting;
    this.title = title;
    this.updateIdCardValidity = updateIdCardValidity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not resolved against any
   * parent and nothing is attached.
   */
  @NonNull
  public static ActTradeManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTradeManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build the root's layout params. attachToRoot stays false so
    // the call returns the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.act_trade_manage, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTradeManageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was missing.
    // Example: if check_jurisdiction and contact_info are found but manage_limit is not, the block
    // exits with id == R.id.manage_limit and no later id is tried.
    missingId: {
      id = R.id.check_jurisdiction;
      SetItem checkJurisdiction = ViewBindings.findChildViewById(rootView, id);
      if (checkJurisdiction == null) {
        break missingId;
      }

      id = R.id.contact_info;
      SetItem contactInfo = ViewBindings.findChildViewById(rootView, id);
      if (contactInfo == null) {
        break missingId;
      }

      id = R.id.manage_limit;
      SetItem manageLimit = ViewBindings.findChildViewById(rootView, id);
      if (manageLimit == null) {
        break missingId;
      }

      id = R.id.market_entrust;
      SetItem marketEntrust = ViewBindings.findChildViewById(rootView, id);
      if (marketEntrust == null) {
        break missingId;
      }

      id = R.id.open_st_limit;
      SetItem openStLimit = ViewBindings.findChildViewById(rootView, id);
      if (openStLimit == null) {
        break missingId;
      }

      id = R.id.protocal_list;
      SetItem protocalList = ViewBindings.findChildViewById(rootView, id);
      if (protocalList == null) {
        break missingId;
      }

      id = R.id.set_capital_password;
      SetItem setCapitalPassword = ViewBindings.findChildViewById(rootView, id);
      if (setCapitalPassword == null) {
        break missingId;
      }

      id = R.id.set_cyb;
      SetItem setCyb = ViewBindings.findChildViewById(rootView, id);
      if (setCyb == null) {
        break missingId;
      }

      id = R.id.set_passwrod;
      SetItem setPasswrod = ViewBindings.findChildViewById(rootView, id);
      if (setPasswrod == null) {
        break missingId;
      }

      id = R.id.set_risk_eval;
      SetItem setRiskEval = ViewBindings.findChildViewById(rootView, id);
      if (setRiskEval == null) {
        break missingId;
      }

      id = R.id.stock_setting;
      SetItem stockSetting = ViewBindings.findChildViewById(rootView, id);
      if (stockSetting == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.update_id_card_validity;
      SetItem updateIdCardValidity = ViewBindings.findChildViewById(rootView, id);
      if (updateIdCardValidity == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the LinearLayout cast throws
      // ClassCastException if the root is of another type.
      return new ActTradeManageBinding((LinearLayout) rootView, checkJurisdiction, contactInfo,
          manageLimit, marketEntrust, openStLimit, protocalList, setCapitalPassword, setCyb,
          setPasswrod, setRiskEval, stockSetting, title, updateIdCardValidity);
    }
    // getResourceName turns the int id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
