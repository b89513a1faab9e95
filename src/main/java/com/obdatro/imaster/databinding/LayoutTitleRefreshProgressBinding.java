/*
 * Binds the layout_title_refresh_progress title bar: a back text, a name text, a refresh image and
 * a progress bar, under a RelativeLayout root. Here the title layout field is the root itself
 * rather than a looked-up child, so titleLayout and getRoot return the same object. As in the
 * other bindings, inflate defers to bind, which fails fast on the first missing id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class LayoutTitleRefreshProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleBack;

  /**
   * Same instance as rootView, so changing its visibility or layout params changes the whole bar.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final ImageView titleRefresh;

  @NonNull
  public final ProgressBar titleRefreshing;

  private LayoutTitleRefreshProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleBack, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleName, @NonNull ImageView titleRefresh,
      @NonNull ProgressBar titleRefreshing) {
    this.rootView = rootView;
    this.titleBack = titleBack;
    this.titleLayout = titleLayout;
    this.titleName = titleName;
    this.titleRefresh = titleRefresh;
    this.titleRefreshing = titleRefreshing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleRefreshProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleRefreshProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_title_refresh_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleRefreshProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_back;
      TextView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      // No lookup here: findChildViewById searches only the root's descendants, so the title
      // layout is taken by casting the root instead. A root of another type throws
      // ClassCastException before the remaining lookups run.
      RelativeLayout titleLayout = (RelativeLayout) rootView;

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.title_refresh;
      ImageView titleRefresh = ViewBindings.findChildViewById(rootView, id);
      if (titleRefresh == null) {
        break missingId;
      }

      // If every view but title_refreshing exists, id is title_refreshing when the block breaks,
      // and the exception reports that name.
      id = R.id.title_refreshing;
      ProgressBar titleRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (titleRefreshing == null) {
        break missingId;
      }

      return new LayoutTitleRefreshProgressBinding((RelativeLayout) rootView, titleBack,
          titleLayout, titleName, titleRefresh, titleRefreshing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
