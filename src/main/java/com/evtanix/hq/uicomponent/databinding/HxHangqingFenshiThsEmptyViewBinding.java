/*
 * Wraps the empty view layout, which has no child views to bind, so the binding holds only the
 * root cast to LinearLayout. inflate builds the layout and passes it to bind, the only path that
 * creates an instance.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.plat.android.R;

public final class HxHangqingFenshiThsEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HxHangqingFenshiThsEmptyViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingFenshiThsEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingFenshiThsEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_hangqing_fenshi_ths_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingFenshiThsEmptyViewBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this explicit check is the only thing that rejects a null
    // root. Its message names the parameter instead of a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the layout root is not a LinearLayout.
    return new HxHangqingFenshiThsEmptyViewBinding((LinearLayout) rootView);
  }
}
