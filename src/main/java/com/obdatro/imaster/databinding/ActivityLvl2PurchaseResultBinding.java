/*
 * Binds the activity_lvl2_purchase_result layout to typed fields: a RelativeLayout root, two plain
 * divider views, an ImageView, a BaseTitle and eighteen TextViews. The flow is inflate, optionally
 * attach to a parent, then bind. bind resolves all twenty-two ids beneath the root before the
 * private constructor runs. Many id names also appear in the purchase layout's binding, but each
 * lookup only searches beneath the given root, so the two bindings never pick up each other's
 * views.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityLvl2PurchaseResultBinding implements ViewBinding {
  /**
   * The cast in bind fixes this type. A layout whose root is another ViewGroup throws a
   * ClassCastException, not the missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View dividerView2;

  /**
   * The only ImageView here. A view carrying iv_icon_result that is not an ImageView makes bind
   * throw a ClassCastException at the assignment.
   */
  @NonNull
  public final ImageView ivIconResult;

  /**
   * Found under the shared R.id.title name. Because R.id constants are app-wide, this is the same
   * int the other bindings use, and only the search root tells the views apart.
   */
  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountText;

  @NonNull
  public final TextView tvBackBtn;

  @NonNull
  public final TextView tvExpiredDate;

  @NonNull
  public final TextView tvExpiredDateText;

  @NonNull
  public final TextView tvGiveATrial;

  @NonNull
  public final TextView tvIconLevel2;

  @NonNull
  public final TextView tvInstructionText;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderNumberText;

  @NonNull
  public final TextView tvPaymentBalance;

  @NonNull
  public final TextView tvPaymentText;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPeriodText;

  @NonNull
  public final TextView tvPhonenum;

  @NonNull
  public final TextView tvPhonenumText;

  @NonNull
  public final TextView tvValidationDate;

  @NonNull
  public final TextView tvValidationDateText;

  /**
   * Private, so instances exist only through bind. Every parameter is a view that bind has already
   * checked is non-null.
   */
  private ActivityLvl2PurchaseResultBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividerView, @NonNull View dividerView2, @NonNull ImageView ivIconResult,
      @NonNull BaseTitle title, @NonNull TextView tvAccount, @NonNull TextView tvAccountText,
      @NonNull TextView tvBackBtn, @NonNull TextView tvExpiredDate,
      @NonNull TextView tvExpiredDateText, @NonNull TextView tvGiveATrial,
      @NonNull TextView tvIconLevel2, @NonNull TextView tvInstructionText,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvOrderNumberText,
      @NonNull TextView tvPaymentBalance, @NonNull TextView tvPaymentText,
      @NonNull TextView tvPeriod, @NonNull TextView tvPeriodText, @NonNull TextView tvPhonenum,
      @NonNull TextView tvPhonenumText, @NonNull TextView tvValidationDate,
      @NonNull TextView tvValidationDateText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.dividerView2 = dividerView2;
    this.ivIconResult = ivIconResult;
    this.title = title;
    this.tvAccount = tvAccount;
    this.tvAccountText = tvAccountText;
    this.tvBackBtn = tvBackBtn;
    this.tvExpiredDate = tvExpiredDate;
    this.tvExpiredDateText = tvExpiredDateText;
    this.tvGiveATrial = tvGiveATrial;
    this.tvIconLevel2 = tvIconLevel2;
    this.tvInstructionText = tvInstructionText;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderNumberText = tvOrderNumberText;
    this.tvPaymentBalance = tvPaymentBalance;
    this.tvPaymentText = tvPaymentText;
    this.tvPeriod = tvPeriod;
    this.tvPeriodText = tvPeriodText;
    this.tvPhonenum = tvPhonenum;
    this.tvPhonenumText = tvPhonenumText;
    this.tvValidationDate = tvValidationDate;
    this.tvValidationDateText = tvValidationDateText;
  }

  /**
   * Hands back the root captured at bind time. Adding it to a parent or a window is left to the
   * caller.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument overload with a null parent and no attaching. The
   * root therefore has no layout params from a container.
   */
  @NonNull
  public static ActivityLvl2PurchaseResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates first and only then attaches. Passing attachToParent true makes parent required,
   * since it is dereferenced to add the root.
   */
  @NonNull
  public static ActivityLvl2PurchaseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root, not parent. bind must receive that root
    // to find its children and cast it.
    View root = inflater.inflate(R.layout.activity_lvl2_purchase_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in declaration order and stops at the first one absent. For example, a root
   * that has both dividers but no iv_icon_result leaves id equal to R.id.iv_icon_result. title and
   * every TextView after it are never searched, and the message names iv_icon_result.
   */
  @NonNull
  public static ActivityLvl2PurchaseResultBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error.
    int id;
    missingId: {
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.divider_view2;
      View dividerView2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView2 == null) {
        break missingId;
      }

      // Third in the check order, so when several views are missing it is reported ahead of title
      // and all the TextViews.
      id = R.id.iv_icon_result;
      ImageView ivIconResult = ViewBindings.findChildViewById(rootView, id);
      if (ivIconResult == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_account_text;
      TextView tvAccountText = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountText == null) {
        break missingId;
      }

      id = R.id.tv_back_btn;
      TextView tvBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBackBtn == null) {
        break missingId;
      }

      id = R.id.tv_expired_date;
      TextView tvExpiredDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredDate == null) {
        break missingId;
      }

      id = R.id.tv_expired_date_text;
      TextView tvExpiredDateText = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredDateText == null) {
        break missingId;
      }

      id = R.id.tv_give_a_trial;
      TextView tvGiveATrial = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveATrial == null) {
        break missingId;
      }

      id = R.id.tv_icon_level2;
      TextView tvIconLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvIconLevel2 == null) {
        break missingId;
      }

      id = R.id.tv_instruction_text;
      TextView tvInstructionText = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionText == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_number_text;
      TextView tvOrderNumberText = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumberText == null) {
        break missingId;
      }

      id = R.id.tv_payment_balance;
      TextView tvPaymentBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentBalance == null) {
        break missingId;
      }

      id = R.id.tv_payment_text;
      TextView tvPaymentText = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentText == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_period_text;
      TextView tvPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodText == null) {
        break missingId;
      }

      id = R.id.tv_phonenum;
      TextView tvPhonenum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonenum == null) {
        break missingId;
      }

      id = R.id.tv_phonenum_text;
      TextView tvPhonenumText = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonenumText == null) {
        break missingId;
      }

      id = R.id.tv_validation_date;
      TextView tvValidationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvValidationDate == null) {
        break missingId;
      }

      id = R.id.tv_validation_date_text;
      TextView tvValidationDateText = ViewBindings.findChildViewById(rootView, id);
      if (tvValidationDateText == null) {
        break missingId;
      }

      // Runs only when the labelled block has not been broken out of, meaning all twenty-two
      // lookups succeeded.
      return new ActivityLvl2PurchaseResultBinding((RelativeLayout) rootView, dividerView,
          dividerView2, ivIconResult, title, tvAccount, tvAccountText, tvBackBtn, tvExpiredDate,
          tvExpiredDateText, tvGiveATrial, tvIconLevel2, tvInstructionText, tvOrderNumber,
          tvOrderNumberText, tvPaymentBalance, tvPaymentText, tvPeriod, tvPeriodText, tvPhonenum,
          tvPhonenumText, tvValidationDate, tvValidationDateText);
    }
    // Reached only through a break, so id holds the one lookup that failed. getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the mismatch as a NullPointerException carrying the resource name; nothing is
    // returned in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
