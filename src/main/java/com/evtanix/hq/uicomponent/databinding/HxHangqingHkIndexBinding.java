/*
 * Binds the index component layout, whose root is itself an HkIndexComponent. It exposes a
 * recycler container and a sliding indicator, plus componentHkUsGuzhiIndex, which is the root view
 * again rather than a separate child. bind casts the root first, then looks up the two children by
 * id. It throws a NullPointerException naming the first one that is absent.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.hkus.guzhi.hk.HkIndexComponent;
import com.evtanix.hq.uicomponent.view.HqCustomRecyclerView;
import com.evtanix.plat.android.R;

public final class HxHangqingHkIndexBinding implements ViewBinding {
  @NonNull
  private final HkIndexComponent rootView;

  @NonNull
  public final HkIndexComponent componentHkUsGuzhiIndex;

  @NonNull
  public final HqCustomRecyclerView gzIndexContainer;

  @NonNull
  public final View slidingIndicator;

  private HxHangqingHkIndexBinding(@NonNull HkIndexComponent rootView,
      @NonNull HkIndexComponent componentHkUsGuzhiIndex,
      @NonNull HqCustomRecyclerView gzIndexContainer, @NonNull View slidingIndicator) {
    this.rootView = rootView;
    this.componentHkUsGuzhiIndex = componentHkUsGuzhiIndex;
    this.gzIndexContainer = gzIndexContainer;
    this.slidingIndicator = slidingIndicator;
  }

  @Override
  @NonNull
  public HkIndexComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHkIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the view detached, with no container layout parameters applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHkIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent, because the root is what bind casts and
    // stores.
    View root = inflater.inflate(R.layout.hx_hangqing_hk_index, parent, false);
    if (attachToParent) {
      // The parent must be non-null for a true attachToParent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHkIndexBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The root is cast before any id is set. A root of the wrong type therefore throws
      // ClassCastException and never reaches the missing-id path.
      HkIndexComponent componentHkUsGuzhiIndex = (HkIndexComponent) rootView;

      id = R.id.gz_index_container;
      HqCustomRecyclerView gzIndexContainer = (HqCustomRecyclerView) rootView.findViewById(id);
      if (gzIndexContainer == null) {
        break missingId;
      }

      id = R.id.sliding_indicator;
      // Kept as a plain View, so no cast can fail for this id.
      View slidingIndicator = rootView.findViewById(id);
      if (slidingIndicator == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as componentHkUsGuzhiIndex.
      return new HxHangqingHkIndexBinding((HkIndexComponent) rootView, componentHkUsGuzhiIndex,
          gzIndexContainer, slidingIndicator);
    }
    // For example, if sliding_indicator is absent, the message ends with "id/sliding_indicator".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
