/*
 * View binding for the act_privacy_webview layout. It inflates the layout or wraps an existing
 * view and exposes the title bar, the SimpleWebView and the root LinearLayout as typed fields.
 * Both inflate overloads end in bind, which looks up each required child by id and throws with the
 * resource name if one is absent.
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

public final class ActPrivacyWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BrowserBaseTitle title;

  @NonNull
  public final SimpleWebView webView;

  @NonNull
  public final LinearLayout webviewRoot;

  /**
   * webviewRoot and rootView are the same view, since bind passes the root for both.
   */
  private ActPrivacyWebviewBinding(@NonNull LinearLayout rootView, @NonNull BrowserBaseTitle title,
      @NonNull SimpleWebView webView, @NonNull LinearLayout webviewRoot) {
    this.rootView = rootView;
    this.title = title;
    this.webView = webView;
    this.webviewRoot = webviewRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPrivacyWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPrivacyWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the layout root is returned, not the parent; when attaching is
    // wanted the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_privacy_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPrivacyWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to that view, so the
    // single throw below names the missing one.
    missingId: {
      id = R.id.title;
      BrowserBaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webView;
      SimpleWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, so a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout webviewRoot = (LinearLayout) rootView;

      return new ActPrivacyWebviewBinding((LinearLayout) rootView, title, webView, webviewRoot);
    }
    // Turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
