/*
 * Binds the hx_hangqing_layout_gangmeigu_ah_sector layout to typed fields: a GangGuAhSectorLayout
 * root and nine children found by id, namely two CardViews, two HXUIImageViews, three
 * HXUIAutoAdaptContentTextViews and two HXUIDigitalTextViews. Both inflate overloads funnel into
 * bind. bind checks the ids in the order the fields are declared. It either returns a holder with
 * every field non-null or throws a NullPointerException naming the first missing id.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.hkus.ah.GangGuAhSectorLayout;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.plat.android.R;

public final class HxHangqingLayoutGangmeiguAhSectorBinding implements ViewBinding {
  @NonNull
  private final GangGuAhSectorLayout rootView;

  @NonNull
  public final CardView cardAgu;

  @NonNull
  public final CardView cardHk;

  @NonNull
  public final HXUIImageView ivFlagAg;

  @NonNull
  public final HXUIImageView ivFlagHk;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvAguStockName;

  @NonNull
  public final HXUIDigitalTextView tvAguStockRate;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvHkStockName;

  @NonNull
  public final HXUIDigitalTextView tvHkStockRate;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvSectorName;

  private HxHangqingLayoutGangmeiguAhSectorBinding(@NonNull GangGuAhSectorLayout rootView,
      @NonNull CardView cardAgu, @NonNull CardView cardHk, @NonNull HXUIImageView ivFlagAg,
      @NonNull HXUIImageView ivFlagHk, @NonNull HXUIAutoAdaptContentTextView tvAguStockName,
      @NonNull HXUIDigitalTextView tvAguStockRate,
      @NonNull HXUIAutoAdaptContentTextView tvHkStockName,
      @NonNull HXUIDigitalTextView tvHkStockRate,
      @NonNull HXUIAutoAdaptContentTextView tvSectorName) {
    this.rootView = rootView;
    this.cardAgu = cardAgu;
    this.cardHk = cardHk;
    this.ivFlagAg = ivFlagAg;
    this.ivFlagHk = ivFlagHk;
    this.tvAguStockName = tvAguStockName;
    this.tvAguStockRate = tvAguStockRate;
    this.tvHkStockName = tvHkStockName;
    this.tvHkStockRate = tvHkStockRate;
    this.tvSectorName = tvSectorName;
  }

  @Override
  @NonNull
  public GangGuAhSectorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingLayoutGangmeiguAhSectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingLayoutGangmeiguAhSectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root; a non-null parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.hx_hangqing_layout_gangmeigu_ah_sector, parent, false);
    // Requires parent to be non-null when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingLayoutGangmeiguAhSectorBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on failure, it identifies the view that was not found.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null; once one is missing, the views
      // later in the list are never searched.
      id = R.id.card_agu;
      CardView cardAgu = rootView.findViewById(id);
      if (cardAgu == null) {
        break missingId;
      }

      id = R.id.card_hk;
      CardView cardHk = rootView.findViewById(id);
      if (cardHk == null) {
        break missingId;
      }

      id = R.id.iv_flag_ag;
      HXUIImageView ivFlagAg = rootView.findViewById(id);
      if (ivFlagAg == null) {
        break missingId;
      }

      id = R.id.iv_flag_hk;
      HXUIImageView ivFlagHk = rootView.findViewById(id);
      if (ivFlagHk == null) {
        break missingId;
      }

      id = R.id.tv_agu_stock_name;
      HXUIAutoAdaptContentTextView tvAguStockName = rootView.findViewById(id);
      if (tvAguStockName == null) {
        break missingId;
      }

      id = R.id.tv_agu_stock_rate;
      HXUIDigitalTextView tvAguStockRate = rootView.findViewById(id);
      if (tvAguStockRate == null) {
        break missingId;
      }

      id = R.id.tv_hk_stock_name;
      HXUIAutoAdaptContentTextView tvHkStockName = rootView.findViewById(id);
      if (tvHkStockName == null) {
        break missingId;
      }

      id = R.id.tv_hk_stock_rate;
      HXUIDigitalTextView tvHkStockRate = rootView.findViewById(id);
      if (tvHkStockRate == null) {
        break missingId;
      }

      id = R.id.tv_sector_name;
      HXUIAutoAdaptContentTextView tvSectorName = rootView.findViewById(id);
      if (tvSectorName == null) {
        break missingId;
      }

      // The root cast happens last, after all nine lookups; a root of another type raises
      // ClassCastException rather than the missing-view error.
      return new HxHangqingLayoutGangmeiguAhSectorBinding((GangGuAhSectorLayout) rootView, cardAgu,
          cardHk, ivFlagAg, ivFlagHk, tvAguStockName, tvAguStockRate, tvHkStockName, tvHkStockRate,
          tvSectorName);
    }
    // Example: a layout lacking tv_hk_stock_rate passes the first seven lookups and breaks with id
    // equal to R.id.tv_hk_stock_rate, so the message carries that resource's package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
