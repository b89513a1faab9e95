/*
 * Binds the fragment_fast_trade_confirm layout to typed references, so callers reach its seventeen
 * child views without their own lookups. Both inflate overloads end in bind, and callers can also
 * pass an already inflated root to bind directly. bind finds every required child in a fixed order
 * and only then calls the private constructor. The resulting object holds the root LinearLayout
 * and final references to those children.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FragmentFastTradeConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final TextView blackWarningTv;

  @NonNull
  public final RelativeLayout btnLoadingRl;

  @NonNull
  public final ImageView btnLoadingView;

  @NonNull
  public final TextView entrustTv;

  @NonNull
  public final LinearLayout llToucunLayout;

  @NonNull
  public final LinearLayout llWholeHeight;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView riskWarningTv;

  /**
   * Typed as Button, not TextView: bind assigns the generic lookup result to this type, so a view
   * of another class under stock_buy_btn fails there with ClassCastException.
   */
  @NonNull
  public final Button stockBuyBtn;

  @NonNull
  public final TextView stockToucunTv;

  @NonNull
  public final TextView stockTv;

  @NonNull
  public final ImageView titleBackIv;

  @NonNull
  public final ImageView titleCloseIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tradeKcbkzzText;

  @NonNull
  public final TextView tradeReitsText;

  /**
   * Private so instances come only from bind, which has already rejected any null child; the
   * constructor itself just stores the references.
   */
  private FragmentFastTradeConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountTv, @NonNull TextView blackWarningTv,
      @NonNull RelativeLayout btnLoadingRl, @NonNull ImageView btnLoadingView,
      @NonNull TextView entrustTv, @NonNull LinearLayout llToucunLayout,
      @NonNull LinearLayout llWholeHeight, @NonNull TextView priceTv,
      @NonNull TextView riskWarningTv, @NonNull Button stockBuyBtn,
      @NonNull TextView stockToucunTv, @NonNull TextView stockTv, @NonNull ImageView titleBackIv,
      @NonNull ImageView titleCloseIv, @NonNull TextView titleTv, @NonNull TextView tradeKcbkzzText,
      @NonNull TextView tradeReitsText) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.blackWarningTv = blackWarningTv;
    this.btnLoadingRl = btnLoadingRl;
    this.btnLoadingView = btnLoadingView;
    this.entrustTv = entrustTv;
    this.llToucunLayout = llToucunLayout;
    this.llWholeHeight = llWholeHeight;
    this.priceTv = priceTv;
    this.riskWarningTv = riskWarningTv;
    this.stockBuyBtn = stockBuyBtn;
    this.stockToucunTv = stockToucunTv;
    this.stockTv = stockTv;
    this.titleBackIv = titleBackIv;
    this.titleCloseIv = titleCloseIv;
    this.titleTv = titleTv;
    this.tradeKcbkzzText = tradeKcbkzzText;
    this.tradeReitsText = tradeReitsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentFastTradeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, but it still receives parent so it can derive
   * layout params; the root is then added by hand only on request. parent must be non-null
   * whenever attachToParent is true, since addView is called on it directly.
   */
  @NonNull
  public static FragmentFastTradeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fast_trade_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child is required: either all seventeen are found and a binding is returned, or an
   * exception is thrown, never a partial binding.
   */
  @NonNull
  public static FragmentFastTradeConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.amount_tv;
      // findChildViewById searches beneath rootView rather than matching rootView itself, and its
      // generic result is cast to the local's declared type on assignment.
      TextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      // Example: if amount_tv is found but black_warning_tv is not, id was last set here, so the
      // message names black_warning_tv even when later views are missing too.
      id = R.id.black_warning_tv;
      TextView blackWarningTv = ViewBindings.findChildViewById(rootView, id);
      if (blackWarningTv == null) {
        break missingId;
      }

      id = R.id.btn_loading_rl;
      RelativeLayout btnLoadingRl = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadingRl == null) {
        break missingId;
      }

      id = R.id.btn_loading_view;
      ImageView btnLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadingView == null) {
        break missingId;
      }

      id = R.id.entrust_tv;
      TextView entrustTv = ViewBindings.findChildViewById(rootView, id);
      if (entrustTv == null) {
        break missingId;
      }

      id = R.id.ll_toucun_layout;
      LinearLayout llToucunLayout = ViewBindings.findChildViewById(rootView, id);
      if (llToucunLayout == null) {
        break missingId;
      }

      id = R.id.ll_whole_height;
      LinearLayout llWholeHeight = ViewBindings.findChildViewById(rootView, id);
      if (llWholeHeight == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.risk_warning_tv;
      TextView riskWarningTv = ViewBindings.findChildViewById(rootView, id);
      if (riskWarningTv == null) {
        break missingId;
      }

      id = R.id.stock_buy_btn;
      Button stockBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (stockBuyBtn == null) {
        break missingId;
      }

      id = R.id.stock_toucun_tv;
      TextView stockToucunTv = ViewBindings.findChildViewById(rootView, id);
      if (stockToucunTv == null) {
        break missingId;
      }

      id = R.id.stock_tv;
      TextView stockTv = ViewBindings.findChildViewById(rootView, id);
      if (stockTv == null) {
        break missingId;
      }

      id = R.id.title_back_iv;
      ImageView titleBackIv = ViewBindings.findChildViewById(rootView, id);
      if (titleBackIv == null) {
        break missingId;
      }

      id = R.id.title_close_iv;
      ImageView titleCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (titleCloseIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.trade_kcbkzz_text;
      TextView tradeKcbkzzText = ViewBindings.findChildViewById(rootView, id);
      if (tradeKcbkzzText == null) {
        break missingId;
      }

      id = R.id.trade_reits_text;
      TextView tradeReitsText = ViewBindings.findChildViewById(rootView, id);
      if (tradeReitsText == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the cast requires the layout's root element to be
      // a LinearLayout.
      return new FragmentFastTradeConfirmBinding((LinearLayout) rootView, amountTv, blackWarningTv,
          btnLoadingRl, btnLoadingView, entrustTv, llToucunLayout, llWholeHeight, priceTv,
          riskWarningTv, stockBuyBtn, stockToucunTv, stockTv, titleBackIv, titleCloseIv, titleTv,
          tradeKcbkzzText, tradeReitsText);
    }
    // Runs only after a break, with id still holding the missing view's id, which is turned into
    // its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
