/*
 * Gives typed access to the fm_otc_record layout: a PullToRefreshListView, its LinearLayout
 * container, a BaseTitle and two TextViews, all under a LinearLayout root. Both inflate overloads
 * end in bind. bind returns a binding only when all five views are found beneath the root;
 * otherwise it throws and names the first missing id.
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
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefreshmain.library.PullToRefreshListView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class FmOtcRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView list;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvTimeSort;

  @NonNull
  public final TextView tvTypeSort;

  private FmOtcRecordBinding(@NonNull LinearLayout rootView, @NonNull PullToRefreshListView list,
      @NonNull LinearLayout listContainer, @NonNull BaseTitle title, @NonNull TextView tvTimeSort,
      @NonNull TextView tvTypeSort) {
    this.rootView = rootView;
    this.list = list;
    this.listContainer = listContainer;
    this.title = title;
    this.tvTimeSort = tvTimeSort;
    this.tvTypeSort = tvTypeSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmOtcRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut uses no parent, so the view is created detached and its root layout attributes
    // are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmOtcRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root and not the parent.
    // Attaching, when requested, is done by hand.
    View root = inflater.inflate(R.layout.fm_otc_record, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmOtcRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in a fixed order. If tv_time_sort and tv_type_sort are both absent, only
    // tv_time_sort is named, because its check breaks first.
    missingId: {
      id = R.id.list;
      PullToRefreshListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_time_sort;
      TextView tvTimeSort = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSort == null) {
        break missingId;
      }

      id = R.id.tv_type_sort;
      TextView tvTypeSort = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeSort == null) {
        break missingId;
      }

      // This is reached only after all five lookups succeed. The cast fails if the layout's top
      // view is not a LinearLayout.
      return new FmOtcRecordBinding((LinearLayout) rootView, list, listContainer, title,
          tvTimeSort, tvTypeSort);
    }
    // Converts the failing int id into its resource name so the exception text is readable. An id
    // unknown to these resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
