/*
 * Binds the act_margin_trading_webview layout, a LinearLayout root holding one ImasterWebView.
 * inflate creates the views and passes the root to bind, which looks up the web view by
 * R.id.webview and either returns a binding holding both references or throws.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.webview.ImasterWebView;

public final class ActMarginTradingWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImasterWebView webview;

  private ActMarginTradingWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImasterWebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMarginTradingWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMarginTradingWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_margin_trading_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMarginTradingWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.webview;
      // The generic lookup casts to ImasterWebView, so a different view class under this id throws
      // ClassCastException instead of reaching the null check.
      ImasterWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActMarginTradingWebviewBinding((LinearLayout) rootView, webview);
    }
    // Reached only through the break; getResourceName turns the numeric id into a readable name of
    // the form package:id/webview for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
