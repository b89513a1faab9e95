/*
 * Binds the views of the hx_fund_info_dialog layout to typed fields: a FundInfoCheckBox, an
 * HXUILinearLayout and two HXUITextViews, under an HXUILinearLayout root. The inflate overloads
 * create a separate root, attach it to a parent on request, and then run bind. bind resolves four
 * required ids in order and casts the root. It returns a binding only when every view is present,
 * and otherwise throws an exception naming the first missing id.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.base.fund.fundinfo.FundInfoCheckBox;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxFundInfoDialogBinding implements ViewBinding {
  /**
   * The concrete root type is enforced by the cast at the end of bind, which lets getRoot return
   * it without a cast.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final FundInfoCheckBox cbAgreeFundDes;

  @NonNull
  public final HXUILinearLayout llFundExtra;

  @NonNull
  public final HXUITextView tvExtra;

  @NonNull
  public final HXUITextView tvPromptContent;

  private HxFundInfoDialogBinding(@NonNull HXUILinearLayout rootView,
      @NonNull FundInfoCheckBox cbAgreeFundDes, @NonNull HXUILinearLayout llFundExtra,
      @NonNull HXUITextView tvExtra, @NonNull HXUITextView tvPromptContent) {
    this.rootView = rootView;
    this.cbAgreeFundDes = cbAgreeFundDes;
    this.llFundExtra = llFundExtra;
    this.tvExtra = tvExtra;
    this.tvPromptContent = tvPromptContent;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxFundInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxFundInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent without adding it.
    // The following check decides on attachment.
    View root = inflater.inflate(R.layout.hx_fund_info_dialog, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxFundInfoDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Assigning id before each lookup lets the message after a break name the view that failed.
      // For example, if ll_fund_extra is missing, the message names ll_fund_extra and tv_extra is
      // never looked up.
      id = R.id.cb_agree_fund_des;
      FundInfoCheckBox cbAgreeFundDes = rootView.findViewById(id);
      if (cbAgreeFundDes == null) {
        break missingId;
      }

      id = R.id.ll_fund_extra;
      HXUILinearLayout llFundExtra = rootView.findViewById(id);
      if (llFundExtra == null) {
        break missingId;
      }

      id = R.id.tv_extra;
      HXUITextView tvExtra = rootView.findViewById(id);
      if (tvExtra == null) {
        break missingId;
      }

      id = R.id.tv_prompt_content;
      HXUITextView tvPromptContent = rootView.findViewById(id);
      if (tvPromptContent == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. A root that is not an HXUILinearLayout
      // throws ClassCastException.
      return new HxFundInfoDialogBinding((HXUILinearLayout) rootView, cbAgreeFundDes, llFundExtra,
          tvExtra, tvPromptContent);
    }
    // Turns the numeric id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
