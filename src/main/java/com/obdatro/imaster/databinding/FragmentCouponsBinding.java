/*
 * Binds the fragment_coupons layout, a ConstraintLayout root holding an empty-state view and a
 * LoadMoreRecyclerView. Both inflate overloads end in bind, which throws an exception naming the
 * first missing id instead of returning a partial binding.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.MyEmptyView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.widget.LoadMoreRecyclerView;

public final class FragmentCouponsBinding implements ViewBinding {
  /**
   * ConstraintLayout root, returned by getRoot; bind casts to it, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyEmptyView layoutEmptyView;

  @NonNull
  public final LoadMoreRecyclerView recycleView;

  private FragmentCouponsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyEmptyView layoutEmptyView, @NonNull LoadMoreRecyclerView recycleView) {
    this.rootView = rootView;
    this.layoutEmptyView = layoutEmptyView;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; parent only provides layout params, and the addView call
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported in the exception.
    int id;
    missingId: {
      // The empty view is checked first, so when both views are absent the reported id is
      // layout_empty_view.
      id = R.id.layout_empty_view;
      MyEmptyView layoutEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyView == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      LoadMoreRecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      return new FragmentCouponsBinding((ConstraintLayout) rootView, layoutEmptyView,
          recycleView);
    }
    // Reached only after a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
