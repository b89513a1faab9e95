/*
 * Binds the activity_cnv_bond_result layout, a LinearLayout root with a query button, an
 * InScrollViewListView and a BaseTitle. Both inflate methods end in bind. bind checks the three
 * ids in order and throws a NullPointerException naming the first one that is absent. Since only
 * the private constructor builds a binding, and only after these checks, a binding never holds a
 * null view.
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

public final class ActivityCnvBondResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnQueryRecord;

  /**
   * Typed as InScrollViewListView, so the layout must place a view of that class under
   * list_new_stock_result. Otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final InScrollViewListView listNewStockResult;

  @NonNull
  public final BaseTitle title;

  private ActivityCnvBondResultBinding(@NonNull LinearLayout rootView,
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
  public static ActivityCnvBondResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCnvBondResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that it returns the root, not parent. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_cnv_bond_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCnvBondResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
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

      // Runs only after all three lookups succeed. The LinearLayout cast is the last point where
      // bind can still fail.
      return new ActivityCnvBondResultBinding((LinearLayout) rootView, btnQueryRecord,
          listNewStockResult, title);
    }
    // The message names the view, for example com.obdatro.imaster:id/btn_query_record.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
