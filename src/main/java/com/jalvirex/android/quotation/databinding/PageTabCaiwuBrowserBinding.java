/*
 * Binds the headerview and webView children of the page_tab_caiwu_browser layout, whose root is an
 * HYFenshiCaiwuBrowser. It works like the other bindings here: inflate inflates the layout, may
 * attach it, and hands the root to bind. bind looks up both ids and throws a NullPointerException
 * for the first one missing.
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
import com.jalvirex.HYFenshiCaiwuBrowser;
import com.jalvirex.android.quotation.R;

public final class PageTabCaiwuBrowserBinding implements ViewBinding {
  /**
   * Typed as the root's own class, so getRoot returns it without the caller casting.
   */
  @NonNull
  private final HYFenshiCaiwuBrowser rootView;

  @NonNull
  public final LinearLayout headerview;

  @NonNull
  public final SimpleWebView webView;

  private PageTabCaiwuBrowserBinding(@NonNull HYFenshiCaiwuBrowser rootView,
      @NonNull LinearLayout headerview, @NonNull SimpleWebView webView) {
    this.rootView = rootView;
    this.headerview = headerview;
    this.webView = webView;
  }

  @Override
  @NonNull
  public HYFenshiCaiwuBrowser getRoot() {
    return rootView;
  }

  @NonNull
  public static PageTabCaiwuBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it. Inflation
   * runs with attaching off, so the root stays the view that is bound and returned.
   */
  @NonNull
  public static PageTabCaiwuBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_tab_caiwu_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageTabCaiwuBrowserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run headerview then webView, and id keeps the one that failed. If only webView
    // is missing, the message names webView.
    missingId: {
      id = R.id.headerview;
      LinearLayout headerview = ViewBindings.findChildViewById(rootView, id);
      if (headerview == null) {
        break missingId;
      }

      id = R.id.webView;
      SimpleWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not an HYFenshiCaiwuBrowser.
      return new PageTabCaiwuBrowserBinding((HYFenshiCaiwuBrowser) rootView, headerview, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
