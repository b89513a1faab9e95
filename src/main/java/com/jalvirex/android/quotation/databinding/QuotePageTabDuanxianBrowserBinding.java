/*
 * Binds the quote_page_tab_duanxian_browser layout, rooted at an HYFenShiGGDXBrowser. It exposes a
 * header LinearLayout, an HXUILinearLayout holding two HXUITextView items, and a SimpleWebView.
 * inflate creates the layout detached, adds it to the parent only when asked, and hands it to
 * bind. bind finds the five children by id in a fixed order. The first missing one ends binding
 * with a NullPointerException that names its resource; otherwise the root is cast and all views
 * are stored in final fields.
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

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.obdatro.basics.web.bridge.view.SimpleWebView;
import com.jalvirex.HYFenShiGGDXBrowser;
import com.jalvirex.android.quotation.R;

public final class QuotePageTabDuanxianBrowserBinding implements ViewBinding {
  /**
   * Typed as HYFenShiGGDXBrowser so getRoot returns that type without a cast.
   */
  @NonNull
  private final HYFenShiGGDXBrowser rootView;

  @NonNull
  public final LinearLayout headerview;

  /**
   * Found by id ll_tab_button; tvGxfx and tvZjfx are looked up separately from the root, not
   * through this field.
   */
  @NonNull
  public final HXUILinearLayout llTabButton;

  @NonNull
  public final HXUITextView tvGxfx;

  @NonNull
  public final HXUITextView tvZjfx;

  @NonNull
  public final SimpleWebView webView;

  private QuotePageTabDuanxianBrowserBinding(@NonNull HYFenShiGGDXBrowser rootView,
      @NonNull LinearLayout headerview, @NonNull HXUILinearLayout llTabButton,
      @NonNull HXUITextView tvGxfx, @NonNull HXUITextView tvZjfx, @NonNull SimpleWebView webView) {
    this.rootView = rootView;
    this.headerview = headerview;
    this.llTabButton = llTabButton;
    this.tvGxfx = tvGxfx;
    this.tvZjfx = tvZjfx;
    this.webView = webView;
  }

  @Override
  @NonNull
  public HYFenShiGGDXBrowser getRoot() {
    return rootView;
  }

  @NonNull
  public static QuotePageTabDuanxianBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuotePageTabDuanxianBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, which bind needs, while the parent still
    // provides layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.quote_page_tab_duanxian_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuotePageTabDuanxianBrowserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these five lookups decides the reported id. With headerview and tv_zjfx both
      // absent, headerview is named.
      id = R.id.headerview;
      LinearLayout headerview = ViewBindings.findChildViewById(rootView, id);
      if (headerview == null) {
        break missingId;
      }

      id = R.id.ll_tab_button;
      HXUILinearLayout llTabButton = ViewBindings.findChildViewById(rootView, id);
      if (llTabButton == null) {
        break missingId;
      }

      id = R.id.tv_gxfx;
      HXUITextView tvGxfx = ViewBindings.findChildViewById(rootView, id);
      if (tvGxfx == null) {
        break missingId;
      }

      id = R.id.tv_zjfx;
      HXUITextView tvZjfx = ViewBindings.findChildViewById(rootView, id);
      if (tvZjfx == null) {
        break missingId;
      }

      // Checked last, so webView is reported only when the four earlier views exist.
      id = R.id.webView;
      SimpleWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The layout's root element must be an HYFenShiGGDXBrowser or a subclass, or this cast
      // throws ClassCastException.
      return new QuotePageTabDuanxianBrowserBinding((HYFenShiGGDXBrowser) rootView, headerview,
          llTabButton, tvGxfx, tvZjfx, webView);
    }
    // Reached only by a break, so id is the failed lookup. getResourceName gives a readable name
    // like package:id/tv_gxfx.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
