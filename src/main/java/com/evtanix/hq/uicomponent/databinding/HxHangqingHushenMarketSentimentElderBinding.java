/*
 * Binds the hx_hangqing_hushen_market_sentiment_elder layout to the same single Browser child
 * under hq_browser as HxHangqingHushenMarketSentimentBinding, with a MarketSentimentComponent
 * root. Only the layout resource differs, so the elder layout must keep that id and root type. The
 * inflate overloads build the tree and pass it to bind, which wraps root and Browser or throws
 * when the Browser is absent.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.Browser;
import com.evtanix.hq.uicomponent.hushen.analysis.MarketSentimentComponent;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenMarketSentimentElderBinding implements ViewBinding {
  @NonNull
  private final MarketSentimentComponent rootView;

  @NonNull
  public final Browser hqBrowser;

  private HxHangqingHushenMarketSentimentElderBinding(@NonNull MarketSentimentComponent rootView,
      @NonNull Browser hqBrowser) {
    this.rootView = rootView;
    this.hqBrowser = hqBrowser;
  }

  @Override
  @NonNull
  public MarketSentimentComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenMarketSentimentElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenMarketSentimentElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent here; the addView below attaches on request and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_market_sentiment_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenMarketSentimentElderBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the exception.
    int id;
    missingId: {
      Browser hqBrowser = rootView.findViewById(R.id.hq_browser);
      if (hqBrowser == null) {
        id = R.id.hq_browser;
        break missingId;
      }
      // A root that is not a MarketSentimentComponent throws ClassCastException at this cast.
      return new HxHangqingHushenMarketSentimentElderBinding((MarketSentimentComponent) rootView,
          hqBrowser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
