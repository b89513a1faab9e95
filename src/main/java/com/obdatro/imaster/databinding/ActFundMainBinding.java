/*
 * Maps the act_fund_main layout onto ten typed view fields: an ImageView, a FrameLayout, a
 * RecyclerView, a BaseTitle and six TextViews. inflate creates the tree from the layout resource
 * and passes its root to bind, and bind can also take a tree inflated by other code. bind looks
 * the ten ids up one at a time in a set order. It builds the binding through the private
 * constructor only when every lookup succeeds, and otherwise throws naming the first absent id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActFundMainBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its LinearLayout type. That type holds because bind casts the
   * root it receives, which fails with ClassCastException for any other ViewGroup class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFundAdvertisement;

  @NonNull
  public final FrameLayout layoutNoHoldings;

  @NonNull
  public final RecyclerView listFundHoldings;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvFundBuy;

  @NonNull
  public final TextView tvFundFind;

  @NonNull
  public final TextView tvFundInvest;

  @NonNull
  public final TextView tvFundSell;

  @NonNull
  public final TextView tvTotalEarnings;

  @NonNull
  public final TextView tvTotalHoldings;

  /**
   * Every argument has already passed a null check in bind, which is what lets each field carry
   * the NonNull annotation.
   */
  private ActFundMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgFundAdvertisement, @NonNull FrameLayout layoutNoHoldings,
      @NonNull RecyclerView listFundHoldings, @NonNull BaseTitle title, @NonNull TextView tvFundBuy,
      @NonNull TextView tvFundFind, @NonNull TextView tvFundInvest, @NonNull TextView tvFundSell,
      @NonNull TextView tvTotalEarnings, @NonNull TextView tvTotalHoldings) {
    this.rootView = rootView;
    this.imgFundAdvertisement = imgFundAdvertisement;
    this.layoutNoHoldings = layoutNoHoldings;
    this.listFundHoldings = listFundHoldings;
    this.title = title;
    this.tvFundBuy = tvFundBuy;
    this.tvFundFind = tvFundFind;
    this.tvFundInvest = tvFundInvest;
    this.tvFundSell = tvFundSell;
    this.tvTotalEarnings = tvTotalEarnings;
    this.tvTotalHoldings = tvTotalHoldings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFundMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFundMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater would return the parent
    // instead of the new root. The parent only supplies layout params, and addView attaches the
    // root afterwards when asked. Passing attachToParent true with a null parent fails on that
    // addView call.
    View root = inflater.inflate(R.layout.act_fund_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFundMainBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in the listed order, and the first null leaves the block with break, so no later
    // id is looked up once one is missing.
    missingId: {
      id = R.id.img_fund_advertisement;
      ImageView imgFundAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (imgFundAdvertisement == null) {
        break missingId;
      }

      id = R.id.layout_no_holdings;
      FrameLayout layoutNoHoldings = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoHoldings == null) {
        break missingId;
      }

      id = R.id.list_fund_holdings;
      RecyclerView listFundHoldings = ViewBindings.findChildViewById(rootView, id);
      if (listFundHoldings == null) {
        break missingId;
      }

      // R.id.title is also used by the other bindings in this package. It is resolved only beneath
      // this rootView, so the shared id does not mix up their views.
      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_fund_buy;
      TextView tvFundBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvFundBuy == null) {
        break missingId;
      }

      id = R.id.tv_fund_find;
      TextView tvFundFind = ViewBindings.findChildViewById(rootView, id);
      if (tvFundFind == null) {
        break missingId;
      }

      id = R.id.tv_fund_invest;
      TextView tvFundInvest = ViewBindings.findChildViewById(rootView, id);
      if (tvFundInvest == null) {
        break missingId;
      }

      id = R.id.tv_fund_sell;
      TextView tvFundSell = ViewBindings.findChildViewById(rootView, id);
      if (tvFundSell == null) {
        break missingId;
      }

      id = R.id.tv_total_earnings;
      TextView tvTotalEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEarnings == null) {
        break missingId;
      }

      id = R.id.tv_total_holdings;
      TextView tvTotalHoldings = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalHoldings == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new ActFundMainBinding((LinearLayout) rootView, imgFundAdvertisement,
          layoutNoHoldings, listFundHoldings, title, tvFundBuy, tvFundFind, tvFundInvest, tvFundSell,
          tvTotalEarnings, tvTotalHoldings);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, if only
    // tv_fund_sell is absent, the first seven lookups pass and the message ends with
    // id/tv_fund_sell.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
