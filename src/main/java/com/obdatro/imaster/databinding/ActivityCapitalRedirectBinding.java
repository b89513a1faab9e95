/*
 * Binds the activity_capital_redirect layout, whose root is a LinearLayout, to four typed child
 * fields. inflate builds the view tree, optionally adds it to a parent, then delegates to bind.
 * bind finds each child by id and constructs the holder only once all four are found; otherwise it
 * throws, naming the first missing id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ActivityCapitalRedirectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMove;

  /**
   * Typed TextView even though its name starts with btn. Any TextView subclass, Button included,
   * satisfies the lookup in bind.
   */
  @NonNull
  public final TextView btnRedirectCapital;

  @NonNull
  public final Button btnSuccessOpen;

  /**
   * The view with id btn_transfer_pop must be an ImageView or a subclass, otherwise the assignment
   * in bind throws a ClassCastException.
   */
  @NonNull
  public final ImageView btnTransferPop;

  private ActivityCapitalRedirectBinding(@NonNull LinearLayout rootView, @NonNull Button btnMove,
      @NonNull TextView btnRedirectCapital, @NonNull Button btnSuccessOpen,
      @NonNull ImageView btnTransferPop) {
    this.rootView = rootView;
    this.btnMove = btnMove;
    this.btnRedirectCapital = btnRedirectCapital;
    this.btnSuccessOpen = btnSuccessOpen;
    this.btnTransferPop = btnTransferPop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCapitalRedirectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCapitalRedirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to get matching layout params. addView below attaches the root when
    // asked, and it needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_capital_redirect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCapitalRedirectBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order, so when several ids are missing only the first in this order is
    // reported.
    missingId: {
      id = R.id.btn_move;
      Button btnMove = ViewBindings.findChildViewById(rootView, id);
      if (btnMove == null) {
        break missingId;
      }

      id = R.id.btn_redirect_capital;
      TextView btnRedirectCapital = ViewBindings.findChildViewById(rootView, id);
      if (btnRedirectCapital == null) {
        break missingId;
      }

      id = R.id.btn_success_open;
      Button btnSuccessOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnSuccessOpen == null) {
        break missingId;
      }

      id = R.id.btn_transfer_pop;
      ImageView btnTransferPop = ViewBindings.findChildViewById(rootView, id);
      if (btnTransferPop == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws a ClassCastException if bind was given some
      // other view type.
      return new ActivityCapitalRedirectBinding((LinearLayout) rootView, btnMove,
          btnRedirectCapital, btnSuccessOpen, btnTransferPop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
