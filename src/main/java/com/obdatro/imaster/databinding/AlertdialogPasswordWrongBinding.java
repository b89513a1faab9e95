/*
 * Binds the alertdialog_password_wrong layout, a ConstraintLayout holding the tv_ok and
 * tv_title_text TextViews, to typed fields. bind finds tv_ok, then tv_title_text, under the given
 * root. It either constructs the binding or throws naming the first ID it could not find.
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

public final class AlertdialogPasswordWrongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitleText;

  /**
   * Private, so instances come only from bind, where both views are known to exist.
   */
  private AlertdialogPasswordWrongBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvOk,
      @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.tvOk = tvOk;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertdialogPasswordWrongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertdialogPasswordWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches while inflating, so the result is the layout's own root. addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.alertdialog_password_wrong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertdialogPasswordWrongBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out skips construction and leaves id on the lookup that failed.
    missingId: {
      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new AlertdialogPasswordWrongBinding((ConstraintLayout) rootView, tvOk, tvTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
