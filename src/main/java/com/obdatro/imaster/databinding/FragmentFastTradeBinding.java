/*
 * Binds the fragment_fast_trade layout's root LinearLayout and 23 required descendant views to
 * public final fields; four of those fields are typed as widgets imported from another package.
 * Both inflate overloads inflate the layout without attaching it, optionally add it to a parent,
 * and hand the root to bind. bind is also the entry point for a root that was inflated elsewhere.
 * It resolves all 23 views before calling the private constructor, so a partly filled binding is
 * never created: either every field is set, or a NullPointerException naming the first missing ID
 * is thrown. The object keeps only these references and changes nothing after construction.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.torvotra.ui.common.MarketPriceSelectView;
import com.torvotra.ui.common.PlusReduceEditText;
import com.torvotra.ui.common.TouCunSelectView;

public final class FragmentFastTradeBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind fills it by casting the given view, so the
   * layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView although the name ends in Btn. This class sets no listeners on this view or
   * on any other, and only exposes it.
   */
  @NonNull
  public final TextView allPositionsBtn;

  @NonNull
  public final TextView buyNowBtn;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView halfPositionsBtn;

  /**
   * ivCreditArrowOpt and ivFastTradeExpand are both plain ImageViews. bind tells them apart only
   * by their IDs, iv_credit_arrow_opt and iv_fast_trade_expand.
   */
  @NonNull
  public final ImageView ivCreditArrowOpt;

  @NonNull
  public final ImageView ivFastTradeExpand;

  @NonNull
  public final TextView limitDownTv;

  @NonNull
  public final TextView limitUpTv;

  /**
   * One of the four fields typed with a widget from outside the Android framework.
   * findChildViewById is generic, so if the view under margin_toucun_select is of another class,
   * the assignment in bind throws a ClassCastException rather than yielding null.
   */
  @NonNull
  public final TouCunSelectView marginToucunSelect;

  @NonNull
  public final MarketPriceSelectView marketPriceTv;

  @NonNull
  public final TextView maxBuyTv;

  @NonNull
  public final TextView oneThirdPositionsBtn;

  /**
   * positionsViewLl and selectLayout are LinearLayout containers and rlCreditOpt is a
   * RelativeLayout. bind requires these containers just as it requires the leaf views, so a layout
   * without any one of them makes bind throw.
   */
  @NonNull
  public final LinearLayout positionsViewLl;

  @NonNull
  public final TextView quarterPositionsBtn;

  @NonNull
  public final RelativeLayout rlCreditOpt;

  @NonNull
  public final LinearLayout selectLayout;

  /**
   * tradeNumberTv and tradePriceTv share the PlusReduceEditText type and differ only by ID,
   * trade_number_tv and trade_price_tv. If the two IDs are swapped in the layout, the fields swap
   * too and no error is raised.
   */
  @NonNull
  public final PlusReduceEditText tradeNumberTv;

  @NonNull
  public final PlusReduceEditText tradePriceTv;

  @NonNull
  public final TextView tvCreditOpt;

  @NonNull
  public final TextView tvFastTradeSwitch;

  @NonNull
  public final TextView tvLimitEntrust;

  @NonNull
  public final TextView tvMarketEntrust;

  /**
   * Declared as plain View, so a widget of any class under view_divider satisfies the lookup. It
   * is the only field here checked for nothing but non-null.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private, so only bind creates instances, and it passes each of the 23 views after that view's
   * null check. The argument order matches the lookup order in bind, which keeps the long
   * positional list aligned with the fields.
   */
  private FragmentFastTradeBinding(@NonNull LinearLayout rootView, @NonNull TextView allPositionsBtn,
      @NonNull TextView buyNowBtn, @NonNull ImageView closeIv, @NonNull TextView halfPositionsBtn,
      @NonNull ImageView ivCreditArrowOpt, @NonNull ImageView ivFastTradeExpand,
      @NonNull TextView limitDownTv, @NonNull TextView limitUpTv,
      @NonNull TouCunSelectView marginToucunSelect, @NonNull MarketPriceSelectView marketPriceTv,
      @NonNull TextView maxBuyTv, @NonNull TextView oneThirdPositionsBtn,
      @NonNull LinearLayout positionsViewLl, @NonNull TextView quarterPositionsBtn,
      @NonNull RelativeLayout rlCreditOpt, @NonNull LinearLayout selectLayout,
      @NonNull PlusReduceEditText tradeNumberTv, @NonNull PlusReduceEditText tradePriceTv,
      @NonNull TextView tvCreditOpt, @NonNull TextView tvFastTradeSwitch,
      @NonNull TextView tvLimitEntrust, @NonNull TextView tvMarketEntrust,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.allPositionsBtn = allPositionsBtn;
    this.buyNowBtn = buyNowBtn;
    this.closeIv = closeIv;
    this.halfPositionsBtn = halfPositionsBtn;
    this.ivCreditArrowOpt = ivCreditArrowOpt;
    this.ivFastTradeExpand = ivFastTradeExpand;
    this.limitDownTv = limitDownTv;
    this.limitUpTv = limitUpTv;
    this.marginToucunSelect = marginToucunSelect;
    this.marketPriceTv = marketPriceTv;
    this.maxBuyTv = maxBuyTv;
    this.oneThirdPositionsBtn = oneThirdPositionsBtn;
    this.positionsViewLl = positionsViewLl;
    this.quarterPositionsBtn = quarterPositionsBtn;
    this.rlCreditOpt = rlCreditOpt;
    this.selectLayout = selectLayout;
    this.tradeNumberTv = tradeNumberTv;
    this.tradePriceTv = tradePriceTv;
    this.tvCreditOpt = tvCreditOpt;
    this.tvFastTradeSwitch = tvFastTradeSwitch;
    this.tvLimitEntrust = tvLimitEntrust;
    this.tvMarketEntrust = tvMarketEntrust;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFastTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the caller must place getRoot() in
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFastTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that inflate returns the layout root rather than parent.
    // Attaching is then done by hand below, only when asked.
    View root = inflater.inflate(R.layout.fragment_fast_trade, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFastTradeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in ascending ID-name order, and a break jumps past the return with id left on
    // the failing ID. Example: with all_positions_btn and buy_now_btn present but close_iv absent,
    // the third lookup breaks, id is R.id.close_iv, and the remaining 20 lookups are skipped.
    missingId: {
      id = R.id.all_positions_btn;
      TextView allPositionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (allPositionsBtn == null) {
        break missingId;
      }

      id = R.id.buy_now_btn;
      TextView buyNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtn == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.half_positions_btn;
      TextView halfPositionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (halfPositionsBtn == null) {
        break missingId;
      }

      id = R.id.iv_credit_arrow_opt;
      ImageView ivCreditArrowOpt = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditArrowOpt == null) {
        break missingId;
      }

      id = R.id.iv_fast_trade_expand;
      ImageView ivFastTradeExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivFastTradeExpand == null) {
        break missingId;
      }

      id = R.id.limit_down_tv;
      TextView limitDownTv = ViewBindings.findChildViewById(rootView, id);
      if (limitDownTv == null) {
        break missingId;
      }

      id = R.id.limit_up_tv;
      TextView limitUpTv = ViewBindings.findChildViewById(rootView, id);
      if (limitUpTv == null) {
        break missingId;
      }

      id = R.id.margin_toucun_select;
      TouCunSelectView marginToucunSelect = ViewBindings.findChildViewById(rootView, id);
      if (marginToucunSelect == null) {
        break missingId;
      }

      id = R.id.market_price_tv;
      MarketPriceSelectView marketPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (marketPriceTv == null) {
        break missingId;
      }

      id = R.id.max_buy_tv;
      TextView maxBuyTv = ViewBindings.findChildViewById(rootView, id);
      if (maxBuyTv == null) {
        break missingId;
      }

      id = R.id.one_third_positions_btn;
      TextView oneThirdPositionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (oneThirdPositionsBtn == null) {
        break missingId;
      }

      id = R.id.positions_view_ll;
      LinearLayout positionsViewLl = ViewBindings.findChildViewById(rootView, id);
      if (positionsViewLl == null) {
        break missingId;
      }

      id = R.id.quarter_positions_btn;
      TextView quarterPositionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (quarterPositionsBtn == null) {
        break missingId;
      }

      id = R.id.rl_credit_opt;
      RelativeLayout rlCreditOpt = ViewBindings.findChildViewById(rootView, id);
      if (rlCreditOpt == null) {
        break missingId;
      }

      id = R.id.select_layout;
      LinearLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.trade_number_tv;
      // The same generic call serves every field type. The declared type of the local decides
      // which cast is applied to the found view.
      PlusReduceEditText tradeNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (tradeNumberTv == null) {
        break missingId;
      }

      id = R.id.trade_price_tv;
      PlusReduceEditText tradePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (tradePriceTv == null) {
        break missingId;
      }

      id = R.id.tv_credit_opt;
      TextView tvCreditOpt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditOpt == null) {
        break missingId;
      }

      id = R.id.tv_fast_trade_switch;
      TextView tvFastTradeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvFastTradeSwitch == null) {
        break missingId;
      }

      id = R.id.tv_limit_entrust;
      TextView tvLimitEntrust = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitEntrust == null) {
        break missingId;
      }

      id = R.id.tv_market_entrust;
      TextView tvMarketEntrust = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketEntrust == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // Last of the 23 checks; passing it means every argument to the constructor below is
      // non-null.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Another root type throws a ClassCastException
      // here even though every child was found.
      return new FragmentFastTradeBinding((LinearLayout) rootView, allPositionsBtn, buyNowBtn,
          closeIv, halfPositionsBtn, ivCreditArrowOpt, ivFastTradeExpand, limitDownTv, limitUpTv,
          marginToucunSelect, marketPriceTv, maxBuyTv, oneThirdPositionsBtn, positionsViewLl,
          quarterPositionsBtn, rlCreditOpt, selectLayout, tradeNumberTv, tradePriceTv, tvCreditOpt,
          tvFastTradeSwitch, tvLimitEntrust, tvMarketEntrust, viewDivider);
    }
    // Reached only through a break. getResourceName converts the int ID into a readable
    // package:type/entry name, which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
