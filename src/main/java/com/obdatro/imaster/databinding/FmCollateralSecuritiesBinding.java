/*
 * Binds the fm_collateral_securities layout, whose LinearLayout root must contain a FrameLayout
 * fm_container and a CTradeTitleView title. bind looks up both and fails with the ID of the first
 * one it cannot find.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;

public final class FmCollateralSecuritiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fmContainer;

  @NonNull
  public final CTradeTitleView title;

  private FmCollateralSecuritiesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fmContainer, @NonNull CTradeTitleView title) {
    this.rootView = rootView;
    this.fmContainer = fmContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmCollateralSecuritiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmCollateralSecuritiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's LayoutParams; adding the root happens below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fm_collateral_securities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmCollateralSecuritiesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fm_container is checked first, so it is the one reported when both views are missing.
      id = R.id.fm_container;
      FrameLayout fmContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmContainer == null) {
        break missingId;
      }

      id = R.id.title;
      CTradeTitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups pass.
      return new FmCollateralSecuritiesBinding((LinearLayout) rootView, fmContainer, title);
    }
    // The integer ID is converted to its package:id/entry name so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
