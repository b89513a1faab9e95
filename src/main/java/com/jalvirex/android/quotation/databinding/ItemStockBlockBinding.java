/*
 * Binds a stock block item made of a LinearLayout root, two RelativeLayout containers, and a name
 * TextView and a rate TextView for each of a first and second entry. inflate builds the layout and
 * defers to bind, and bind may also wrap an existing view. It fetches the six children by id in a
 * fixed order and throws at the first missing one, so an instance is built only when all six
 * exist.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class ItemStockBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlFirstLayout;

  @NonNull
  public final RelativeLayout rlSecondLayout;

  @NonNull
  public final TextView tvFirstIndustryName;

  @NonNull
  public final TextView tvFirstIndustryRate;

  @NonNull
  public final TextView tvSecondIndustryName;

  @NonNull
  public final TextView tvSecondIndustryRate;

  private ItemStockBlockBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlFirstLayout, @NonNull RelativeLayout rlSecondLayout,
      @NonNull TextView tvFirstIndustryName, @NonNull TextView tvFirstIndustryRate,
      @NonNull TextView tvSecondIndustryName, @NonNull TextView tvSecondIndustryRate) {
    this.rootView = rootView;
    this.rlFirstLayout = rlFirstLayout;
    this.rlSecondLayout = rlSecondLayout;
    this.tvFirstIndustryName = tvFirstIndustryName;
    this.tvFirstIndustryRate = tvFirstIndustryRate;
    this.tvSecondIndustryName = tvSecondIndustryName;
    this.tvSecondIndustryRate = tvSecondIndustryRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container layout params are applied and nothing is attached.
   */
  @NonNull
  public static ItemStockBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStockBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params. attachToParent false here keeps the
    // returned view the root, and the explicit addView attaches it when requested, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_stock_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStockBlockBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Every lookup assigns id before searching, so on a break id identifies the failed view. With
    // both RelativeLayouts and tv_first_industry_name present but tv_first_industry_rate absent,
    // the message names tv_first_industry_rate and the last two ids are not searched.
    missingId: {
      id = R.id.rl_first_layout;
      RelativeLayout rlFirstLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlFirstLayout == null) {
        break missingId;
      }

      id = R.id.rl_second_layout;
      RelativeLayout rlSecondLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlSecondLayout == null) {
        break missingId;
      }

      id = R.id.tv_first_industry_name;
      TextView tvFirstIndustryName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstIndustryName == null) {
        break missingId;
      }

      id = R.id.tv_first_industry_rate;
      TextView tvFirstIndustryRate = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstIndustryRate == null) {
        break missingId;
      }

      id = R.id.tv_second_industry_name;
      TextView tvSecondIndustryName = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondIndustryName == null) {
        break missingId;
      }

      id = R.id.tv_second_industry_rate;
      TextView tvSecondIndustryRate = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondIndustryRate == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; another type throws ClassCastException.
      return new ItemStockBlockBinding((LinearLayout) rootView, rlFirstLayout, rlSecondLayout,
          tvFirstIndustryName, tvFirstIndustryRate, tvSecondIndustryName, tvSecondIndustryRate);
    }
    // Reached only by a break; the NullPointerException message carries the full resource name of
    // the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
