/*
 * Binds layout_pwd_input_window (a ConstraintLayout root holding a PayPsdInputView, a close
 * ImageView, four TextViews and a plain View) to typed final fields. The inflate overloads inflate
 * the layout and delegate to bind. bind searches the seven IDs in declaration order and stops at
 * the first that is absent, throwing a NullPointerException with its resource name. Otherwise it
 * passes all seven to the private constructor, so a returned binding has no null fields.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.level2.view.PayPsdInputView;

public final class LayoutPwdInputWindowBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as PayPsdInputView, so its own members are available without a cast.
   */
  @NonNull
  public final PayPsdInputView inputEditView;

  @NonNull
  public final ImageView ivCloseBtn;

  @NonNull
  public final TextView tvConfirmBtn;

  @NonNull
  public final TextView tvInputAccountNumber;

  @NonNull
  public final TextView tvMoneyAccount;

  @NonNull
  public final TextView tvTitleText;

  /**
   * Typed only as View, so just View methods are available without a cast.
   */
  @NonNull
  public final View viewSeperator;

  /**
   * Private, so only bind creates instances, after all seven lookups have succeeded.
   */
  private LayoutPwdInputWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull PayPsdInputView inputEditView, @NonNull ImageView ivCloseBtn,
      @NonNull TextView tvConfirmBtn, @NonNull TextView tvInputAccountNumber,
      @NonNull TextView tvMoneyAccount, @NonNull TextView tvTitleText, @NonNull View viewSeperator) {
    this.rootView = rootView;
    this.inputEditView = inputEditView;
    this.ivCloseBtn = ivCloseBtn;
    this.tvConfirmBtn = tvConfirmBtn;
    this.tvInputAccountNumber = tvInputAccountNumber;
    this.tvMoneyAccount = tvMoneyAccount;
    this.tvTitleText = tvTitleText;
    this.viewSeperator = viewSeperator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPwdInputWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPwdInputWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, while parent still supplies layout params;
    // attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_pwd_input_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPwdInputWindowBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID being searched. For example, if input_edit_view and iv_close_btn are found
    // but tv_confirm_btn is not, the block exits with id equal to R.id.tv_confirm_btn and the last
    // four lookups never run.
    missingId: {
      id = R.id.input_edit_view;
      // The generic lookup is cast to PayPsdInputView on assignment; a view with this ID of
      // another type throws ClassCastException instead of reaching the missing-ID path.
      PayPsdInputView inputEditView = ViewBindings.findChildViewById(rootView, id);
      if (inputEditView == null) {
        break missingId;
      }

      id = R.id.iv_close_btn;
      ImageView ivCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBtn == null) {
        break missingId;
      }

      id = R.id.tv_confirm_btn;
      TextView tvConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmBtn == null) {
        break missingId;
      }

      id = R.id.tv_input_account_number;
      TextView tvInputAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvInputAccountNumber == null) {
        break missingId;
      }

      id = R.id.tv_money_account;
      TextView tvMoneyAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyAccount == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      id = R.id.view_seperator;
      View viewSeperator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeperator == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException even
      // though every child was found.
      return new LayoutPwdInputWindowBinding((ConstraintLayout) rootView, inputEditView, ivCloseBtn,
          tvConfirmBtn, tvInputAccountNumber, tvMoneyAccount, tvTitleText, viewSeperator);
    }
    // Only reached through a break; converts the failed ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
