/*
 * Binds the hx_hangqing_hushen_global_market_elder layout to typed fields. The inflate overloads
 * build the view tree, and bind finds its one required child, a Browser under id hq_browser, and
 * wraps it together with the root. The root must itself be a GlobalMarketComponent, because bind
 * casts it to that type.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.Browser;
import com.evtanix.hq.uicomponent.hushen.analysis.GlobalMarketComponent;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenGlobalMarketElderBinding implements ViewBinding {
  /**
   * Typed as the component rather than View, so getRoot gives callers a GlobalMarketComponent with
   * no further cast.
   */
  @NonNull
  private final GlobalMarketComponent rootView;

  @NonNull
  public final Browser hqBrowser;

  private HxHangqingHushenGlobalMarketElderBinding(@NonNull GlobalMarketComponent rootView,
      @NonNull Browser hqBrowser) {
    this.rootView = rootView;
    this.hqBrowser = hqBrowser;
  }

  @Override
  @NonNull
  public GlobalMarketComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenGlobalMarketElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenGlobalMarketElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, so attachToParent true needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_global_market_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenGlobalMarketElderBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the exception.
    int id;
    missingId: {
      Browser hqBrowser = rootView.findViewById(R.id.hq_browser);
      if (hqBrowser == null) {
        id = R.id.hq_browser;
        break missingId;
      }
      // A root of any other type throws ClassCastException here, even though the Browser was
      // found.
      return new HxHangqingHushenGlobalMarketElderBinding((GlobalMarketComponent) rootView,
          hqBrowser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
