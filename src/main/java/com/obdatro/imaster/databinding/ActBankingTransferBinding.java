/*
 * Holds typed references to the views of the act_banking_transfer layout, so callers can reach
 * each widget without their own id lookups. The inflate methods build the view tree from that
 * layout and pass its root to bind. bind resolves every id in a fixed order, then either builds
 * the binding or throws an exception naming the first id it could not find. The constructor is
 * private, so instances come only from these static factories, and every field stays fixed once
 * set. getRoot returns the LinearLayout that bind was given.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdato.safekeyboard.NKeyBoardTextField;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.ui.base.PasswordEdit;

public final class ActBankingTransferBinding implements ViewBinding {
  /**
   * The view bind received, kept so getRoot can return it; bind casts it to LinearLayout before
   * storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below refers to the view whose snake_case id matches its name, for example
   * btnCommitTransfer for R.id.btn_commit_transfer. bind finds every one of them before the object
   * exists, so none is null once construction finishes.
   */
  @NonNull
  public final Button btnCommitTransfer;

  @NonNull
  public final EditText etEnterBankBalance;

  @NonNull
  public final NKeyBoardTextField etEnterBankPwd;

  @NonNull
  public final PasswordEdit etEnterCapitalPwd;

  @NonNull
  public final ImageView ivTransferBankIcon;

  @NonNull
  public final ImageView ivTransferCoinIcon;

  @NonNull
  public final LinearLayout llCapitalPwdLayout;

  @NonNull
  public final LinearLayout llInInfoLayout;

  @NonNull
  public final LinearLayout llTransferOutAmount;

  @NonNull
  public final RelativeLayout rlBankSelection;

  @NonNull
  public final RelativeLayout rlCoinSelection;

  @NonNull
  public final RadioButton tabTransferIn;

  @NonNull
  public final RadioButton tabTransferOut;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView transferIntroduction;

  @NonNull
  public final TextView tvChooseBankTitle;

  @NonNull
  public final TextView tvChooseCoinTitle;

  @NonNull
  public final TextView tvQueryAmount;

  @NonNull
  public final TextView tvRolloutAmount;

  @NonNull
  public final TextView tvTransferBankName;

  @NonNull
  public final TextView tvTransferCoinName;

  @NonNull
  public final View viewBankBottomDivider;

  @NonNull
  public final View viewBankBottomSemidivider;

  @NonNull
  public final View viewBankDivider;

  @NonNull
  public final View viewMoneyTopDivider;

  @NonNull
  public final View viewMoneyTopSemidivider;

  private ActBankingTransferBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCommitTransfer, @NonNull EditText etEnterBankBalance,
      @NonNull NKeyBoardTextField etEnterBankPwd, @NonNull PasswordEdit etEnterCapitalPwd,
      @NonNull ImageView ivTransferBankIcon, @NonNull ImageView ivTransferCoinIcon,
      @NonNull LinearLayout llCapitalPwdLayout, @NonNull LinearLayout llInInfoLayout,
      @NonNull LinearLayout llTransferOutAmount, @NonNull RelativeLayout rlBankSelection,
      @NonNull RelativeLayout rlCoinSelection, @NonNull RadioButton tabTransferIn,
      @NonNull RadioButton tabTransferOut, @NonNull BaseTitle title,
      @NonNull TextView transferIntroduction, @NonNull TextView tvChooseBankTitle,
      @NonNull TextView tvChooseCoinTitle, @NonNull TextView tvQueryAmount,
      @NonNull TextView tvRolloutAmount, @NonNull TextView tvTransferBankName,
      @NonNull TextView tvTransferCoinName, @NonNull View viewBankBottomDivider,
      @NonNull View viewBankBottomSemidivider, @NonNull View viewBankDivider,
      @NonNull View viewMoneyTopDivider, @NonNull View viewMoneyTopSemidivider) {
    this.rootView = rootView;
    this.btnCommitTransfer = btnCommitTransfer;
    this.etEnterBankBalance = etEnterBankBalance;
    this.etEnterBankPwd = etEnterBankPwd;
    this.etEnterCapitalPwd = etEnterCapitalPwd;
    this.ivTransferBankIcon = ivTransferBankIcon;
    this.ivTransferCoinIcon = ivTransferCoinIcon;
    this.llCapitalPwdLayout = llCapitalPwdLayout;
    this.llInInfoLayout = llInInfoLayout;
    this.llTransferOutAmount = llTransferOutAmount;
    this.rlBankSelection = rlBankSelection;
    this.rlCoinSelection = rlCoinSelection;
    this.tabTransferIn = tabTransferIn;
    this.tabTransferOut = tabTransferOut;
    this.title = title;
    this.transferIntroduction = transferIntroduction;
    this.tvChooseBankTitle = tvChooseBankTitle;
    this.tvChooseCoinTitle = tvChooseCoinTitle;
    this.tvQueryAmount = tvQueryAmount;
    this.tvRolloutAmount = tvRolloutAmount;
    this.tvTransferBankName = tvTransferBankName;
    this.tvTransferCoinName = tvTransferCoinName;
    this.viewBankBottomDivider = viewBankBottomDivider;
    this.viewBankBottomSemidivider = viewBankBottomSemidivider;
    this.viewBankDivider = viewBankDivider;
    this.viewMoneyTopDivider = viewMoneyTopDivider;
    this.viewMoneyTopSemidivider = viewMoneyTopSemidivider;
  }

  /**
   * Returns the same instance on every call; it is the view that inflate attaches to a parent or
   * that callers pass to setContentView themselves.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the caller must place getRoot() into a hierarchy
   * itself.
   */
  @NonNull
  public static ActBankingTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent only has an effect when a parent is given.
   */
  @NonNull
  public static ActBankingTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so parent here only serves as
    // context for the root's layout params, and the tree that reaches bind is the same either way.
    View root = inflater.inflate(R.layout.act_banking_transfer, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation appends the root as the last child of parent.
      parent.addView(root);
    }
    // Any missing id makes bind throw here, so a layout that lost a view fails when the screen is
    // inflated and not later when a field is used.
    return bind(root);
  }

  /**
   * Works for a view from any source, such as one inflated elsewhere, as long as its subtree holds
   * all twenty-six ids and the view itself is a LinearLayout.
   */
  @NonNull
  public static ActBankingTransferBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still set for the error message.
    int id;
    // Only reaching the return at the end of this block skips the throw below.
    missingId: {
      // Say et_enter_bank_pwd is absent: the first two lookups succeed, the third returns null and
      // breaks with id still equal to R.id.et_enter_bank_pwd, so the message ends in
      // ":id/et_enter_bank_pwd" after the resource package name.
      id = R.id.btn_commit_transfer;
      Button btnCommitTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnCommitTransfer == null) {
        break missingId;
      }

      id = R.id.et_enter_bank_balance;
      EditText etEnterBankBalance = ViewBindings.findChildViewById(rootView, id);
      if (etEnterBankBalance == null) {
        break missingId;
      }

      id = R.id.et_enter_bank_pwd;
      NKeyBoardTextField etEnterBankPwd = ViewBindings.findChildViewById(rootView, id);
      if (etEnterBankPwd == null) {
        break missingId;
      }

      id = R.id.et_enter_capital_pwd;
      PasswordEdit etEnterCapitalPwd = ViewBindings.findChildViewById(rootView, id);
      if (etEnterCapitalPwd == null) {
        break missingId;
      }

      id = R.id.iv_transfer_bank_icon;
      ImageView ivTransferBankIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTransferBankIcon == null) {
        break missingId;
      }

      id = R.id.iv_transfer_coin_icon;
      ImageView ivTransferCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTransferCoinIcon == null) {
        break missingId;
      }

      id = R.id.ll_capital_pwd_layout;
      LinearLayout llCapitalPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCapitalPwdLayout == null) {
        break missingId;
      }

      id = R.id.ll_in_info_layout;
      LinearLayout llInInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (llInInfoLayout == null) {
        break missingId;
      }

      id = R.id.ll_transfer_out_amount;
      LinearLayout llTransferOutAmount = ViewBindings.findChildViewById(rootView, id);
      if (llTransferOutAmount == null) {
        break missingId;
      }

      id = R.id.rl_bank_selection;
      RelativeLayout rlBankSelection = ViewBindings.findChildViewById(rootView, id);
      if (rlBankSelection == null) {
        break missingId;
      }

      id = R.id.rl_coin_selection;
      RelativeLayout rlCoinSelection = ViewBindings.findChildViewById(rootView, id);
      if (rlCoinSelection == null) {
        break missingId;
      }

      id = R.id.tab_transfer_in;
      RadioButton tabTransferIn = ViewBindings.findChildViewById(rootView, id);
      if (tabTransferIn == null) {
        break missingId;
      }

      id = R.id.tab_transfer_out;
      RadioButton tabTransferOut = ViewBindings.findChildViewById(rootView, id);
      if (tabTransferOut == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.transfer_introduction;
      TextView transferIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (transferIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_choose_bank_title;
      TextView tvChooseBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseBankTitle == null) {
        break missingId;
      }

      id = R.id.tv_choose_coin_title;
      TextView tvChooseCoinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseCoinTitle == null) {
        break missingId;
      }

      id = R.id.tv_query_amount;
      TextView tvQueryAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvQueryAmount == null) {
        break missingId;
      }

      id = R.id.tv_rollout_amount;
      TextView tvRolloutAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRolloutAmount == null) {
        break missingId;
      }

      id = R.id.tv_transfer_bank_name;
      TextView tvTransferBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferBankName == null) {
        break missingId;
      }

      id = R.id.tv_transfer_coin_name;
      TextView tvTransferCoinName = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferCoinName == null) {
        break missingId;
      }

      id = R.id.view_bank_bottom_divider;
      View viewBankBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBankBottomDivider == null) {
        break missingId;
      }

      id = R.id.view_bank_bottom_semidivider;
      View viewBankBottomSemidivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBankBottomSemidivider == null) {
        break missingId;
      }

      id = R.id.view_bank_divider;
      View viewBankDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBankDivider == null) {
        break missingId;
      }

      id = R.id.view_money_top_divider;
      View viewMoneyTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewMoneyTopDivider == null) {
        break missingId;
      }

      id = R.id.view_money_top_semidivider;
      View viewMoneyTopSemidivider = ViewBindings.findChildViewById(rootView, id);
      if (viewMoneyTopSemidivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is some other view type, and every lookup
      // above has already run by the time it is reached.
      return new ActBankingTransferBinding((LinearLayout) rootView, btnCommitTransfer,
          etEnterBankBalance, etEnterBankPwd, etEnterCapitalPwd, ivTransferBankIcon,
          ivTransferCoinIcon, llCapitalPwdLayout, llInInfoLayout, llTransferOutAmount,
          rlBankSelection, rlCoinSelection, tabTransferIn, tabTransferOut, title,
          transferIntroduction, tvChooseBankTitle, tvChooseCoinTitle, tvQueryAmount,
          tvRolloutAmount, tvTransferBankName, tvTransferCoinName, viewBankBottomDivider,
          viewBankBottomSemidivider, viewBankDivider, viewMoneyTopDivider, viewMoneyTopSemidivider);
    }
    // getResourceName turns the numeric id into a readable "package:id/name" string for the
    // message, because the raw integer alone would not show which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised for a structural error in the layout, not for a null
    // argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
