/*
 * Binds the refresh button layout: a LinearLayout root holding an icon and a text view. Either
 * inflate overload inflates the layout, adds it to the parent only on request and passes the root
 * to bind. bind finds both views by id and throws NullPointerException with the resource name of
 * the first one missing.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * Binding for hx_base_layout_elder_refresh_button: icon and text of the large-print refresh button.
 */
public final class HxBaseLayoutElderRefreshButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HXUIImageView ivRefresh;

  @NonNull
  public final HXUITextView tvRefresh;

  private HxBaseLayoutElderRefreshButtonBinding(@NonNull LinearLayout rootView, @NonNull HXUIImageView ivRefresh, @NonNull HXUITextView tvRefresh) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxBaseLayoutElderRefreshButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxBaseLayoutElderRefreshButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, while attaching is left to the check
    // below so the root is added at most once.
    View root = inflater.inflate(R.layout.hx_base_layout_elder_refresh_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxBaseLayoutElderRefreshButtonBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early skips the constructor and reaches the throw, with id still holding
    // the id that was not found.
    missingId: {
      id = R.id.iv_refresh;
      // findViewById is the plain View lookup, which also checks rootView itself.
      HXUIImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      HXUITextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new HxBaseLayoutElderRefreshButtonBinding((LinearLayout) rootView, ivRefresh, tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
