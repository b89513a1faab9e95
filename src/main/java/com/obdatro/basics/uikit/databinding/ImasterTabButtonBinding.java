/*
 * Binds the tab button layout: a FrameLayout root wrapping a ShadowRelativeLayout and a title
 * TextView. inflate passes the new root to bind, which requires both children and reports the
 * first absent one by its resource name.
 */
package com.obdatro.basics.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.R;
import com.obdatro.basics.uikit.widget.ShadowRelativeLayout;

public final class ImasterTabButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShadowRelativeLayout tabLayout;

  @NonNull
  public final TextView tabTitle;

  private ImasterTabButtonBinding(@NonNull FrameLayout rootView,
      @NonNull ShadowRelativeLayout tabLayout, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImasterTabButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImasterTabButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so bind sees the FrameLayout root; attaching
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.imaster_tab_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImasterTabButtonBinding bind(@NonNull View rootView) {
    int id;
    // tab_layout is checked before tab_title; id holds whichever was being searched when the break
    // fired, so only the first missing view is reported.
    missingId: {
      id = R.id.tab_layout;
      ShadowRelativeLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, otherwise this cast throws.
      return new ImasterTabButtonBinding((FrameLayout) rootView, tabLayout, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
