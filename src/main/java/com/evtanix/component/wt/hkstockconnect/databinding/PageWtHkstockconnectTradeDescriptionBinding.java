/*
 * Turns the page_wt_hkstockconnect_trade_description layout into a typed holder with a
 * linear-layout root and one web view child found under wv_content. Both inflate overloads end in
 * bind, and bind can also wrap a view inflated elsewhere. bind returns a holder only when the
 * child exists and throws otherwise.
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.webkit.HXUIWebView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class PageWtHkstockconnectTradeDescriptionBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIWebView wvContent;

  private PageWtHkstockconnectTradeDescriptionBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIWebView wvContent) {
    this.rootView = rootView;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtHkstockconnectTradeDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtHkstockconnectTradeDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so parent only shapes the layout params. addView does the
    // attaching, which means attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.page_wt_hkstockconnect_trade_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtHkstockconnectTradeDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and reaches the error path, with id
    // still holding the id of the view that was not found.
    missingId: {
      id = R.id.wv_content;
      HXUIWebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // The cast needs the layout root to be an HXUILinearLayout; any other root type throws
      // ClassCastException here.
      return new PageWtHkstockconnectTradeDescriptionBinding((HXUILinearLayout) rootView, wvContent
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
