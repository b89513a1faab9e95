/*
 * Binds a stock section layout: inflate builds the view tree and bind finds a container, a tab bar
 * and two title views by id, pairs them with the LinearLayout root, and stores all in one
 * immutable holder. The root is exposed both as getRoot and as llyHotTabStockFragment. bind throws
 * naming the first required view it cannot find.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.obdatro.business.fund.R;
import com.obdatro.business.fund.widget.GradientColorTextView;

public final class HighEndStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHighEndView;

  @NonNull
  public final TabLayout highEndStockTablayout;

  @NonNull
  public final LinearLayout llyHotTabStockFragment;

  @NonNull
  public final TextView tvGroupSubTitle;

  @NonNull
  public final GradientColorTextView tvGroupTitle;

  private HighEndStockBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flHighEndView,
      @NonNull TabLayout highEndStockTablayout, @NonNull LinearLayout llyHotTabStockFragment,
      @NonNull TextView tvGroupSubTitle, @NonNull GradientColorTextView tvGroupTitle) {
    this.rootView = rootView;
    this.flHighEndView = flHighEndView;
    this.highEndStockTablayout = highEndStockTablayout;
    this.llyHotTabStockFragment = llyHotTabStockFragment;
    this.tvGroupSubTitle = tvGroupSubTitle;
    this.tvGroupTitle = tvGroupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached without parent layout params.
   */
  @NonNull
  public static HighEndStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighEndStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns this layout's root for bind; attaching is done by addView
    // below when requested.
    View root = inflater.inflate(R.layout.high_end_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighEndStockBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_high_end_view;
      FrameLayout flHighEndView = ViewBindings.findChildViewById(rootView, id);
      if (flHighEndView == null) {
        break missingId;
      }

      id = R.id.high_end_stock_tablayout;
      TabLayout highEndStockTablayout = ViewBindings.findChildViewById(rootView, id);
      if (highEndStockTablayout == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up, because findChildViewById searches only
      // below the root; no id is set, so a wrong root type throws ClassCastException instead of
      // the missing-view error.
      LinearLayout llyHotTabStockFragment = (LinearLayout) rootView;

      id = R.id.tv_group_sub_title;
      TextView tvGroupSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_group_title;
      GradientColorTextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      // rootView and llyHotTabStockFragment refer to the same view.
      return new HighEndStockBinding((LinearLayout) rootView, flHighEndView, highEndStockTablayout,
          llyHotTabStockFragment, tvGroupSubTitle, tvGroupTitle);
    }
    // Reports the resource name of the id that failed, which is always one of the four looked-up
    // children.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
