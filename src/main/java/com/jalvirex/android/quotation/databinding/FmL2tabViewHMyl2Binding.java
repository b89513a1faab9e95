/*
 * Binds the fm_l2tab_view_h_myl2 layout, a RelativeLayout root holding one TextView with ID
 * tv_days. The inflate overloads create the tree and pass it to bind, which finds the text view
 * and keeps it with the root. A layout that lacks tv_days makes bind throw.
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

public final class FmL2tabViewHMyl2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDays;

  private FmL2tabViewHMyl2Binding(@NonNull RelativeLayout rootView, @NonNull TextView tvDays) {
    this.rootView = rootView;
    this.tvDays = tvDays;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmL2tabViewHMyl2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmL2tabViewHMyl2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters here but never adopts the view; only the explicit addView
    // attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fm_l2tab_view_h_myl2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmL2tabViewHMyl2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is one lookup, so when the block is left early id can only be R.id.tv_days.
      id = R.id.tv_days;
      TextView tvDays = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      // If the inflated root is not a RelativeLayout, this cast throws ClassCastException.
      return new FmL2tabViewHMyl2Binding((RelativeLayout) rootView, tvDays);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
