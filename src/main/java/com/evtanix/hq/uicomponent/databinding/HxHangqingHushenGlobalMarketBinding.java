/*
 * Binds the global market layout, a GlobalMarketComponent root wrapping a Browser, to a typed
 * field, with getRoot returning the component. inflate creates the tree under an optional parent.
 * bind resolves hq_browser and throws with its resource name when it is not found.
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

public final class HxHangqingHushenGlobalMarketBinding implements ViewBinding {
  @NonNull
  private final GlobalMarketComponent rootView;

  @NonNull
  public final Browser hqBrowser;

  private HxHangqingHushenGlobalMarketBinding(@NonNull GlobalMarketComponent rootView,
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
  public static HxHangqingHushenGlobalMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenGlobalMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's kind of layout
    // params, and the addView below then needs parent to be non-null.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_global_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenGlobalMarketBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.hq_browser;
      // The Browser type is inferred by findViewById, so a view with this id that is not a Browser
      // fails with ClassCastException.
      Browser hqBrowser = rootView.findViewById(id);
      if (hqBrowser == null) {
        break missingId;
      }

      // The root must be a GlobalMarketComponent for this cast to pass.
      return new HxHangqingHushenGlobalMarketBinding((GlobalMarketComponent) rootView, hqBrowser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
