/*
 * Wraps the IPO web page layout, whose root element is itself the web view, so the binding exposes
 * that single view both as the root and as webView. inflate builds the tree and defers to bind,
 * which only checks for null because there are no child lookups.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.webkit.HXUIWebView;
import com.evtanix.plat.android.R;

public final class PageWtIpoWebBinding implements ViewBinding {
  private final HXUIWebView rootView;

  public final HXUIWebView webView;

  private PageWtIpoWebBinding(HXUIWebView rootView, HXUIWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  public HXUIWebView getRoot() {
    return rootView;
  }

  public static PageWtIpoWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageWtIpoWebBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_wt_ipo_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageWtIpoWebBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search is needed; the root is cast directly, and a root of another type fails with
    // ClassCastException.
    HXUIWebView webView = (HXUIWebView) rootView;

    return new PageWtIpoWebBinding((HXUIWebView) rootView, webView);
  }
}
