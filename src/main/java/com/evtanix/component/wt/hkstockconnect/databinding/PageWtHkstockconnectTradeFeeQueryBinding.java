/*
 * Wraps the page_wt_hkstockconnect_trade_fee_query layout as a linear-layout root plus one web
 * view under wv_content. inflate builds the tree and hands it to bind. bind fills the holder only
 * when the web view is found, so wvContent is never null on a returned holder.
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

public final class PageWtHkstockconnectTradeFeeQueryBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIWebView wvContent;

  private PageWtHkstockconnectTradeFeeQueryBinding(@NonNull HXUILinearLayout rootView,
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
  public static PageWtHkstockconnectTradeFeeQueryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtHkstockconnectTradeFeeQueryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_wt_hkstockconnect_trade_fee_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtHkstockconnectTradeFeeQueryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wv_content;
      // findChildViewById searches the descendants of rootView, not rootView itself. It returns
      // null when rootView is not a ViewGroup, and that case also leads to the missing-view error
      // below.
      HXUIWebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      return new PageWtHkstockconnectTradeFeeQueryBinding((HXUILinearLayout) rootView,
          wvContent);
    }
    // getResourceName renders the id as package:type/entry text, so the message names the layout
    // id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
