/*
 * Wraps the hx_hangqing_hushen_market_valuation_elder layout, whose root is a
 * MarketValuationComponent, in a holder that exposes its hq_browser child. Both inflate overloads
 * end in bind, which finds the Browser or throws if it is absent.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.Browser;
import com.evtanix.hq.uicomponent.hushen.analysis.MarketValuationComponent;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenMarketValuationElderBinding implements ViewBinding {
  @NonNull
  private final MarketValuationComponent rootView;

  @NonNull
  public final Browser hqBrowser;

  private HxHangqingHushenMarketValuationElderBinding(@NonNull MarketValuationComponent rootView,
      @NonNull Browser hqBrowser) {
    this.rootView = rootView;
    this.hqBrowser = hqBrowser;
  }

  @Override
  @NonNull
  public MarketValuationComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenMarketValuationElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenMarketValuationElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, and false keeps the layout root
    // as the return value; attaching is done by hand below, so true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_market_valuation_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenMarketValuationElderBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.hq_browser;
      Browser hqBrowser = rootView.findViewById(id);
      if (hqBrowser == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed view is not a MarketValuationComponent.
      return new HxHangqingHushenMarketValuationElderBinding((MarketValuationComponent) rootView,
          hqBrowser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
