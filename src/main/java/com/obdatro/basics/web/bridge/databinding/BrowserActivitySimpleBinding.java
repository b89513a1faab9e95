/*
 * View binding for the browser_activity_simple layout: a title bar above a FrameLayout container,
 * both inside a root LinearLayout. inflate builds the views and hands them to bind, which resolves
 * each child by id and stops with an exception naming the first one it cannot find.
 */
package com.obdatro.basics.web.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.web.bridge.R;
import com.obdatro.imaster.basics.web.bridge.ui.BrowserBaseTitle;

public final class BrowserActivitySimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final BrowserBaseTitle title;

  @NonNull
  public final LinearLayout webviewRootBrowser;

  /**
   * webviewRootBrowser is the root view again, not a separate child, so both fields point at one
   * LinearLayout.
   */
  private BrowserActivitySimpleBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull BrowserBaseTitle title,
      @NonNull LinearLayout webviewRootBrowser) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.title = title;
    this.webviewRootBrowser = webviewRootBrowser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserActivitySimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserActivitySimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachment is done afterwards, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.browser_activity_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserActivitySimpleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order, fragment_container then title; the first null stops the
    // search, and id keeps the failing id.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.title;
      BrowserBaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Taken straight from the root by cast; a root of another type throws ClassCastException
      // instead of the missing-view error.
      LinearLayout webviewRootBrowser = (LinearLayout) rootView;

      return new BrowserActivitySimpleBinding((LinearLayout) rootView, fragmentContainer, title,
          webviewRootBrowser);
    }
    // Reached only by a break, with id holding the lookup that returned null; getResourceName
    // gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
