/*
 * Binds the quote_page_tab_jiazhi_browser layout, rooted at an HYFenshiGGJZBrowser, to a header
 * LinearLayout and a SimpleWebView stored in final fields. The one-argument inflate passes no
 * parent. The three-argument form inflates detached, attaches on request and calls bind. bind
 * looks up headerview, then webView, and stops at the first missing one with a
 * NullPointerException naming it.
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
import com.jalvirex.HYFenshiGGJZBrowser;
import com.jalvirex.android.quotation.R;

public final class QuotePageTabJiazhiBrowserBinding implements ViewBinding {
  /**
   * Typed as HYFenshiGGJZBrowser so getRoot hands callers that type directly.
   */
  @NonNull
  private final HYFenshiGGJZBrowser rootView;

  @NonNull
  public final LinearLayout headerview;

  @NonNull
  public final SimpleWebView webView;

  private QuotePageTabJiazhiBrowserBinding(@NonNull HYFenshiGGJZBrowser rootView,
      @NonNull LinearLayout headerview, @NonNull SimpleWebView webView) {
    this.rootView = rootView;
    this.headerview = headerview;
    this.webView = webView;
  }

  @Override
  @NonNull
  public HYFenshiGGJZBrowser getRoot() {
    return rootView;
  }

  @NonNull
  public static QuotePageTabJiazhiBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuotePageTabJiazhiBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view the layout root, not the parent. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.quote_page_tab_jiazhi_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuotePageTabJiazhiBrowserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Looked up first, so a layout lacking both views reports headerview.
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

      // Works only when the layout's root element is an HYFenshiGGJZBrowser. Other roots throw
      // ClassCastException.
      return new QuotePageTabJiazhiBrowserBinding((HYFenshiGGJZBrowser) rootView, headerview,
          webView);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
