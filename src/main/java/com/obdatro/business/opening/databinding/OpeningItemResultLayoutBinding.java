/*
 * Binds the opening_item_result_layout row, a ConstraintLayout root whose two plain Views, three
 * TextViews and one ImageView are exposed as final fields. Callers get an instance from either
 * inflate overload or from bind on an existing root. All three paths end in bind, which resolves
 * the six ids in declaration order. A binding is returned only when every id resolves; otherwise a
 * NullPointerException names the first id that is absent.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;

public final class OpeningItemResultLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout must start with that element or binding
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, like lastLine, so no narrower type is required of the last_divider
   * element.
   */
  @NonNull
  public final View lastDivider;

  @NonNull
  public final View lastLine;

  @NonNull
  public final TextView openingItemResultContentTv;

  @NonNull
  public final TextView openingItemResultInvisibleTv;

  @NonNull
  public final ImageView openingItemResultIv;

  @NonNull
  public final TextView openingItemResultTv;

  /**
   * Private, so every instance comes from bind with all six views already found.
   */
  private OpeningItemResultLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lastDivider, @NonNull View lastLine,
      @NonNull TextView openingItemResultContentTv,
      @NonNull TextView openingItemResultInvisibleTv, @NonNull ImageView openingItemResultIv,
      @NonNull TextView openingItemResultTv) {
    this.rootView = rootView;
    this.lastDivider = lastDivider;
    this.lastLine = lastLine;
    this.openingItemResultContentTv = openingItemResultContentTv;
    this.openingItemResultInvisibleTv = openingItemResultInvisibleTv;
    this.openingItemResultIv = openingItemResultIv;
    this.openingItemResultTv = openingItemResultTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningItemResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root's layout_ attributes unapplied until the view is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningItemResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value even when parent is given; attaching, if
    // requested, happens next.
    View root = inflater.inflate(R.layout.opening_item_result_layout, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningItemResultLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break from any check skips the constructor call and lands on the throw below, with id
    // fixed at the failed lookup.
    missingId: {
      // The first lookup; because the ids are checked in this order, an earlier missing view hides
      // any later ones.
      id = R.id.last_divider;
      View lastDivider = ViewBindings.findChildViewById(rootView, id);
      if (lastDivider == null) {
        break missingId;
      }

      id = R.id.last_line;
      View lastLine = ViewBindings.findChildViewById(rootView, id);
      if (lastLine == null) {
        break missingId;
      }

      id = R.id.opening_item_result_content_tv;
      TextView openingItemResultContentTv = ViewBindings.findChildViewById(rootView, id);
      if (openingItemResultContentTv == null) {
        break missingId;
      }

      id = R.id.opening_item_result_invisible_tv;
      TextView openingItemResultInvisibleTv = ViewBindings.findChildViewById(rootView, id);
      if (openingItemResultInvisibleTv == null) {
        break missingId;
      }

      id = R.id.opening_item_result_iv;
      ImageView openingItemResultIv = ViewBindings.findChildViewById(rootView, id);
      if (openingItemResultIv == null) {
        break missingId;
      }

      id = R.id.opening_item_result_tv;
      TextView openingItemResultTv = ViewBindings.findChildViewById(rootView, id);
      if (openingItemResultTv == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view; casting rootView to ConstraintLayout
      // throws ClassCastException if the root element is of another type.
      return new OpeningItemResultLayoutBinding((ConstraintLayout) rootView, lastDivider, lastLine,
          openingItemResultContentTv, openingItemResultInvisibleTv, openingItemResultIv,
          openingItemResultTv);
    }
    // Example: if last_divider and last_line resolve but opening_item_result_content_tv does not,
    // id stays at that id, the three later ids are never looked up, and the message ends in
    // id/opening_item_result_content_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
