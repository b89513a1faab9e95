/*
 * Binds layout fragment_today_traded to a PullToRefreshListView and a BaseTitle, plus its
 * LinearLayout root. Both inflate variants pass the new tree to bind. bind checks the list first
 * and the title second, and throws on the first one absent.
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

import com.handmark.pulltorefreshmain.library.PullToRefreshListView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class FragmentTodayTradedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView lvTraded;

  @NonNull
  public final BaseTitle title;

  private FragmentTodayTradedBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView lvTraded, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.lvTraded = lvTraded;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodayTradedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodayTradedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens next and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_today_traded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodayTradedBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lv_traded;
      PullToRefreshListView lvTraded = ViewBindings.findChildViewById(rootView, id);
      if (lvTraded == null) {
        break missingId;
      }

      // The title is looked up only after lv_traded was found, so a layout lacking both reports
      // lv_traded.
      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reaching this line means both lookups succeeded; the cast needs a LinearLayout root.
      return new FragmentTodayTradedBinding((LinearLayout) rootView, lvTraded, title);
    }
    // getResourceName gives a package:type/entry string, for example one ending in id/title when
    // only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
