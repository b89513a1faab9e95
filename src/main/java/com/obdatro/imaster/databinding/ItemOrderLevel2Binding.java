/*
 * Wraps the item_order_level2 layout: it exposes a ConstraintLayout root together with fifteen
 * children, including two divider views, an expand icon, a nested ConstraintLayout, and eleven
 * TextViews. The inflate overloads create the tree and hand it to bind. Bind resolves each id in
 * field order and either builds the binding or throws for the first id it cannot find. Each field
 * keeps its reference for the binding's lifetime, and nothing is looked up again later.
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

/**
 * Every field refers to a view inside the single tree returned by getRoot, so changes made through
 * the fields show up wherever that root is attached.
 */
public final class ItemOrderLevel2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The divider fields are typed as plain View, so bind accepts any view class under these ids
   * without a ClassCastException.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final View dividerLine2;

  @NonNull
  public final ImageView ivExpandBtn;

  /**
   * The nested ConstraintLayout is exposed as a container in its own right. Its own children are
   * bound only if they have one of the ids listed in bind.
   */
  @NonNull
  public final ConstraintLayout layoutExpand;

  @NonNull
  public final TextView tvCopyBtn;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPeriodText;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceText;

  @NonNull
  public final TextView tvPurchaseDate;

  @NonNull
  public final TextView tvPurchaseDateText;

  @NonNull
  public final TextView tvTitleText;

  @NonNull
  public final TextView tvValidationDate;

  @NonNull
  public final TextView tvValidationDateText;

  /**
   * This constructor is reached only from bind, after all fifteen lookups have succeeded, so none
   * of the fields it stores is null.
   */
  private ItemOrderLevel2Binding(@NonNull ConstraintLayout rootView, @NonNull View dividerLine,
      @NonNull View dividerLine2, @NonNull ImageView ivExpandBtn,
      @NonNull ConstraintLayout layoutExpand, @NonNull TextView tvCopyBtn,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvPeriod, @NonNull TextView tvPeriodText,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceText, @NonNull TextView tvPurchaseDate,
      @NonNull TextView tvPurchaseDateText, @NonNull TextView tvTitleText,
      @NonNull TextView tvValidationDate, @NonNull TextView tvValidationDateText) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.dividerLine2 = dividerLine2;
    this.ivExpandBtn = ivExpandBtn;
    this.layoutExpand = layoutExpand;
    this.tvCopyBtn = tvCopyBtn;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPeriod = tvPeriod;
    this.tvPeriodText = tvPeriodText;
    this.tvPrice = tvPrice;
    this.tvPriceText = tvPriceText;
    this.tvPurchaseDate = tvPurchaseDate;
    this.tvPurchaseDateText = tvPurchaseDateText;
    this.tvTitleText = tvTitleText;
    this.tvValidationDate = tvValidationDate;
    this.tvValidationDateText = tvValidationDateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes a null parent and false, so the root is returned unattached and without
   * parent-derived LayoutParams.
   */
  @NonNull
  public static ItemOrderLevel2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderLevel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching means the inflater returns this item's
    // ConstraintLayout. That lets bind cast it, and lets the optional addView attach it
    // afterwards.
    View root = inflater.inflate(R.layout.item_order_level2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a ConstraintLayout and must contain all fifteen ids. If either
   * condition fails, it throws instead of returning a partial binding.
   */
  @NonNull
  public static ItemOrderLevel2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run in field order. For example, if both tv_copy_btn and tv_price are absent,
      // the failure reports tv_copy_btn, because it comes first.
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.divider_line2;
      View dividerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine2 == null) {
        break missingId;
      }

      id = R.id.iv_expand_btn;
      ImageView ivExpandBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandBtn == null) {
        break missingId;
      }

      id = R.id.layout_expand;
      // The nested layout's lookup uses the ConstraintLayout type. If a different view class has
      // this id, the assignment throws ClassCastException.
      ConstraintLayout layoutExpand = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpand == null) {
        break missingId;
      }

      id = R.id.tv_copy_btn;
      TextView tvCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyBtn == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_period_text;
      TextView tvPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_text;
      TextView tvPriceText = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceText == null) {
        break missingId;
      }

      id = R.id.tv_purchase_date;
      TextView tvPurchaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseDate == null) {
        break missingId;
      }

      id = R.id.tv_purchase_date_text;
      TextView tvPurchaseDateText = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseDateText == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      id = R.id.tv_validation_date;
      TextView tvValidationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvValidationDate == null) {
        break missingId;
      }

      id = R.id.tv_validation_date_text;
      TextView tvValidationDateText = ViewBindings.findChildViewById(rootView, id);
      if (tvValidationDateText == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type is reported only after every child id has
      // been found.
      return new ItemOrderLevel2Binding((ConstraintLayout) rootView, dividerLine, dividerLine2,
          ivExpandBtn, layoutExpand, tvCopyBtn, tvOrderNumber, tvPeriod, tvPeriodText, tvPrice,
          tvPriceText, tvPurchaseDate, tvPurchaseDateText, tvTitleText, tvValidationDate,
          tvValidationDateText);
    }
    // getResourceName returns "package:type/entry", for example "com.obdatro.imaster:id/tv_copy_btn"
    // when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message ends with the resolved resource name of the id that stopped the labelled
    // block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
