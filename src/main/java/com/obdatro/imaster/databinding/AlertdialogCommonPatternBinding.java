/*
 * Binds the alertdialog_common_pattern layout, a ConstraintLayout with three TextViews, to typed
 * fields. The inflate overloads inflate it without attaching and pass the root to bind. bind
 * resolves tv_give_a_trial, tv_purchase and tv_title_text in that order and throws naming the
 * first one not found.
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

public final class AlertdialogCommonPatternBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGiveATrial;

  @NonNull
  public final TextView tvPurchase;

  @NonNull
  public final TextView tvTitleText;

  private AlertdialogCommonPatternBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvGiveATrial, @NonNull TextView tvPurchase,
      @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.tvGiveATrial = tvGiveATrial;
    this.tvPurchase = tvPurchase;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertdialogCommonPatternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertdialogCommonPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind gets the ConstraintLayout itself. The parent, if any,
    // only supplies layout parameters. Attaching happens below only when asked for, and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.alertdialog_common_pattern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertdialogCommonPatternBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still naming that view, and the code after the block
    // turns it into the error message.
    missingId: {
      id = R.id.tv_give_a_trial;
      TextView tvGiveATrial = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveATrial == null) {
        break missingId;
      }

      id = R.id.tv_purchase;
      TextView tvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      // Reached only when all three views exist. Throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new AlertdialogCommonPatternBinding((ConstraintLayout) rootView, tvGiveATrial,
          tvPurchase, tvTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
