/*
 * Wraps a layout whose only bound child is a SmallChartView under a LinearLayout root. inflate
 * creates the layout and calls bind, which fails with NullPointerException if that child is
 * missing.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.quotation.views.SmallChartView;
import com.jalvirex.android.quotation.R;

public final class ItemStockGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmallChartView smallChartView;

  private ItemStockGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull SmallChartView smallChartView) {
    this.rootView = rootView;
    this.smallChartView = smallChartView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStockGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStockGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is not attached by the inflater. The addView
    // below attaches it only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_stock_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStockGalleryBinding bind(@NonNull View rootView) {
    int id = R.id.smallChartView;
    // Assigning the generic lookup result to SmallChartView means a view of another class under
    // this id throws ClassCastException rather than returning null.
    SmallChartView smallChartView = ViewBindings.findChildViewById(rootView, id);
    if (smallChartView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemStockGalleryBinding((LinearLayout) rootView, smallChartView);
  }
}
