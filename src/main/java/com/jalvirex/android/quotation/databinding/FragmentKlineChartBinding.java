/*
 * Binds the fragment_kline_chart layout, whose root must be a LinearLayout, and the one TextView
 * with id tv_change_orientation inside it. The inflate overloads build the layout and pass the
 * root to bind, which returns a binding only if that TextView is found below the root.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class FragmentKlineChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChangeOrientation;

  private FragmentKlineChartBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvChangeOrientation) {
    this.rootView = rootView;
    this.tvChangeOrientation = tvChangeOrientation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKlineChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKlineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, and attaching is done with addView, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_kline_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKlineChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_change_orientation;
      TextView tvChangeOrientation = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeOrientation == null) {
        break missingId;
      }

      // The cast follows the lookup, so a missing TextView is reported before a wrong root type
      // would be.
      return new FragmentKlineChartBinding((LinearLayout) rootView, tvChangeOrientation);
    }
    // With a single lookup, the message can only name tv_change_orientation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
