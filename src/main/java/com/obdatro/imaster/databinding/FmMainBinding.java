/*
 * Holds typed references into the fm_main layout: a BottomBar and a FrameLayout used as the tab
 * fragment container. Both inflate overloads end in bind, which either returns a binding with
 * every field set or throws an exception naming the first view it could not find.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.jalvirex.android.jiuzhou_invest.ui.views.BottomBar;

public final class FmMainBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final BottomBar bottomBar;

  public final FrameLayout mainTabFragmentFmContainer;

  /**
   * Only bind calls this, and only after each lookup has succeeded, so the final fields are never
   * null.
   */
  private FmMainBinding(FrameLayout rootView, BottomBar bottomBar,
      FrameLayout mainTabFragmentFmContainer) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.mainTabFragmentFmContainer = mainTabFragmentFmContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FmMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FmMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the call return the inflated view itself rather than the parent, while a
    // non-null parent still supplies layout params; attaching is then done by hand when asked.
    View root = inflater.inflate(R.layout.fm_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FmMainBinding bind(View rootView) {
    // A missing required view breaks out to the shared error below.
    int id;
    missingId: {
      id = R.id.bottomBar;
      BottomBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.main_tab_fragment_fm_container;
      FrameLayout mainTabFragmentFmContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainTabFragmentFmContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FmMainBinding((FrameLayout) rootView, bottomBar, mainTabFragmentFmContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
