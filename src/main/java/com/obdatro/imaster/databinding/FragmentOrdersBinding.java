/*
 * Binds fragment_orders, whose ConstraintLayout root holds an empty-state view and a load-more
 * recycler view. inflate creates the tree, and bind resolves both children by ID into final
 * fields. If a child is absent, bind fails with the resource name of the first missing ID instead
 * of returning a partial holder.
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

public final class FragmentOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyEmptyView layoutEmptyView;

  @NonNull
  public final LoadMoreRecyclerView recycleView;

  private FragmentOrdersBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root; the root joins the parent solely
    // through the addView below.
    View root = inflater.inflate(R.layout.fragment_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // If both views are absent, the error names layout_empty_view, because it is checked before
      // recycle_view.
      MyEmptyView layoutEmptyView = ViewBindings.findChildViewById(rootView, R.id.layout_empty_view);
      if (layoutEmptyView == null) {
        id = R.id.layout_empty_view;
        break missingId;
      }
      // The assignment casts to LoadMoreRecyclerView, so a view of another class under
      // recycle_view fails here with a ClassCastException rather than reaching the message below.
      LoadMoreRecyclerView recycleView = ViewBindings.findChildViewById(rootView, R.id.recycle_view);
      if (recycleView == null) {
        id = R.id.recycle_view;
        break missingId;
      }
      // The root must be a ConstraintLayout, or this cast throws.
      return new FragmentOrdersBinding((ConstraintLayout) rootView, layoutEmptyView, recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
