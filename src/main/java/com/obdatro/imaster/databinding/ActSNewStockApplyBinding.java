/*
 * Wraps the act_s_new_stock_apply layout in a holder exposing its LinearLayout root and a single
 * FrameLayout child. Callers inflate a new tree or bind an existing one, and either path ends in
 * bind's id check, which throws when fragment_container cannot be found.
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

public final class ActSNewStockApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActSNewStockApplyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root carries no parent-derived layout params and stays
   * unattached until the caller places it.
   */
  @NonNull
  public static ActSNewStockApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSNewStockApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_s_new_stock_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSNewStockApplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup is scoped to rootView's tree. The same fragment_container id also appears in
      // the net-inquiry binding, but here it resolves only to a matching view under this root.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActSNewStockApplyBinding((LinearLayout) rootView, fragmentContainer);
    }
    // Reached only through the break, so id is fragment_container here, and the message shows its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
