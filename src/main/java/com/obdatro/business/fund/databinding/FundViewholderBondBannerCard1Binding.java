/*
 * Binds a banner card layout: inflate builds the view tree from its layout resource and bind finds
 * twelve required views by id under the LinearLayout root, including a background image, a block
 * container, a time row, several text views and a plain View, and stores them in one immutable
 * holder. bind stops at the first view it cannot find and throws with that view's resource name;
 * no partial holder is built.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.fund.R;

public final class FundViewholderBondBannerCard1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBgCard2;

  @NonNull
  public final ConstraintLayout layoutBlock1;

  @NonNull
  public final LinearLayout layoutTimeNum;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvProfitPeriod;

  @NonNull
  public final TextView tvTimeNum;

  /**
   * Typed as plain View, so any view type with this id satisfies the binding.
   */
  @NonNull
  public final View viewCenterVer;

  /**
   * Private so each instance comes from bind, where every argument has been checked non-null.
   */
  private FundViewholderBondBannerCard1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBgCard2, @NonNull ConstraintLayout layoutBlock1,
      @NonNull LinearLayout layoutTimeNum, @NonNull TextView tvCardTitle,
      @NonNull TextView tvConfirm, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull TextView tvLabel3, @NonNull TextView tvPercent, @NonNull TextView tvProfitPeriod,
      @NonNull TextView tvTimeNum, @NonNull View viewCenterVer) {
    this.rootView = rootView;
    this.ivBgCard2 = ivBgCard2;
    this.layoutBlock1 = layoutBlock1;
    this.layoutTimeNum = layoutTimeNum;
    this.tvCardTitle = tvCardTitle;
    this.tvConfirm = tvConfirm;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvPercent = tvPercent;
    this.tvProfitPeriod = tvProfitPeriod;
    this.tvTimeNum = tvTimeNum;
    this.viewCenterVer = viewCenterVer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the root gets no parent layout params and is returned detached.
   */
  @NonNull
  public static FundViewholderBondBannerCard1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundViewholderBondBannerCard1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate returns the card root, not the parent, which bind
    // needs; when attachToParent is true the root is added by addView below instead.
    View root = inflater.inflate(R.layout.fund_viewholder_bond_banner_card1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundViewholderBondBannerCard1Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Twelve lookups in fixed order, each setting id before searching; the first null breaks out
    // with id naming that view, and the views after it are not searched.
    missingId: {
      id = R.id.iv_bg_card2;
      ImageView ivBgCard2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBgCard2 == null) {
        break missingId;
      }

      id = R.id.layout_block1;
      ConstraintLayout layoutBlock1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlock1 == null) {
        break missingId;
      }

      id = R.id.layout_time_num;
      LinearLayout layoutTimeNum = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeNum == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_profit_period;
      TextView tvProfitPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitPeriod == null) {
        break missingId;
      }

      id = R.id.tv_time_num;
      TextView tvTimeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeNum == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all twelve views were found.
      id = R.id.view_center_ver;
      View viewCenterVer = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterVer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException rather
      // than the missing-view error.
      return new FundViewholderBondBannerCard1Binding((LinearLayout) rootView, ivBgCard2,
          layoutBlock1, layoutTimeNum, tvCardTitle, tvConfirm, tvLabel1, tvLabel2, tvLabel3,
          tvPercent, tvProfitPeriod, tvTimeNum, viewCenterVer);
    }
    // Looks up the resource name of the failing id, so the message names the view, for example one
    // ending in id/tv_percent when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
