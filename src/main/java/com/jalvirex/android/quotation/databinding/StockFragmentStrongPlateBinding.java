/*
 * Holds typed references to the twenty-four child views of the stock_fragment_strong_plate layout
 * and to its LinearLayout root, so callers never look views up by id themselves. Callers either
 * inflate the layout through one of the two inflate overloads or hand an existing view to bind.
 * Both paths end in bind, which looks up every required id in a fixed order and only then calls
 * the private constructor. Any missing id stops the lookup with a NullPointerException naming that
 * id, so an instance exists only when every field is non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.MyEmptyView;
import com.jalvirex.android.quotation.R;

public final class StockFragmentStrongPlateBinding implements ViewBinding {
  /**
   * Root of the view tree, kept private and reached only through getRoot, which narrows the
   * ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHotFire;

  /**
   * Each of the three topic rows has an icon, a container and a text view with matching suffixes;
   * bind checks each of them as a separate id, so one missing row member fails the whole bind.
   */
  @NonNull
  public final ImageView ivIcTopicNo1;

  @NonNull
  public final ImageView ivIcTopicNo2;

  @NonNull
  public final ImageView ivIcTopicNo3;

  @NonNull
  public final ConstraintLayout layoutData;

  @NonNull
  public final MyEmptyView layoutEmpty;

  @NonNull
  public final RelativeLayout layoutLeft;

  @NonNull
  public final RelativeLayout layoutRight;

  @NonNull
  public final LinearLayout layoutTopicNo1;

  @NonNull
  public final LinearLayout layoutTopicNo2;

  @NonNull
  public final LinearLayout layoutTopicNo3;

  @NonNull
  public final LinearLayout llMoneyInflow;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMightyTopic;

  @NonNull
  public final TextView tvMoneyInflow;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvStockName1;

  @NonNull
  public final TextView tvStockName2;

  @NonNull
  public final TextView tvStockRatio1;

  @NonNull
  public final TextView tvStockRatio2;

  @NonNull
  public final TextView tvTopicNo1;

  @NonNull
  public final TextView tvTopicNo2;

  @NonNull
  public final TextView tvTopicNo3;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument; the constructor only stores the references and does not touch the views.
   */
  private StockFragmentStrongPlateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHotFire,
      @NonNull ImageView ivIcTopicNo1, @NonNull ImageView ivIcTopicNo2,
      @NonNull ImageView ivIcTopicNo3, @NonNull ConstraintLayout layoutData,
      @NonNull MyEmptyView layoutEmpty, @NonNull RelativeLayout layoutLeft,
      @NonNull RelativeLayout layoutRight, @NonNull LinearLayout layoutTopicNo1,
      @NonNull LinearLayout layoutTopicNo2, @NonNull LinearLayout layoutTopicNo3,
      @NonNull LinearLayout llMoneyInflow, @NonNull TextView tvContent,
      @NonNull TextView tvMightyTopic, @NonNull TextView tvMoneyInflow, @NonNull TextView tvMore,
      @NonNull TextView tvStockName1, @NonNull TextView tvStockName2,
      @NonNull TextView tvStockRatio1, @NonNull TextView tvStockRatio2,
      @NonNull TextView tvTopicNo1, @NonNull TextView tvTopicNo2, @NonNull TextView tvTopicNo3,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivHotFire = ivHotFire;
    this.ivIcTopicNo1 = ivIcTopicNo1;
    this.ivIcTopicNo2 = ivIcTopicNo2;
    this.ivIcTopicNo3 = ivIcTopicNo3;
    this.layoutData = layoutData;
    this.layoutEmpty = layoutEmpty;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.layoutTopicNo1 = layoutTopicNo1;
    this.layoutTopicNo2 = layoutTopicNo2;
    this.layoutTopicNo3 = layoutTopicNo3;
    this.llMoneyInflow = llMoneyInflow;
    this.tvContent = tvContent;
    this.tvMightyTopic = tvMightyTopic;
    this.tvMoneyInflow = tvMoneyInflow;
    this.tvMore = tvMore;
    this.tvStockName1 = tvStockName1;
    this.tvStockName2 = tvStockName2;
    this.tvStockRatio1 = tvStockRatio1;
    this.tvStockRatio2 = tvStockRatio2;
    this.tvTopicNo1 = tvTopicNo1;
    this.tvTopicNo2 = tvTopicNo2;
    this.tvTopicNo3 = tvTopicNo3;
    this.viewDivider = viewDivider;
  }

  /**
   * Returns the same view that bind received, cast to LinearLayout once when the object was built.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent LayoutParams are applied and the root stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static StockFragmentStrongPlateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root gets that parent's LayoutParams, and attaches
   * the root by hand afterwards; when attachToParent is true, parent must be non-null because
   * addView is called on it.
   */
  @NonNull
  public static StockFragmentStrongPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stock_fragment_strong_plate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, including one inflated elsewhere; rootView must
   * be a LinearLayout, or the cast in the final return throws ClassCastException.
   */
  @NonNull
  public static StockFragmentStrongPlateBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so that after a break the error path knows which lookup failed.
    int id;
    // Labeled block: each failed lookup breaks out to the single error path below instead of
    // repeating the throw twenty-four times; normal flow never falls out of the block because it
    // ends in a return.
    missingId: {
      // Ids are checked in this order, so when several are missing, only the first one is
      // reported, starting with iv_hot_fire.
      id = R.id.iv_hot_fire;
      ImageView ivHotFire = ViewBindings.findChildViewById(rootView, id);
      if (ivHotFire == null) {
        break missingId;
      }

      id = R.id.iv_ic_topic_no1;
      ImageView ivIcTopicNo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcTopicNo1 == null) {
        break missingId;
      }

      id = R.id.iv_ic_topic_no2;
      ImageView ivIcTopicNo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcTopicNo2 == null) {
        break missingId;
      }

      id = R.id.iv_ic_topic_no3;
      ImageView ivIcTopicNo3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcTopicNo3 == null) {
        break missingId;
      }

      id = R.id.layout_data;
      ConstraintLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      // findChildViewById is generic, so the assignment casts the result to MyEmptyView; a view of
      // another type under this id throws ClassCastException here, not NullPointerException.
      MyEmptyView layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_left;
      RelativeLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_right;
      RelativeLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.layout_topic_no1;
      LinearLayout layoutTopicNo1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopicNo1 == null) {
        break missingId;
      }

      id = R.id.layout_topic_no2;
      LinearLayout layoutTopicNo2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopicNo2 == null) {
        break missingId;
      }

      id = R.id.layout_topic_no3;
      LinearLayout layoutTopicNo3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopicNo3 == null) {
        break missingId;
      }

      id = R.id.ll_money_inflow;
      LinearLayout llMoneyInflow = ViewBindings.findChildViewById(rootView, id);
      if (llMoneyInflow == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_mighty_topic;
      TextView tvMightyTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvMightyTopic == null) {
        break missingId;
      }

      id = R.id.tv_money_inflow;
      TextView tvMoneyInflow = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyInflow == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_stock_name1;
      TextView tvStockName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName1 == null) {
        break missingId;
      }

      id = R.id.tv_stock_name2;
      TextView tvStockName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName2 == null) {
        break missingId;
      }

      id = R.id.tv_stock_ratio1;
      TextView tvStockRatio1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStockRatio1 == null) {
        break missingId;
      }

      id = R.id.tv_stock_ratio2;
      TextView tvStockRatio2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStockRatio2 == null) {
        break missingId;
      }

      id = R.id.tv_topic_no1;
      TextView tvTopicNo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicNo1 == null) {
        break missingId;
      }

      id = R.id.tv_topic_no2;
      TextView tvTopicNo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicNo2 == null) {
        break missingId;
      }

      id = R.id.tv_topic_no3;
      TextView tvTopicNo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicNo3 == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // viewDivider is typed as a plain View, so any view type with this id is accepted.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded.
      return new StockFragmentStrongPlateBinding((LinearLayout) rootView, ivHotFire, ivIcTopicNo1,
          ivIcTopicNo2, ivIcTopicNo3, layoutData, layoutEmpty, layoutLeft, layoutRight,
          layoutTopicNo1, layoutTopicNo2, layoutTopicNo3, llMoneyInflow, tvContent, tvMightyTopic,
          tvMoneyInflow, tvMore, tvStockName1, tvStockName2, tvStockRatio1, tvStockRatio2,
          tvTopicNo1, tvTopicNo2, tvTopicNo3, viewDivider);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // for example, a missing tv_more gives a name ending in id/tv_more.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind and inflate need no try block, but a layout
    // missing any required view fails at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
