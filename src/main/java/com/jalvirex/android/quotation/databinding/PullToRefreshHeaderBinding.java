/*
 * Wraps the inflated pull_to_refresh_header layout in a typed holder, so callers reach its seven
 * child views through final fields instead of repeated lookups. Both inflate overloads inflate the
 * layout without attaching it, add the root to the parent only on request, and pass it to bind.
 * bind looks up each child by id in a fixed order and stops at the first one that is absent. The
 * layout's root element must be a LinearLayout, because bind casts the given view to that type
 * before building the instance.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class PullToRefreshHeaderBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pullToRefreshHeaderArrow;

  @NonNull
  public final FrameLayout pullToRefreshHeaderContent;

  @NonNull
  public final TextView pullToRefreshHeaderHintTextview;

  @NonNull
  public final ProgressBar pullToRefreshHeaderProgressbar;

  @NonNull
  public final RelativeLayout pullToRefreshHeaderText;

  @NonNull
  public final TextView pullToRefreshHeaderTime;

  @NonNull
  public final TextView pullToRefreshLastUpdateTimeText;

  /**
   * Private so instances come only from bind, after every child has been found non-null.
   */
  private PullToRefreshHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pullToRefreshHeaderArrow,
      @NonNull FrameLayout pullToRefreshHeaderContent,
      @NonNull TextView pullToRefreshHeaderHintTextview,
      @NonNull ProgressBar pullToRefreshHeaderProgressbar,
      @NonNull RelativeLayout pullToRefreshHeaderText, @NonNull TextView pullToRefreshHeaderTime,
      @NonNull TextView pullToRefreshLastUpdateTimeText) {
    this.rootView = rootView;
    this.pullToRefreshHeaderArrow = pullToRefreshHeaderArrow;
    this.pullToRefreshHeaderContent = pullToRefreshHeaderContent;
    this.pullToRefreshHeaderHintTextview = pullToRefreshHeaderHintTextview;
    this.pullToRefreshHeaderProgressbar = pullToRefreshHeaderProgressbar;
    this.pullToRefreshHeaderText = pullToRefreshHeaderText;
    this.pullToRefreshHeaderTime = pullToRefreshHeaderTime;
    this.pullToRefreshLastUpdateTimeText = pullToRefreshLastUpdateTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout size attributes are not turned into params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when a parent is given, while the
    // parent still supplies layout params. Passing true would return the parent instead, which
    // bind would then search and cast. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pull_to_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullToRefreshHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in this order, so the first absent view decides the message. If both the
      // arrow and the time view are missing, only the arrow's id is reported.
      id = R.id.pull_to_refresh_header_arrow;
      ImageView pullToRefreshHeaderArrow = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshHeaderArrow == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_header_content;
      FrameLayout pullToRefreshHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshHeaderContent == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_header_hint_textview;
      TextView pullToRefreshHeaderHintTextview = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshHeaderHintTextview == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_header_progressbar;
      ProgressBar pullToRefreshHeaderProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshHeaderProgressbar == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_header_text;
      RelativeLayout pullToRefreshHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshHeaderText == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_header_time;
      TextView pullToRefreshHeaderTime = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshHeaderTime == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_last_update_time_text;
      TextView pullToRefreshLastUpdateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshLastUpdateTimeText == null) {
        break missingId;
      }

      // The cast holds only if the layout's root element is a LinearLayout. Any other root throws
      // ClassCastException here rather than the missing-view error below.
      return new PullToRefreshHeaderBinding((LinearLayout) rootView, pullToRefreshHeaderArrow,
          pullToRefreshHeaderContent, pullToRefreshHeaderHintTextview,
          pullToRefreshHeaderProgressbar, pullToRefreshHeaderText, pullToRefreshHeaderTime,
          pullToRefreshLastUpdateTimeText);
    }
    // This point is reached only through a break, so id still holds the lookup that failed.
    // getResourceName turns that int into a readable name of the form
    // package:id/pull_to_refresh_header_time for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
