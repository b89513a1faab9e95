/*
 * Binds the indicator title layout, whose root is a RelativeLayout holding an arrow image, two
 * LinearLayout containers and a name label. inflate inflates the view tree without attaching it
 * during inflation and then calls bind. bind checks the four children in order and either returns
 * an instance with every field set or throws on the first missing ID.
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

public final class StockChartIndicatrixTitleBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, which is the type getRoot returns. bind casts the given root to this
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView indicatrixArrow;

  @NonNull
  public final LinearLayout indicatrixContainer;

  @NonNull
  public final LinearLayout indicatrixLayout;

  @NonNull
  public final TextView indicatrixName;

  private StockChartIndicatrixTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView indicatrixArrow, @NonNull LinearLayout indicatrixContainer,
      @NonNull LinearLayout indicatrixLayout, @NonNull TextView indicatrixName) {
    this.rootView = rootView;
    this.indicatrixArrow = indicatrixArrow;
    this.indicatrixContainer = indicatrixContainer;
    this.indicatrixLayout = indicatrixLayout;
    this.indicatrixName = indicatrixName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockChartIndicatrixTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockChartIndicatrixTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the view passed to bind is always the
    // inflated root and never the parent.
    View root = inflater.inflate(R.layout.stock_chart_indicatrix_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockChartIndicatrixTitleBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out here with id still set to that child's ID. Later children
    // are not searched.
    missingId: {
      id = R.id.indicatrix_arrow;
      ImageView indicatrixArrow = ViewBindings.findChildViewById(rootView, id);
      if (indicatrixArrow == null) {
        break missingId;
      }

      id = R.id.indicatrix_container;
      LinearLayout indicatrixContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatrixContainer == null) {
        break missingId;
      }

      id = R.id.indicatrix_layout;
      LinearLayout indicatrixLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatrixLayout == null) {
        break missingId;
      }

      id = R.id.indicatrix_name;
      TextView indicatrixName = ViewBindings.findChildViewById(rootView, id);
      if (indicatrixName == null) {
        break missingId;
      }

      // Reached only when all four children were found. A root of any type other than
      // RelativeLayout throws ClassCastException here.
      return new StockChartIndicatrixTitleBinding((RelativeLayout) rootView, indicatrixArrow,
          indicatrixContainer, indicatrixLayout, indicatrixName);
    }
    // getResourceName gives the package, type and entry of the missing ID, for example
    // "com.jalvirex.android.quotation:id/indicatrix_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
