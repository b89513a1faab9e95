/*
 * Binds the act_newstock_history layout, exposing a LinearLayout, three TextViews, a
 * MyPullToRefreshListView, a BaseTitle and a NoLoadDataView. Both inflate overloads lead to bind,
 * which checks the seven children in field order and throws naming the first id it cannot find, so
 * a returned holder always has every field set. The root is cast to LinearLayout.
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
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.widget.MyPullToRefreshListView;
import com.torvotra.ui.common.NoLoadDataView;

public final class ActNewstockHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateSelectorLayout;

  @NonNull
  public final MyPullToRefreshListView historyDataList;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvBeginDate;

  @NonNull
  public final TextView tvConfirmDate;

  @NonNull
  public final TextView tvEndDate;

  /**
   * Comes from the com.torvotra.ui.common package rather than the app's own widgets, but bind
   * requires it exactly like the others.
   */
  @NonNull
  public final NoLoadDataView viewNoData;

  /**
   * Private, so instances exist only through bind and never hold a null view.
   */
  private ActNewstockHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateSelectorLayout,
      @NonNull MyPullToRefreshListView historyDataList, @NonNull BaseTitle title,
      @NonNull TextView tvBeginDate, @NonNull TextView tvConfirmDate,
      @NonNull TextView tvEndDate, @NonNull NoLoadDataView viewNoData) {
    this.rootView = rootView;
    this.dateSelectorLayout = dateSelectorLayout;
    this.historyDataList = historyDataList;
    this.title = title;
    this.tvBeginDate = tvBeginDate;
    this.tvConfirmDate = tvConfirmDate;
    this.tvEndDate = tvEndDate;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNewstockHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller is responsible for attaching the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNewstockHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens below so the root handed to bind
    // is the layout's own LinearLayout rather than parent.
    View root = inflater.inflate(R.layout.act_newstock_history, parent, false);
    // Requires parent to be non-null when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If view_no_data were the only absent child, all six earlier lookups succeed and the message
   * names view_no_data; if tv_begin_date were also absent, only tv_begin_date is named.
   */
  @NonNull
  public static ActNewstockHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.date_selector_layout;
      LinearLayout dateSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectorLayout == null) {
        break missingId;
      }

      id = R.id.history_data_list;
      MyPullToRefreshListView historyDataList = ViewBindings.findChildViewById(rootView, id);
      if (historyDataList == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_begin_date;
      TextView tvBeginDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginDate == null) {
        break missingId;
      }

      id = R.id.tv_confirm_date;
      TextView tvConfirmDate = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmDate == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.view_no_data;
      NoLoadDataView viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }

      // All seven lookups passed; a root that is not a LinearLayout still throws
      // ClassCastException at this cast.
      return new ActNewstockHistoryBinding((LinearLayout) rootView, dateSelectorLayout,
          historyDataList, title, tvBeginDate, tvConfirmDate, tvEndDate, viewNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
