/*
 * Binds a LinearLayout whose three required TextView children use the IDs up, middle and down.
 * inflate inflates the layout and forwards it to bind. bind resolves the three IDs in down,
 * middle, up order and either returns a fully set instance or throws NullPointerException naming
 * the first missing one.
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

import com.jalvirex.android.quotation.R;

public final class StockChartTitleBollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView down;

  @NonNull
  public final TextView middle;

  @NonNull
  public final TextView up;

  private StockChartTitleBollBinding(@NonNull LinearLayout rootView, @NonNull TextView down,
      @NonNull TextView middle, @NonNull TextView up) {
    this.rootView = rootView;
    this.down = down;
    this.middle = middle;
    this.up = up;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockChartTitleBollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockChartTitleBollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stock_chart_title_boll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The views are searched in down, middle, up order. If both middle and up are absent, only
   * middle is named in the exception.
   */
  @NonNull
  public static StockChartTitleBollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.down;
      TextView down = ViewBindings.findChildViewById(rootView, id);
      if (down == null) {
        break missingId;
      }

      id = R.id.middle;
      TextView middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.up;
      TextView up = ViewBindings.findChildViewById(rootView, id);
      if (up == null) {
        break missingId;
      }

      // Only reached after every lookup succeeds. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new StockChartTitleBollBinding((LinearLayout) rootView, down, middle, up);
    }
    // id still holds the value assigned just before the failing lookup, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
