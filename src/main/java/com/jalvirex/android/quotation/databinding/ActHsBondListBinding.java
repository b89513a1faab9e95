/*
 * Binds the act_hs_bond_list layout, which needs only its LinearLayout root and a BaseTitle with
 * id title. inflate inflates without attaching, adds the root to the parent on request, and hands
 * it to bind.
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

import com.obdatro.imaster.ui.views.BaseTitle;
import com.jalvirex.android.quotation.R;

/**
 * 沪深债券
 */
public final class ActHsBondListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitle title;

  private ActHsBondListBinding(@NonNull LinearLayout rootView, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHsBondListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActHsBondListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_hs_bond_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHsBondListBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block: a missing title throws at once,
    // naming R.id.title through getResourceName.
    int id = R.id.title;
    BaseTitle title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast, not looked up, so a root that is not a LinearLayout throws
    // ClassCastException.
    return new ActHsBondListBinding((LinearLayout) rootView, title);
  }
}
