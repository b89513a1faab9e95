/*
 * Binds the activity_stock_pre_capital layout to eleven typed views under a LinearLayout root: two
 * ImageViews, a LinearLayout, two RelativeLayouts, a BaseTitle and five TextViews. inflate builds
 * the tree and passes it to bind. bind finds each view by id, stops at the first miss and throws
 * with that id's resource name. Every field is final and set only by the private constructor, so a
 * binding keeps the same view references for its whole life.
 */
package com.obdatro.imaster.databinding;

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

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

/**
 * The private constructor leaves bind as the only source of instances, and bind passes only
 * non-null views, so every field is usable without a null check.
 */
public final class ActivityStockPreCapitalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseStock;

  @NonNull
  public final ImageView ivKeepStock;

  /**
   * llRuleWeb is a LinearLayout found below the root, distinct from rootView even though both have
   * the same type.
   */
  @NonNull
  public final LinearLayout llRuleWeb;

  /**
   * rlCloseStock and rlKeepStock must stay RelativeLayouts. If the layout uses another container
   * type, the assignment in bind throws ClassCastException instead of breaking out.
   */
  @NonNull
  public final RelativeLayout rlCloseStock;

  @NonNull
  public final RelativeLayout rlKeepStock;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvAchieveCapital;

  @NonNull
  public final TextView tvCloseStock;

  @NonNull
  public final TextView tvKeepBrief;

  @NonNull
  public final TextView tvKeepStock;

  @NonNull
  public final TextView tvUnfreezeCapital;

  /**
   * Takes views in the same order bind passes them. Several parameters share a type, so swapping
   * two TextView or ImageView arguments would still compile but bind the wrong views.
   */
  private ActivityStockPreCapitalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseStock, @NonNull ImageView ivKeepStock,
      @NonNull LinearLayout llRuleWeb, @NonNull RelativeLayout rlCloseStock,
      @NonNull RelativeLayout rlKeepStock, @NonNull BaseTitle title,
      @NonNull TextView tvAchieveCapital, @NonNull TextView tvCloseStock,
      @NonNull TextView tvKeepBrief, @NonNull TextView tvKeepStock,
      @NonNull TextView tvUnfreezeCapital) {
    this.rootView = rootView;
    this.ivCloseStock = ivCloseStock;
    this.ivKeepStock = ivKeepStock;
    this.llRuleWeb = llRuleWeb;
    this.rlCloseStock = rlCloseStock;
    this.rlKeepStock = rlKeepStock;
    this.title = title;
    this.tvAchieveCapital = tvAchieveCapital;
    this.tvCloseStock = tvCloseStock;
    this.tvKeepBrief = tvKeepBrief;
    this.tvKeepStock = tvKeepStock;
    this.tvUnfreezeCapital = tvUnfreezeCapital;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockPreCapitalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false builds the tree unattached, so the root's XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockPreCapitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater never attaches; a given parent only shapes layout params, and
    // addView below attaches when asked.
    View root = inflater.inflate(R.layout.activity_stock_pre_capital, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockPreCapitalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Eleven lookups run in a fixed order. If iv_keep_stock and tv_unfreeze_capital are both
    // missing, the second check breaks out first, so the message names iv_keep_stock and the
    // remaining nine ids are not checked.
    missingId: {
      id = R.id.iv_close_stock;
      ImageView ivCloseStock = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseStock == null) {
        break missingId;
      }

      id = R.id.iv_keep_stock;
      ImageView ivKeepStock = ViewBindings.findChildViewById(rootView, id);
      if (ivKeepStock == null) {
        break missingId;
      }

      id = R.id.ll_rule_web;
      LinearLayout llRuleWeb = ViewBindings.findChildViewById(rootView, id);
      if (llRuleWeb == null) {
        break missingId;
      }

      id = R.id.rl_close_stock;
      RelativeLayout rlCloseStock = ViewBindings.findChildViewById(rootView, id);
      if (rlCloseStock == null) {
        break missingId;
      }

      id = R.id.rl_keep_stock;
      RelativeLayout rlKeepStock = ViewBindings.findChildViewById(rootView, id);
      if (rlKeepStock == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_achieve_capital;
      TextView tvAchieveCapital = ViewBindings.findChildViewById(rootView, id);
      if (tvAchieveCapital == null) {
        break missingId;
      }

      id = R.id.tv_close_stock;
      TextView tvCloseStock = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseStock == null) {
        break missingId;
      }

      id = R.id.tv_keep_brief;
      TextView tvKeepBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepBrief == null) {
        break missingId;
      }

      id = R.id.tv_keep_stock;
      TextView tvKeepStock = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepStock == null) {
        break missingId;
      }

      id = R.id.tv_unfreeze_capital;
      TextView tvUnfreezeCapital = ViewBindings.findChildViewById(rootView, id);
      if (tvUnfreezeCapital == null) {
        break missingId;
      }

      // Runs only after all eleven views were found; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityStockPreCapitalBinding((LinearLayout) rootView, ivCloseStock, ivKeepStock,
          llRuleWeb, rlCloseStock, rlKeepStock, title, tvAchieveCapital, tvCloseStock, tvKeepBrief,
          tvKeepStock, tvUnfreezeCapital);
    }
    // id is left at the failed lookup, so getResourceName reports exactly the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
