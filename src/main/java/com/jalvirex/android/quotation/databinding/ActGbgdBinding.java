/*
 * Binds the act_gbgd layout to typed fields: a LinearLayout container, the ListView lvTen, the
 * BaseTitle title and seven TextViews. bind checks the ten required children in a fixed order,
 * fragment_info_shareholder_ll first and tv_total_share_capital last. It throws a
 * NullPointerException naming the first id it cannot find, and constructs the binding only when
 * all ten are found, so no public field is null. inflate inflates without attaching, adds the root
 * to the parent only on request, then calls bind.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.ui.views.BaseTitle;
import com.jalvirex.android.quotation.R;

/**
 * A tightly-coupled convenience class for accessing views defined in act_gbgd.xml without
 * reflection.
 */
public final class ActGbgdBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the other fields, it comes from casting the view passed to bind,
   * not from an id lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 十大 股东
   */
  @NonNull
  public final LinearLayout fragmentInfoShareholderLl;

  @NonNull
  public final ListView lvTen;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tv10GdName;

  @NonNull
  public final TextView tvGbgdEndDate;

  @NonNull
  public final TextView tvGbgdMore;

  @NonNull
  public final TextView tvGbgdName;

  @NonNull
  public final TextView tvShareholderFlowA;

  @NonNull
  public final TextView tvShareholderNumberOfShareholders;

  @NonNull
  public final TextView tvTotalShareCapital;

  /**
   * Private, so instances come only from bind, after all ten lookups succeeded.
   */
  private ActGbgdBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentInfoShareholderLl, @NonNull ListView lvTen,
      @NonNull BaseTitle title, @NonNull TextView tv10GdName, @NonNull TextView tvGbgdEndDate,
      @NonNull TextView tvGbgdMore, @NonNull TextView tvGbgdName,
      @NonNull TextView tvShareholderFlowA,
      @NonNull TextView tvShareholderNumberOfShareholders, @NonNull TextView tvTotalShareCapital) {
    this.rootView = rootView;
    this.fragmentInfoShareholderLl = fragmentInfoShareholderLl;
    this.lvTen = lvTen;
    this.title = title;
    this.tv10GdName = tv10GdName;
    this.tvGbgdEndDate = tvGbgdEndDate;
    this.tvGbgdMore = tvGbgdMore;
    this.tvGbgdName = tvGbgdName;
    this.tvShareholderFlowA = tvShareholderFlowA;
    this.tvShareholderNumberOfShareholders = tvShareholderNumberOfShareholders;
    this.tvTotalShareCapital = tvTotalShareCapital;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGbgdBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGbgdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets it supply layout params without adding
    // the view. The addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.act_gbgd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGbgdBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the throw after the block can report it.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call and landing on
    // the throw.
    missingId: {
      id = R.id.fragment_info_shareholder_ll;
      LinearLayout fragmentInfoShareholderLl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoShareholderLl == null) {
        break missingId;
      }

      id = R.id.lv_ten;
      ListView lvTen = ViewBindings.findChildViewById(rootView, id);
      if (lvTen == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_10_gd_name;
      TextView tv10GdName = ViewBindings.findChildViewById(rootView, id);
      if (tv10GdName == null) {
        break missingId;
      }

      id = R.id.tv_gbgd_end_date;
      TextView tvGbgdEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvGbgdEndDate == null) {
        break missingId;
      }

      id = R.id.tv_gbgd_more;
      TextView tvGbgdMore = ViewBindings.findChildViewById(rootView, id);
      if (tvGbgdMore == null) {
        break missingId;
      }

      id = R.id.tv_gbgd_name;
      TextView tvGbgdName = ViewBindings.findChildViewById(rootView, id);
      if (tvGbgdName == null) {
        break missingId;
      }

      id = R.id.tv_shareholder_flow_a;
      TextView tvShareholderFlowA = ViewBindings.findChildViewById(rootView, id);
      if (tvShareholderFlowA == null) {
        break missingId;
      }

      id = R.id.tv_shareholder_number_of_shareholders;
      TextView tvShareholderNumberOfShareholders = ViewBindings.findChildViewById(rootView, id);
      if (tvShareholderNumberOfShareholders == null) {
        break missingId;
      }

      id = R.id.tv_total_share_capital;
      TextView tvTotalShareCapital = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalShareCapital == null) {
        break missingId;
      }

      // All ten children exist; the root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActGbgdBinding((LinearLayout) rootView, fragmentInfoShareholderLl, lvTen, title,
          tv10GdName, tvGbgdEndDate, tvGbgdMore, tvGbgdName, tvShareholderFlowA,
          tvShareholderNumberOfShareholders, tvTotalShareCapital);
    }
    // For example, if tv_gbgd_more is missing, the five lookups before it pass and id holds
    // R.id.tv_gbgd_more. The message then carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
