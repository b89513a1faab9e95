/*
 * View binding for the browser_fragment_simple layout: a SimpleWebView inside a root LinearLayout.
 * inflate builds the tree and passes it to bind, which finds the web view by id and throws a
 * NullPointerException naming the id if it is absent.
 */
package com.obdatro.basics.web.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.web.bridge.R;
import com.obdatro.basics.web.bridge.view.SimpleWebView;

public final class BrowserFragmentSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleWebView webView;

  @NonNull
  public final LinearLayout webviewRoot;

  /**
   * webviewRoot is the root itself, so rootView and webviewRoot refer to one LinearLayout.
   */
  private BrowserFragmentSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleWebView webView, @NonNull LinearLayout webviewRoot) {
    this.rootView = rootView;
    this.webView = webView;
    this.webviewRoot = webviewRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserFragmentSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserFragmentSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout parameters only; attaching is done by hand afterwards, so a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.browser_fragment_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserFragmentSimpleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The only child looked up is webView; if it is missing the block is left with id set to its
    // id, which the throw below reports.
    missingId: {
      id = R.id.webView;
      SimpleWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, so a non-LinearLayout root throws
      // ClassCastException.
      LinearLayout webviewRoot = (LinearLayout) rootView;

      return new BrowserFragmentSimpleBinding((LinearLayout) rootView, webView, webviewRoot);
    }
    // Converts the failing numeric id to its package:type/name form so the message says which view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
