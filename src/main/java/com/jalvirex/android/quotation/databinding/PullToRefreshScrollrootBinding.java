/*
 * Binds the pull_to_refresh_scrollroot layout, whose only exposed view is its root. bind casts the
 * given view to LinearLayout and stores that one object both as rootView and as
 * pullToRefreshScrollviewContent, so no child lookup happens and no view can be reported missing.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvirex.android.quotation.R;

public final class PullToRefreshScrollrootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout pullToRefreshScrollviewContent;

  private PullToRefreshScrollrootBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pullToRefreshScrollviewContent) {
    this.rootView = rootView;
    this.pullToRefreshScrollviewContent = pullToRefreshScrollviewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshScrollrootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullToRefreshScrollrootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the layout root as the returned view for bind. Attaching follows
    // only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.pull_to_refresh_scrollroot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullToRefreshScrollrootBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null view would pass the casts below
    // and yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout pullToRefreshScrollviewContent = (LinearLayout) rootView;

    return new PullToRefreshScrollrootBinding((LinearLayout) rootView,
        pullToRefreshScrollviewContent);
  }
}
