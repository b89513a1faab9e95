/*
 * Binds the credit-cancel popup layout: a RelativeLayout root containing a LinearLayout and three
 * TextViews. inflate builds the tree from R.layout.credit_cancel_popwindow, and bind checks
 * pop_layout, tv_cancel, tv_credit_cancel and tv_normal_cancel in that order, building the binding
 * only when all are present. The main field is the root itself, so getRoot and main return the
 * same object. A missing view ends binding with a NullPointerException naming its id.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class CreditCancelPopwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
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

  /**
   * Private, so only bind creates instances, passing the root twice, as rootView and as main.
   */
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

  /**
   * parent is used for layout parameters during inflation and is added to only when attachToParent
   * is true, which then requires parent to be non-null.
   */
  @NonNull
  public static CreditCancelPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.credit_cancel_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCancelPopwindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even if every child exists.
      RelativeLayout mainRoot = (RelativeLayout) rootView;

      // Each lookup that returns null breaks out of the block, and id keeps the failed id for the
      // message below.
      id = R.id.pop_layout;
      LinearLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_credit_cancel;
      TextView tvCreditCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCancel == null) {
        break missingId;
      }

      id = R.id.tv_normal_cancel;
      TextView tvNormalCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalCancel == null) {
        break missingId;
      }

      return new CreditCancelPopwindowBinding((RelativeLayout) rootView, mainRoot, popLayout,
          tvCancel, tvCreditCancel, tvNormalCancel);
    }
    // For example, if tv_credit_cancel is absent, id is R.id.tv_credit_cancel here and
    // tv_normal_cancel was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
