/*
 * Binds the activity_multi_type_simple_list layout, exposing its LinearLayout root and the
 * SimpleViewPager with id pager_view. inflate produces the view tree, and bind checks for the
 * pager before wrapping both.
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

public final class ActivityMultiTypeSimpleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleViewPager pagerView;

  private ActivityMultiTypeSimpleListBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleViewPager pagerView) {
    this.rootView = rootView;
    this.pagerView = pagerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiTypeSimpleListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from one and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiTypeSimpleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_multi_type_simple_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiTypeSimpleListBinding bind(@NonNull View rootView) {
    // Any missing view jumps to the error below with its id.
    int id;
    missingId: {
      // pager_view is the only required child, so this is the single check. A view found under
      // that id but of another type fails at the assignment with a ClassCastException.
      id = R.id.pager_view;
      SimpleViewPager pagerView = ViewBindings.findChildViewById(rootView, id);
      if (pagerView == null) {
        break missingId;
      }

      // Casting requires the layout root to be a LinearLayout; pager_view has already been checked
      // by the time this runs.
      return new ActivityMultiTypeSimpleListBinding((LinearLayout) rootView, pagerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
