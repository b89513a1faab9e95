/*
 * Exposes the four TextViews of layout fragment_strade_query, plus its LinearLayout root, as typed
 * fields. Both inflate variants build the tree from that layout and end in bind, which finds each
 * view by id under the root. A binding is created only when every lookup succeeds; otherwise bind
 * throws.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FragmentStradeQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView queryHistoryDeal;

  @NonNull
  public final TextView queryHistoryEntrust;

  @NonNull
  public final TextView queryTodayEntrust;

  @NonNull
  public final TextView queryTodayTraded;

  /**
   * Private, so bind is the only caller, and it passes every view only after its null check.
   */
  private FragmentStradeQueryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView queryHistoryDeal, @NonNull TextView queryHistoryEntrust,
      @NonNull TextView queryTodayEntrust, @NonNull TextView queryTodayTraded) {
    this.rootView = rootView;
    this.queryHistoryDeal = queryHistoryDeal;
    this.queryHistoryEntrust = queryHistoryEntrust;
    this.queryTodayEntrust = queryTodayEntrust;
    this.queryTodayTraded = queryTodayTraded;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStradeQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStradeQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_strade_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStradeQueryBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.query_history_deal;
      // If the view under this id is not a TextView, ClassCastException is thrown here instead of
      // the missing-view error.
      TextView queryHistoryDeal = ViewBindings.findChildViewById(rootView, id);
      if (queryHistoryDeal == null) {
        break missingId;
      }

      id = R.id.query_history_entrust;
      TextView queryHistoryEntrust = ViewBindings.findChildViewById(rootView, id);
      if (queryHistoryEntrust == null) {
        break missingId;
      }

      id = R.id.query_today_entrust;
      TextView queryTodayEntrust = ViewBindings.findChildViewById(rootView, id);
      if (queryTodayEntrust == null) {
        break missingId;
      }

      id = R.id.query_today_traded;
      TextView queryTodayTraded = ViewBindings.findChildViewById(rootView, id);
      if (queryTodayTraded == null) {
        break missingId;
      }

      return new FragmentStradeQueryBinding((LinearLayout) rootView, queryHistoryDeal,
          queryHistoryEntrust, queryTodayEntrust, queryTodayTraded);
    }
    // Example: if query_today_entrust is absent, id holds R.id.query_today_entrust and the message
    // ends with id/query_today_entrust.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
