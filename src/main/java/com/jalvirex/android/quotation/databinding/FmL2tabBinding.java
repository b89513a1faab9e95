/*
 * Gives typed access to the fm_l2tab layout, whose container is a FrameLayout and whose tab strip
 * is a SegmentTabLayout. Either inflate overload creates the tree and passes it to bind. Bind
 * checks both IDs in order, container first, and only then wraps them with the root LinearLayout.
 * The private constructor means a binding always holds both views.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SegmentTabLayout;
import com.jalvirex.android.quotation.R;

public final class FmL2tabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout l2FmContainer;

  @NonNull
  public final SegmentTabLayout tabLayout;

  private FmL2tabBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout l2FmContainer,
      @NonNull SegmentTabLayout tabLayout) {
    this.rootView = rootView;
    this.l2FmContainer = l2FmContainer;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmL2tabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmL2tabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout parameters taken from the parent
    // without attaching it; addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.fm_l2tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmL2tabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.l2_fm_container;
      // The cast trusts the layout's declared class; a view with this ID of another class throws
      // ClassCastException instead of returning null.
      FrameLayout l2FmContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (l2FmContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SegmentTabLayout tabLayout = (SegmentTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new FmL2tabBinding((LinearLayout) rootView, l2FmContainer, tabLayout);
    }
    // getResourceName turns the int ID into its full resource name. For example, if only
    // tab_layout is absent, id was set to R.id.tab_layout and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
