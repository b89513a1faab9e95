/*
 * Binds the views of a sliding-indicator layout whose root is a SlidingIndicatorLayout, exposing
 * its container and the moving indicator view as non-null fields. Callers either inflate the
 * layout through inflate, which always ends in bind, or pass an already inflated root straight to
 * bind. bind looks up each child by id in a fixed order and throws if one is absent, so a built
 * binding never holds a null view.
 */
package com.evtanix.hquiwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hquiwidget.guzhi.SlidingIndicatorLayout;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class HxHangqingSlidingIndicatorLayoutBinding implements ViewBinding {
  @NonNull
  private final SlidingIndicatorLayout rootView;

  @NonNull
  public final HXUILinearLayout slidingIndicatorContainer;

  @NonNull
  public final View slidingIndicatorView;

  private HxHangqingSlidingIndicatorLayoutBinding(@NonNull SlidingIndicatorLayout rootView,
      @NonNull HXUILinearLayout slidingIndicatorContainer, @NonNull View slidingIndicatorView) {
    this.rootView = rootView;
    this.slidingIndicatorContainer = slidingIndicatorContainer;
    this.slidingIndicatorView = slidingIndicatorView;
  }

  @Override
  @NonNull
  public SlidingIndicatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingSlidingIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingSlidingIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so the parent only supplies layout params; the root
    // is added by hand below when asked. With attachToParent true, parent must not be null or
    // addView fails.
    View root = inflater.inflate(R.layout.hx_hangqing_sliding_indicator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingSlidingIndicatorLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // A break from this labeled block skips the constructor, so control reaches the error path
    // with id still holding the first id that was not found.
    missingId: {
      id = R.id.sliding_indicator_container;
      HXUILinearLayout slidingIndicatorContainer = rootView.findViewById(id);
      if (slidingIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.sliding_indicator_view;
      View slidingIndicatorView = rootView.findViewById(id);
      if (slidingIndicatorView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a SlidingIndicatorLayout; any other root type
      // throws ClassCastException.
      return new HxHangqingSlidingIndicatorLayoutBinding((SlidingIndicatorLayout) rootView,
          slidingIndicatorContainer, slidingIndicatorView);
    }
    // getResourceName turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
