/*
 * Binds the fragment_search_fund_daybook layout to typed fields holding its title bar, date
 * selector row, begin, end and confirm date texts, RecyclerView and no-data view. The child ids
 * and view types match those of the exchange-list binding; only the layout resource differs.
 * inflate builds the tree and delegates to bind. bind resolves all seven children in order and
 * throws instead of returning a partly filled binding.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.ui.common.NoLoadDataView;

/**
 * Public final fields give callers direct, unchanging access to each child, so a fresh binding is
 * needed whenever the layout is inflated again.
 */
public final class FragmentSearchFundDaybookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateSelectorLayout;

  @NonNull
  public final RecyclerView recyclerview;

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

  private FragmentSearchFundDaybookBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateSelectorLayout, @NonNull RecyclerView recyclerview,
      @NonNull BaseTitle title, @NonNull TextView tvBeginDate, @NonNull TextView tvConfirmDate,
      @NonNull TextView tvEndDate, @NonNull NoLoadDataView viewNoData) {
    this.rootView = rootView;
    this.dateSelectorLayout = dateSelectorLayout;
    this.recyclerview = recyclerview;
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
  public static FragmentSearchFundDaybookBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no container layout parameters are applied to the root, and the returned
    // root is detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchFundDaybookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_fund_daybook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root whether or not it was attached, since addView does not
    // change which view is this layout's root.
    return bind(root);
  }

  @NonNull
  public static FragmentSearchFundDaybookBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    @SuppressWarnings("unused")
    int id;
    // The block is a single exit for failures: the first null lookup breaks out with id naming
    // that view, and later lookups are skipped. For example, with date_selector_layout present but
    // recyclerview missing, the break fires at the second check and the message names
    // recyclerview.
    missingId: {
      id = R.id.date_selector_layout;
      LinearLayout dateSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectorLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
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

      return new FragmentSearchFundDaybookBinding((LinearLayout) rootView, dateSelectorLayout,
          recyclerview, title, tvBeginDate, tvConfirmDate, tvEndDate, viewNoData);
    }
    // getResourceName maps the integer id to its qualified resource name, so the message ends in
    // something like id/recyclerview instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
