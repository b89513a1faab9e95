/*
 * Binds the act_reallocate_holdings_history2 layout: a LinearLayout root holding a
 * MyPullToRefreshListView and a BaseTitle. inflate builds the tree and calls bind. bind requires
 * both views and otherwise throws a NullPointerException with the missing id's resource name.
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
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.widget.MyPullToRefreshListView;

public final class ActReallocateHoldingsHistory2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyPullToRefreshListView listReallocateHistories;

  @NonNull
  public final BaseTitle title;

  private ActReallocateHoldingsHistory2Binding(@NonNull LinearLayout rootView,
      @NonNull MyPullToRefreshListView listReallocateHistories, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.listReallocateHistories = listReallocateHistories;
    this.title = title;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActReallocateHoldingsHistory2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout parameters applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActReallocateHoldingsHistory2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root; attaching happens
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.act_reallocate_holdings_history2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActReallocateHoldingsHistory2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The list is looked up first, so if both views are absent the error names
    // list_reallocate_histories.
    missingId: {
      id = R.id.list_reallocate_histories;
      MyPullToRefreshListView listReallocateHistories = ViewBindings.findChildViewById(rootView, id);
      if (listReallocateHistories == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActReallocateHoldingsHistory2Binding((LinearLayout) rootView,
          listReallocateHistories, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
