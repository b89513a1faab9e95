/*
 * Wraps the fm_l2tab_view_myl2 layout: a RelativeLayout root and its tv_days TextView. The views
 * are inflated or bound, tv_days is located beneath the root, and both are stored in final fields.
 * The private constructor means every instance comes through bind.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class FmL2tabViewMyl2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDays;

  private FmL2tabViewMyl2Binding(@NonNull RelativeLayout rootView, @NonNull TextView tvDays) {
    this.rootView = rootView;
    this.tvDays = tvDays;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmL2tabViewMyl2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmL2tabViewMyl2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets the root's layout parameters at this point; attachment happens in
    // addView below and fails if parent is null.
    View root = inflater.inflate(R.layout.fm_l2tab_view_myl2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmL2tabViewMyl2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // When this lookup returns null the block is left with id equal to R.id.tv_days, and the
      // error message names that view.
      id = R.id.tv_days;
      TextView tvDays = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      // The root is cast without a check, so a different root class throws ClassCastException
      // here.
      return new FmL2tabViewMyl2Binding((RelativeLayout) rootView, tvDays);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
