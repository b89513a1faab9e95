/*
 * Binds the act_loan_detail layout to twenty typed view references: two LinearLayout sections, a
 * RelativeLayout with an ImageView, a LoanHistoryView, a BaseTitle and fourteen text views.
 * Callers either inflate the layout through an inflate overload or pass an already inflated root
 * to bind. Both routes end in bind, the only place an instance is created. bind checks the ids one
 * after another in a fixed order and throws a NullPointerException naming the first id it cannot
 * find, so every instance that exists has all twenty references set.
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
import com.torvotra.ui.loan.myloan.LoanHistoryView;

public final class ActLoanDetailBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, narrowed to LinearLayout. Nothing in the class
   * reads it except getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RelativeLayout, so the layout must declare act_loan_detail_btn_his on a
   * RelativeLayout or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout actLoanDetailBtnHis;

  @NonNull
  public final LinearLayout actLoanDetailContractLayout;

  @NonNull
  public final ImageView actLoanDetailImgHis;

  @NonNull
  public final LinearLayout actLoanDetailLoanLayout;

  @NonNull
  public final TextView actLoanDetailTvApplyDay;

  @NonNull
  public final TextView actLoanDetailTvApplyMoney;

  @NonNull
  public final TextView actLoanDetailTvApplyName;

  @NonNull
  public final TextView actLoanDetailTvApplyNum;

  @NonNull
  public final TextView actLoanDetailTvApplyTime;

  @NonNull
  public final TextView actLoanDetailTvApplyType;

  @NonNull
  public final TextView actLoanDetailTvContractAddMoney;

  @NonNull
  public final TextView actLoanDetailTvContractBuyMoney;

  @NonNull
  public final TextView actLoanDetailTvContractLixi;

  @NonNull
  public final TextView actLoanDetailTvContractNum;

  @NonNull
  public final TextView actLoanDetailTvContractStatus;

  @NonNull
  public final TextView actLoanDetailTvContractStock;

  @NonNull
  public final TextView actLoanDetailTvLilv;

  @NonNull
  public final TextView actLoanDetailTvTime;

  /**
   * Its class lives in a different package from this binding. The layout must place
   * act_loan_detail_view_his_info on that class or a subclass for the lookup in bind to succeed.
   */
  @NonNull
  public final LoanHistoryView actLoanDetailViewHisInfo;

  /**
   * Typed as BaseTitle, so the view under R.id.title in this layout must be a BaseTitle or a
   * subclass of it.
   */
  @NonNull
  public final BaseTitle title;

  /**
   * Takes the root and the twenty views in the same order bind finds them. It copies references
   * only and performs no checks, so it stays private and is reached only from bind once every
   * lookup has passed.
   */
  private ActLoanDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actLoanDetailBtnHis,
      @NonNull LinearLayout actLoanDetailContractLayout, @NonNull ImageView actLoanDetailImgHis,
      @NonNull LinearLayout actLoanDetailLoanLayout, @NonNull TextView actLoanDetailTvApplyDay,
      @NonNull TextView actLoanDetailTvApplyMoney, @NonNull TextView actLoanDetailTvApplyName,
      @NonNull TextView actLoanDetailTvApplyNum, @NonNull TextView actLoanDetailTvApplyTime,
      @NonNull TextView actLoanDetailTvApplyType,
      @NonNull TextView actLoanDetailTvContractAddMoney,
      @NonNull TextView actLoanDetailTvContractBuyMoney,
      @NonNull TextView actLoanDetailTvContractLixi, @NonNull TextView actLoanDetailTvContractNum,
      @NonNull TextView actLoanDetailTvContractStatus,
      @NonNull TextView actLoanDetailTvContractStock, @NonNull TextView actLoanDetailTvLilv,
      @NonNull TextView actLoanDetailTvTime, @NonNull LoanHistoryView actLoanDetailViewHisInfo,
      @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.actLoanDetailBtnHis = actLoanDetailBtnHis;
    this.actLoanDetailContractLayout = actLoanDetailContractLayout;
    this.actLoanDetailImgHis = actLoanDetailImgHis;
    this.actLoanDetailLoanLayout = actLoanDetailLoanLayout;
    this.actLoanDetailTvApplyDay = actLoanDetailTvApplyDay;
    this.actLoanDetailTvApplyMoney = actLoanDetailTvApplyMoney;
    this.actLoanDetailTvApplyName = actLoanDetailTvApplyName;
    this.actLoanDetailTvApplyNum = actLoanDetailTvApplyNum;
    this.actLoanDetailTvApplyTime = actLoanDetailTvApplyTime;
    this.actLoanDetailTvApplyType = actLoanDetailTvApplyType;
    this.actLoanDetailTvContractAddMoney = actLoanDetailTvContractAddMoney;
    this.actLoanDetailTvContractBuyMoney = actLoanDetailTvContractBuyMoney;
    this.actLoanDetailTvContractLixi = actLoanDetailTvContractLixi;
    this.actLoanDetailTvContractNum = actLoanDetailTvContractNum;
    this.actLoanDetailTvContractStatus = actLoanDetailTvContractStatus;
    this.actLoanDetailTvContractStock = actLoanDetailTvContractStock;
    this.actLoanDetailTvLilv = actLoanDetailTvLilv;
    this.actLoanDetailTvTime = actLoanDetailTvTime;
    this.actLoanDetailViewHisInfo = actLoanDetailViewHisInfo;
    this.title = title;
  }

  /**
   * Returns the root bind was given, for use as an activity's content view or for adding to a
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. No parent layout params apply, and the caller is
    // responsible for placing getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, because with true the inflater would return the parent instead of the
    // layout root, and bind must receive the layout root. The parent, when non-null, still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.act_loan_detail, parent, false);
    // Attaching is done here by hand. parent must be non-null whenever attachToParent is true, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoanDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id into id first and breaks out of this labelled block on null, so
    // the code after the block always sees the first missing id. For example, if the first nine
    // lookups succeed and act_loan_detail_tv_apply_type is missing, id stays at that id, the
    // remaining ten lookups never run, and the message names apply_type.
    missingId: {
      id = R.id.act_loan_detail_btn_his;
      // findChildViewById returns null when no matching view is found. Its result is cast to the
      // declared type, so a view found under this id but of another class throws
      // ClassCastException instead of taking the break.
      RelativeLayout actLoanDetailBtnHis = ViewBindings.findChildViewById(rootView, id);
      if (actLoanDetailBtnHis == null) {
        break missingId;
      }

      id = R.id.act_loan_detail_contract_layout;
      LinearLayout actLoanDetailContractLayout = ViewBindings.findChildViewById(rootView, id);
      if (actLoanDetailContractLayout == null) {
        break missingId;
      }

      id = R.id.act_loan_detail_img_his;
      ImageView actLoanDetailImgHis = ViewBindings.findChildViewById(rootView, id);
      if (actLoanDetailImgHis == null) {
        break missingId;
      }

      id = R.id.act_loan_detail_loan_layout;
      LinearLayout actLoanDetailLoanLayout = ViewBindings.findChildViewById(rootView, id);
      if (actLoanDetailLoanLayout == null) {
        break missingId;
      }

      id = R.id.act_loan_detail_tv_apply_day;
      TextView actLoanDetailTvApplyDay = ViewBindings.findChildViewById(rootView, id);
      if (actLoanDetailTvApplyDay == null) {
        break missingId;
      }

      id = R.id.act_loan_detail_tv_apply_money;
      TextView actLoanDetailTvApplyMoney = ViewBindings.findChildViewById(rootView, id);
      if (actLoanDetailTvApplyMoney == null) {
        break missingId;
      }

      id = R.id.act_loan_detail_tv_apply_name;
      TextView actLoanDetailTvApplyName = ViewBindings.findChildViewById(rootView, id);
      if (actLoanDetailTvApplyName == null) {
        break missingId;
      }

      id = R.id.act_loan_detail_tv_apply_num;
      TextView actLoanDetailTvApplyNum = ViewBindings.findChildViewById(rootView, id);
      if (actLoanDetailTvApplyNum == null) {
        break missingId;
      }

      id = R.id.act_loan_detail_tv_apply_time;
      TextView actLoanDetailTvApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (actLoanDetailTvApplyTime == null) {
        break missingId;
      }

      id = R.id.act_loan_detail_tv_apply_type;
      TextView actLoanDetailTvApplyType = ViewBindings.findChildViewById(rootView, id);
      if (actLoanDetailTvApplyType == null) {
        break missingId;
      }

      id = R.id.act_loan_detail_tv_contract_add_money;
      TextView actLoanDetailTvContractAddMoney = ViewBindings.findChildViewById(rootView, id);
      if (actLoanDetailTvContractAddMoney == null) {
        break missingId;
      }

      id = R.id.act_loan_detail_tv_contract_buy_money;
      TextView actLoanDetailTvContractBuyMoney = ViewBindings.findChildViewById(rootView, id);
      if (actLoanDetailTvContractBuyMoney == null) {
        break missingId;
      }

      id = R.id.act_loan_detail_tv_contract_lixi;
      TextView actLoanDetailTvContractLixi = ViewBindings.findChildViewById(rootView, id);
      if (actLoanDetailTvContractLixi == null) {
        break missingId;
      }

      id = R.id.act_loan_detail_tv_contract_num;
      TextView actLoanDetailTvContractNum = ViewBindings.findChildViewById(rootView, id);
      if (actLoanDetailTvContractNum == null) {
        break missingId;
      }

      id = R.id.act_loan_detail_tv_contract_status;
      TextView actLoanDetailTvContractStatus = ViewBindings.findChildViewById(rootView, id);
      if (actLoanDetailTvContractStatus == null) {
        break missingId;
      }

      id = R.id.act_loan_detail_tv_contract_stock;
      TextView actLoanDetailTvContractStock = ViewBindings.findChildViewById(rootView, id);
      if (actLoanDetailTvContractStock == null) {
        break missingId;
      }

      id = R.id.act_loan_detail_tv_lilv;
      TextView actLoanDetailTvLilv = ViewBindings.findChildViewById(rootView, id);
      if (actLoanDetailTvLilv == null) {
        break missingId;
      }

      id = R.id.act_loan_detail_tv_time;
      TextView actLoanDetailTvTime = ViewBindings.findChildViewById(rootView, id);
      if (actLoanDetailTvTime == null) {
        break missingId;
      }

      id = R.id.act_loan_detail_view_his_info;
      // The custom view class is resolved by the same lookup and cast as the platform views, so a
      // plain View under this id would fail the cast.
      LoanHistoryView actLoanDetailViewHisInfo = ViewBindings.findChildViewById(rootView, id);
      if (actLoanDetailViewHisInfo == null) {
        break missingId;
      }

      // Looked up last, so a missing title is reported only when all nineteen earlier views were
      // found.
      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout. The arguments follow the
      // constructor's parameter order exactly, and swapping two of the same type would compile but
      // bind the wrong views.
      return new ActLoanDetailBinding((LinearLayout) rootView, actLoanDetailBtnHis,
          actLoanDetailContractLayout, actLoanDetailImgHis, actLoanDetailLoanLayout,
          actLoanDetailTvApplyDay, actLoanDetailTvApplyMoney, actLoanDetailTvApplyName,
          actLoanDetailTvApplyNum, actLoanDetailTvApplyTime, actLoanDetailTvApplyType,
          actLoanDetailTvContractAddMoney, actLoanDetailTvContractBuyMoney,
          actLoanDetailTvContractLixi, actLoanDetailTvContractNum, actLoanDetailTvContractStatus,
          actLoanDetailTvContractStock, actLoanDetailTvLilv, actLoanDetailTvTime,
          actLoanDetailViewHisInfo, title);
    }
    // Resolves the id left by the failed lookup into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required view ends the call here, and no binding with unset references
    // is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
