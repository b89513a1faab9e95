/*
 * Binds a layout whose only required child is a PullToRefreshScrollView. inflate builds
 * R.layout.fragment_ndo_target_list_layout and adds it to a parent if asked. bind then finds the
 * scroll view by id and stores it, together with the LinearLayout root, in a new immutable
 * instance.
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

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;

public final class FragmentNdoTargetListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held at the declared widget class; a view of another class under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final PullToRefreshScrollView fragmentNdoTargetListScroll;

  private FragmentNdoTargetListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshScrollView fragmentNdoTargetListScroll) {
    this.rootView = rootView;
    this.fragmentNdoTargetListScroll = fragmentNdoTargetListScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNdoTargetListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNdoTargetListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params while false leaves attaching
    // to the line below.
    View root = inflater.inflate(R.layout.fragment_ndo_target_list_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNdoTargetListLayoutBinding bind(@NonNull View rootView) {
    // Looks up the required child; its id is reported if it is missing.
    int id;
    // With one lookup, a break can only mean fragment_ndo_target_list_scroll is absent from the
    // tree below the root.
    missingId: {
      id = R.id.fragment_ndo_target_list_scroll;
      PullToRefreshScrollView fragmentNdoTargetListScroll = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoTargetListScroll == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentNdoTargetListLayoutBinding((LinearLayout) rootView,
          fragmentNdoTargetListScroll);
    }
    // The message names the missing resource; an id unknown to these resources makes
    // getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
