/*
 * Binds the activity_pledge_replenish_confirm layout, rooted at a LinearLayout, to seven views:
 * five TextViews, a LinearLayout and a BaseTitle. inflate builds the tree, attaches it only on
 * request, and hands it to bind, which checks the ids one after another. bind returns a fully
 * filled binding or throws a NullPointerException naming the first id it could not find.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityPledgeReplenishConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actPledgeSubmit;

  @NonNull
  public final TextView actPledgeTotalTv;

  @NonNull
  public final TextView loanContractNumber;

  @NonNull
  public final TextView loanLastStatus;

  @NonNull
  public final LinearLayout pledgesContainer;

  @NonNull
  public final TextView replenishMoney;

  @NonNull
  public final BaseTitle title;

  /**
   * Private so that only bind builds instances, and only after each of the seven views has passed
   * its null check.
   */
  private ActivityPledgeReplenishConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actPledgeSubmit, @NonNull TextView actPledgeTotalTv,
      @NonNull TextView loanContractNumber, @NonNull TextView loanLastStatus,
      @NonNull LinearLayout pledgesContainer, @NonNull TextView replenishMoney,
      @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.actPledgeSubmit = actPledgeSubmit;
    this.actPledgeTotalTv = actPledgeTotalTv;
    this.loanContractNumber = loanContractNumber;
    this.loanLastStatus = loanLastStatus;
    this.pledgesContainer = pledgesContainer;
    this.replenishMoney = replenishMoney;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPledgeReplenishConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPledgeReplenishConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; the explicit addView below does
    // the attaching when requested.
    View root = inflater.inflate(R.layout.activity_pledge_replenish_confirm, parent, false);
    // Needs parent to be non-null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPledgeReplenishConfirmBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in {@code id}.
    int id;
    // The seven ids are tried in declaration order; once one is missing, none after it is looked
    // up.
    missingId: {
      id = R.id.act_pledge_submit;
      TextView actPledgeSubmit = ViewBindings.findChildViewById(rootView, id);
      if (actPledgeSubmit == null) {
        break missingId;
      }

      id = R.id.act_pledge_total_tv;
      TextView actPledgeTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (actPledgeTotalTv == null) {
        break missingId;
      }

      id = R.id.loan_contract_number;
      TextView loanContractNumber = ViewBindings.findChildViewById(rootView, id);
      if (loanContractNumber == null) {
        break missingId;
      }

      id = R.id.loan_last_status;
      TextView loanLastStatus = ViewBindings.findChildViewById(rootView, id);
      if (loanLastStatus == null) {
        break missingId;
      }

      id = R.id.pledges_container;
      LinearLayout pledgesContainer = ViewBindings.findChildViewById(rootView, id);
      if (pledgesContainer == null) {
        break missingId;
      }

      id = R.id.replenish_money;
      TextView replenishMoney = ViewBindings.findChildViewById(rootView, id);
      if (replenishMoney == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast requires a LinearLayout root.
      return new ActivityPledgeReplenishConfirmBinding((LinearLayout) rootView, actPledgeSubmit,
          actPledgeTotalTv, loanContractNumber, loanLastStatus, pledgesContainer, replenishMoney,
          title);
    }
    // A missing replenish_money with the five earlier views present leaves id at
    // R.id.replenish_money, and its resource name closes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
