/*
 * Binds layout_password_edit_gm to typed fields. It uses the same three view IDs and field names
 * as LayoutPasswordEditBinding, but types the text field as a plain EditText. The inflate
 * overloads inflate the layout and call bind. bind looks up the CheckBox, ImageView and EditText
 * in order and either builds the binding through the private constructor or throws, naming the
 * first ID it could not find.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class LayoutPasswordEditGmBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox passwordEditCheckboxPassword;

  @NonNull
  public final ImageView passwordEditClearBtn;

  /**
   * A plain EditText here, so code that works with both password layouts can only share what
   * NKeyBoardTextField and EditText have in common.
   */
  @NonNull
  public final EditText passwordEditEtPassword;

  /**
   * Private, so instances come only from a fully successful bind.
   */
  private LayoutPasswordEditGmBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox passwordEditCheckboxPassword, @NonNull ImageView passwordEditClearBtn,
      @NonNull EditText passwordEditEtPassword) {
    this.rootView = rootView;
    this.passwordEditCheckboxPassword = passwordEditCheckboxPassword;
    this.passwordEditClearBtn = passwordEditClearBtn;
    this.passwordEditEtPassword = passwordEditEtPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPasswordEditGmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPasswordEditGmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching; the addView below attaches it and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_password_edit_gm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPasswordEditGmBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is assigned before its lookup, so a break leaves id pointing at the first missing
    // view and skips the rest.
    missingId: {
      id = R.id.password_edit_checkbox_password;
      CheckBox passwordEditCheckboxPassword = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditCheckboxPassword == null) {
        break missingId;
      }

      id = R.id.password_edit_clear_btn;
      ImageView passwordEditClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditClearBtn == null) {
        break missingId;
      }

      id = R.id.password_edit_et_password;
      EditText passwordEditEtPassword = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditEtPassword == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root throws ClassCastException.
      return new LayoutPasswordEditGmBinding((LinearLayout) rootView, passwordEditCheckboxPassword,
          passwordEditClearBtn, passwordEditEtPassword);
    }
    // Resolves the missing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
