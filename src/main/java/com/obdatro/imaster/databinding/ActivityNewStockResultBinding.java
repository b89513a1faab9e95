/*
 * Holds typed references to the views of the activity_new_stock_result layout so callers use final
 * fields instead of repeated lookups. Either inflate overload builds the view tree and passes its
 * root to bind, which looks up five required children by ID. An instance is created only when all
 * five are found, so every public field points into the one tree it was built from.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;
import com.obdatro.imaster.widget.InScrollViewListView;

public final class ActivityNewStockResultBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot; each public field below is a view found
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnQueryRecord;

  @NonNull
  public final InScrollViewListView listNewStockResult;

  @NonNull
  public final CTradeTitleView title;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTodayLimit;

  private ActivityNewStockResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnQueryRecord, @NonNull InScrollViewListView listNewStockResult,
      @NonNull CTradeTitleView title, @NonNull TextView tvTips, @NonNull TextView tvTodayLimit) {
    this.rootView = rootView;
    this.btnQueryRecord = btnQueryRecord;
    this.listNewStockResult = listNewStockResult;
    this.title = title;
    this.tvTips = tvTips;
    this.tvTodayLimit = tvTodayLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewStockResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewStockResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater size the root's layout params for
    // that parent, while attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.activity_new_stock_result, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewStockResultBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this block to the throw, skipping the return. id still holds
    // the ID being searched, so if btn_query_record is found but list_new_stock_result is not, the
    // message names list_new_stock_result.
    missingId: {
      id = R.id.btn_query_record;
      Button btnQueryRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnQueryRecord == null) {
        break missingId;
      }

      id = R.id.list_new_stock_result;
      InScrollViewListView listNewStockResult = ViewBindings.findChildViewById(rootView, id);
      if (listNewStockResult == null) {
        break missingId;
      }

      id = R.id.title;
      CTradeTitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_today_limit;
      TextView tvTodayLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayLimit == null) {
        break missingId;
      }

      return new ActivityNewStockResultBinding((LinearLayout) rootView, btnQueryRecord,
          listNewStockResult, title, tvTips, tvTodayLimit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
