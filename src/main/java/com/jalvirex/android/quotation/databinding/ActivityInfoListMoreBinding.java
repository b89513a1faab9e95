/*
 * Wraps a tree inflated from R.layout.activity_info_list_more: a SwipeBackLinearLayout root
 * holding a loading panel, a PullToRefreshListView, a no-data text view, a title bar with progress
 * and a progress bar. The inflate overloads inflate the layout and hand the root to bind. bind
 * casts the root and then resolves the five children by id, throwing NullPointerException that
 * names the first one missing.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.ui.views.BaseTitleWithProgress;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.views.pulltorefresh.PullToRefreshListView;
import com.jalvirex.android.quotation.info.views.swipeback.SwipeBackLinearLayout;

public final class ActivityInfoListMoreBinding implements ViewBinding {
  /**
   * Holds the same object as activityInfoListMoreLl.
   */
  @NonNull
  private final SwipeBackLinearLayout rootView;

  @NonNull
  public final SwipeBackLinearLayout activityInfoListMoreLl;

  @NonNull
  public final LinearLayout activityInfoListMoreLoading;

  @NonNull
  public final PullToRefreshListView activityInfoListMoreLv;

  @NonNull
  public final TextView activityInfoListMoreNoData;

  @NonNull
  public final BaseTitleWithProgress baseTitleWithProgress;

  @NonNull
  public final ProgressBar fragmentFenshiProgressbar;

  private ActivityInfoListMoreBinding(@NonNull SwipeBackLinearLayout rootView,
      @NonNull SwipeBackLinearLayout activityInfoListMoreLl,
      @NonNull LinearLayout activityInfoListMoreLoading,
      @NonNull PullToRefreshListView activityInfoListMoreLv,
      @NonNull TextView activityInfoListMoreNoData,
      @NonNull BaseTitleWithProgress baseTitleWithProgress,
      @NonNull ProgressBar fragmentFenshiProgressbar) {
    this.rootView = rootView;
    this.activityInfoListMoreLl = activityInfoListMoreLl;
    this.activityInfoListMoreLoading = activityInfoListMoreLoading;
    this.activityInfoListMoreLv = activityInfoListMoreLv;
    this.activityInfoListMoreNoData = activityInfoListMoreNoData;
    this.baseTitleWithProgress = baseTitleWithProgress;
    this.fragmentFenshiProgressbar = fragmentFenshiProgressbar;
  }

  @Override
  @NonNull
  public SwipeBackLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoListMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoListMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the result is the layout root, which bind expects, and
    // not parent.
    View root = inflater.inflate(R.layout.activity_info_list_more, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoListMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is used directly because findChildViewById only searches children. This cast runs
      // before any id is assigned, so a root of the wrong class ends in ClassCastException rather
      // than in the missing-view exception.
      SwipeBackLinearLayout activityInfoListMoreLl = (SwipeBackLinearLayout) rootView;

      id = R.id.activity_info_list_more_loading;
      LinearLayout activityInfoListMoreLoading = ViewBindings.findChildViewById(rootView, id);
      if (activityInfoListMoreLoading == null) {
        break missingId;
      }

      id = R.id.activity_info_list_more_lv;
      // The PullToRefreshListView type here comes from the info.views package, so a layout that
      // uses a different class with the same simple name fails this assignment.
      PullToRefreshListView activityInfoListMoreLv = ViewBindings.findChildViewById(rootView, id);
      if (activityInfoListMoreLv == null) {
        break missingId;
      }

      id = R.id.activity_info_list_more_no_data;
      TextView activityInfoListMoreNoData = ViewBindings.findChildViewById(rootView, id);
      if (activityInfoListMoreNoData == null) {
        break missingId;
      }

      id = R.id.baseTitleWithProgress;
      BaseTitleWithProgress baseTitleWithProgress = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleWithProgress == null) {
        break missingId;
      }

      id = R.id.fragment_fenshi_progressbar;
      ProgressBar fragmentFenshiProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFenshiProgressbar == null) {
        break missingId;
      }

      return new ActivityInfoListMoreBinding((SwipeBackLinearLayout) rootView, activityInfoListMoreLl,
          activityInfoListMoreLoading, activityInfoListMoreLv, activityInfoListMoreNoData,
          baseTitleWithProgress, fragmentFenshiProgressbar);
    }
    // Only the first missing id is reported. For example, if both activity_info_list_more_no_data
    // and baseTitleWithProgress are absent, the checks stop at no_data and the message names only
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
