/*
 * Binds the activity_multi_type_list_data_layout layout, exposing its LinearLayout root and the
 * SimpleViewPager with id pager_view. The root is exposed twice, through getRoot and through the
 * public rootView field, and bind fills both with the same cast view.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.SimpleViewPager;
import com.jalvirex.android.quotation.R;

public final class ActivityMultiTypeListDataLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final SimpleViewPager pagerView;

  /**
   * Holds the same object that getRoot returns, so code using either reaches one view. It is the
   * root itself, not a looked-up child.
   */
  @NonNull
  public final LinearLayout rootView;

  private ActivityMultiTypeListDataLayoutBinding(@NonNull LinearLayout rootView_,
      @NonNull SimpleViewPager pagerView, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.pagerView = pagerView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityMultiTypeListDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiTypeListDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from it without adding
    // the view. attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_multi_type_list_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiTypeListDataLayoutBinding bind(@NonNull View rootView) {
    // Any missing view jumps to the error below with its id.
    int id;
    missingId: {
      id = R.id.pager_view;
      SimpleViewPager pagerView = ViewBindings.findChildViewById(rootView, id);
      if (pagerView == null) {
        break missingId;
      }

      // The root needs no lookup. If the layout root is not a LinearLayout, this cast makes bind
      // fail with a ClassCastException rather than the missing-view error.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new ActivityMultiTypeListDataLayoutBinding((LinearLayout) rootView, pagerView,
          rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
