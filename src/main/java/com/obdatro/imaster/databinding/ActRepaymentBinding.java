/*
 * Binds the act_repayment layout to typed references. inflate builds the view tree from the layout
 * resource and hands it to bind, which looks up ten required child views by id. bind stores them,
 * together with the LinearLayout root, in one holder whose fields are all final. Callers either
 * inflate a fresh tree or call bind on a tree they already have, and the same checks run either
 * way. A missing child stops construction with an exception naming that id, so a returned instance
 * has every field non-null.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.ui.loan.repayment.PawnedStockList;

public final class ActRepaymentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot, which satisfies the
   * ViewBinding contract with a LinearLayout return type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRepaymentRepayment;

  @NonNull
  public final PawnedStockList idRepaymentPawnedStockList;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvRepaymentAgreementAlertEnddate;

  @NonNull
  public final TextView tvRepaymentAgreementCalbackamt;

  @NonNull
  public final TextView tvRepaymentAgreementDueintr;

  @NonNull
  public final TextView tvRepaymentAgreementDuerate;

  @NonNull
  public final TextView tvRepaymentAgreementEnddate;

  @NonNull
  public final TextView tvRepaymentAgreementGpzysno;

  @NonNull
  public final TextView tvRepaymentAgreementStatus;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check; the
   * constructor only stores the references it is given.
   */
  private ActRepaymentBinding(@NonNull LinearLayout rootView, @NonNull Button btnRepaymentRepayment,
      @NonNull PawnedStockList idRepaymentPawnedStockList, @NonNull BaseTitle title,
      @NonNull TextView tvRepaymentAgreementAlertEnddate,
      @NonNull TextView tvRepaymentAgreementCalbackamt, @NonNull TextView tvRepaymentAgreementDueintr,
      @NonNull TextView tvRepaymentAgreementDuerate, @NonNull TextView tvRepaymentAgreementEnddate,
      @NonNull TextView tvRepaymentAgreementGpzysno, @NonNull TextView tvRepaymentAgreementStatus) {
    this.rootView = rootView;
    this.btnRepaymentRepayment = btnRepaymentRepayment;
    this.idRepaymentPawnedStockList = idRepaymentPawnedStockList;
    this.title = title;
    this.tvRepaymentAgreementAlertEnddate = tvRepaymentAgreementAlertEnddate;
    this.tvRepaymentAgreementCalbackamt = tvRepaymentAgreementCalbackamt;
    this.tvRepaymentAgreementDueintr = tvRepaymentAgreementDueintr;
    this.tvRepaymentAgreementDuerate = tvRepaymentAgreementDuerate;
    this.tvRepaymentAgreementEnddate = tvRepaymentAgreementEnddate;
    this.tvRepaymentAgreementGpzysno = tvRepaymentAgreementGpzysno;
    this.tvRepaymentAgreementStatus = tvRepaymentAgreementStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached; the caller must add getRoot to a hierarchy or set it as content.
   */
  @NonNull
  public static ActRepaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater even when attaching, so parent only supplies layout params and
   * the inflater returns the layout's own top view, which bind then casts. Attachment is done
   * separately by addView, and attachToParent true with a null parent throws NullPointerException
   * there.
   */
  @NonNull
  public static ActRepaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_repayment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required view is found in turn, and id is updated before each lookup. When a lookup
   * returns null, the break therefore leaves the last attempted id for the error message.
   */
  @NonNull
  public static ActRepaymentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: any break skips the constructor call and
    // falls through to the throw below.
    missingId: {
      id = R.id.btn_repayment_repayment;
      Button btnRepaymentRepayment = ViewBindings.findChildViewById(rootView, id);
      if (btnRepaymentRepayment == null) {
        break missingId;
      }

      id = R.id.id_repayment_pawned_stock_list;
      PawnedStockList idRepaymentPawnedStockList = ViewBindings.findChildViewById(rootView, id);
      if (idRepaymentPawnedStockList == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_repayment_agreement_alert_enddate;
      TextView tvRepaymentAgreementAlertEnddate = ViewBindings.findChildViewById(rootView, id);
      if (tvRepaymentAgreementAlertEnddate == null) {
        break missingId;
      }

      id = R.id.tv_repayment_agreement_calbackamt;
      TextView tvRepaymentAgreementCalbackamt = ViewBindings.findChildViewById(rootView, id);
      if (tvRepaymentAgreementCalbackamt == null) {
        break missingId;
      }

      id = R.id.tv_repayment_agreement_dueintr;
      TextView tvRepaymentAgreementDueintr = ViewBindings.findChildViewById(rootView, id);
      if (tvRepaymentAgreementDueintr == null) {
        break missingId;
      }

      id = R.id.tv_repayment_agreement_duerate;
      TextView tvRepaymentAgreementDuerate = ViewBindings.findChildViewById(rootView, id);
      if (tvRepaymentAgreementDuerate == null) {
        break missingId;
      }

      id = R.id.tv_repayment_agreement_enddate;
      TextView tvRepaymentAgreementEnddate = ViewBindings.findChildViewById(rootView, id);
      if (tvRepaymentAgreementEnddate == null) {
        break missingId;
      }

      id = R.id.tv_repayment_agreement_gpzysno;
      TextView tvRepaymentAgreementGpzysno = ViewBindings.findChildViewById(rootView, id);
      if (tvRepaymentAgreementGpzysno == null) {
        break missingId;
      }

      id = R.id.tv_repayment_agreement_status;
      TextView tvRepaymentAgreementStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRepaymentAgreementStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, e.g. when bind is
      // handed a view from a different layout whose ids happen to match.
      return new ActRepaymentBinding((LinearLayout) rootView, btnRepaymentRepayment,
          idRepaymentPawnedStockList, title, tvRepaymentAgreementAlertEnddate,
          tvRepaymentAgreementCalbackamt, tvRepaymentAgreementDueintr, tvRepaymentAgreementDuerate,
          tvRepaymentAgreementEnddate, tvRepaymentAgreementGpzysno, tvRepaymentAgreementStatus);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // a view rather than a number. Lookups stop at the first miss: if title is absent but the
    // button and stock list are present, title's name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
