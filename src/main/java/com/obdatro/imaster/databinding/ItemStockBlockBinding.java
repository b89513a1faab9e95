/*
 * Binds the layout item_stock_block, a LinearLayout holding two RelativeLayout blocks, each paired
 * with a name TextView and a rate TextView, to public fields. inflate creates the tree and calls
 * bind, which looks up all six children in order and fails on the first one missing. The resulting
 * object only holds references, and callers fill in text and listeners through its fields.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;

public final class ItemStockBlockBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns it typed as LinearLayout.
   */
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

  /**
   * Private; instances come only from bind, once all six lookups have succeeded.
   */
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

  @NonNull
  public static ItemStockBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStockBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is always the layout's own top view, and
    // attaching follows the flag below.
    View root = inflater.inflate(R.layout.item_stock_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStockBlockBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups go in field order, first block then second; id is set before each one, so the
    // exception names exactly the child that returned null.
    missingId: {
      id = R.id.rl_first_layout;
      RelativeLayout rlFirstLayout = rootView.findViewById(id);
      if (rlFirstLayout == null) {
        break missingId;
      }

      id = R.id.rl_second_layout;
      RelativeLayout rlSecondLayout = rootView.findViewById(id);
      if (rlSecondLayout == null) {
        break missingId;
      }

      id = R.id.tv_first_industry_name;
      TextView tvFirstIndustryName = rootView.findViewById(id);
      if (tvFirstIndustryName == null) {
        break missingId;
      }

      id = R.id.tv_first_industry_rate;
      TextView tvFirstIndustryRate = rootView.findViewById(id);
      if (tvFirstIndustryRate == null) {
        break missingId;
      }

      id = R.id.tv_second_industry_name;
      TextView tvSecondIndustryName = rootView.findViewById(id);
      if (tvSecondIndustryName == null) {
        break missingId;
      }

      id = R.id.tv_second_industry_rate;
      TextView tvSecondIndustryRate = rootView.findViewById(id);
      if (tvSecondIndustryRate == null) {
        break missingId;
      }

      // Casting requires the given view to be a LinearLayout; binding any other root type throws
      // ClassCastException.
      return new ItemStockBlockBinding((LinearLayout) rootView, rlFirstLayout, rlSecondLayout,
          tvFirstIndustryName, tvFirstIndustryRate, tvSecondIndustryName, tvSecondIndustryRate);
    }
    // getResourceName gives the full resource name for id, which is what the exception message
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
