/*
 * View binding for the browser_fragment_nest_scroll layout, whose root is itself the
 * InScrollWebView. No children are searched, so rootView and webView are one object, and bind only
 * checks for null and casts.
 */
package com.obdatro.basics.web.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.basics.web.bridge.R;
import com.obdatro.imaster.basics.web.bridge.ui.InScrollWebView;

public final class BrowserFragmentNestScrollBinding implements ViewBinding {
  @NonNull
  private final InScrollWebView rootView;

  @NonNull
  public final InScrollWebView webView;

  private BrowserFragmentNestScrollBinding(@NonNull InScrollWebView rootView,
      @NonNull InScrollWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public InScrollWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserFragmentNestScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserFragmentNestScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added to parent only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.browser_fragment_nest_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserFragmentNestScrollBinding bind(@NonNull View rootView) {
    // An explicit null check stands in for the id lookups, since the root is the only view bound.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only type check; a root of another class throws ClassCastException.
    InScrollWebView webView = (InScrollWebView) rootView;

    return new BrowserFragmentNestScrollBinding((InScrollWebView) rootView, webView);
  }
}
