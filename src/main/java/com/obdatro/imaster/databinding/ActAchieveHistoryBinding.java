/*
 * Binds the act_achieve_history layout to typed fields for a title bar, a date selector with
 * begin, end and confirm text views, a pull-to-refresh list and a no-data view. inflate creates
 * the tree and passes its root to bind, which finds all seven children by id in a fixed order
 * before building the binding. Every field is final and checked non-null, so code holding an
 * instance can use each view without null checks.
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

public final class ActAchieveHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateSelectorLayout;

  /**
   * Typed as the custom list view class, so the id in the layout must refer to that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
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

  @NonNull
  public final NoLoadDataView viewNoData;

  private ActAchieveHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateSelectorLayout,
      @NonNull MyPullToRefreshListView historyDataList, @NonNull BaseTitle title,
      @NonNull TextView tvBeginDate, @NonNull TextView tvConfirmDate, @NonNull TextView tvEndDate,
      @NonNull NoLoadDataView viewNoData) {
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
  public static ActAchieveHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAchieveHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_achieve_history, parent, false);
    // Attached by hand after inflating with attachToParent false, and a null parent here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAchieveHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order matters only for error reporting. date_selector_layout is checked first, so if
    // both it and view_no_data were absent, the message would name date_selector_layout.
    missingId: {
      LinearLayout dateSelectorLayout = ViewBindings.findChildViewById(rootView, R.id.date_selector_layout);
      if (dateSelectorLayout == null) {
        id = R.id.date_selector_layout;
        break missingId;
      }

      MyPullToRefreshListView historyDataList = ViewBindings.findChildViewById(rootView, R.id.history_data_list);
      if (historyDataList == null) {
        id = R.id.history_data_list;
        break missingId;
      }

      BaseTitle title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      TextView tvBeginDate = ViewBindings.findChildViewById(rootView, R.id.tv_begin_date);
      if (tvBeginDate == null) {
        id = R.id.tv_begin_date;
        break missingId;
      }

      TextView tvConfirmDate = ViewBindings.findChildViewById(rootView, R.id.tv_confirm_date);
      if (tvConfirmDate == null) {
        id = R.id.tv_confirm_date;
        break missingId;
      }

      TextView tvEndDate = ViewBindings.findChildViewById(rootView, R.id.tv_end_date);
      if (tvEndDate == null) {
        id = R.id.tv_end_date;
        break missingId;
      }

      NoLoadDataView viewNoData = ViewBindings.findChildViewById(rootView, R.id.view_no_data);
      if (viewNoData == null) {
        id = R.id.view_no_data;
        break missingId;
      }

      return new ActAchieveHistoryBinding((LinearLayout) rootView, dateSelectorLayout,
          historyDataList, title, tvBeginDate, tvConfirmDate, tvEndDate, viewNoData);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
