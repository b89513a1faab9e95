/*
 * Binds the hx_hangqing_hushen_market_sentiment layout to typed fields. The inflate overloads
 * build the view tree, and bind finds the one required child, a Browser under id hq_browser, and
 * pairs it with the root. The root must be a MarketSentimentComponent, since bind casts it to that
 * type.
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

public final class HxHangqingHushenMarketSentimentBinding implements ViewBinding {
  /**
   * Held as the component subtype so that getRoot returns a MarketSentimentComponent directly.
   */
  @NonNull
  private final MarketSentimentComponent rootView;

  @NonNull
  public final Browser hqBrowser;

  private HxHangqingHushenMarketSentimentBinding(@NonNull MarketSentimentComponent rootView,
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
  public static HxHangqingHushenMarketSentimentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenMarketSentimentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for the root's layout params; attaching is done by hand below, so
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_market_sentiment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenMarketSentimentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the exception.
    int id;
    missingId: {
      Browser hqBrowser = rootView.findViewById(R.id.hq_browser);
      if (hqBrowser == null) {
        id = R.id.hq_browser;
        break missingId;
      }
      // If the root is of any other type, this cast throws ClassCastException even though the
      // Browser was found.
      return new HxHangqingHushenMarketSentimentBinding((MarketSentimentComponent) rootView,
          hqBrowser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
