/*
 * Holds typed references to the views of the hx_hangqing_hushen_summary_elder layout, so callers
 * can reach them without repeated lookups. Either inflate method creates the view tree and hands
 * it to bind. bind finds each required child by ID, wraps the two included sub-layouts in their
 * own binding objects, and passes everything to the private constructor. Every field is assigned
 * once, so a binding stays tied to the one view tree it was built from. If any required view is
 * absent, bind throws instead of returning a partly filled object.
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

import com.evtanix.hq.uicomponent.hushen.applications.OperationPositionComponent;
import com.evtanix.hq.uicomponent.hushen.summary.SummaryComponent;
import com.evtanix.hq.uicomponent.view.HqCustomRecyclerView;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenSummaryElderBinding implements ViewBinding {
  /**
   * Kept private and typed as SummaryComponent; getRoot exposes it, and the cast in bind is what
   * guarantees that type.
   */
  @NonNull
  private final SummaryComponent rootView;

  /**
   * A nested binding rather than a view: the children of the included sub-layout are reached
   * through this object's own fields.
   */
  @NonNull
  public final HxHangqingHushenSummaryAmountElderBinding amountLayout;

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
   * Like amountLayout, this is a nested binding for an included sub-layout, built by that
   * binding's own bind method.
   */
  @NonNull
  public final HxHangqingHushenDpflipperBinding llHqHushenDpflipper;

  @NonNull
  public final OperationPositionComponent llHqHushenOperation;

  @NonNull
  public final RelativeLayout marketStateZdNumContainer;

  @NonNull
  public final HqCustomRecyclerView rvOperationPosition;

  @NonNull
  public final HXUITextView tvFundFlowText;

  @NonNull
  public final View zdLayout;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * the null checks in bind.
   */
  private HxHangqingHushenSummaryElderBinding(@NonNull SummaryComponent rootView,
      @NonNull HxHangqingHushenSummaryAmountElderBinding amountLayout,
      @NonNull HXUIAutoAdaptContentTextView disclosureUpdateText,
      @NonNull ViewFlipper fundsDataFlipper, @NonNull HqCustomRecyclerView gzIndexContainer,
      @NonNull HXUIAutoAdaptContentTextView hsIndexDate,
      @NonNull HXUIDigitalTextView hsIndexFundsFlow, @NonNull ImageView hsIndexFundsFlowIcon,
      @NonNull LinearLayout hsIndexFundsFlowLay, @NonNull HXUITextView hsIndexFundsFlowTips,
      @NonNull HXUIImageView hsIndexTradeImage, @NonNull HXUITextView hsIndexTradeState,
      @NonNull LinearLayout hsIndexTradeStateLayout,
      @NonNull HxHangqingHushenDpflipperBinding llHqHushenDpflipper,
      @NonNull OperationPositionComponent llHqHushenOperation,
      @NonNull RelativeLayout marketStateZdNumContainer,
      @NonNull HqCustomRecyclerView rvOperationPosition,
      @NonNull HXUITextView tvFundFlowText, @NonNull View zdLayout) {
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
    this.rvOperationPosition = rvOperationPosition;
    this.tvFundFlowText = tvFundFlowText;
    this.zdLayout = zdLayout;
  }

  @Override
  @NonNull
  public SummaryComponent getRoot() {
    // Returns the same SummaryComponent instance on each call; this is the view the caller adds to
    // a parent or window.
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenSummaryElderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters on the root element are not resolved against
    // any container, and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenSummaryElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the new root instead of the parent, and
    // attaching is done separately below. Passing the parent still lets its layout parameters be
    // applied to the root.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_summary_elder, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenSummaryElderBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so when a check breaks out of the block, the error
    // below names exactly the view that was not found.
    int id;
    // Each lookup breaks out of this labeled block on null, and the checks run in order, so the
    // first missing view decides the message. Reaching the return at the end means all eighteen
    // required views were found.
    missingId: {
      id = R.id.amount_layout;
      View amountLayout = rootView.findViewById(id);
      if (amountLayout == null) {
        break missingId;
      }
      // Binding the included sub-layout can itself throw if one of its own children is missing;
      // that message then names the inner view, not amount_layout.
      HxHangqingHushenSummaryAmountElderBinding binding_amountLayout = HxHangqingHushenSummaryAmountElderBinding.bind(amountLayout);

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
      // Looked up as a plain View, because only the nested binding built below needs its concrete
      // type.
      View llHqHushenDpflipper = rootView.findViewById(id);
      if (llHqHushenDpflipper == null) {
        break missingId;
      }
      HxHangqingHushenDpflipperBinding binding_llHqHushenDpflipper = HxHangqingHushenDpflipperBinding.bind(llHqHushenDpflipper);

      id = R.id.ll_hq_hushen_operation;
      OperationPositionComponent llHqHushenOperation = rootView.findViewById(id);
      if (llHqHushenOperation == null) {
        break missingId;
      }

      id = R.id.market_state_zd_num_container;
      RelativeLayout marketStateZdNumContainer = rootView.findViewById(id);
      if (marketStateZdNumContainer == null) {
        break missingId;
      }

      id = R.id.rv_operation_position;
      HqCustomRecyclerView rvOperationPosition = rootView.findViewById(id);
      if (rvOperationPosition == null) {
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

      // Casts the root to SummaryComponent; a layout whose root element is another class fails
      // here with ClassCastException even when every child was found.
      return new HxHangqingHushenSummaryElderBinding((SummaryComponent) rootView,
          binding_amountLayout, disclosureUpdateText, fundsDataFlipper, gzIndexContainer,
          hsIndexDate, hsIndexFundsFlow, hsIndexFundsFlowIcon, hsIndexFundsFlowLay,
          hsIndexFundsFlowTips, hsIndexTradeImage, hsIndexTradeState, hsIndexTradeStateLayout,
          binding_llHqHushenDpflipper, llHqHushenOperation, marketStateZdNumContainer,
          rvOperationPosition, tvFundFlowText, zdLayout);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full name; for
    // example, a missing hs_index_date view yields a message ending in <package>:id/hs_index_date.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see the same exception type as a null
    // dereference, and the message is the only way to tell which view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
