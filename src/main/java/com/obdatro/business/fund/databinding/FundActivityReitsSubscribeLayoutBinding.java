/*
 * Wraps the inflated subscribe screen layout so callers reach each view through a typed field
 * instead of repeated lookups. The layout is a LinearLayout root holding a title bar, name and
 * number EditTexts, price and available-total TextViews and a confirm TextView. Either inflate
 * overload builds the layout and hands the root to bind. bind looks up each child by resource id
 * in a fixed order and builds the binding only when all of them are found. A missing child ends
 * bind with a NullPointerException naming that id, so a layout edit that drops or renames an id
 * fails at bind time rather than when a field is first used.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.fund.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class FundActivityReitsSubscribeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView availableTotalPriceTitleTv;

  @NonNull
  public final TextView availableTotalPriceTv;

  @NonNull
  public final TextView fundReitsConfirmTv;

  @NonNull
  public final EditText fundReitsNameEt;

  @NonNull
  public final TextView fundReitsNameTv;

  @NonNull
  public final EditText fundReitsNumberEt;

  @NonNull
  public final TextView fundReitsNumberTv;

  @NonNull
  public final TextView fundReitsPriceTitleTv;

  @NonNull
  public final TextView fundReitsPriceTv;

  /**
   * Holds the same object as rootView_ and getRoot(), not a separate child; bind assigns both from
   * the one root it was given.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BaseTitle titleLayout;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private FundActivityReitsSubscribeLayoutBinding(@NonNull LinearLayout rootView_,
      @NonNull TextView availableTotalPriceTitleTv, @NonNull TextView availableTotalPriceTv,
      @NonNull TextView fundReitsConfirmTv, @NonNull EditText fundReitsNameEt,
      @NonNull TextView fundReitsNameTv, @NonNull EditText fundReitsNumberEt,
      @NonNull TextView fundReitsNumberTv, @NonNull TextView fundReitsPriceTitleTv,
      @NonNull TextView fundReitsPriceTv, @NonNull LinearLayout rootView,
      @NonNull BaseTitle titleLayout) {
    this.rootView_ = rootView_;
    this.availableTotalPriceTitleTv = availableTotalPriceTitleTv;
    this.availableTotalPriceTv = availableTotalPriceTv;
    this.fundReitsConfirmTv = fundReitsConfirmTv;
    this.fundReitsNameEt = fundReitsNameEt;
    this.fundReitsNameTv = fundReitsNameTv;
    this.fundReitsNumberEt = fundReitsNumberEt;
    this.fundReitsNumberTv = fundReitsNumberTv;
    this.fundReitsPriceTitleTv = fundReitsPriceTitleTv;
    this.fundReitsPriceTv = fundReitsPriceTv;
    this.rootView = rootView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FundActivityReitsSubscribeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityReitsSubscribeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from
    // parent without adding the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.fund_activity_reits_subscribe_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityReitsSubscribeLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.available_total_price_title_tv;
      TextView availableTotalPriceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (availableTotalPriceTitleTv == null) {
        break missingId;
      }

      id = R.id.available_total_price_tv;
      TextView availableTotalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (availableTotalPriceTv == null) {
        break missingId;
      }

      id = R.id.fund_reits_confirm_tv;
      TextView fundReitsConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (fundReitsConfirmTv == null) {
        break missingId;
      }

      id = R.id.fund_reits_name_et;
      EditText fundReitsNameEt = ViewBindings.findChildViewById(rootView, id);
      if (fundReitsNameEt == null) {
        break missingId;
      }

      id = R.id.fund_reits_name_tv;
      TextView fundReitsNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fundReitsNameTv == null) {
        break missingId;
      }

      id = R.id.fund_reits_number_et;
      EditText fundReitsNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (fundReitsNumberEt == null) {
        break missingId;
      }

      id = R.id.fund_reits_number_tv;
      TextView fundReitsNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (fundReitsNumberTv == null) {
        break missingId;
      }

      id = R.id.fund_reits_price_title_tv;
      TextView fundReitsPriceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fundReitsPriceTitleTv == null) {
        break missingId;
      }

      id = R.id.fund_reits_price_tv;
      TextView fundReitsPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (fundReitsPriceTv == null) {
        break missingId;
      }

      // Casts the root itself rather than looking it up; a root that is not a LinearLayout throws
      // ClassCastException here, before the title lookup runs.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.title_layout;
      BaseTitle titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new FundActivityReitsSubscribeLayoutBinding((LinearLayout) rootView,
          availableTotalPriceTitleTv, availableTotalPriceTv, fundReitsConfirmTv, fundReitsNameEt,
          fundReitsNameTv, fundReitsNumberEt, fundReitsNumberTv, fundReitsPriceTitleTv,
          fundReitsPriceTv, rootView1, titleLayout);
    }
    // Turns the numeric id left by the failed step into its full resource name for the exception
    // text; for example, a missing title bar reports the title_layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
