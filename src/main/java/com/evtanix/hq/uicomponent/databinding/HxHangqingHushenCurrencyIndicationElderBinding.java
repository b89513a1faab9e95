/*
 * Binds the hx_hangqing_hushen_currency_indication_elder layout. It has the same root type and the
 * same single hq_browser child as the non-elder currency indication binding, but it inflates a
 * different resource. bind requires that child to exist and otherwise throws a
 * NullPointerException naming its id.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.Browser;
import com.evtanix.hq.uicomponent.hushen.analysis.CurrencyIndicationComponent;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenCurrencyIndicationElderBinding implements ViewBinding {
  @NonNull
  private final CurrencyIndicationComponent rootView;

  @NonNull
  public final Browser hqBrowser;

  private HxHangqingHushenCurrencyIndicationElderBinding(
      @NonNull CurrencyIndicationComponent rootView, @NonNull Browser hqBrowser) {
    this.rootView = rootView;
    this.hqBrowser = hqBrowser;
  }

  @Override
  @NonNull
  public CurrencyIndicationComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenCurrencyIndicationElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the root without container layout params, for callers
    // that place the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenCurrencyIndicationElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is done by hand below, so the
    // binding's root is always the inflated view.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_currency_indication_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenCurrencyIndicationElderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The single lookup sets id before searching, so a failure reports R.id.hq_browser.
    missingId: {
      id = R.id.hq_browser;
      Browser hqBrowser = rootView.findViewById(id);
      if (hqBrowser == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the elder layout's root is not a
      // CurrencyIndicationComponent.
      return new HxHangqingHushenCurrencyIndicationElderBinding((CurrencyIndicationComponent) rootView,
          hqBrowser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
