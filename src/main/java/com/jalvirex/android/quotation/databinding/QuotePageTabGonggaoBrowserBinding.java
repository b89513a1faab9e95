/*
 * Binds the quote_page_tab_gonggao_browser layout, rooted at an HYFenshiGongGaoBrowser, to a
 * SimpleWebView with id ggwebView and a header LinearLayout. inflate creates the layout without
 * attaching it, attaches on request and calls bind. Unlike the header-first order elsewhere, bind
 * looks up ggwebView before headerview and throws a NullPointerException naming the first one
 * missing.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.web.bridge.view.SimpleWebView;
import com.jalvirex.HYFenshiGongGaoBrowser;
import com.jalvirex.android.quotation.R;

public final class QuotePageTabGonggaoBrowserBinding implements ViewBinding {
  @NonNull
  private final HYFenshiGongGaoBrowser rootView;

  /**
   * Bound to R.id.ggwebView, not R.id.webView, so a layout using the webView id fails binding
   * here.
   */
  @NonNull
  public final SimpleWebView ggwebView;

  @NonNull
  public final LinearLayout headerview;

  private QuotePageTabGonggaoBrowserBinding(@NonNull HYFenshiGongGaoBrowser rootView,
      @NonNull SimpleWebView ggwebView, @NonNull LinearLayout headerview) {
    this.rootView = rootView;
    this.ggwebView = ggwebView;
    this.headerview = headerview;
  }

  @Override
  @NonNull
  public HYFenshiGongGaoBrowser getRoot() {
    return rootView;
  }

  @NonNull
  public static QuotePageTabGonggaoBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuotePageTabGonggaoBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the result passed to bind. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.quote_page_tab_gonggao_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuotePageTabGonggaoBrowserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked before headerview, so when both are missing the message names ggwebView.
      id = R.id.ggwebView;
      SimpleWebView ggwebView = ViewBindings.findChildViewById(rootView, id);
      if (ggwebView == null) {
        break missingId;
      }

      id = R.id.headerview;
      LinearLayout headerview = ViewBindings.findChildViewById(rootView, id);
      if (headerview == null) {
        break missingId;
      }

      // The cast requires the layout root to be an HYFenshiGongGaoBrowser. Any other root throws
      // ClassCastException.
      return new QuotePageTabGonggaoBrowserBinding((HYFenshiGongGaoBrowser) rootView, ggwebView,
          headerview);
    }
    // id holds the id whose lookup returned null, turned into its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
