/*
 * Wraps the market list layout, whose root is a LinearLayout, exposing a SwipeRefreshLayout, a
 * progress bar, a loading row, a no-data text view and a RecyclerView as fields. inflate inflates
 * the layout and hands the root to bind, which looks up the five children in a fixed order and
 * throws on the first one absent, so a built instance never holds a null view.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;

public final class FragmentMarketListMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a SwipeRefreshLayout; the field type, not the name, tells what this view is.
   */
  @NonNull
  public final SwipeRefreshLayout btnLoadType;

  @NonNull
  public final ProgressBar fragmentFenshiProgressbar;

  @NonNull
  public final LinearLayout listMoreLoading;

  @NonNull
  public final TextView listMoreNoData;

  @NonNull
  public final RecyclerView lv;

  private FragmentMarketListMoreBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout btnLoadType, @NonNull ProgressBar fragmentFenshiProgressbar,
      @NonNull LinearLayout listMoreLoading, @NonNull TextView listMoreNoData,
      @NonNull RecyclerView lv) {
    this.rootView = rootView;
    this.btnLoadType = btnLoadType;
    this.fragmentFenshiProgressbar = fragmentFenshiProgressbar;
    this.listMoreLoading = listMoreLoading;
    this.listMoreNoData = listMoreNoData;
    this.lv = lv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketListMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketListMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent only supplies layout params and the view
    // is added by hand below.
    View root = inflater.inflate(R.layout.fragment_market_list_more, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketListMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Lookups run in field order; the first null breaks out with id still set to that view's id,
    // and later lookups are skipped.
    missingId: {
      id = R.id.btn_load_type;
      SwipeRefreshLayout btnLoadType = rootView.findViewById(id);
      if (btnLoadType == null) {
        break missingId;
      }

      id = R.id.fragment_fenshi_progressbar;
      ProgressBar fragmentFenshiProgressbar = rootView.findViewById(id);
      if (fragmentFenshiProgressbar == null) {
        break missingId;
      }

      id = R.id.list_more_loading;
      LinearLayout listMoreLoading = rootView.findViewById(id);
      if (listMoreLoading == null) {
        break missingId;
      }

      id = R.id.list_more_no_data;
      TextView listMoreNoData = rootView.findViewById(id);
      if (listMoreNoData == null) {
        break missingId;
      }

      id = R.id.lv;
      RecyclerView lv = rootView.findViewById(id);
      if (lv == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if another root type is bound,
      // though only after all five lookups pass.
      return new FragmentMarketListMoreBinding((LinearLayout) rootView, btnLoadType,
          fragmentFenshiProgressbar, listMoreLoading, listMoreNoData, lv);
    }
    // getResourceName turns the id into a readable name for the message and itself throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
