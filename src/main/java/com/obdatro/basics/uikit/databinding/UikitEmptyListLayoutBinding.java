/*
 * Binds the uikit_empty_list_layout resource. inflate builds the tree, bind finds three required
 * children by id (empty_data_iv, empty_data_tv, refresh_tv), and the private constructor stores
 * them with the LinearLayout root. bind throws NullPointerException on the first one missing, so
 * callers never receive a partly filled binding.
 */
package com.obdatro.basics.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.R;

public final class UikitEmptyListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyDataIv;

  @NonNull
  public final TextView emptyDataTv;

  @NonNull
  public final TextView refreshTv;

  private UikitEmptyListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyDataIv, @NonNull TextView emptyDataTv, @NonNull TextView refreshTv) {
    this.rootView = rootView;
    this.emptyDataIv = emptyDataIv;
    this.emptyDataTv = emptyDataTv;
    this.refreshTv = refreshTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitEmptyListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached and without container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitEmptyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root that bind needs.
    // Attaching, if requested, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.uikit_empty_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitEmptyListLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Lookups run in field order, so a layout missing both empty_data_tv and refresh_tv reports
    // empty_data_tv.
    missingId: {
      id = R.id.empty_data_iv;
      ImageView emptyDataIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataIv == null) {
        break missingId;
      }

      id = R.id.empty_data_tv;
      TextView emptyDataTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataTv == null) {
        break missingId;
      }

      id = R.id.refresh_tv;
      TextView refreshTv = ViewBindings.findChildViewById(rootView, id);
      if (refreshTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new UikitEmptyListLayoutBinding((LinearLayout) rootView, emptyDataIv, emptyDataTv,
          refreshTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
