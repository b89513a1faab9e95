/*
 * Binds the activity_share_cdr_result layout to three typed references: a Button, an
 * InScrollViewListView and a BaseTitle under the title id. Both inflate overloads build the tree
 * and defer to bind. bind checks each id in turn and throws, naming the first view it cannot find.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.widget.InScrollViewListView;

public final class ActivityShareCdrResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnQueryRecord;

  /**
   * Typed as InScrollViewListView, so the view under list_new_stock_result must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final InScrollViewListView listNewStockResult;

  @NonNull
  public final BaseTitle title;

  private ActivityShareCdrResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnQueryRecord, @NonNull InScrollViewListView listNewStockResult,
      @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.btnQueryRecord = btnQueryRecord;
    this.listNewStockResult = listNewStockResult;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareCdrResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareCdrResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a given parent only provides layout params, and
    // addView below attaches when asked.
    View root = inflater.inflate(R.layout.activity_share_cdr_result, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareCdrResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Checked in the order btn_query_record, list_new_stock_result, title; a miss leaves the block
    // at once and skips the remaining ids.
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
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityShareCdrResultBinding((LinearLayout) rootView, btnQueryRecord,
          listNewStockResult, title);
    }
    // id is the one that failed; for example, it is title when the first two views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
