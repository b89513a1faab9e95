/*
 * Binds the fragment_search_trade_tab layout to typed fields for its date selector row, begin, end
 * and confirm date texts, RecyclerView and no-data view. It matches the other search list bindings
 * except that it has no title bar field and does no title lookup. inflate produces the tree and
 * hands it to bind, which checks all six children in order before building the binding.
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
import com.torvotra.ui.common.NoLoadDataView;

/**
 * Instances come only from bind, so a caller holding one can rely on all six child fields being
 * non-null.
 */
public final class FragmentSearchTradeTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateSelectorLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvBeginDate;

  @NonNull
  public final TextView tvConfirmDate;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final NoLoadDataView viewNoData;

  private FragmentSearchTradeTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateSelectorLayout, @NonNull RecyclerView recyclerview,
      @NonNull TextView tvBeginDate, @NonNull TextView tvConfirmDate, @NonNull TextView tvEndDate,
      @NonNull NoLoadDataView viewNoData) {
    this.rootView = rootView;
    this.dateSelectorLayout = dateSelectorLayout;
    this.recyclerview = recyclerview;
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
  public static FragmentSearchTradeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchTradeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so its return value is the layout root; attaching is an
    // explicit step right after.
    View root = inflater.inflate(R.layout.fragment_search_trade_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchTradeTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    @SuppressWarnings("unused")
    int id;
    // Six lookups run in order. With recyclerview and view_no_data both missing, id equals
    // R.id.recyclerview at the break, so that is the one reported.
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

      // The root must be a LinearLayout for this cast to succeed, and the found children are
      // passed in the same order as the constructor declares them.
      return new FragmentSearchTradeTabBinding((LinearLayout) rootView, dateSelectorLayout,
          recyclerview, tvBeginDate, tvConfirmDate, tvEndDate, viewNoData);
    }
    // The label and this local share the name missingId, which Java allows because labels and
    // variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
