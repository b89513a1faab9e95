/*
 * Binds the fm_quotation_market layout, a LinearLayout root whose text, image, layout and
 * container descendants are all exposed as final fields. inflate turns the layout into a view
 * tree, and bind resolves seventeen required descendants in alphabetical field order before
 * building the holder. Every field is checked non-null by bind, so code holding an instance can
 * use any view without null checks. A single absent id makes bind throw instead of returning a
 * partial binding.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class FmQuotationMarketBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot(). It is the same view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so whatever view class the layout uses at this id is accepted by the
   * lookup.
   */
  @NonNull
  public final View dividerBond;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llConvertibleBondInfo;

  @NonNull
  public final ConstraintLayout llIndexArea;

  @NonNull
  public final ConstraintLayout llMarketValues;

  @NonNull
  public final ConstraintLayout llPrice;

  @NonNull
  public final FrameLayout marketValueContainer;

  @NonNull
  public final TextView stopFlag;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNowPrice;

  @NonNull
  public final TextView tvNowUp;

  @NonNull
  public final TextView tvUp;

  @NonNull
  public final TextView tvUpPer;

  @NonNull
  public final TextView tvYjl;

  /**
   * The parameter order must match the return statement in bind, so adding a field means extending
   * both.
   */
  private FmQuotationMarketBinding(@NonNull LinearLayout rootView, @NonNull View dividerBond,
      @NonNull ImageView imgRight, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llConvertibleBondInfo, @NonNull ConstraintLayout llIndexArea,
      @NonNull ConstraintLayout llMarketValues, @NonNull ConstraintLayout llPrice,
      @NonNull FrameLayout marketValueContainer, @NonNull TextView stopFlag,
      @NonNull TextView tvDate, @NonNull TextView tvLabel, @NonNull TextView tvName,
      @NonNull TextView tvNowPrice, @NonNull TextView tvNowUp, @NonNull TextView tvUp,
      @NonNull TextView tvUpPer, @NonNull TextView tvYjl) {
    this.rootView = rootView;
    this.dividerBond = dividerBond;
    this.imgRight = imgRight;
    this.ivArrow = ivArrow;
    this.llConvertibleBondInfo = llConvertibleBondInfo;
    this.llIndexArea = llIndexArea;
    this.llMarketValues = llMarketValues;
    this.llPrice = llPrice;
    this.marketValueContainer = marketValueContainer;
    this.stopFlag = stopFlag;
    this.tvDate = tvDate;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvNowPrice = tvNowPrice;
    this.tvNowUp = tvNowUp;
    this.tvUp = tvUp;
    this.tvUpPer = tvUpPer;
    this.tvYjl = tvYjl;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the concrete root
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmQuotationMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached result: no parent, no layout parameters from a container, and not added
    // to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmQuotationMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The parent is passed only for layout
    // parameters, and attachment is done by addView below.
    View root = inflater.inflate(R.layout.fm_quotation_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmQuotationMarketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores the id, then searches rootView's descendants. The order matters
      // only for which id the exception names when several are absent.
      id = R.id.divider_bond;
      View dividerBond = ViewBindings.findChildViewById(rootView, id);
      if (dividerBond == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_convertible_bond_info;
      LinearLayout llConvertibleBondInfo = ViewBindings.findChildViewById(rootView, id);
      if (llConvertibleBondInfo == null) {
        break missingId;
      }

      id = R.id.ll_index_area;
      ConstraintLayout llIndexArea = ViewBindings.findChildViewById(rootView, id);
      if (llIndexArea == null) {
        break missingId;
      }

      id = R.id.ll_market_values;
      ConstraintLayout llMarketValues = ViewBindings.findChildViewById(rootView, id);
      if (llMarketValues == null) {
        break missingId;
      }

      id = R.id.ll_price;
      ConstraintLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.market_value_container;
      // If the view at this id is not a FrameLayout, the implicit cast of the generic result
      // throws ClassCastException here rather than yielding null.
      FrameLayout marketValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (marketValueContainer == null) {
        break missingId;
      }

      id = R.id.stop_flag;
      TextView stopFlag = ViewBindings.findChildViewById(rootView, id);
      if (stopFlag == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_now_price;
      TextView tvNowPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNowPrice == null) {
        break missingId;
      }

      id = R.id.tv_now_up;
      TextView tvNowUp = ViewBindings.findChildViewById(rootView, id);
      if (tvNowUp == null) {
        break missingId;
      }

      id = R.id.tv_up;
      TextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
        break missingId;
      }

      id = R.id.tv_up_per;
      TextView tvUpPer = ViewBindings.findChildViewById(rootView, id);
      if (tvUpPer == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all seventeen views were found.
      id = R.id.tv_yjl;
      TextView tvYjl = ViewBindings.findChildViewById(rootView, id);
      if (tvYjl == null) {
        break missingId;
      }

      // The root cast is unchecked until here, so a non-LinearLayout root throws
      // ClassCastException only after every child lookup has succeeded.
      return new FmQuotationMarketBinding((LinearLayout) rootView, dividerBond, imgRight, ivArrow,
          llConvertibleBondInfo, llIndexArea, llMarketValues, llPrice, marketValueContainer,
          stopFlag, tvDate, tvLabel, tvName, tvNowPrice, tvNowUp, tvUp, tvUpPer, tvYjl);
    }
    // Example: if both tv_date and tv_name are absent, the break happens at tv_date, which is
    // looked up first, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
