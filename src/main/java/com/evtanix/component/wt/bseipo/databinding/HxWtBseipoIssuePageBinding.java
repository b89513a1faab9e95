/*
 * Binds the hx_wt_bseipo_issue_page layout: a root HXUIRelativeLayout holding 16 required child
 * views. These include the recycler view, the no-data placeholder views, the select-all controls
 * and the trade button area. inflate creates the tree and always finishes in bind. bind resolves
 * every id under the root and returns a holder only when all of them are present, otherwise
 * throwing an exception that names the first absent one. The holder's fields are final, so one
 * instance stays tied to one inflated page.
 */
package com.evtanix.component.wt.bseipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtBseipoIssuePageBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as an HXUIRelativeLayout, so callers can use relative-layout
   * APIs without casting.
   */
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUIFontFitTextView availableAmount;

  @NonNull
  public final HXUITextView availableKey;

  @NonNull
  public final HXUILinearLayout bottomLayout;

  @NonNull
  public final HXUIImageView checkAllButton;

  @NonNull
  public final HXUILinearLayout checkAllButtonLayout;

  @NonNull
  public final HXUITextView checkAllButtonText;

  @NonNull
  public final HXUITextView freezeAmount;

  @NonNull
  public final HXUITextView freezeKey;

  @NonNull
  public final HXUITextView inquiryTradeTip;

  @NonNull
  public final HXUIImageView ivNoDataIcon;

  @NonNull
  public final HXUIRecyclerView recyclerView;

  @NonNull
  public final HXUIRelativeLayout rlNoDataContainer;

  /**
   * Unlike the other *_tip views here, which are HXUITextView, trade_amount_tip binds to an
   * HXUIRelativeLayout, so text setters do not apply to it.
   */
  @NonNull
  public final HXUIRelativeLayout tradeAmountTip;

  @NonNull
  public final HXUITextView tradeButton;

  @NonNull
  public final HXUITextView tradeRiskTip;

  @NonNull
  public final HXUITextView tvNoData;

  private HxWtBseipoIssuePageBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUIFontFitTextView availableAmount, @NonNull HXUITextView availableKey,
      @NonNull HXUILinearLayout bottomLayout, @NonNull HXUIImageView checkAllButton,
      @NonNull HXUILinearLayout checkAllButtonLayout, @NonNull HXUITextView checkAllButtonText,
      @NonNull HXUITextView freezeAmount, @NonNull HXUITextView freezeKey,
      @NonNull HXUITextView inquiryTradeTip, @NonNull HXUIImageView ivNoDataIcon,
      @NonNull HXUIRecyclerView recyclerView, @NonNull HXUIRelativeLayout rlNoDataContainer,
      @NonNull HXUIRelativeLayout tradeAmountTip, @NonNull HXUITextView tradeButton,
      @NonNull HXUITextView tradeRiskTip, @NonNull HXUITextView tvNoData) {
    this.rootView = rootView;
    this.availableAmount = availableAmount;
    this.availableKey = availableKey;
    this.bottomLayout = bottomLayout;
    this.checkAllButton = checkAllButton;
    this.checkAllButtonLayout = checkAllButtonLayout;
    this.checkAllButtonText = checkAllButtonText;
    this.freezeAmount = freezeAmount;
    this.freezeKey = freezeKey;
    this.inquiryTradeTip = inquiryTradeTip;
    this.ivNoDataIcon = ivNoDataIcon;
    this.recyclerView = recyclerView;
    this.rlNoDataContainer = rlNoDataContainer;
    this.tradeAmountTip = tradeAmountTip;
    this.tradeButton = tradeButton;
    this.tradeRiskTip = tradeRiskTip;
    this.tvNoData = tvNoData;
  }

  /**
   * Hands back the same root that bind was given, the one to add to a window or container.
   */
  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for callers with no container. The root is neither attached nor given layout
   * params from a parent.
   */
  @NonNull
  public static HxWtBseipoIssuePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when present, lets the inflater build matching layout params for the root.
   * Attaching is done here instead of by the inflater, so bind always sees a root that is not yet
   * wrapped, and a true attachToParent with a null parent throws at addView.
   */
  @NonNull
  public static HxWtBseipoIssuePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_bseipo_issue_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtBseipoIssuePageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break jumps straight to the code after this block, skipping the return, while id keeps the
    // value of the lookup that failed.
    missingId: {
      // Lookups go in alphabetical order of id name, from available_amount to tvNoData, so that
      // order decides which missing view is reported.
      id = R.id.available_amount;
      HXUIFontFitTextView availableAmount = ViewBindings.findChildViewById(rootView, id);
      if (availableAmount == null) {
        break missingId;
      }

      id = R.id.available_key;
      HXUITextView availableKey = ViewBindings.findChildViewById(rootView, id);
      if (availableKey == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      HXUILinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.check_all_button;
      HXUIImageView checkAllButton = ViewBindings.findChildViewById(rootView, id);
      if (checkAllButton == null) {
        break missingId;
      }

      id = R.id.check_all_button_layout;
      HXUILinearLayout checkAllButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkAllButtonLayout == null) {
        break missingId;
      }

      id = R.id.check_all_button_text;
      HXUITextView checkAllButtonText = ViewBindings.findChildViewById(rootView, id);
      if (checkAllButtonText == null) {
        break missingId;
      }

      id = R.id.freeze_amount;
      HXUITextView freezeAmount = ViewBindings.findChildViewById(rootView, id);
      if (freezeAmount == null) {
        break missingId;
      }

      id = R.id.freeze_key;
      HXUITextView freezeKey = ViewBindings.findChildViewById(rootView, id);
      if (freezeKey == null) {
        break missingId;
      }

      id = R.id.inquiry_trade_tip;
      HXUITextView inquiryTradeTip = ViewBindings.findChildViewById(rootView, id);
      if (inquiryTradeTip == null) {
        break missingId;
      }

      // The ids ivNoDataIcon, rlNoDataContainer and tvNoData are camelCase, while the rest are
      // snake_case. The fields' names match in both cases, so renaming an id in the layout also
      // means changing its R.id reference and field here.
      id = R.id.ivNoDataIcon;
      HXUIImageView ivNoDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDataIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      HXUIRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlNoDataContainer;
      HXUIRelativeLayout rlNoDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlNoDataContainer == null) {
        break missingId;
      }

      id = R.id.trade_amount_tip;
      HXUIRelativeLayout tradeAmountTip = ViewBindings.findChildViewById(rootView, id);
      if (tradeAmountTip == null) {
        break missingId;
      }

      id = R.id.trade_button;
      HXUITextView tradeButton = ViewBindings.findChildViewById(rootView, id);
      if (tradeButton == null) {
        break missingId;
      }

      id = R.id.trade_risk_tip;
      HXUITextView tradeRiskTip = ViewBindings.findChildViewById(rootView, id);
      if (tradeRiskTip == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      HXUITextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // Twelve of the seventeen constructor arguments are HXUITextView or HXUIRelativeLayout, so a
      // reordering mistake here would compile unnoticed. The cast requires the root to be an
      // HXUIRelativeLayout.
      return new HxWtBseipoIssuePageBinding((HXUIRelativeLayout) rootView, availableAmount,
          availableKey, bottomLayout, checkAllButton, checkAllButtonLayout, checkAllButtonText,
          freezeAmount, freezeKey, inquiryTradeTip, ivNoDataIcon, recyclerView, rlNoDataContainer,
          tradeAmountTip, tradeButton, tradeRiskTip, tvNoData);
    }
    // The resource name is resolved only on failure. For example, a page missing recycler_view
    // yields a message ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
