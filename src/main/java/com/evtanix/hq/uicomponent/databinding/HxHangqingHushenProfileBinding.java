/*
 * Wraps the hx_hangqing_hushen_profile layout, rooted at a ProfileComponent, in a holder that
 * exposes twelve child views. These are two plate rows, each with a container, a name text and two
 * digital texts, plus a zdt container with a number, a tips text and a LineChartView. Both inflate
 * overloads end in bind, which looks up the twelve children in a fixed order and stops at the
 * first absent one. The constructor only stores references, so once a holder exists every field is
 * non-null and points into the same inflated tree.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.hushen.profile.ProfileComponent;
import com.evtanix.hq.uicomponent.view.linechart.LineChartView;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenProfileBinding implements ViewBinding {
  @NonNull
  private final ProfileComponent rootView;

  /**
   * Container for the first plate row; its three children are held separately below rather than
   * reached through it.
   */
  @NonNull
  public final HXUILinearLayout marketStatePlate1;

  @NonNull
  public final HXUITextView marketStatePlate1PlatName;

  @NonNull
  public final HXUIDigitalTextView marketStatePlate1PlatRisePercent;

  @NonNull
  public final HXUIDigitalTextView marketStatePlate1StockName;

  /**
   * Second plate row, with the same four-view shape as the first and parallel ids ending in
   * plate2.
   */
  @NonNull
  public final HXUILinearLayout marketStatePlate2;

  @NonNull
  public final HXUITextView marketStatePlate2PlatName;

  @NonNull
  public final HXUIDigitalTextView marketStatePlate2PlatRisePercent;

  @NonNull
  public final HXUIDigitalTextView marketStatePlate2StockName;

  /**
   * First of the four zdt views, which bind checks last, after both plate rows.
   */
  @NonNull
  public final HXUIRelativeLayout marketStateZdtContainer;

  @NonNull
  public final HXUIDigitalTextView marketStateZdtNum;

  @NonNull
  public final HXUITextView marketStateZdtTips;

  @NonNull
  public final LineChartView marketStateZdtView;

  /**
   * Parameter order matches the field order and the lookup order in bind, which passes the views
   * by position; reordering one without the others would silently swap views of the same type.
   */
  private HxHangqingHushenProfileBinding(@NonNull ProfileComponent rootView,
      @NonNull HXUILinearLayout marketStatePlate1,
      @NonNull HXUITextView marketStatePlate1PlatName,
      @NonNull HXUIDigitalTextView marketStatePlate1PlatRisePercent,
      @NonNull HXUIDigitalTextView marketStatePlate1StockName,
      @NonNull HXUILinearLayout marketStatePlate2,
      @NonNull HXUITextView marketStatePlate2PlatName,
      @NonNull HXUIDigitalTextView marketStatePlate2PlatRisePercent,
      @NonNull HXUIDigitalTextView marketStatePlate2StockName,
      @NonNull HXUIRelativeLayout marketStateZdtContainer,
      @NonNull HXUIDigitalTextView marketStateZdtNum, @NonNull HXUITextView marketStateZdtTips,
      @NonNull LineChartView marketStateZdtView) {
    this.rootView = rootView;
    this.marketStatePlate1 = marketStatePlate1;
    this.marketStatePlate1PlatName = marketStatePlate1PlatName;
    this.marketStatePlate1PlatRisePercent = marketStatePlate1PlatRisePercent;
    this.marketStatePlate1StockName = marketStatePlate1StockName;
    this.marketStatePlate2 = marketStatePlate2;
    this.marketStatePlate2PlatName = marketStatePlate2PlatName;
    this.marketStatePlate2PlatRisePercent = marketStatePlate2PlatRisePercent;
    this.marketStatePlate2StockName = marketStatePlate2StockName;
    this.marketStateZdtContainer = marketStateZdtContainer;
    this.marketStateZdtNum = marketStateZdtNum;
    this.marketStateZdtTips = marketStateZdtTips;
    this.marketStateZdtView = marketStateZdtView;
  }

  @Override
  @NonNull
  public ProfileComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root for bind; the parent only informs layout
    // params.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_profile, parent, false);
    if (attachToParent) {
      // Attached only on request, and a null parent here throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenProfileBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the message names the
      // earliest; for example, with plate2 and zdt_num both missing, only market_state_plate2 is
      // reported.
      id = R.id.market_state_plate1;
      HXUILinearLayout marketStatePlate1 = rootView.findViewById(id);
      if (marketStatePlate1 == null) {
        break missingId;
      }

      id = R.id.market_state_plate1_plat_name;
      HXUITextView marketStatePlate1PlatName = rootView.findViewById(id);
      if (marketStatePlate1PlatName == null) {
        break missingId;
      }

      id = R.id.market_state_plate1_plat_rise_percent;
      HXUIDigitalTextView marketStatePlate1PlatRisePercent = rootView.findViewById(id);
      if (marketStatePlate1PlatRisePercent == null) {
        break missingId;
      }

      id = R.id.market_state_plate1_stock_name;
      HXUIDigitalTextView marketStatePlate1StockName = rootView.findViewById(id);
      if (marketStatePlate1StockName == null) {
        break missingId;
      }

      id = R.id.market_state_plate2;
      HXUILinearLayout marketStatePlate2 = rootView.findViewById(id);
      if (marketStatePlate2 == null) {
        break missingId;
      }

      id = R.id.market_state_plate2_plat_name;
      HXUITextView marketStatePlate2PlatName = rootView.findViewById(id);
      if (marketStatePlate2PlatName == null) {
        break missingId;
      }

      id = R.id.market_state_plate2_plat_rise_percent;
      HXUIDigitalTextView marketStatePlate2PlatRisePercent = rootView.findViewById(id);
      if (marketStatePlate2PlatRisePercent == null) {
        break missingId;
      }

      id = R.id.market_state_plate2_stock_name;
      HXUIDigitalTextView marketStatePlate2StockName = rootView.findViewById(id);
      if (marketStatePlate2StockName == null) {
        break missingId;
      }

      id = R.id.market_state_zdt_container;
      HXUIRelativeLayout marketStateZdtContainer = rootView.findViewById(id);
      if (marketStateZdtContainer == null) {
        break missingId;
      }

      // Reached only after all nine earlier lookups succeeded.
      id = R.id.market_state_zdt_num;
      HXUIDigitalTextView marketStateZdtNum = rootView.findViewById(id);
      if (marketStateZdtNum == null) {
        break missingId;
      }

      id = R.id.market_state_zdt_tips;
      HXUITextView marketStateZdtTips = rootView.findViewById(id);
      if (marketStateZdtTips == null) {
        break missingId;
      }

      // Last check; passing it means all twelve children exist and the holder can be built.
      id = R.id.market_state_zdt_view;
      LineChartView marketStateZdtView = rootView.findViewById(id);
      if (marketStateZdtView == null) {
        break missingId;
      }

      // The root is cast to ProfileComponent, so binding any other view type fails here with
      // ClassCastException.
      return new HxHangqingHushenProfileBinding((ProfileComponent) rootView, marketStatePlate1,
          marketStatePlate1PlatName, marketStatePlate1PlatRisePercent, marketStatePlate1StockName,
          marketStatePlate2, marketStatePlate2PlatName, marketStatePlate2PlatRisePercent,
          marketStatePlate2StockName, marketStateZdtContainer, marketStateZdtNum, marketStateZdtTips,
          marketStateZdtView);
    }
    // Resolves the failing numeric id to its resource name for the message; the thrown type is
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
