/*
 * Binds the activity_pledge_confirm layout, rooted at a LinearLayout, to ten views: six TextViews,
 * two LinearLayouts, a CheckBox and a BaseTitle. Callers get an instance from inflate, which
 * inflates the layout, optionally attaches it, and passes the root to bind, or call bind on an
 * existing tree. bind resolves the ten ids in a fixed order and returns a binding only when all
 * are present, otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id. All fields are final and assigned once.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityPledgeConfirmBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actPledgeSubmit;

  @NonNull
  public final TextView actPledgeTotalTv;

  @NonNull
  public final LinearLayout llSelectFundWay;

  @NonNull
  public final TextView loanDuerate;

  @NonNull
  public final TextView loanGhdays;

  @NonNull
  public final TextView pledgesAgreement;

  @NonNull
  public final CheckBox pledgesConfirmCb;

  @NonNull
  public final LinearLayout pledgesContainer;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvSelectedWay;

  /**
   * Takes the root plus the ten views in the same order bind resolves them; private so that no
   * instance exists with a null field.
   */
  private ActivityPledgeConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actPledgeSubmit, @NonNull TextView actPledgeTotalTv,
      @NonNull LinearLayout llSelectFundWay, @NonNull TextView loanDuerate,
      @NonNull TextView loanGhdays, @NonNull TextView pledgesAgreement,
      @NonNull CheckBox pledgesConfirmCb, @NonNull LinearLayout pledgesContainer,
      @NonNull BaseTitle title, @NonNull TextView tvSelectedWay) {
    this.rootView = rootView;
    this.actPledgeSubmit = actPledgeSubmit;
    this.actPledgeTotalTv = actPledgeTotalTv;
    this.llSelectFundWay = llSelectFundWay;
    this.loanDuerate = loanDuerate;
    this.loanGhdays = loanGhdays;
    this.pledgesAgreement = pledgesAgreement;
    this.pledgesConfirmCb = pledgesConfirmCb;
    this.pledgesContainer = pledgesContainer;
    this.title = title;
    this.tvSelectedWay = tvSelectedWay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPledgeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root comes back detached and with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPledgeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which is what bind expects;
    // a parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_pledge_confirm, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers asking for attachment
    // must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPledgeConfirmBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in {@code id}.
    int id;
    // Checks run from act_pledge_submit to tv_selected_way; the first null ends the block and
    // leaves every later view unchecked.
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

      id = R.id.ll_select_fund_way;
      LinearLayout llSelectFundWay = ViewBindings.findChildViewById(rootView, id);
      if (llSelectFundWay == null) {
        break missingId;
      }

      id = R.id.loan_duerate;
      TextView loanDuerate = ViewBindings.findChildViewById(rootView, id);
      if (loanDuerate == null) {
        break missingId;
      }

      id = R.id.loan_ghdays;
      TextView loanGhdays = ViewBindings.findChildViewById(rootView, id);
      if (loanGhdays == null) {
        break missingId;
      }

      id = R.id.pledges_agreement;
      TextView pledgesAgreement = ViewBindings.findChildViewById(rootView, id);
      if (pledgesAgreement == null) {
        break missingId;
      }

      id = R.id.pledges_confirm_cb;
      CheckBox pledgesConfirmCb = ViewBindings.findChildViewById(rootView, id);
      if (pledgesConfirmCb == null) {
        break missingId;
      }

      id = R.id.pledges_container;
      LinearLayout pledgesContainer = ViewBindings.findChildViewById(rootView, id);
      if (pledgesContainer == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_selected_way;
      TextView tvSelectedWay = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedWay == null) {
        break missingId;
      }

      // All ten lookups returned views; a root that is not a LinearLayout would throw
      // ClassCastException at this cast.
      return new ActivityPledgeConfirmBinding((LinearLayout) rootView, actPledgeSubmit,
          actPledgeTotalTv, llSelectFundWay, loanDuerate, loanGhdays, pledgesAgreement,
          pledgesConfirmCb, pledgesContainer, title, tvSelectedWay);
    }
    // Resolves the failing id to its resource name; a missing pledges_confirm_cb, with the six
    // views before it present, yields a message ending in id/pledges_confirm_cb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
