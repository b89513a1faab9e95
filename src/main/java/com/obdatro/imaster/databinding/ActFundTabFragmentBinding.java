/*
 * Gives typed access to the frame container and title inside the act_fund_tab_fragment layout,
 * whose root is a LinearLayout. inflate builds the tree and hands its root to bind, which fetches
 * the two children by id and builds the holder only if both are present.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActFundTabFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMainFundTab;

  @NonNull
  public final BaseTitle title;

  private ActFundTabFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flMainFundTab, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.flMainFundTab = flMainFundTab;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFundTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, so the
    // root's layout attributes in the XML are not applied; a container it is later added to
    // supplies default params instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFundTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_fund_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFundTabFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and keeps its id for the error message.
    int id;
    missingId: {
      id = R.id.fl_main_fund_tab;
      FrameLayout flMainFundTab = ViewBindings.findChildViewById(rootView, id);
      if (flMainFundTab == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; binding a tree with another root
      // type throws ClassCastException here, after both lookups have passed.
      return new ActFundTabFragmentBinding((LinearLayout) rootView, flMainFundTab, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
