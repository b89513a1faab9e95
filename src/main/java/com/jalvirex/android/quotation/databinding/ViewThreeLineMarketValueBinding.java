/*
 * Binds the view_three_line_market_value layout: a LinearLayout root holding three
 * ConstraintLayout rows, each with three item views. bind finds every row and item by id in row
 * order. It wraps each item view with ViewMarketTitleItemBinding.bind, so callers reach an item's
 * own children through that nested binding instead of a raw View. The inflate overloads inflate
 * the layout, optionally attach it, and hand the root to bind. A missing row or item stops binding
 * and throws an exception naming that id.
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

public final class ViewThreeLineMarketValueBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is filled by casting the view passed to bind, so that view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout line1;

  /**
   * Nested binding over the view found as line1_item1; the other eight item fields follow the same
   * pattern for their own ids.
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

  @NonNull
  public final ConstraintLayout line3;

  @NonNull
  public final ViewMarketTitleItemBinding line3Item1;

  @NonNull
  public final ViewMarketTitleItemBinding line3Item2;

  @NonNull
  public final ViewMarketTitleItemBinding line3Item3;

  /**
   * Only bind calls this, after all three rows and nine items have been found and wrapped.
   */
  private ViewThreeLineMarketValueBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout line1, @NonNull ViewMarketTitleItemBinding line1Item1,
      @NonNull ViewMarketTitleItemBinding line1Item2,
      @NonNull ViewMarketTitleItemBinding line1Item3, @NonNull ConstraintLayout line2,
      @NonNull ViewMarketTitleItemBinding line2Item1,
      @NonNull ViewMarketTitleItemBinding line2Item2,
      @NonNull ViewMarketTitleItemBinding line2Item3, @NonNull ConstraintLayout line3,
      @NonNull ViewMarketTitleItemBinding line3Item1,
      @NonNull ViewMarketTitleItemBinding line3Item2,
      @NonNull ViewMarketTitleItemBinding line3Item3) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line1Item1 = line1Item1;
    this.line1Item2 = line1Item2;
    this.line1Item3 = line1Item3;
    this.line2 = line2;
    this.line2Item1 = line2Item1;
    this.line2Item2 = line2Item2;
    this.line2Item3 = line2Item3;
    this.line3 = line3;
    this.line3Item1 = line3Item1;
    this.line3Item2 = line3Item2;
    this.line3Item3 = line3Item3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThreeLineMarketValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThreeLineMarketValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root. When attaching is
    // asked for, it is done by addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.view_three_line_market_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThreeLineMarketValueBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // id is reassigned before each lookup, so after a break it names the first missing view. For
    // example, with line1 and its three items present but line2 absent, the message names line2.
    missingId: {
      id = R.id.line1;
      ConstraintLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line1_item1;
      // Looked up as a plain View because only the nested binding below depends on its inner
      // structure.
      View line1Item1 = ViewBindings.findChildViewById(rootView, id);
      if (line1Item1 == null) {
        break missingId;
      }
      // Wrapping comes after the null check, so ViewMarketTitleItemBinding.bind never receives
      // null from this method. An exception from the nested bind is not caught here and reaches
      // the caller unchanged.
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

      id = R.id.line3;
      ConstraintLayout line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line3_item1;
      View line3Item1 = ViewBindings.findChildViewById(rootView, id);
      if (line3Item1 == null) {
        break missingId;
      }
      ViewMarketTitleItemBinding binding_line3Item1 = ViewMarketTitleItemBinding.bind(line3Item1);

      id = R.id.line3_item2;
      View line3Item2 = ViewBindings.findChildViewById(rootView, id);
      if (line3Item2 == null) {
        break missingId;
      }
      ViewMarketTitleItemBinding binding_line3Item2 = ViewMarketTitleItemBinding.bind(line3Item2);

      id = R.id.line3_item3;
      View line3Item3 = ViewBindings.findChildViewById(rootView, id);
      if (line3Item3 == null) {
        break missingId;
      }
      ViewMarketTitleItemBinding binding_line3Item3 = ViewMarketTitleItemBinding.bind(line3Item3);

      // Reached only after all twelve lookups succeed; rows are passed as raw ConstraintLayouts
      // and items as their nested bindings.
      return new ViewThreeLineMarketValueBinding((LinearLayout) rootView, line1, binding_line1Item1,
          binding_line1Item2, binding_line1Item3, line2, binding_line2Item1, binding_line2Item2,
          binding_line2Item3, line3, binding_line3Item1, binding_line3Item2, binding_line3Item3);
    }
    // Converts the failing id to its resource name so the message below can name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
