/*
 * Binds the new_stock_calendar_layout layout: inflate creates the view tree and delegates to bind,
 * which resolves a title TextView, a count TextView, an ImageView and a RelativeLayout by id
 * before building the binding. The root LinearLayout is stored twice, once as rootView and once as
 * newStockCalendarLinearLayout, so callers can reach it under either name. A missing child stops
 * binding with an exception naming its resource.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class NewStockCalendarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moduleThreeCol1Title;

  @NonNull
  public final TextView newStockCalendarCountTv;

  @NonNull
  public final ImageView newStockCalendarIv;

  @NonNull
  public final RelativeLayout newStockCalendarLayout;

  /**
   * Same object as rootView; bind sets it from the root rather than finding it by lookup.
   */
  @NonNull
  public final LinearLayout newStockCalendarLinearLayout;

  private NewStockCalendarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moduleThreeCol1Title, @NonNull TextView newStockCalendarCountTv,
      @NonNull ImageView newStockCalendarIv, @NonNull RelativeLayout newStockCalendarLayout,
      @NonNull LinearLayout newStockCalendarLinearLayout) {
    this.rootView = rootView;
    this.moduleThreeCol1Title = moduleThreeCol1Title;
    this.newStockCalendarCountTv = newStockCalendarCountTv;
    this.newStockCalendarIv = newStockCalendarIv;
    this.newStockCalendarLayout = newStockCalendarLayout;
    this.newStockCalendarLinearLayout = newStockCalendarLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewStockCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewStockCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_stock_calendar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewStockCalendarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, so id at the break is the earliest
    // missing one, for example R.id.new_stock_calendar_iv when both text views are found but the
    // image is not.
    missingId: {
      id = R.id.module_three_col_1_title;
      TextView moduleThreeCol1Title = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol1Title == null) {
        break missingId;
      }

      id = R.id.new_stock_calendar_count_tv;
      TextView newStockCalendarCountTv = ViewBindings.findChildViewById(rootView, id);
      if (newStockCalendarCountTv == null) {
        break missingId;
      }

      id = R.id.new_stock_calendar_iv;
      ImageView newStockCalendarIv = ViewBindings.findChildViewById(rootView, id);
      if (newStockCalendarIv == null) {
        break missingId;
      }

      id = R.id.new_stock_calendar_layout;
      RelativeLayout newStockCalendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (newStockCalendarLayout == null) {
        break missingId;
      }

      // The root view itself carries this id.
      LinearLayout newStockCalendarLinearLayout = (LinearLayout) rootView;

      // The first and last constructor arguments both come from casting the same rootView, so a
      // root that is not a LinearLayout fails here with a ClassCastException after all lookups
      // have passed.
      return new NewStockCalendarLayoutBinding((LinearLayout) rootView, moduleThreeCol1Title,
          newStockCalendarCountTv, newStockCalendarIv, newStockCalendarLayout,
          newStockCalendarLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
