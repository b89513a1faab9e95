/*
 * Binds the activity_new_stock_pre_record layout, a LinearLayout root holding a pull-to-refresh
 * list, a layout for data, one for the empty state, a title and an empty-state text view. inflate
 * builds the tree and passes its root to bind. bind finds all five children by id and throws
 * naming the first one absent, and otherwise returns a binding with every field set.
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

import com.handmark.pulltorefreshmain.library.PullToRefreshListView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityNewStockPreRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * llPreDataLayout and noPreDataLayout are both required by bind, and the binding does not switch
   * between them; their visibility is left to the caller.
   */
  @NonNull
  public final LinearLayout llPreDataLayout;

  /**
   * The pull-to-refresh list is looked up like any other view; its inner list and refresh state
   * belong to its own class.
   */
  @NonNull
  public final PullToRefreshListView lvPreStockListview;

  @NonNull
  public final LinearLayout noPreDataLayout;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvEmptyText;

  /**
   * Private, so only bind creates instances, after checking each of the five views.
   */
  private ActivityNewStockPreRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPreDataLayout,
      @NonNull PullToRefreshListView lvPreStockListview, @NonNull LinearLayout noPreDataLayout,
      @NonNull BaseTitle title, @NonNull TextView tvEmptyText) {
    this.rootView = rootView;
    this.llPreDataLayout = llPreDataLayout;
    this.lvPreStockListview = lvPreStockListview;
    this.noPreDataLayout = noPreDataLayout;
    this.title = title;
    this.tvEmptyText = tvEmptyText;
  }

  /**
   * Narrowed to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewStockPreRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree that the caller must place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewStockPreRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is returned; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_new_stock_pre_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewStockPreRecordBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so the error names the first missing one.
    int id;
    // Each break skips the return and falls through to the throw, with id still set to the id that
    // failed.
    missingId: {
      id = R.id.ll_pre_data_layout;
      LinearLayout llPreDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPreDataLayout == null) {
        break missingId;
      }

      id = R.id.lv_pre_stock_listview;
      // A view with this id that is not a PullToRefreshListView fails this assignment's cast with
      // ClassCastException, not the missing-view error.
      PullToRefreshListView lvPreStockListview = ViewBindings.findChildViewById(rootView, id);
      if (lvPreStockListview == null) {
        break missingId;
      }

      id = R.id.no_pre_data_layout;
      LinearLayout noPreDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noPreDataLayout == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_empty_text;
      TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the cast throws if the layout's root is
      // not a LinearLayout.
      return new ActivityNewStockPreRecordBinding((LinearLayout) rootView, llPreDataLayout,
          lvPreStockListview, noPreDataLayout, title, tvEmptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // One missing view means no binding; the message names it, for example
    // com.obdatro.imaster:id/tv_empty_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
