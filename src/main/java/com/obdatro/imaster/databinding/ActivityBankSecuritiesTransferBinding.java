/*
 * Gives code typed, non-null references to thirty named views of the
 * activity_bank_securities_transfer layout, whose root must be a LinearLayout. Either inflate
 * overload builds the view tree and hands its root to bind. Bind resolves each named descendant by
 * ID and passes them, with the root, to the private constructor. Because construction happens only
 * through bind, and bind throws as soon as one ID cannot be found, every instance holds all thirty
 * views. The object keeps no state beyond these final references.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.widget.BankSecuritiesTabLayout;
import com.obdatro.imaster.trade.widget.MaskNumberEditText;
import com.torvotra.ui.base.PasswordEdit;
import com.youth.banner.Banner;

public final class ActivityBankSecuritiesTransferBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot, which narrows
   * the ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are final and set once by the constructor. Each holds the view whose layout
   * ID is the snake-case form of its name, so bannerAdvert comes from R.id.banner_advert, typed as
   * the class bind assigned it to.
   */
  @NonNull
  public final Banner bannerAdvert;

  @NonNull
  public final Button btnCommitTransfer;

  @NonNull
  public final ConstraintLayout clBankSelection;

  @NonNull
  public final ConstraintLayout clTransferTime;

  /**
   * The view with ID et_enter_bank_balance must be a MaskNumberEditText or a subclass, and the
   * same holds for et_enter_capital_pwd and PasswordEdit; otherwise bind fails with
   * ClassCastException.
   */
  @NonNull
  public final MaskNumberEditText etEnterBankBalance;

  @NonNull
  public final PasswordEdit etEnterCapitalPwd;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView iconBankMore;

  @NonNull
  public final ImageView ivTransferBankIcon;

  @NonNull
  public final LinearLayout llBankBalance;

  @NonNull
  public final LinearLayout llCapitalPwdLayout;

  @NonNull
  public final LinearLayout llTips;

  /**
   * Despite its ll prefix this reference is a RelativeLayout, so the layout's
   * ll_transfer_introduction view must be one; changing either side alone makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout llTransferIntroduction;

  @NonNull
  public final RelativeLayout rlHotService;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final BankSecuritiesTabLayout tabBankSecuritiesTransfer;

  @NonNull
  public final TextView tvBankBalance;

  @NonNull
  public final TextView tvBankBalanceAll;

  @NonNull
  public final TextView tvBankManger;

  @NonNull
  public final TextView tvEmptyTip;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvQuery;

  @NonNull
  public final TextView tvQueryAmount;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTransferBankName;

  @NonNull
  public final TextView tvTransferIntroduction;

  @NonNull
  public final TextView tvTransferTime;

  @NonNull
  public final TextView tvTransferTimeTitle;

  /**
   * Private, so instances come only from bind after every argument has been checked non-null. Long
   * runs of parameters share a type, such as the fourteen TextViews at the end, so swapping two at
   * the call in bind would compile but mis-wire the fields.
   */
  private ActivityBankSecuritiesTransferBinding(@NonNull LinearLayout rootView,
      @NonNull Banner bannerAdvert, @NonNull Button btnCommitTransfer,
      @NonNull ConstraintLayout clBankSelection, @NonNull ConstraintLayout clTransferTime,
      @NonNull MaskNumberEditText etEnterBankBalance, @NonNull PasswordEdit etEnterCapitalPwd,
      @NonNull ImageView iconBack, @NonNull ImageView iconBankMore,
      @NonNull ImageView ivTransferBankIcon, @NonNull LinearLayout llBankBalance,
      @NonNull LinearLayout llCapitalPwdLayout, @NonNull LinearLayout llTips,
      @NonNull RelativeLayout llTransferIntroduction, @NonNull RelativeLayout rlHotService,
      @NonNull RelativeLayout rlTitle, @NonNull BankSecuritiesTabLayout tabBankSecuritiesTransfer,
      @NonNull TextView tvBankBalance, @NonNull TextView tvBankBalanceAll,
      @NonNull TextView tvBankManger, @NonNull TextView tvEmptyTip, @NonNull TextView tvLeft,
      @NonNull TextView tvQuery, @NonNull TextView tvQueryAmount, @NonNull TextView tvService,
      @NonNull TextView tvTips, @NonNull TextView tvTitle, @NonNull TextView tvTransferBankName,
      @NonNull TextView tvTransferIntroduction, @NonNull TextView tvTransferTime,
      @NonNull TextView tvTransferTimeTitle) {
    this.rootView = rootView;
    this.bannerAdvert = bannerAdvert;
    this.btnCommitTransfer = btnCommitTransfer;
    this.clBankSelection = clBankSelection;
    this.clTransferTime = clTransferTime;
    this.etEnterBankBalance = etEnterBankBalance;
    this.etEnterCapitalPwd = etEnterCapitalPwd;
    this.iconBack = iconBack;
    this.iconBankMore = iconBankMore;
    this.ivTransferBankIcon = ivTransferBankIcon;
    this.llBankBalance = llBankBalance;
    this.llCapitalPwdLayout = llCapitalPwdLayout;
    this.llTips = llTips;
    this.llTransferIntroduction = llTransferIntroduction;
    this.rlHotService = rlHotService;
    this.rlTitle = rlTitle;
    this.tabBankSecuritiesTransfer = tabBankSecuritiesTransfer;
    this.tvBankBalance = tvBankBalance;
    this.tvBankBalanceAll = tvBankBalanceAll;
    this.tvBankManger = tvBankManger;
    this.tvEmptyTip = tvEmptyTip;
    this.tvLeft = tvLeft;
    this.tvQuery = tvQuery;
    this.tvQueryAmount = tvQueryAmount;
    this.tvService = tvService;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvTransferBankName = tvTransferBankName;
    this.tvTransferIntroduction = tvTransferIntroduction;
    this.tvTransferTime = tvTransferTime;
    this.tvTransferTimeTitle = tvTransferTimeTitle;
  }

  /**
   * Returns the same LinearLayout passed to the constructor, which is the view to hand to
   * setContentView or to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes of the root get no container to resolve
   * against; use the three-argument form when the target ViewGroup is known.
   */
  @NonNull
  public static ActivityBankSecuritiesTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankSecuritiesTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters. Attaching is
    // done separately, because inflating with attach set to true would return the parent rather
    // than the new root, and bind would then search from, and cast, the wrong view.
    View root = inflater.inflate(R.layout.activity_bank_securities_transfer, parent, false);
    // When attachToParent is true a non-null parent is required, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere. rootView must be a LinearLayout because it is cast
   * once all lookups succeed.
   */
  @NonNull
  public static ActivityBankSecuritiesTransferBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block gives one exit for every failure: any break skips the return and falls
    // through to the throw, with id still holding the ID that failed.
    missingId: {
      // id is set before each lookup, not after, so a break leaves it naming the view that was not
      // found. Each generic lookup result is checked against the declared local type, so a view
      // with the right ID but the wrong class throws ClassCastException before the null check.
      id = R.id.banner_advert;
      Banner bannerAdvert = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdvert == null) {
        break missingId;
      }

      // Example: if banner_advert resolves but btn_commit_transfer does not, control breaks here
      // with id equal to R.id.btn_commit_transfer, and none of the later twenty-eight views is
      // looked up.
      id = R.id.btn_commit_transfer;
      Button btnCommitTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnCommitTransfer == null) {
        break missingId;
      }

      id = R.id.cl_bank_selection;
      ConstraintLayout clBankSelection = ViewBindings.findChildViewById(rootView, id);
      if (clBankSelection == null) {
        break missingId;
      }

      id = R.id.cl_transfer_time;
      ConstraintLayout clTransferTime = ViewBindings.findChildViewById(rootView, id);
      if (clTransferTime == null) {
        break missingId;
      }

      id = R.id.et_enter_bank_balance;
      MaskNumberEditText etEnterBankBalance = ViewBindings.findChildViewById(rootView, id);
      if (etEnterBankBalance == null) {
        break missingId;
      }

      id = R.id.et_enter_capital_pwd;
      PasswordEdit etEnterCapitalPwd = ViewBindings.findChildViewById(rootView, id);
      if (etEnterCapitalPwd == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.icon_bank_more;
      ImageView iconBankMore = ViewBindings.findChildViewById(rootView, id);
      if (iconBankMore == null) {
        break missingId;
      }

      id = R.id.iv_transfer_bank_icon;
      ImageView ivTransferBankIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTransferBankIcon == null) {
        break missingId;
      }

      id = R.id.ll_bank_balance;
      LinearLayout llBankBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBankBalance == null) {
        break missingId;
      }

      id = R.id.ll_capital_pwd_layout;
      LinearLayout llCapitalPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCapitalPwdLayout == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.ll_transfer_introduction;
      RelativeLayout llTransferIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (llTransferIntroduction == null) {
        break missingId;
      }

      id = R.id.rl_hot_service;
      RelativeLayout rlHotService = ViewBindings.findChildViewById(rootView, id);
      if (rlHotService == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tab_bank_securities_transfer;
      BankSecuritiesTabLayout tabBankSecuritiesTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tabBankSecuritiesTransfer == null) {
        break missingId;
      }

      id = R.id.tv_bank_balance;
      TextView tvBankBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBankBalance == null) {
        break missingId;
      }

      id = R.id.tv_bank_balance_all;
      TextView tvBankBalanceAll = ViewBindings.findChildViewById(rootView, id);
      if (tvBankBalanceAll == null) {
        break missingId;
      }

      id = R.id.tv_bank_manger;
      TextView tvBankManger = ViewBindings.findChildViewById(rootView, id);
      if (tvBankManger == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_query;
      TextView tvQuery = ViewBindings.findChildViewById(rootView, id);
      if (tvQuery == null) {
        break missingId;
      }

      id = R.id.tv_query_amount;
      TextView tvQueryAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvQueryAmount == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_transfer_bank_name;
      TextView tvTransferBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferBankName == null) {
        break missingId;
      }

      id = R.id.tv_transfer_introduction;
      TextView tvTransferIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_transfer_time;
      TextView tvTransferTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferTime == null) {
        break missingId;
      }

      id = R.id.tv_transfer_time_title;
      TextView tvTransferTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferTimeTitle == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null. The cast of rootView comes last,
      // so a root of the wrong type shows up as ClassCastException only after every child was
      // found.
      return new ActivityBankSecuritiesTransferBinding((LinearLayout) rootView, bannerAdvert,
          btnCommitTransfer, clBankSelection, clTransferTime, etEnterBankBalance,
          etEnterCapitalPwd, iconBack, iconBankMore, ivTransferBankIcon, llBankBalance,
          llCapitalPwdLayout, llTips, llTransferIntroduction, rlHotService, rlTitle,
          tabBankSecuritiesTransfer, tvBankBalance, tvBankBalanceAll, tvBankManger, tvEmptyTip,
          tvLeft, tvQuery, tvQueryAmount, tvService, tvTips, tvTitle, tvTransferBankName,
          tvTransferIntroduction, tvTransferTime, tvTransferTimeTitle);
    }
    // getResourceName turns the int ID into a package:type/entry string, so in the example above
    // the message ends in id/btn_commit_transfer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and both inflate
    // methods, and callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
