/*
 * Binds the fragment_kline_chart resource to a holder exposing its root LinearLayout and one
 * required TextView. inflate creates the view tree and passes the root to bind, which finds the
 * TextView by id and builds the holder. If the TextView is absent, bind throws a
 * NullPointerException with the id's resource name instead of returning a partial holder.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;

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
    // The root is inflated with the parent's layout parameters but left detached, so the returned
    // view is the layout root.
    View root = inflater.inflate(R.layout.fragment_kline_chart, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKlineChartBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with that view's id.
    int id;
    missingId: {
      TextView tvChangeOrientation = rootView.findViewById(R.id.tv_change_orientation);
      if (tvChangeOrientation == null) {
        id = R.id.tv_change_orientation;
        break missingId;
      }

      // Casting assumes the layout's root element is a LinearLayout.
      return new FragmentKlineChartBinding((LinearLayout) rootView, tvChangeOrientation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
