/*
 * Binds a second banner card layout: inflate builds the view tree and bind finds ten required
 * views by id under the LinearLayout root, a block container, a label row, a time row and seven
 * text views, and keeps them in one immutable holder. Unlike the first card it has a description
 * text and a label row but no background image, percent or profit text. bind throws naming the
 * first view it cannot find.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.fund.R;

public final class FundViewholderBondBannerCard2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout layoutBlock1;

  @NonNull
  public final LinearLayout layoutLabel;

  @NonNull
  public final LinearLayout layoutTimeNum;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvTimeNum;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private FundViewholderBondBannerCard2Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layoutBlock1, @NonNull LinearLayout layoutLabel,
      @NonNull LinearLayout layoutTimeNum, @NonNull TextView tvCardTitle,
      @NonNull TextView tvConfirm, @NonNull TextView tvDesc, @NonNull TextView tvLabel1,
      @NonNull TextView tvLabel2, @NonNull TextView tvLabel3, @NonNull TextView tvTimeNum) {
    this.rootView = rootView;
    this.layoutBlock1 = layoutBlock1;
    this.layoutLabel = layoutLabel;
    this.layoutTimeNum = layoutTimeNum;
    this.tvCardTitle = tvCardTitle;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvTimeNum = tvTimeNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the card root is detached and gets no parent layout params.
   */
  @NonNull
  public static FundViewholderBondBannerCard2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundViewholderBondBannerCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the parent shape the root's layout params and
    // still returns the root itself for bind; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.fund_viewholder_bond_banner_card2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundViewholderBondBannerCard2Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The first absent view in this order ends the block with id set to it; for example, if
    // tv_desc is missing the error names tv_desc even when later views are also missing.
    missingId: {
      id = R.id.layout_block1;
      ConstraintLayout layoutBlock1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlock1 == null) {
        break missingId;
      }

      id = R.id.layout_label;
      LinearLayout layoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLabel == null) {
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

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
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

      id = R.id.tv_time_num;
      TextView tvTimeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeNum == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new FundViewholderBondBannerCard2Binding((LinearLayout) rootView, layoutBlock1,
          layoutLabel, layoutTimeNum, tvCardTitle, tvConfirm, tvDesc, tvLabel1, tvLabel2, tvLabel3,
          tvTimeNum);
    }
    // id still holds the failing lookup, which getResourceName turns into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
