/*
 * Binds the hx_hangqing_us_index layout, whose UsIndexComponent root is also exposed as
 * componentHkUsGuzhiIndex. bind casts the root first. It then looks up the recycler-view container
 * and the sliding indicator, and throws naming the first of these that is missing. Inflation goes
 * through the same bind path, so the order and the failure rules are the same whether the caller
 * inflates or binds.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.hkus.guzhi.us.UsIndexComponent;
import com.evtanix.hq.uicomponent.view.HqCustomRecyclerView;
import com.evtanix.plat.android.R;

public final class HxHangqingUsIndexBinding implements ViewBinding {
  @NonNull
  private final UsIndexComponent rootView;

  @NonNull
  public final UsIndexComponent componentHkUsGuzhiIndex;

  @NonNull
  public final HqCustomRecyclerView gzIndexContainer;

  @NonNull
  public final View slidingIndicator;

  private HxHangqingUsIndexBinding(@NonNull UsIndexComponent rootView,
      @NonNull UsIndexComponent componentHkUsGuzhiIndex,
      @NonNull HqCustomRecyclerView gzIndexContainer, @NonNull View slidingIndicator) {
    this.rootView = rootView;
    this.componentHkUsGuzhiIndex = componentHkUsGuzhiIndex;
    this.gzIndexContainer = gzIndexContainer;
    this.slidingIndicator = slidingIndicator;
  }

  @Override
  @NonNull
  public UsIndexComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingUsIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingUsIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; a true flag with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.hx_hangqing_us_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingUsIndexBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      // Unlike the lookups, this cast runs before any child check, so a root of the wrong type
      // throws ClassCastException even when both children exist. Every break comes after an
      // assignment to id, so id is always set when the error path reads it.
      UsIndexComponent componentHkUsGuzhiIndex = (UsIndexComponent) rootView;

      id = R.id.gz_index_container;
      HqCustomRecyclerView gzIndexContainer = rootView.findViewById(id);
      if (gzIndexContainer == null) {
        break missingId;
      }

      id = R.id.sliding_indicator;
      // Declared only as View; the lookup checks presence, not type.
      View slidingIndicator = rootView.findViewById(id);
      if (slidingIndicator == null) {
        break missingId;
      }

      return new HxHangqingUsIndexBinding((UsIndexComponent) rootView, componentHkUsGuzhiIndex,
          gzIndexContainer, slidingIndicator);
    }
    // Only the first absent child is reported, because the break skips any later lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
