/*
 * Binds the fragment_pankou_chart_layout view tree, a LinearLayout root, to four typed children:
 * two LinearLayouts, a ViewStub and a ProgressBar. inflate builds the layout and delegates to
 * bind. bind constructs the binding only when all four ids resolve and otherwise throws a
 * NullPointerException that names the missing id. The stub field is the ViewStub object itself,
 * not whatever view it later inflates.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class FragmentPankouChartLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentPankouChartLayoutLoading;

  @NonNull
  public final LinearLayout fragmentPankouChartLayoutLoadingError;

  /**
   * Once inflated, a ViewStub replaces itself in its parent. After that, this field still points
   * to the detached stub, and a fresh bind on the same root fails at this id unless the inflated
   * view carries that same id.
   */
  @NonNull
  public final ViewStub fragmentPankouChartLayoutStub;

  @NonNull
  public final ProgressBar fragmentPankouProgressbar;

  /**
   * Argument order must match the call in bind, because the two LinearLayout parameters are next
   * to each other and would compile if swapped.
   */
  private FragmentPankouChartLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentPankouChartLayoutLoading,
      @NonNull LinearLayout fragmentPankouChartLayoutLoadingError,
      @NonNull ViewStub fragmentPankouChartLayoutStub,
      @NonNull ProgressBar fragmentPankouProgressbar) {
    this.rootView = rootView;
    this.fragmentPankouChartLayoutLoading = fragmentPankouChartLayoutLoading;
    this.fragmentPankouChartLayoutLoadingError = fragmentPankouChartLayoutLoadingError;
    this.fragmentPankouChartLayoutStub = fragmentPankouChartLayoutStub;
    this.fragmentPankouProgressbar = fragmentPankouProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPankouChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPankouChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the inflated root; the parent, when given,
    // only provides layout params.
    View root = inflater.inflate(R.layout.fragment_pankou_chart_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPankouChartLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.fragment_pankou_chart_layout_loading;
      LinearLayout fragmentPankouChartLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouChartLayoutLoading == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_chart_layout_loading_error;
      LinearLayout fragmentPankouChartLayoutLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouChartLayoutLoadingError == null) {
        break missingId;
      }

      // A stub that has already been inflated is no longer among the children, so this lookup only
      // succeeds on a tree whose stub has not been inflated yet.
      id = R.id.fragment_pankou_chart_layout_stub;
      ViewStub fragmentPankouChartLayoutStub = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouChartLayoutStub == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_progressbar;
      ProgressBar fragmentPankouProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouProgressbar == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise.
      return new FragmentPankouChartLayoutBinding((LinearLayout) rootView,
          fragmentPankouChartLayoutLoading, fragmentPankouChartLayoutLoadingError,
          fragmentPankouChartLayoutStub, fragmentPankouProgressbar);
    }
    // id holds the lookup that failed. For example, a missing progress bar gives a message ending
    // in id/fragment_pankou_progressbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
