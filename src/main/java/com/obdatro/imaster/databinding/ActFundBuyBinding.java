/*
 * Maps one inflated layout with a LinearLayout root onto fifteen typed child fields, including a
 * FundCodeInputView and a BaseTitle. Either inflate overload creates the tree and passes it to
 * bind. bind finds each child under the root in a fixed order and tracks the current ID in one
 * local, so the error path can name whichever child was missing. Only a fully resolved tree yields
 * an instance, and its references are fixed at construction.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.fund.FundCodeInputView;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActFundBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBuyFund;

  @NonNull
  public final EditText etInputBuyMoney;

  /**
   * bind requires a FundCodeInputView, or a subclass of it, at et_input_fund_code; a plain
   * EditText there would not satisfy it.
   */
  @NonNull
  public final FundCodeInputView etInputFundCode;

  @NonNull
  public final ImageView ivConfidentialCheckbox;

  @NonNull
  public final LinearLayout layoutConfidential;

  @NonNull
  public final LinearLayout llRateLayout;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvAvailFund;

  @NonNull
  public final TextView tvConfidentialText;

  @NonNull
  public final TextView tvFundWarnInfo;

  @NonNull
  public final TextView tvLeastBuy;

  @NonNull
  public final TextView tvPreRate;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRateRedirect;

  @NonNull
  public final TextView tvRateTitle;

  /**
   * Sixteen parameters including the root, eight of them TextViews, so the argument order in bind
   * is the only thing that matches each view to its field.
   */
  private ActFundBuyBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuyFund,
      @NonNull EditText etInputBuyMoney, @NonNull FundCodeInputView etInputFundCode,
      @NonNull ImageView ivConfidentialCheckbox, @NonNull LinearLayout layoutConfidential,
      @NonNull LinearLayout llRateLayout, @NonNull BaseTitle title, @NonNull TextView tvAvailFund,
      @NonNull TextView tvConfidentialText, @NonNull TextView tvFundWarnInfo,
      @NonNull TextView tvLeastBuy, @NonNull TextView tvPreRate, @NonNull TextView tvRate,
      @NonNull TextView tvRateRedirect, @NonNull TextView tvRateTitle) {
    this.rootView = rootView;
    this.btnBuyFund = btnBuyFund;
    this.etInputBuyMoney = etInputBuyMoney;
    this.etInputFundCode = etInputFundCode;
    this.ivConfidentialCheckbox = ivConfidentialCheckbox;
    this.layoutConfidential = layoutConfidential;
    this.llRateLayout = llRateLayout;
    this.title = title;
    this.tvAvailFund = tvAvailFund;
    this.tvConfidentialText = tvConfidentialText;
    this.tvFundWarnInfo = tvFundWarnInfo;
    this.tvLeastBuy = tvLeastBuy;
    this.tvPreRate = tvPreRate;
    this.tvRate = tvRate;
    this.tvRateRedirect = tvRateRedirect;
    this.tvRateTitle = tvRateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same LinearLayout that bind cast; repeated calls return that one instance.
    return rootView;
  }

  @NonNull
  public static ActFundBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached from any container; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFundBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever attachToParent says, so the returned View is always the
    // inflated root; a true attachToRoot would return parent instead.
    View root = inflater.inflate(R.layout.act_fund_buy, parent, false);
    if (attachToParent) {
      // addView places root after parent's existing children, using the layout params built during
      // inflation from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFundBuyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The label lets any failed lookup skip both the remaining lookups and the return with one
    // break, while id keeps the ID that was last tried.
    missingId: {
      id = R.id.btn_buy_fund;
      Button btnBuyFund = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyFund == null) {
        break missingId;
      }

      id = R.id.et_input_buy_money;
      EditText etInputBuyMoney = ViewBindings.findChildViewById(rootView, id);
      if (etInputBuyMoney == null) {
        break missingId;
      }

      id = R.id.et_input_fund_code;
      // Assigning to a FundCodeInputView local casts the found view, so a view of another type
      // under this ID raises ClassCastException instead of the missing-view exception.
      FundCodeInputView etInputFundCode = ViewBindings.findChildViewById(rootView, id);
      if (etInputFundCode == null) {
        break missingId;
      }

      id = R.id.iv_confidential_checkbox;
      ImageView ivConfidentialCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivConfidentialCheckbox == null) {
        break missingId;
      }

      id = R.id.layout_confidential;
      LinearLayout layoutConfidential = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfidential == null) {
        break missingId;
      }

      id = R.id.ll_rate_layout;
      LinearLayout llRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRateLayout == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_avail_fund;
      TextView tvAvailFund = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailFund == null) {
        break missingId;
      }

      id = R.id.tv_confidential_text;
      TextView tvConfidentialText = ViewBindings.findChildViewById(rootView, id);
      if (tvConfidentialText == null) {
        break missingId;
      }

      id = R.id.tv_fund_warn_info;
      TextView tvFundWarnInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFundWarnInfo == null) {
        break missingId;
      }

      id = R.id.tv_least_buy;
      TextView tvLeastBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvLeastBuy == null) {
        break missingId;
      }

      id = R.id.tv_pre_rate;
      TextView tvPreRate = ViewBindings.findChildViewById(rootView, id);
      if (tvPreRate == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_rate_redirect;
      TextView tvRateRedirect = ViewBindings.findChildViewById(rootView, id);
      if (tvRateRedirect == null) {
        break missingId;
      }

      id = R.id.tv_rate_title;
      TextView tvRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRateTitle == null) {
        break missingId;
      }

      // All fifteen lookups succeeded. Because rootView is cast only here, a root that is not a
      // LinearLayout is detected after the children were found.
      return new ActFundBuyBinding((LinearLayout) rootView, btnBuyFund, etInputBuyMoney,
          etInputFundCode, ivConfidentialCheckbox, layoutConfidential, llRateLayout, title,
          tvAvailFund, tvConfidentialText, tvFundWarnInfo, tvLeastBuy, tvPreRate, tvRate,
          tvRateRedirect, tvRateTitle);
    }
    // Example: if tv_rate is absent the message reads "Missing required view with ID:
    // com.obdatro.imaster:id/tv_rate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
