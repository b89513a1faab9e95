/*
 * Binds the open_fund_web_view layout, whose LinearLayout root holds a SimpleWebView and a
 * BrowserBaseTitle. inflate() creates the tree, and bind() locates both views by id and wraps
 * them. Inflating this layout therefore constructs a SimpleWebView, which runs its settings and
 * bridge setup.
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
import com.obdatro.imaster.basics.web.bridge.ui.BrowserBaseTitle;

public final class OpenFundWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleWebView wbOpenFund;

  @NonNull
  public final BrowserBaseTitle webviewTitle;

  private OpenFundWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleWebView wbOpenFund, @NonNull BrowserBaseTitle webviewTitle) {
    this.rootView = rootView;
    this.wbOpenFund = wbOpenFund;
    this.webviewTitle = webviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenFundWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenFundWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the parent only contributes layout params. attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.open_fund_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenFundWebViewBinding bind(@NonNull View rootView) {
    int id;
    // The web view is looked up before the title. Whichever is missing first is named in the
    // exception message.
    missingId: {
      id = R.id.wb_open_fund;
      SimpleWebView wbOpenFund = ViewBindings.findChildViewById(rootView, id);
      if (wbOpenFund == null) {
        break missingId;
      }

      id = R.id.webview_title;
      BrowserBaseTitle webviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (webviewTitle == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout.
      return new OpenFundWebViewBinding((LinearLayout) rootView, wbOpenFund, webviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
