/*
 * Wraps the act_national_bond layout so callers reach its seventeen child views through typed
 * final fields instead of repeated id lookups. Both inflate overloads funnel into bind, which
 * resolves every child against the inflated root and either builds the holder or throws naming the
 * first id it could not find. The constructor is private, so bind is the only way an instance is
 * created, and every field is therefore non-null once an instance exists. The root must be a
 * LinearLayout, since bind casts it to one.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitleWithProgress;

/**
 * Instances hold only the view references captured at bind time; because the fields are final,
 * replacing a child in the tree later is not reflected here.
 */
public final class ActNationalBondBinding implements ViewBinding {
  /**
   * Kept private; getRoot is its only accessor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitleWithProgress baseTitleWithProgress;

  @NonNull
  public final LinearLayout layoutLoanList;

  @NonNull
  public final LinearLayout llBondLayout;

  @NonNull
  public final ListView orderedListview;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvAvailableFund;

  /**
   * Held as an ImageView and looked up as one in bind, so it has no text API despite the tv
   * prefix.
   */
  @NonNull
  public final ImageView tvBondFlag;

  @NonNull
  public final TextView tvBondName;

  @NonNull
  public final TextView tvFindBond;

  @NonNull
  public final TextView tvLoanBond;

  @NonNull
  public final TextView tvMaxEarningRate;

  @NonNull
  public final TextView tvProductIntroduce;

  @NonNull
  public final TextView tvReferXbao;

  @NonNull
  public final TextView tvRevokeBond;

  /**
   * Only stores the references and does no lookup or null check itself, relying on bind having
   * verified each view first.
   */
  private ActNationalBondBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTitleWithProgress baseTitleWithProgress,
      @NonNull LinearLayout layoutLoanList, @NonNull LinearLayout llBondLayout,
      @NonNull ListView orderedListview, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView tvAvailableFund, @NonNull ImageView tvBondFlag,
      @NonNull TextView tvBondName, @NonNull TextView tvFindBond, @NonNull TextView tvLoanBond,
      @NonNull TextView tvMaxEarningRate, @NonNull TextView tvProductIntroduce,
      @NonNull TextView tvReferXbao, @NonNull TextView tvRevokeBond) {
    this.rootView = rootView;
    this.baseTitleWithProgress = baseTitleWithProgress;
    this.layoutLoanList = layoutLoanList;
    this.llBondLayout = llBondLayout;
    this.orderedListview = orderedListview;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.tvAvailableFund = tvAvailableFund;
    this.tvBondFlag = tvBondFlag;
    this.tvBondName = tvBondName;
    this.tvFindBond = tvFindBond;
    this.tvLoanBond = tvLoanBond;
    this.tvMaxEarningRate = tvMaxEarningRate;
    this.tvProductIntroduce = tvProductIntroduce;
    this.tvReferXbao = tvReferXbao;
    this.tvRevokeBond = tvRevokeBond;
  }

  /**
   * Returns the same LinearLayout passed to bind, typed narrower than the ViewBinding contract's
   * View so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout's root gets no parent-derived layout params and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActNationalBondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNationalBondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still given to the inflater so root layout params are built for it, but
    // attaching is done by hand: inflating with attach true would return the parent rather than
    // the layout root, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.act_national_bond, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view whose tree matches act_national_bond. The checks run in
   * field order, so if both tv_bond_flag and tv_revoke_bond were absent, the message names only
   * tv_bond_flag, and tv_revoke_bond is reported only after tv_bond_flag is present.
   */
  @NonNull
  public static ActNationalBondBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.baseTitleWithProgress;
      BaseTitleWithProgress baseTitleWithProgress = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleWithProgress == null) {
        break missingId;
      }

      id = R.id.layout_loan_list;
      LinearLayout layoutLoanList = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoanList == null) {
        break missingId;
      }

      id = R.id.ll_bond_layout;
      LinearLayout llBondLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBondLayout == null) {
        break missingId;
      }

      id = R.id.ordered_listview;
      ListView orderedListview = ViewBindings.findChildViewById(rootView, id);
      if (orderedListview == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tv_available_fund;
      TextView tvAvailableFund = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableFund == null) {
        break missingId;
      }

      id = R.id.tv_bond_flag;
      ImageView tvBondFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvBondFlag == null) {
        break missingId;
      }

      id = R.id.tv_bond_name;
      TextView tvBondName = ViewBindings.findChildViewById(rootView, id);
      if (tvBondName == null) {
        break missingId;
      }

      id = R.id.tv_find_bond;
      TextView tvFindBond = ViewBindings.findChildViewById(rootView, id);
      if (tvFindBond == null) {
        break missingId;
      }

      id = R.id.tv_loan_bond;
      TextView tvLoanBond = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanBond == null) {
        break missingId;
      }

      id = R.id.tv_max_earning_rate;
      TextView tvMaxEarningRate = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxEarningRate == null) {
        break missingId;
      }

      id = R.id.tv_product_introduce;
      TextView tvProductIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvProductIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_refer_xbao;
      TextView tvReferXbao = ViewBindings.findChildViewById(rootView, id);
      if (tvReferXbao == null) {
        break missingId;
      }

      id = R.id.tv_revoke_bond;
      TextView tvRevokeBond = ViewBindings.findChildViewById(rootView, id);
      if (tvRevokeBond == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActNationalBondBinding((LinearLayout) rootView, baseTitleWithProgress,
          layoutLoanList, llBondLayout, orderedListview, textView11, textView12, textView7,
          textView8, tvAvailableFund, tvBondFlag, tvBondName, tvFindBond, tvLoanBond,
          tvMaxEarningRate, tvProductIntroduce, tvReferXbao, tvRevokeBond);
    }
    // id still holds the last value assigned before the break, which is the missing view's id;
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout mismatch fail at bind time rather than later, when a field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
