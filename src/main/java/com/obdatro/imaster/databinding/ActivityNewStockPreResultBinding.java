/*
 * Binds the activity_new_stock_pre_result layout, a LinearLayout root holding a confirm button, a
 * list, a title and a tip text view. inflate creates the tree and passes its root to bind. bind
 * checks each of the four children by id in order and throws with the resource name of the first
 * one missing; only then does the private constructor store them.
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
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.widget.InScrollViewListView;

public final class ActivityNewStockPreResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmRecord;

  /**
   * Typed as InScrollViewListView, so the layout's view with this id must be that class or bind's
   * cast fails.
   */
  @NonNull
  public final InScrollViewListView listNewStockResult;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so instances come only from bind after all four views are found.
   */
  private ActivityNewStockPreResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirmRecord, @NonNull InScrollViewListView listNewStockResult,
      @NonNull BaseTitle title, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnConfirmRecord = btnConfirmRecord;
    this.listNewStockResult = listNewStockResult;
    this.title = title;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewStockPreResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewStockPreResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the manual addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_stock_pre_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewStockPreResultBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so the error names the first missing one.
    int id;
    // A break from any lookup skips the return and lands on the throw, with id holding the failed
    // id.
    missingId: {
      id = R.id.btn_confirm_record;
      Button btnConfirmRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmRecord == null) {
        break missingId;
      }

      id = R.id.list_new_stock_result;
      // Returns null when no view below rootView has the id; a view of another class fails the
      // cast with ClassCastException instead.
      InScrollViewListView listNewStockResult = ViewBindings.findChildViewById(rootView, id);
      if (listNewStockResult == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws if the layout's root is not
      // a LinearLayout.
      return new ActivityNewStockPreResultBinding((LinearLayout) rootView, btnConfirmRecord,
          listNewStockResult, title, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; the message names the first missing id, for example
    // com.obdatro.imaster:id/tv_tip.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
