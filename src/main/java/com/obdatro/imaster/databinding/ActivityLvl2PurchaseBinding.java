/*
 * Binds the activity_lvl2_purchase layout into one object with a public final field per view: a
 * RelativeLayout root, two plain divider views, a BaseTitle and seventeen TextViews. Callers
 * either inflate the layout through one of the two inflate methods or hand an already inflated
 * root to bind. Both paths end in bind, which looks up every id in a fixed order and calls the
 * private constructor only when all twenty views are found. After that the object keeps the same
 * view references, and getRoot returns the root so it can be shown or added elsewhere.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityLvl2PurchaseBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it receives to RelativeLayout, so a layout
   * with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up as a plain View, so a view of any class with the divider_view id satisfies bind.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final View dividerView2;

  @NonNull
  public final TextView iconLevel2;

  /**
   * Looked up under R.id.title and typed as BaseTitle. If the view with that id has another class,
   * bind throws a ClassCastException at the assignment instead of reporting the view as missing.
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
  public final TextView tvBalanceDeficiency;

  @NonNull
  public final TextView tvExpiredDate;

  @NonNull
  public final TextView tvExpiredDateText;

  @NonNull
  public final TextView tvInstructionText;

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
  public final TextView tvTransferBuy;

  @NonNull
  public final TextView tvValidationDate;

  @NonNull
  public final TextView tvValidationDateText;

  /**
   * Private, so bind is the only way to build an instance and every field is non-null. Arguments
   * are matched by position. Swapping two TextView parameters here or in the bind call still
   * compiles, but the fields would then point at the wrong views.
   */
  private ActivityLvl2PurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividerView, @NonNull View dividerView2, @NonNull TextView iconLevel2,
      @NonNull BaseTitle title, @NonNull TextView tvAccount, @NonNull TextView tvAccountText,
      @NonNull TextView tvBackBtn, @NonNull TextView tvBalanceDeficiency,
      @NonNull TextView tvExpiredDate, @NonNull TextView tvExpiredDateText,
      @NonNull TextView tvInstructionText, @NonNull TextView tvPaymentBalance,
      @NonNull TextView tvPaymentText, @NonNull TextView tvPeriod, @NonNull TextView tvPeriodText,
      @NonNull TextView tvPhonenum, @NonNull TextView tvPhonenumText,
      @NonNull TextView tvTransferBuy, @NonNull TextView tvValidationDate,
      @NonNull TextView tvValidationDateText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.dividerView2 = dividerView2;
    this.iconLevel2 = iconLevel2;
    this.title = title;
    this.tvAccount = tvAccount;
    this.tvAccountText = tvAccountText;
    this.tvBackBtn = tvBackBtn;
    this.tvBalanceDeficiency = tvBalanceDeficiency;
    this.tvExpiredDate = tvExpiredDate;
    this.tvExpiredDateText = tvExpiredDateText;
    this.tvInstructionText = tvInstructionText;
    this.tvPaymentBalance = tvPaymentBalance;
    this.tvPaymentText = tvPaymentText;
    this.tvPeriod = tvPeriod;
    this.tvPeriodText = tvPeriodText;
    this.tvPhonenum = tvPhonenum;
    this.tvPhonenumText = tvPhonenumText;
    this.tvTransferBuy = tvTransferBuy;
    this.tvValidationDate = tvValidationDate;
    this.tvValidationDateText = tvValidationDateText;
  }

  /**
   * Returns the same root instance that bind received; no new lookup is made.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static ActivityLvl2PurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLvl2PurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout root instead of parent, which bind needs. A
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_lvl2_purchase, parent, false);
    // Attaching here, after inflation, adds the root as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required id under rootView in declaration order and builds the binding only on
   * full success. For example, if divider_view, divider_view2 and icon_level2 resolve but title
   * does not, id holds R.id.title at the break. The later ids are never looked up, and the error
   * names title.
   */
  @NonNull
  public static ActivityLvl2PurchaseBinding bind(@NonNull View rootView) {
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

      id = R.id.icon_level2;
      TextView iconLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (iconLevel2 == null) {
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

      id = R.id.tv_balance_deficiency;
      TextView tvBalanceDeficiency = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceDeficiency == null) {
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

      id = R.id.tv_instruction_text;
      TextView tvInstructionText = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionText == null) {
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

      id = R.id.tv_transfer_buy;
      TextView tvTransferBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferBuy == null) {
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

      // Reached only after all twenty lookups returned non-null views.
      return new ActivityLvl2PurchaseBinding((RelativeLayout) rootView, dividerView, dividerView2,
          iconLevel2, title, tvAccount, tvAccountText, tvBackBtn, tvBalanceDeficiency, tvExpiredDate,
          tvExpiredDateText, tvInstructionText, tvPaymentBalance, tvPaymentText, tvPeriod,
          tvPeriodText, tvPhonenum, tvPhonenumText, tvTransferBuy, tvValidationDate,
          tvValidationDateText);
    }
    // Turns the failing numeric id into its resource name, of the form package:id/entry, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // bind either returns a complete binding or throws; it never returns a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
