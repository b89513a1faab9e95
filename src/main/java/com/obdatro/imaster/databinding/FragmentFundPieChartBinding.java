/*
 * Binds the fragment_fund_pie_chart layout: a LinearLayout root with a FrameLayout, fl_container,
 * and a TextView, tv_load_info. Either inflate overload builds the tree and calls bind, which
 * looks up both by id and returns a binding or throws naming the first one missing.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;

public final class FragmentFundPieChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView tvLoadInfo;

  private FragmentFundPieChartBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull TextView tvLoadInfo) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.tvLoadInfo = tvLoadInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundPieChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFundPieChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the root; a given parent only provides layout params before the
    // optional addView.
    View root = inflater.inflate(R.layout.fragment_fund_pie_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFundPieChartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // fl_container is checked first, so when both children are absent the message names
      // fl_container and tv_load_info is never searched.
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.tv_load_info;
      TextView tvLoadInfo = rootView.findViewById(id);
      if (tvLoadInfo == null) {
        break missingId;
      }

      return new FragmentFundPieChartBinding((LinearLayout) rootView, flContainer, tvLoadInfo);
    }
    // Reached only by break; id is the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
