/*
 * Gives typed access to the four text views of the item_coupon_level2 layout, which has a
 * ConstraintLayout root. The root type is the main difference from the LinearLayout-based
 * bindings. inflate creates the layout and delegates to bind, and bind can also wrap an existing
 * view. A binding is built only when all four ids are found; otherwise a NullPointerException
 * names the first one that is missing.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemCouponLevel2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvActivation;

  @NonNull
  public final TextView tvPeriodText;

  @NonNull
  public final TextView tvTitleText;

  @NonNull
  public final TextView tvUntilText;

  /**
   * Called only from bind, after every lookup has returned a non-null view.
   */
  private ItemCouponLevel2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvActivation, @NonNull TextView tvPeriodText,
      @NonNull TextView tvTitleText, @NonNull TextView tvUntilText) {
    this.rootView = rootView;
    this.tvActivation = tvActivation;
    this.tvPeriodText = tvPeriodText;
    this.tvTitleText = tvTitleText;
    this.tvUntilText = tvUntilText;
  }

  /**
   * Returns the root as a ConstraintLayout, so callers can use ConstraintLayout methods without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponLevel2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponLevel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching. The parent, if any, only supplies layout params. The
    // manual addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_coupon_level2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponLevel2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run from tv_activation to tv_until_text. A null result exits the block with id
    // still holding the id that failed.
    missingId: {
      id = R.id.tv_activation;
      TextView tvActivation = ViewBindings.findChildViewById(rootView, id);
      if (tvActivation == null) {
        break missingId;
      }

      id = R.id.tv_period_text;
      TextView tvPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodText == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      id = R.id.tv_until_text;
      TextView tvUntilText = ViewBindings.findChildViewById(rootView, id);
      if (tvUntilText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. A LinearLayout root, for example, would
      // throw ClassCastException here.
      return new ItemCouponLevel2Binding((ConstraintLayout) rootView, tvActivation, tvPeriodText,
          tvTitleText, tvUntilText);
    }
    // Produces a name such as "package:id/tv_title_text", so the exception names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
