/*
 * Binds the headerview and webView children of the page_fenshi_news_gg layout, whose root is an
 * HYFenshiGGNewsBrowser. inflate inflates the layout and passes its root to bind. bind finds both
 * views by id and throws a NullPointerException naming the first missing id.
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
import com.jalvirex.HYFenshiGGNewsBrowser;
import com.jalvirex.android.quotation.R;

public final class PageFenshiNewsGgBinding implements ViewBinding {
  /**
   * Typed as the layout's root class, so getRoot returns it without the caller needing a cast.
   */
  @NonNull
  private final HYFenshiGGNewsBrowser rootView;

  @NonNull
  public final LinearLayout headerview;

  @NonNull
  public final SimpleWebView webView;

  private PageFenshiNewsGgBinding(@NonNull HYFenshiGGNewsBrowser rootView,
      @NonNull LinearLayout headerview, @NonNull SimpleWebView webView) {
    this.rootView = rootView;
    this.headerview = headerview;
    this.webView = webView;
  }

  @Override
  @NonNull
  public HYFenshiGGNewsBrowser getRoot() {
    return rootView;
  }

  @NonNull
  public static PageFenshiNewsGgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it after
   * inflation.
   */
  @NonNull
  public static PageFenshiNewsGgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_fenshi_news_gg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageFenshiNewsGgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // headerview is checked before webView, so if both are absent the message names headerview.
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

      // The root must be an HYFenshiGGNewsBrowser; a root of any other class makes this cast throw
      // ClassCastException.
      return new PageFenshiNewsGgBinding((HYFenshiGGNewsBrowser) rootView, headerview, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
