/*
 * Binds a credit pop-up layout: a LinearLayout root with three parallel entries, acco, bond and
 * gage, each made of a RelativeLayout container, an ImageView and a TextView. bind looks up nine
 * children grouped by kind, images first, then containers, then texts, and builds the binding only
 * when all nine are found. popLayout is not looked up; it is the root itself, so it and rootView
 * are the same object. Both inflate methods route through bind.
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

public final class PopCreditPopwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAccoBuy;

  @NonNull
  public final ImageView ivBondBuy;

  @NonNull
  public final ImageView ivGageBuy;

  /**
   * Same object as rootView and as the result of getRoot, so it can never be the view named in the
   * missing-view error.
   */
  @NonNull
  public final LinearLayout popLayout;

  @NonNull
  public final RelativeLayout rlAccoBuy;

  @NonNull
  public final RelativeLayout rlBondBuy;

  @NonNull
  public final RelativeLayout rlGageBuy;

  @NonNull
  public final TextView tvAccoBuy;

  @NonNull
  public final TextView tvBondBuy;

  @NonNull
  public final TextView tvGageBuy;

  /**
   * Parameter order follows the field order, which places popLayout between the images and the
   * containers. The one call in bind must keep that order.
   */
  private PopCreditPopwindowBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAccoBuy,
      @NonNull ImageView ivBondBuy, @NonNull ImageView ivGageBuy, @NonNull LinearLayout popLayout,
      @NonNull RelativeLayout rlAccoBuy, @NonNull RelativeLayout rlBondBuy,
      @NonNull RelativeLayout rlGageBuy, @NonNull TextView tvAccoBuy, @NonNull TextView tvBondBuy,
      @NonNull TextView tvGageBuy) {
    this.rootView = rootView;
    this.ivAccoBuy = ivAccoBuy;
    this.ivBondBuy = ivBondBuy;
    this.ivGageBuy = ivGageBuy;
    this.popLayout = popLayout;
    this.rlAccoBuy = rlAccoBuy;
    this.rlBondBuy = rlBondBuy;
    this.rlGageBuy = rlGageBuy;
    this.tvAccoBuy = tvAccoBuy;
    this.tvBondBuy = tvBondBuy;
    this.tvGageBuy = tvGageBuy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCreditPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent sets LayoutParams for the root and, if attachToParent is true, receives it through
   * addView. A null parent is allowed only when attachToParent is false.
   */
  @NonNull
  public static PopCreditPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_credit_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCreditPopwindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_acco_buy;
      ImageView ivAccoBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivAccoBuy == null) {
        break missingId;
      }

      id = R.id.iv_bond_buy;
      ImageView ivBondBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivBondBuy == null) {
        break missingId;
      }

      id = R.id.iv_gage_buy;
      ImageView ivGageBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivGageBuy == null) {
        break missingId;
      }

      // Set from the root with no id, so id still names iv_gage_buy here until rl_acco_buy
      // overwrites it. A root that is not a LinearLayout throws ClassCastException here, before
      // the container lookups run.
      LinearLayout popLayout = (LinearLayout) rootView;

      id = R.id.rl_acco_buy;
      RelativeLayout rlAccoBuy = ViewBindings.findChildViewById(rootView, id);
      if (rlAccoBuy == null) {
        break missingId;
      }

      id = R.id.rl_bond_buy;
      RelativeLayout rlBondBuy = ViewBindings.findChildViewById(rootView, id);
      if (rlBondBuy == null) {
        break missingId;
      }

      id = R.id.rl_gage_buy;
      RelativeLayout rlGageBuy = ViewBindings.findChildViewById(rootView, id);
      if (rlGageBuy == null) {
        break missingId;
      }

      id = R.id.tv_acco_buy;
      TextView tvAccoBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvAccoBuy == null) {
        break missingId;
      }

      id = R.id.tv_bond_buy;
      TextView tvBondBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBondBuy == null) {
        break missingId;
      }

      id = R.id.tv_gage_buy;
      TextView tvGageBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvGageBuy == null) {
        break missingId;
      }

      return new PopCreditPopwindowBinding((LinearLayout) rootView, ivAccoBuy, ivBondBuy, ivGageBuy,
          popLayout, rlAccoBuy, rlBondBuy, rlGageBuy, tvAccoBuy, tvBondBuy, tvGageBuy);
    }
    // Because lookups run by kind, a wholly missing bond entry is reported as iv_bond_buy, not
    // rl_bond_buy or tv_bond_buy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
