/*
 * Binds the fragment_trade_modify_cost_price layout, whose root is a ConstraintLayout, to final
 * fields for eight child views: a button, three text views, two plain views, an edit text and a
 * BaseTitle. The inflate overloads build the tree and pass its root to bind. bind looks up each
 * child by id in a fixed order and calls the private constructor only when all are found, so no
 * field is ever null. A missing id ends in a NullPointerException naming the first one found
 * absent.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class FragmentTradeModifyCostPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button commitBtn;

  @NonNull
  public final TextView costPriceModifyWarnTv;

  @NonNull
  public final TextView costPriceNowTipTv;

  @NonNull
  public final TextView costPriceNowTv;

  /**
   * Typed as plain View, so whatever class sits under divider_view is accepted; only its absence
   * makes bind fail.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final View dividerView1;

  @NonNull
  public final EditText etPrice;

  /**
   * Must be a BaseTitle or subclass; a view of another class under the title id makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final BaseTitle title;

  /**
   * Called only by bind once all eight lookups returned views.
   */
  private FragmentTradeModifyCostPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button commitBtn, @NonNull TextView costPriceModifyWarnTv,
      @NonNull TextView costPriceNowTipTv, @NonNull TextView costPriceNowTv,
      @NonNull View dividerView, @NonNull View dividerView1, @NonNull EditText etPrice,
      @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.commitBtn = commitBtn;
    this.costPriceModifyWarnTv = costPriceModifyWarnTv;
    this.costPriceNowTipTv = costPriceNowTipTv;
    this.costPriceNowTv = costPriceNowTv;
    this.dividerView = dividerView;
    this.dividerView1 = dividerView1;
    this.etPrice = etPrice;
    this.title = title;
  }

  /**
   * Returns the root as a ConstraintLayout, the type bind cast it to, and the same object on every
   * call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeModifyCostPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeModifyCostPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, since it would then return the parent rather than the
    // ConstraintLayout root that bind casts; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_trade_modify_cost_price, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeModifyCostPriceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      // Checks run in this order, so with commit_btn and title both missing, id stays
      // R.id.commit_btn and the message names commit_btn.
      id = R.id.commit_btn;
      Button commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.cost_price_modify_warn_tv;
      TextView costPriceModifyWarnTv = ViewBindings.findChildViewById(rootView, id);
      if (costPriceModifyWarnTv == null) {
        break missingId;
      }

      id = R.id.cost_price_now_tip_tv;
      TextView costPriceNowTipTv = ViewBindings.findChildViewById(rootView, id);
      if (costPriceNowTipTv == null) {
        break missingId;
      }

      id = R.id.cost_price_now_tv;
      TextView costPriceNowTv = ViewBindings.findChildViewById(rootView, id);
      if (costPriceNowTv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.divider_view1;
      View dividerView1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView1 == null) {
        break missingId;
      }

      id = R.id.et_price;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast is the last step, so a tree with all eight ids under a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentTradeModifyCostPriceBinding((ConstraintLayout) rootView, commitBtn,
          costPriceModifyWarnTv, costPriceNowTipTv, costPriceNowTv, dividerView, dividerView1,
          etPrice, title);
    }
    // The message names the missing id, e.g. "com.obdatro.imaster:id/et_price". The exception type
    // is NullPointerException, so callers catching a different type will not see it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
