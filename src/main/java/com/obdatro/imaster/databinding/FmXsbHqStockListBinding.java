/*
 * Binds the fm_xsb_hq_stock_list layout, whose LinearLayout root holds a ListInScrollView, an
 * XSBPlateTypeLayout, a StockListHeader and three TextViews. inflate builds the tree and passes
 * the root to bind. bind finds all six children by id and returns a binding, or throws with the
 * first missing id, so every field is non-null once a binding exists.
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

import com.obdatro.imaster.R;
import com.obdatro.imaster.quotation.adapters.StockListHeader;
import com.obdatro.imaster.quotation.adapters.XSBPlateTypeLayout;
import com.jalvirex.android.quotation.views.ListInScrollView;

public final class FmXsbHqStockListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListInScrollView listView;

  @NonNull
  public final XSBPlateTypeLayout plateLayout;

  @NonNull
  public final StockListHeader stockListHeader;

  @NonNull
  public final TextView tvTopAddition;

  @NonNull
  public final TextView tvTopList;

  @NonNull
  public final TextView tvTopTender;

  private FmXsbHqStockListBinding(@NonNull LinearLayout rootView,
      @NonNull ListInScrollView listView, @NonNull XSBPlateTypeLayout plateLayout,
      @NonNull StockListHeader stockListHeader, @NonNull TextView tvTopAddition,
      @NonNull TextView tvTopList, @NonNull TextView tvTopTender) {
    this.rootView = rootView;
    this.listView = listView;
    this.plateLayout = plateLayout;
    this.stockListHeader = stockListHeader;
    this.tvTopAddition = tvTopAddition;
    this.tvTopList = tvTopList;
    this.tvTopTender = tvTopTender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmXsbHqStockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmXsbHqStockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the root because attachToRoot is false; the parent, when given, only shapes its
    // layout params until addView attaches it.
    View root = inflater.inflate(R.layout.fm_xsb_hq_stock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmXsbHqStockListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block by break skips the return and lands on the throw; for example, if only
    // tv_top_list is missing, four lookups succeed, id is R.id.tv_top_list and tv_top_tender is
    // never searched.
    missingId: {
      id = R.id.list_view;
      // findViewById returns its result cast to the variable's type, so a view with this id but a
      // different class throws ClassCastException here rather than reaching the missing-id
      // message; the same holds for plate_layout and stock_list_header below.
      ListInScrollView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.plate_layout;
      XSBPlateTypeLayout plateLayout = rootView.findViewById(id);
      if (plateLayout == null) {
        break missingId;
      }

      id = R.id.stock_list_header;
      StockListHeader stockListHeader = rootView.findViewById(id);
      if (stockListHeader == null) {
        break missingId;
      }

      id = R.id.tv_top_addition;
      TextView tvTopAddition = rootView.findViewById(id);
      if (tvTopAddition == null) {
        break missingId;
      }

      id = R.id.tv_top_list;
      TextView tvTopList = rootView.findViewById(id);
      if (tvTopList == null) {
        break missingId;
      }

      id = R.id.tv_top_tender;
      TextView tvTopTender = rootView.findViewById(id);
      if (tvTopTender == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new FmXsbHqStockListBinding((LinearLayout) rootView, listView, plateLayout,
          stockListHeader, tvTopAddition, tvTopList, tvTopTender);
    }
    // id is the lookup that failed; only its name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
