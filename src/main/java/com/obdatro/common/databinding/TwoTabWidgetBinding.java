/*
 * Binds a two-item tab layout: a LinearLayout root holding two text views, tvHgt and tvSgt.
 * inflate passes the tree to bind. bind finds both in order and stores them, or throws naming the
 * first one missing.
 */
package com.obdatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.common.R;

public final class TwoTabWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHgt;

  @NonNull
  public final TextView tvSgt;

  private TwoTabWidgetBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHgt,
      @NonNull TextView tvSgt) {
    this.rootView = rootView;
    this.tvHgt = tvHgt;
    this.tvSgt = tvSgt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTabWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoTabWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout parameters during inflation; addView attaches afterwards and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.two_tab_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTabWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_hgt;
      // Checked first, so tv_hgt is reported if both views are absent.
      TextView tvHgt = ViewBindings.findChildViewById(rootView, id);
      if (tvHgt == null) {
        break missingId;
      }

      id = R.id.tv_sgt;
      TextView tvSgt = ViewBindings.findChildViewById(rootView, id);
      if (tvSgt == null) {
        break missingId;
      }

      // Builds the binding only after both lookups return non-null; a root that is not a
      // LinearLayout throws a ClassCastException here.
      return new TwoTabWidgetBinding((LinearLayout) rootView, tvHgt, tvSgt);
    }
    // id holds whichever of the two IDs failed, e.g. R.id.tv_sgt if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
