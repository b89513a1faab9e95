/*
 * Binds the agreement-sign warning layout, a FrameLayout root holding one TextView. inflate
 * creates the view from R.layout.agreement_sign_warn, and bind looks up tv_err_hint. bind builds
 * the binding when that view is found and throws a NullPointerException naming the id when it is
 * not.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class AgreementSignWarnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvErrHint;

  private AgreementSignWarnBinding(@NonNull FrameLayout rootView, @NonNull TextView tvErrHint) {
    this.rootView = rootView;
    this.tvErrHint = tvErrHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementSignWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the view is added to it before bind
   * checks the child.
   */
  @NonNull
  public static AgreementSignWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.agreement_sign_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementSignWarnBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id always holds R.id.tv_err_hint when the throw runs.
    missingId: {
      id = R.id.tv_err_hint;
      TextView tvErrHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrHint == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new AgreementSignWarnBinding((FrameLayout) rootView, tvErrHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
