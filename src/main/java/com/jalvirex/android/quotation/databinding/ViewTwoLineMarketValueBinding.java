/*
 * Binds the view_two_line_market_value layout: a LinearLayout root with two ConstraintLayout rows
 * of three item views each. bind looks up rows and items by id in row order and wraps each item in
 * ViewMarketTitleItemBinding. inflate inflates the layout, optionally attaches it, and defers to
 * bind. Any missing row or item aborts binding with an exception naming that id.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class ViewTwoLineMarketValueBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind fills it by casting its argument to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout line1;

  /**
   * Nested binding for the line1_item1 view; the other five item fields are built the same way
   * from their own ids.
   */
  @NonNull
  public final ViewMarketTitleItemBinding line1Item1;

  @NonNull
  public final ViewMarketTitleItemBinding line1Item2;

  @NonNull
  public final ViewMarketTitleItemBinding line1Item3;

  @NonNull
  public final ConstraintLayout line2;

  @NonNull
  public final ViewMarketTitleItemBinding line2Item1;

  @NonNull
  public final ViewMarketTitleItemBinding line2Item2;

  @NonNull
  public final ViewMarketTitleItemBinding line2Item3;

  /**
   * Private, so every instance comes from bind with both rows and all six items resolved.
   */
  private ViewTwoLineMarketValueBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout line1, @NonNull ViewMarketTitleItemBinding line1Item1,
      @NonNull ViewMarketTitleItemBinding line1Item2,
      @NonNull ViewMarketTitleItemBinding line1Item3, @NonNull ConstraintLayout line2,
      @NonNull ViewMarketTitleItemBinding line2Item1,
      @NonNull ViewMarketTitleItemBinding line2Item2,
      @NonNull ViewMarketTitleItemBinding line2Item3) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line1Item1 = line1Item1;
    this.line1Item2 = line1Item2;
    this.line1Item3 = line1Item3;
    this.line2 = line2;
    this.line2Item1 = line2Item1;
    this.line2Item2 = line2Item2;
    this.line2Item3 = line2Item3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTwoLineMarketValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTwoLineMarketValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root. When attachToParent is true the root is
    // added to parent afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.view_two_line_market_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTwoLineMarketValueBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Each lookup first stores its id, so on a break id names the missing view. For instance, if
    // line1_item3 is absent, line2 and its items are never looked up and the message names
    // line1_item3.
    missingId: {
      id = R.id.line1;
      ConstraintLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line1_item1;
      View line1Item1 = ViewBindings.findChildViewById(rootView, id);
      if (line1Item1 == null) {
        break missingId;
      }
      // Runs only once the item view is known to be non-null. Exceptions from the nested bind are
      // not caught here and reach the caller unchanged.
      ViewMarketTitleItemBinding binding_line1Item1 = ViewMarketTitleItemBinding.bind(line1Item1);

      id = R.id.line1_item2;
      View line1Item2 = ViewBindings.findChildViewById(rootView, id);
      if (line1Item2 == null) {
        break missingId;
      }
      ViewMarketTitleItemBinding binding_line1Item2 = ViewMarketTitleItemBinding.bind(line1Item2);

      id = R.id.line1_item3;
      View line1Item3 = ViewBindings.findChildViewById(rootView, id);
      if (line1Item3 == null) {
        break missingId;
      }
      ViewMarketTitleItemBinding binding_line1Item3 = ViewMarketTitleItemBinding.bind(line1Item3);

      id = R.id.line2;
      ConstraintLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line2_item1;
      View line2Item1 = ViewBindings.findChildViewById(rootView, id);
      if (line2Item1 == null) {
        break missingId;
      }
      ViewMarketTitleItemBinding binding_line2Item1 = ViewMarketTitleItemBinding.bind(line2Item1);

      id = R.id.line2_item2;
      View line2Item2 = ViewBindings.findChildViewById(rootView, id);
      if (line2Item2 == null) {
        break missingId;
      }
      ViewMarketTitleItemBinding binding_line2Item2 = ViewMarketTitleItemBinding.bind(line2Item2);

      id = R.id.line2_item3;
      View line2Item3 = ViewBindings.findChildViewById(rootView, id);
      if (line2Item3 == null) {
        break missingId;
      }
      ViewMarketTitleItemBinding binding_line2Item3 = ViewMarketTitleItemBinding.bind(line2Item3);

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ViewTwoLineMarketValueBinding((LinearLayout) rootView, line1, binding_line1Item1,
          binding_line1Item2, binding_line1Item3, line2, binding_line2Item1, binding_line2Item2,
          binding_line2Item3);
    }
    // The numeric id becomes its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
