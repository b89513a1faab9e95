/*
 * Binds the view_two_line_market_value_horizontal layout. inflate builds the view tree from that
 * resource and passes its root to bind. bind looks up two LinearLayout rows and six item views by
 * id, and wraps each item view in its own ViewMarketTitleItemHorizontalBinding. The result keeps
 * these references as final fields, so callers reach rows and items without repeating the lookups.
 * Lookups run row one first, then row two. bind either returns a fully populated binding or throws
 * a NullPointerException naming the first id it could not find.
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

import com.jalvirex.android.quotation.R;

public final class ViewTwoLineMarketValueHorizontalBinding implements ViewBinding {
  /**
   * The layout's root. bind casts the passed view to LinearLayout only after all lookups succeed,
   * so a root of another type fails with a ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First row container, found under R.id.line1. It is kept as a plain view, not wrapped in a
   * nested binding.
   */
  @NonNull
  public final LinearLayout line1;

  /**
   * Each item binding wraps the view found under its own id through
   * ViewMarketTitleItemHorizontalBinding.bind, which runs as soon as that view is found.
   */
  @NonNull
  public final ViewMarketTitleItemHorizontalBinding line1Item1;

  @NonNull
  public final ViewMarketTitleItemHorizontalBinding line1Item2;

  @NonNull
  public final ViewMarketTitleItemHorizontalBinding line1Item3;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final ViewMarketTitleItemHorizontalBinding line2Item1;

  @NonNull
  public final ViewMarketTitleItemHorizontalBinding line2Item2;

  @NonNull
  public final ViewMarketTitleItemHorizontalBinding line2Item3;

  /**
   * Private, so instances come only from bind, after every reference has passed its null check.
   */
  private ViewTwoLineMarketValueHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout line1, @NonNull ViewMarketTitleItemHorizontalBinding line1Item1,
      @NonNull ViewMarketTitleItemHorizontalBinding line1Item2,
      @NonNull ViewMarketTitleItemHorizontalBinding line1Item3, @NonNull LinearLayout line2,
      @NonNull ViewMarketTitleItemHorizontalBinding line2Item1,
      @NonNull ViewMarketTitleItemHorizontalBinding line2Item2,
      @NonNull ViewMarketTitleItemHorizontalBinding line2Item3) {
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
  public static ViewTwoLineMarketValueHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTwoLineMarketValueHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent without adding the view; attaching is done separately below. If attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.view_two_line_market_value_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTwoLineMarketValueHorizontalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // A failed lookup breaks straight to the error code after this block, and id still holds the
    // id that failed. For example, if line1 is found but line1_item1 is not, the second check
    // breaks with id equal to R.id.line1_item1, and the exception names that resource.
    missingId: {
      id = R.id.line1;
      LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line1_item1;
      View line1Item1 = ViewBindings.findChildViewById(rootView, id);
      if (line1Item1 == null) {
        break missingId;
      }
      // Item bindings are created in lookup order: line1 items first, then line2 items. A missing
      // later view therefore stops bind only after the earlier nested bindings have already been
      // built.
      ViewMarketTitleItemHorizontalBinding binding_line1Item1 = ViewMarketTitleItemHorizontalBinding.bind(line1Item1);

      id = R.id.line1_item2;
      View line1Item2 = ViewBindings.findChildViewById(rootView, id);
      if (line1Item2 == null) {
        break missingId;
      }
      ViewMarketTitleItemHorizontalBinding binding_line1Item2 = ViewMarketTitleItemHorizontalBinding.bind(line1Item2);

      id = R.id.line1_item3;
      View line1Item3 = ViewBindings.findChildViewById(rootView, id);
      if (line1Item3 == null) {
        break missingId;
      }
      ViewMarketTitleItemHorizontalBinding binding_line1Item3 = ViewMarketTitleItemHorizontalBinding.bind(line1Item3);

      id = R.id.line2;
      LinearLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line2_item1;
      View line2Item1 = ViewBindings.findChildViewById(rootView, id);
      if (line2Item1 == null) {
        break missingId;
      }
      ViewMarketTitleItemHorizontalBinding binding_line2Item1 = ViewMarketTitleItemHorizontalBinding.bind(line2Item1);

      id = R.id.line2_item2;
      View line2Item2 = ViewBindings.findChildViewById(rootView, id);
      if (line2Item2 == null) {
        break missingId;
      }
      ViewMarketTitleItemHorizontalBinding binding_line2Item2 = ViewMarketTitleItemHorizontalBinding.bind(line2Item2);

      id = R.id.line2_item3;
      View line2Item3 = ViewBindings.findChildViewById(rootView, id);
      if (line2Item3 == null) {
        break missingId;
      }
      ViewMarketTitleItemHorizontalBinding binding_line2Item3 = ViewMarketTitleItemHorizontalBinding.bind(line2Item3);

      // Reached only when all eight lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new ViewTwoLineMarketValueHorizontalBinding((LinearLayout) rootView, line1,
          binding_line1Item1, binding_line1Item2, binding_line1Item3, line2, binding_line2Item1,
          binding_line2Item2, binding_line2Item3);
    }
    // Converts the numeric id into its resource name so the message shows a readable identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
