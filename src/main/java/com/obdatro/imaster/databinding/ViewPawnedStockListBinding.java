/*
 * Binds the root LinearLayout of view_pawned_stock_list to three child LinearLayouts, looked up as
 * container, empty and title. inflate creates the tree and passes its root to bind. bind either
 * returns an instance holding all four views or throws a NullPointerException naming the first
 * child id it could not find.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ViewPawnedStockListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout viewPawnedStockListContainer;

  @NonNull
  public final LinearLayout viewPawnedStockListEmpty;

  @NonNull
  public final LinearLayout viewPawnedStockListTitle;

  /**
   * All four parameters are LinearLayout, so only argument order ties each view to its field. bind
   * supplies them in container, empty, title order after the root.
   */
  private ViewPawnedStockListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewPawnedStockListContainer,
      @NonNull LinearLayout viewPawnedStockListEmpty,
      @NonNull LinearLayout viewPawnedStockListTitle) {
    this.rootView = rootView;
    this.viewPawnedStockListContainer = viewPawnedStockListContainer;
    this.viewPawnedStockListEmpty = viewPawnedStockListEmpty;
    this.viewPawnedStockListTitle = viewPawnedStockListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPawnedStockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is done unattached so the returned view is the layout root, with the parent used
   * just for layout parameters. Attaching happens afterwards through addView, which needs parent
   * to be non-null.
   */
  @NonNull
  public static ViewPawnedStockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pawned_stock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPawnedStockListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    // Lookups run container, empty, then title. For example, if only the title child is missing,
    // id ends as view_pawned_stock_list_title and the exception reports it. If container is
    // missing, neither later id is searched.
    missingId: {
      id = R.id.view_pawned_stock_list_container;
      LinearLayout viewPawnedStockListContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewPawnedStockListContainer == null) {
        break missingId;
      }

      id = R.id.view_pawned_stock_list_empty;
      LinearLayout viewPawnedStockListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewPawnedStockListEmpty == null) {
        break missingId;
      }

      id = R.id.view_pawned_stock_list_title;
      LinearLayout viewPawnedStockListTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPawnedStockListTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a LinearLayout, separate from the three
      // children found above.
      return new ViewPawnedStockListBinding((LinearLayout) rootView, viewPawnedStockListContainer,
          viewPawnedStockListEmpty, viewPawnedStockListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
