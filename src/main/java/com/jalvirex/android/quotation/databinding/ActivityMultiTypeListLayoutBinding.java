/*
 * Binds the activity_multi_type_list_layout layout, exposing its LinearLayout root and the
 * FragmentContainerView with id layout_fragment. inflate builds the view tree, and bind checks
 * that the container exists before wrapping both.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class ActivityMultiTypeListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id layout_fragment must be a FragmentContainerView or a subclass; a view of
   * another type makes bind throw a ClassCastException.
   */
  @NonNull
  public final FragmentContainerView layoutFragment;

  private ActivityMultiTypeListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView layoutFragment) {
    this.rootView = rootView;
    this.layoutFragment = layoutFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiTypeListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiTypeListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the view is added to the parent only once, below.
    // That addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_multi_type_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiTypeListLayoutBinding bind(@NonNull View rootView) {
    // Any missing view jumps to the error below with its id.
    int id;
    missingId: {
      id = R.id.layout_fragment;
      FragmentContainerView layoutFragment = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragment == null) {
        break missingId;
      }

      return new ActivityMultiTypeListLayoutBinding((LinearLayout) rootView, layoutFragment);
    }
    // getResourceName returns the package:type/entry form, so a missing container gives a message
    // ending in id/layout_fragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
