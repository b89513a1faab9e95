/*
 * Binds the hx_hangqing_hushen_profile_elder layout to typed final fields so callers reach its
 * twelve child views without repeated lookups. Either inflate overload inflates the layout and
 * passes the root to bind. bind looks up each required child by id in a fixed order and builds the
 * binding only when every one of them is found. The root must be a ProfileComponent, which getRoot
 * hands back as that type. Fields are assigned once in the private constructor and never
 * reassigned.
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

/**
 * Implements ViewBinding so code that handles bindings generically can reach the root through
 * getRoot without knowing this layout.
 */
public final class HxHangqingHushenProfileElderBinding implements ViewBinding {
  /**
   * Kept as the concrete ProfileComponent type because bind casts the view it receives; a root of
   * any other class fails at that cast with ClassCastException.
   */
  @NonNull
  private final ProfileComponent rootView;

  /**
   * The two plate containers are bound, and so are the three text views for each plate, so callers
   * can update the texts without searching inside the containers.
   */
  @NonNull
  public final HXUILinearLayout marketStatePlate1;

  @NonNull
  public final HXUITextView marketStatePlate1PlatName;

  @NonNull
  public final HXUIDigitalTextView marketStatePlate1PlatRisePercent;

  @NonNull
  public final HXUIDigitalTextView marketStatePlate1StockName;

  @NonNull
  public final HXUILinearLayout marketStatePlate2;

  @NonNull
  public final HXUITextView marketStatePlate2PlatName;

  @NonNull
  public final HXUIDigitalTextView marketStatePlate2PlatRisePercent;

  @NonNull
  public final HXUIDigitalTextView marketStatePlate2StockName;

  /**
   * The four market_state_zdt fields are looked up last in bind, in the order they are declared
   * here.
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
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private HxHangqingHushenProfileElderBinding(@NonNull ProfileComponent rootView,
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

  /**
   * Returns the object stored at construction, the same view that was passed to bind, with no new
   * lookup.
   */
  @Override
  @NonNull
  public ProfileComponent getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static HxHangqingHushenProfileElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenProfileElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from the
    // parent while leaving the actual add to the next step.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_profile_elder, parent, false);
    // When attachToParent is true the root is added explicitly, and this happens before any child
    // lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because the lookups run after attaching, a missing id still throws even though the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view, not only one produced by inflate, such as a layout that is already on
   * screen. The view must be a ProfileComponent and must contain all twelve ids.
   */
  @NonNull
  public static HxHangqingHushenProfileElderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants. The order of these checks decides
      // which id gets reported: if both plate1_plat_name and zdt_view are absent, the error names
      // plate1_plat_name.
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

      // Only reached when all eight plate views were found; from here on, a failure can only name
      // a zdt id.
      id = R.id.market_state_zdt_container;
      HXUIRelativeLayout marketStateZdtContainer = rootView.findViewById(id);
      if (marketStateZdtContainer == null) {
        break missingId;
      }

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

      id = R.id.market_state_zdt_view;
      LineChartView marketStateZdtView = rootView.findViewById(id);
      if (marketStateZdtView == null) {
        break missingId;
      }

      // Runs only after all twelve lookups returned non-null. The cast to ProfileComponent comes
      // after the child checks, so a wrong root type that still has every id gives
      // ClassCastException instead of the missing-view error.
      return new HxHangqingHushenProfileElderBinding((ProfileComponent) rootView,
          marketStatePlate1, marketStatePlate1PlatName, marketStatePlate1PlatRisePercent,
          marketStatePlate1StockName, marketStatePlate2, marketStatePlate2PlatName,
          marketStatePlate2PlatRisePercent, marketStatePlate2StockName, marketStateZdtContainer,
          marketStateZdtNum, marketStateZdtTips, marketStateZdtView);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message. id
    // holds the last value assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
