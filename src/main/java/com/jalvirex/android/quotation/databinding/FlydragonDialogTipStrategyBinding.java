/*
 * Binds the flydragon_dialog_tip_strategy layout and exposes only its LinearLayout root, since no
 * child views are resolved. The inflate overloads create the view, optionally add it to a parent,
 * and pass it to bind, which checks for null and wraps it.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvirex.android.quotation.R;

public final class FlydragonDialogTipStrategyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FlydragonDialogTipStrategyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlydragonDialogTipStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlydragonDialogTipStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root, which is what bind must receive;
    // addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.flydragon_dialog_tip_strategy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlydragonDialogTipStrategyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
    return new FlydragonDialogTipStrategyBinding((LinearLayout) rootView);
  }
}
