/*
 * Binds the seven required views of the fm_xsb_hq_stock_list layout to final fields under a
 * LinearLayout root. inflate builds the tree from the layout and passes its root to bind. bind
 * looks up each id below the root in a fixed order, then either constructs the binding or throws,
 * naming the first id not found. Callers use the fields directly, and the binding holds nothing
 * beyond these references.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.quotation.adapters.StockListHeader;
import com.obdatro.imaster.quotation.adapters.XSBPlateTypeLayout;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.ListInScrollView;

public final class FmXsbHqStockListBinding implements ViewBinding {
  /**
   * The layout root; bind casts the given view to LinearLayout only after all seven lookups pass,
   * so a wrong root type shows up as ClassCastException at that point.
   */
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
  public final TextView tvTopPublish;

  @NonNull
  public final TextView tvTopTender;

  /**
   * Reachable only through bind, which has already found every argument non-null.
   */
  private FmXsbHqStockListBinding(@NonNull LinearLayout rootView, @NonNull ListInScrollView listView,
      @NonNull XSBPlateTypeLayout plateLayout, @NonNull StockListHeader stockListHeader,
      @NonNull TextView tvTopAddition, @NonNull TextView tvTopList, @NonNull TextView tvTopPublish,
      @NonNull TextView tvTopTender) {
    this.rootView = rootView;
    this.listView = listView;
    this.plateLayout = plateLayout;
    this.stockListHeader = stockListHeader;
    this.tvTopAddition = tvTopAddition;
    this.tvTopList = tvTopList;
    this.tvTopPublish = tvTopPublish;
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

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static FmXsbHqStockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root even when a
    // parent is given, while still letting parent shape its LayoutParams.
    View root = inflater.inflate(R.layout.fm_xsb_hq_stock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmXsbHqStockListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Ids are tried from list_view through tv_top_tender; if plate_layout and tv_top_list are both
    // absent, only plate_layout is reported.
    missingId: {
      id = R.id.list_view;
      // A view with this id but a class other than ListInScrollView fails here with
      // ClassCastException, not with the missing-view message.
      ListInScrollView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.plate_layout;
      XSBPlateTypeLayout plateLayout = ViewBindings.findChildViewById(rootView, id);
      if (plateLayout == null) {
        break missingId;
      }

      id = R.id.stock_list_header;
      StockListHeader stockListHeader = ViewBindings.findChildViewById(rootView, id);
      if (stockListHeader == null) {
        break missingId;
      }

      id = R.id.tv_top_addition;
      TextView tvTopAddition = ViewBindings.findChildViewById(rootView, id);
      if (tvTopAddition == null) {
        break missingId;
      }

      id = R.id.tv_top_list;
      TextView tvTopList = ViewBindings.findChildViewById(rootView, id);
      if (tvTopList == null) {
        break missingId;
      }

      id = R.id.tv_top_publish;
      TextView tvTopPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvTopPublish == null) {
        break missingId;
      }

      id = R.id.tv_top_tender;
      TextView tvTopTender = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTender == null) {
        break missingId;
      }

      // Every argument is non-null at this point, and the root cast is the last check made.
      return new FmXsbHqStockListBinding((LinearLayout) rootView, listView, plateLayout,
          stockListHeader, tvTopAddition, tvTopList, tvTopPublish, tvTopTender);
    }
    // Converts the last assigned id into its resource name for the message, for example one ending
    // in id/tv_top_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
