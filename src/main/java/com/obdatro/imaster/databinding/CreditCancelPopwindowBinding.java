/*
 * Gives typed access to the credit_cancel_popwindow layout: inflate builds the tree and hands its
 * root to bind, which fetches four required children by id and returns a binding, or throws naming
 * the first absent id. The root must be a RelativeLayout and is exposed both through getRoot and
 * through the field main.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;

public final class CreditCancelPopwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by looking up an id, so it is
   * never reported missing.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final LinearLayout popLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCreditCancel;

  @NonNull
  public final TextView tvNormalCancel;

  private CreditCancelPopwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout main, @NonNull LinearLayout popLayout, @NonNull TextView tvCancel,
      @NonNull TextView tvCreditCancel, @NonNull TextView tvNormalCancel) {
    this.rootView = rootView;
    this.main = main;
    this.popLayout = popLayout;
    this.tvCancel = tvCancel;
    this.tvCreditCancel = tvCreditCancel;
    this.tvNormalCancel = tvNormalCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCancelPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCancelPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the new root because attachToRoot is false; when attachToParent is true the parent
    // must be non-null for addView below.
    View root = inflater.inflate(R.layout.credit_cancel_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCancelPopwindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Runs before any lookup, so a root of another type fails with ClassCastException instead of
      // the missing-view message.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.pop_layout;
      LinearLayout popLayout = rootView.findViewById(id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_credit_cancel;
      TextView tvCreditCancel = rootView.findViewById(id);
      if (tvCreditCancel == null) {
        break missingId;
      }

      id = R.id.tv_normal_cancel;
      TextView tvNormalCancel = rootView.findViewById(id);
      if (tvNormalCancel == null) {
        break missingId;
      }

      return new CreditCancelPopwindowBinding((RelativeLayout) rootView, main, popLayout, tvCancel,
          tvCreditCancel, tvNormalCancel);
    }
    // id holds the lookup that came back null; with pop_layout found but tv_cancel absent, this
    // names tv_cancel and the last two lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
