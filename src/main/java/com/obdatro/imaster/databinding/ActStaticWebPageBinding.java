/*
 * Wraps the act_static_web_page layout in a holder for its title bar and web view. Both inflate
 * overloads create the view tree and end in bind, and bind can also take a tree inflated
 * elsewhere, so every instance comes from the same lookups.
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
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.ui.webview.ImasterWebView;

public final class ActStaticWebPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final ImasterWebView webview;

  private ActStaticWebPageBinding(@NonNull LinearLayout rootView, @NonNull BaseTitle title,
      @NonNull ImasterWebView webview) {
    this.rootView = rootView;
    this.title = title;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActStaticWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActStaticWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so parent only supplies layout
    // parameters; attaching happens below, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.act_static_web_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActStaticWebPageBinding bind(@NonNull View rootView) {
    // id always holds the last resource id tried, so a break out of the labeled block leaves it
    // naming the first view that was not found.
    int id;
    missingId: {
      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webview;
      ImasterWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActStaticWebPageBinding((LinearLayout) rootView, title, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
