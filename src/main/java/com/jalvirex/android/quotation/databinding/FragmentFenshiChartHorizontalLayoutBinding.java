/*
 * Binds the views of the fragment_fenshi_chart_horizontal_layout layout to typed final fields: a
 * chart view, a handicap list, loading and loading-error panels and a progress bar. The two
 * inflate methods both finish in bind, which looks up five ids in a fixed order. It returns an
 * instance only when all five are present, and throws on the first one that is missing. getRoot
 * then gives the caller the LinearLayout at the root of this layout.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.quotationchartviews.SimpleChartView;

public final class FragmentFenshiChartHorizontalLayoutBinding implements ViewBinding {
  /**
   * The layout root, reachable only through getRoot. It is the view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentChartHorizontalChartLayoutLoading;

  @NonNull
  public final LinearLayout fragmentFenshiChartHorizontalChartLayoutLoadingError;

  @NonNull
  public final ProgressBar fragmentFenshiChartHorizontalChartLayoutProgressbar;

  @NonNull
  public final SimpleChartView fragmentFenshiChartHorizontalChartview;

  @NonNull
  public final ListView fragmentFenshiChartHorizontalHandicapLv;

  /**
   * Private. bind is the only caller, so each field holds a view that bind has checked for null.
   */
  private FragmentFenshiChartHorizontalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentChartHorizontalChartLayoutLoading,
      @NonNull LinearLayout fragmentFenshiChartHorizontalChartLayoutLoadingError,
      @NonNull ProgressBar fragmentFenshiChartHorizontalChartLayoutProgressbar,
      @NonNull SimpleChartView fragmentFenshiChartHorizontalChartview,
      @NonNull ListView fragmentFenshiChartHorizontalHandicapLv) {
    this.rootView = rootView;
    this.fragmentChartHorizontalChartLayoutLoading = fragmentChartHorizontalChartLayoutLoading;
    this.fragmentFenshiChartHorizontalChartLayoutLoadingError = fragmentFenshiChartHorizontalChartLayoutLoadingError;
    this.fragmentFenshiChartHorizontalChartLayoutProgressbar = fragmentFenshiChartHorizontalChartLayoutProgressbar;
    this.fragmentFenshiChartHorizontalChartview = fragmentFenshiChartHorizontalChartview;
    this.fragmentFenshiChartHorizontalHandicapLv = fragmentFenshiChartHorizontalHandicapLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFenshiChartHorizontalLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Yields a root with no parent; attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFenshiChartHorizontalLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot set to false gives the root the parent's layout
    // parameters without adding it, so the step below decides whether to attach.
    View root = inflater.inflate(R.layout.fragment_fenshi_chart_horizontal_layout, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFenshiChartHorizontalLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks from this labeled block to the throw that follows it.
    missingId: {
      // id is set before each lookup so the error path can report which id failed.
      id = R.id.fragment_chart_horizontal_chart_layout_loading;
      LinearLayout fragmentChartHorizontalChartLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalChartLayoutLoading == null) {
        break missingId;
      }

      id = R.id.fragment_fenshi_chart_horizontal_chart_layout_loading_error;
      LinearLayout fragmentFenshiChartHorizontalChartLayoutLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFenshiChartHorizontalChartLayoutLoadingError == null) {
        break missingId;
      }

      id = R.id.fragment_fenshi_chart_horizontal_chart_layout_progressbar;
      ProgressBar fragmentFenshiChartHorizontalChartLayoutProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFenshiChartHorizontalChartLayoutProgressbar == null) {
        break missingId;
      }

      id = R.id.fragment_fenshi_chart_horizontal_chartview;
      SimpleChartView fragmentFenshiChartHorizontalChartview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFenshiChartHorizontalChartview == null) {
        break missingId;
      }

      id = R.id.fragment_fenshi_chart_horizontal_handicap_lv;
      // Typed as a plain ListView. If the view under this id is of another, unrelated type, the
      // assignment throws ClassCastException rather than taking the missing-view path.
      ListView fragmentFenshiChartHorizontalHandicapLv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFenshiChartHorizontalHandicapLv == null) {
        break missingId;
      }

      // The root is cast here, once all five lookups have succeeded, so a root that is not a
      // LinearLayout fails only at this last step.
      return new FragmentFenshiChartHorizontalLayoutBinding((LinearLayout) rootView,
          fragmentChartHorizontalChartLayoutLoading, fragmentFenshiChartHorizontalChartLayoutLoadingError,
          fragmentFenshiChartHorizontalChartLayoutProgressbar, fragmentFenshiChartHorizontalChartview,
          fragmentFenshiChartHorizontalHandicapLv);
    }
    // Example: a root that lacks the handicap list leaves id at
    // R.id.fragment_fenshi_chart_horizontal_handicap_lv, and the message ends with that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
