/*
 * Binds the fragment_history_query layout, whose root LinearLayout holds seven required children.
 * They include a date selector row with begin, end and confirm date texts, a
 * MyPullToRefreshListView and a NoLoadDataView. Each inflate overload hands its root to bind. bind
 * checks the children in declaration order and returns a binding only when all are present,
 * otherwise it throws naming the first missing id.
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

public final class FragmentHistoryQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateSelectorLayout;

  /**
   * A project list type; bind's assignment to MyPullToRefreshListView rejects a plain list view
   * under history_data_list with ClassCastException.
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

  /**
   * Comes from a separate package; like every field here it is non-null once the binding exists,
   * because bind never constructs one with a missing child.
   */
  @NonNull
  public final NoLoadDataView viewNoData;

  /**
   * Private, so construction happens only inside bind after all seven lookups succeed.
   */
  private FragmentHistoryQueryBinding(@NonNull LinearLayout rootView,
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
  public static FragmentHistoryQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params and never attaches, leaving attachment to
    // the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_history_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryQueryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order decides which id is reported: with both tv_begin_date and view_no_data absent,
    // the break happens at tv_begin_date and that name appears in the message.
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
      // Each lookup searches below rootView, and the assignment casts to the local's declared
      // type.
      NoLoadDataView viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }

      // Only reached when all seven children exist; the cast requires a LinearLayout root.
      return new FragmentHistoryQueryBinding((LinearLayout) rootView, dateSelectorLayout,
          historyDataList, title, tvBeginDate, tvConfirmDate, tvEndDate, viewNoData);
    }
    // Turns the id left by the break into its resource name, so the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
