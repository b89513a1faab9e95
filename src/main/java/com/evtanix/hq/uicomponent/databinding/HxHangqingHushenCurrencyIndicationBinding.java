/*
 * Binds the hx_hangqing_hushen_currency_indication layout. An inflate overload builds the tree,
 * bind finds its single Browser child by id, and the binding keeps that child with the
 * CurrencyIndicationComponent root. bind throws a NullPointerException naming the id when the
 * child is absent.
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

public final class HxHangqingHushenCurrencyIndicationBinding implements ViewBinding {
  @NonNull
  private final CurrencyIndicationComponent rootView;

  @NonNull
  public final Browser hqBrowser;

  private HxHangqingHushenCurrencyIndicationBinding(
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
  public static HxHangqingHushenCurrencyIndicationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenCurrencyIndicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's root. The addView below
    // attaches it only on request, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_currency_indication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenCurrencyIndicationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only one lookup can fail here, so any exception message names hq_browser.
    missingId: {
      id = R.id.hq_browser;
      Browser hqBrowser = rootView.findViewById(id);
      if (hqBrowser == null) {
        break missingId;
      }

      // This works only when the inflated root is a CurrencyIndicationComponent; any other root
      // throws a ClassCastException at this cast.
      return new HxHangqingHushenCurrencyIndicationBinding((CurrencyIndicationComponent) rootView,
          hqBrowser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
