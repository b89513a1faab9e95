/*
 * Binds the hx_hangqing_hushen_summary layout, whose root must be a SummaryComponent. Most fields
 * are single views found by id. Three are nested bindings built by calling the child binding's
 * bind on a found view: amount_layout, ll_hq_hushen_dpflipper and ll_hq_hushen_operation. inflate
 * always ends in bind, and bind checks the ids in a fixed order. The first id missing, whether
 * here or inside a nested bind, stops the process with a NullPointerException. Later ids are then
 * never looked up.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.hushen.summary.SummaryComponent;
import com.evtanix.hq.uicomponent.view.HqCustomRecyclerView;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenSummaryBinding implements ViewBinding {
  @NonNull
  private final SummaryComponent rootView;

  /**
   * A binding, not a view, so its four amount views are reachable through it. Its root is the
   * amount_layout view, which must be a HangQingAmountLayout.
   */
  @NonNull
  public final HxHangqingHushenSummaryAmountBinding amountLayout;

  @NonNull
  public final HXUIAutoAdaptContentTextView disclosureUpdateText;

  @NonNull
  public final ViewFlipper fundsDataFlipper;

  @NonNull
  public final HqCustomRecyclerView gzIndexContainer;

  @NonNull
  public final HXUIAutoAdaptContentTextView hsIndexDate;

  @NonNull
  public final HXUIDigitalTextView hsIndexFundsFlow;

  @NonNull
  public final ImageView hsIndexFundsFlowIcon;

  @NonNull
  public final LinearLayout hsIndexFundsFlowLay;

  @NonNull
  public final HXUITextView hsIndexFundsFlowTips;

  @NonNull
  public final HXUIImageView hsIndexTradeImage;

  @NonNull
  public final HXUITextView hsIndexTradeState;

  @NonNull
  public final LinearLayout hsIndexTradeStateLayout;

  /**
   * Built from the view with id ll_hq_hushen_dpflipper by that binding's own bind.
   */
  @NonNull
  public final HxHangqingHushenDpflipperBinding llHqHushenDpflipper;

  /**
   * Built the same way from the view with id ll_hq_hushen_operation.
   */
  @NonNull
  public final HxHangqingHushenOperationPositionBinding llHqHushenOperation;

  @NonNull
  public final RelativeLayout marketStateZdNumContainer;

  @NonNull
  public final HXUITextView tvFundFlowText;

  /**
   * Typed as plain View, so the layout may use any view class for zd_layout without a cast failing
   * here.
   */
  @NonNull
  public final View zdLayout;

  private HxHangqingHushenSummaryBinding(@NonNull SummaryComponent rootView,
      @NonNull HxHangqingHushenSummaryAmountBinding amountLayout,
      @NonNull HXUIAutoAdaptContentTextView disclosureUpdateText,
      @NonNull ViewFlipper fundsDataFlipper, @NonNull HqCustomRecyclerView gzIndexContainer,
      @NonNull HXUIAutoAdaptContentTextView hsIndexDate,
      @NonNull HXUIDigitalTextView hsIndexFundsFlow, @NonNull ImageView hsIndexFundsFlowIcon,
      @NonNull LinearLayout hsIndexFundsFlowLay, @NonNull HXUITextView hsIndexFundsFlowTips,
      @NonNull HXUIImageView hsIndexTradeImage, @NonNull HXUITextView hsIndexTradeState,
      @NonNull LinearLayout hsIndexTradeStateLayout,
      @NonNull HxHangqingHushenDpflipperBinding llHqHushenDpflipper,
      @NonNull HxHangqingHushenOperationPositionBinding llHqHushenOperation,
      @NonNull RelativeLayout marketStateZdNumContainer, @NonNull HXUITextView tvFundFlowText,
      @NonNull View zdLayout) {
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.disclosureUpdateText = disclosureUpdateText;
    this.fundsDataFlipper = fundsDataFlipper;
    this.gzIndexContainer = gzIndexContainer;
    this.hsIndexDate = hsIndexDate;
    this.hsIndexFundsFlow = hsIndexFundsFlow;
    this.hsIndexFundsFlowIcon = hsIndexFundsFlowIcon;
    this.hsIndexFundsFlowLay = hsIndexFundsFlowLay;
    this.hsIndexFundsFlowTips = hsIndexFundsFlowTips;
    this.hsIndexTradeImage = hsIndexTradeImage;
    this.hsIndexTradeState = hsIndexTradeState;
    this.hsIndexTradeStateLayout = hsIndexTradeStateLayout;
    this.llHqHushenDpflipper = llHqHushenDpflipper;
    this.llHqHushenOperation = llHqHushenOperation;
    this.marketStateZdNumContainer = marketStateZdNumContainer;
    this.tvFundFlowText = tvFundFlowText;
    this.zdLayout = zdLayout;
  }

  @Override
  @NonNull
  public SummaryComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. If attachToParent is true, the view is added with addView, so
    // parent must be non-null then.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenSummaryBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // The outer id holds the last id tried at this level. If a nested bind throws instead, its own
    // message names the inner id and this block's error path is not reached.
    missingId: {
      id = R.id.amount_layout;
      View amountLayout = rootView.findViewById(id);
      if (amountLayout == null) {
        break missingId;
      }
      // The nested bind runs right away, so amount_layout's four child ids are checked before
      // disclosure_update_text. If amount_layout exists but lacks amount_text, the exception comes
      // from the nested bind and names amount_text.
      HxHangqingHushenSummaryAmountBinding binding_amountLayout = HxHangqingHushenSummaryAmountBinding.bind(amountLayout);

      id = R.id.disclosure_update_text;
      HXUIAutoAdaptContentTextView disclosureUpdateText = rootView.findViewById(id);
      if (disclosureUpdateText == null) {
        break missingId;
      }

      id = R.id.funds_data_flipper;
      ViewFlipper fundsDataFlipper = rootView.findViewById(id);
      if (fundsDataFlipper == null) {
        break missingId;
      }

      id = R.id.gz_index_container;
      // HqCustomRecyclerView is assigned through findViewById's generic return. A view of another
      // class under this id would throw ClassCastException here.
      HqCustomRecyclerView gzIndexContainer = rootView.findViewById(id);
      if (gzIndexContainer == null) {
        break missingId;
      }

      id = R.id.hs_index_date;
      HXUIAutoAdaptContentTextView hsIndexDate = rootView.findViewById(id);
      if (hsIndexDate == null) {
        break missingId;
      }

      id = R.id.hs_index_funds_flow;
      HXUIDigitalTextView hsIndexFundsFlow = rootView.findViewById(id);
      if (hsIndexFundsFlow == null) {
        break missingId;
      }

      id = R.id.hs_index_funds_flow_icon;
      ImageView hsIndexFundsFlowIcon = rootView.findViewById(id);
      if (hsIndexFundsFlowIcon == null) {
        break missingId;
      }

      id = R.id.hs_index_funds_flow_lay;
      LinearLayout hsIndexFundsFlowLay = rootView.findViewById(id);
      if (hsIndexFundsFlowLay == null) {
        break missingId;
      }

      id = R.id.hs_index_funds_flow_tips;
      HXUITextView hsIndexFundsFlowTips = rootView.findViewById(id);
      if (hsIndexFundsFlowTips == null) {
        break missingId;
      }

      id = R.id.hs_index_trade_image;
      HXUIImageView hsIndexTradeImage = rootView.findViewById(id);
      if (hsIndexTradeImage == null) {
        break missingId;
      }

      id = R.id.hs_index_trade_state;
      HXUITextView hsIndexTradeState = rootView.findViewById(id);
      if (hsIndexTradeState == null) {
        break missingId;
      }

      id = R.id.hs_index_trade_state_layout;
      LinearLayout hsIndexTradeStateLayout = rootView.findViewById(id);
      if (hsIndexTradeStateLayout == null) {
        break missingId;
      }

      id = R.id.ll_hq_hushen_dpflipper;
      View llHqHushenDpflipper = rootView.findViewById(id);
      if (llHqHushenDpflipper == null) {
        break missingId;
      }
      // Like amountLayout, this nested bind can throw before the ids that follow are looked up.
      // Its result replaces the raw view in the constructor call.
      HxHangqingHushenDpflipperBinding binding_llHqHushenDpflipper = HxHangqingHushenDpflipperBinding.bind(llHqHushenDpflipper);

      id = R.id.ll_hq_hushen_operation;
      View llHqHushenOperation = rootView.findViewById(id);
      if (llHqHushenOperation == null) {
        break missingId;
      }
      // The raw view is only the lookup result. The binding built from it is what the field
      // stores.
      HxHangqingHushenOperationPositionBinding binding_llHqHushenOperation = HxHangqingHushenOperationPositionBinding.bind(llHqHushenOperation);

      id = R.id.market_state_zd_num_container;
      RelativeLayout marketStateZdNumContainer = rootView.findViewById(id);
      if (marketStateZdNumContainer == null) {
        break missingId;
      }

      id = R.id.tv_fund_flow_text;
      HXUITextView tvFundFlowText = rootView.findViewById(id);
      if (tvFundFlowText == null) {
        break missingId;
      }

      id = R.id.zd_layout;
      View zdLayout = rootView.findViewById(id);
      if (zdLayout == null) {
        break missingId;
      }

      // The root is cast, not found by id, so it is never checked against any of the ids above. A
      // root that is not a SummaryComponent fails here with ClassCastException.
      return new HxHangqingHushenSummaryBinding((SummaryComponent) rootView,
          binding_amountLayout, disclosureUpdateText, fundsDataFlipper, gzIndexContainer,
          hsIndexDate, hsIndexFundsFlow, hsIndexFundsFlowIcon, hsIndexFundsFlowLay,
          hsIndexFundsFlowTips, hsIndexTradeImage, hsIndexTradeState, hsIndexTradeStateLayout,
          binding_llHqHushenDpflipper, binding_llHqHushenOperation, marketStateZdNumContainer,
          tvFundFlowText, zdLayout);
    }
    // Reached only by a break at this level, with id being the first top-level id that
    // findViewById could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
