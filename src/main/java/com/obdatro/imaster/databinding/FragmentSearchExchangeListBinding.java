/*
 * Binds the fragment_search_exchange_list layout to typed fields: a title bar, a date selector row
 * with begin, end and confirm date texts, a RecyclerView and a no-data view. Callers either use
 * inflate, which builds the view tree from the layout and passes its root to bind, or call bind on
 * a tree they already hold. bind looks up each required child by id in a fixed order. It
 * constructs the binding only when all seven are found, so every public field is non-null once an
 * instance exists.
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
 * The constructor is private, so bind is the only way to get an instance, and each final field is
 * set once from a view that bind has already checked.
 */
public final class FragmentSearchExchangeListBinding implements ViewBinding {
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

  private FragmentSearchExchangeListBinding(@NonNull LinearLayout rootView,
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
  public static FragmentSearchExchangeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchExchangeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than the
    // parent, which is what bind needs; the parent only lends its layout parameters, and attaching
    // happens explicitly below.
    View root = inflater.inflate(R.layout.fragment_search_exchange_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchExchangeListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    @SuppressWarnings("unused")
    int id;
    // Reaching the return at the end of this block means all seven lookups succeeded. They run top
    // to bottom, so if both title and tv_end_date are absent, id still holds R.id.title at the
    // break and only title is reported.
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

      // The cast requires the layout's root to be a LinearLayout; any other view type passed to
      // bind throws ClassCastException here.
      return new FragmentSearchExchangeListBinding((LinearLayout) rootView, dateSelectorLayout,
          recyclerview, title, tvBeginDate, tvConfirmDate, tvEndDate, viewNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
