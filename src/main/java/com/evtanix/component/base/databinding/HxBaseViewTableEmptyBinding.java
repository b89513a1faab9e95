/*
 * Binds an empty-state layout, a linear layout root holding a no-data image and a no-data text
 * view, to typed fields. inflate builds the views and passes the root to bind. bind finds the
 * image first and then the text, and creates the holder only if both exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxBaseViewTableEmptyBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivNoData;

  @NonNull
  public final HXUITextView tvNoData;

  /**
   * Private, so each holder has both views confirmed non-null by bind.
   */
  private HxBaseViewTableEmptyBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivNoData, @NonNull HXUITextView tvNoData) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxBaseViewTableEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because addView is called on it with no
   * check.
   */
  @NonNull
  public static HxBaseViewTableEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the inflated root as the result; the parent, if given, still
    // supplies layout params, and it is attached manually afterwards.
    View root = inflater.inflate(R.layout.hx_base_view_table_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxBaseViewTableEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // iv_no_data is checked before tv_no_data. If the image is missing, the text is never searched
    // for, and iv_no_data is the id reported.
    missingId: {
      id = R.id.iv_no_data;
      HXUIImageView ivNoData = rootView.findViewById(id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      HXUITextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not an HXUILinearLayout.
      return new HxBaseViewTableEmptyBinding((HXUILinearLayout) rootView, ivNoData, tvNoData);
    }
    // Turns the id left at the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
