/*
 * Binds the soft_keyboard layout, pairing an EditText with the platform KeyboardView under a
 * LinearLayout root. inflate creates the tree and calls bind, which requires both children and
 * fails with the resource name of the first missing id.
 */
package com.obdatro.imaster.databinding;

import android.inputmethodservice.KeyboardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class SoftKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etText;

  /**
   * This is android.inputmethodservice.KeyboardView. The generic lookup in bind is cast to it, so
   * a different class under kv_keyboard throws ClassCastException.
   */
  @NonNull
  public final KeyboardView kvKeyboard;

  private SoftKeyboardBinding(@NonNull LinearLayout rootView, @NonNull EditText etText,
      @NonNull KeyboardView kvKeyboard) {
    this.rootView = rootView;
    this.etText = etText;
    this.kvKeyboard = kvKeyboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoftKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoftKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.soft_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoftKeyboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is et_text, then kv_keyboard. If both are absent, only et_text is reported.
    missingId: {
      id = R.id.et_text;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.kv_keyboard;
      KeyboardView kvKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (kvKeyboard == null) {
        break missingId;
      }

      // The root cast happens only after both children are found, so a root that is not a
      // LinearLayout gives ClassCastException rather than the missing-view message.
      return new SoftKeyboardBinding((LinearLayout) rootView, etText, kvKeyboard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
