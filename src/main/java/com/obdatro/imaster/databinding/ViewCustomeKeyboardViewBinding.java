/*
 * Binds view_custome_keyboard_view to an object holding its FrameLayout root, an EditText and a
 * CustomKeyboardView. The inflate overloads inflate the layout without attaching it, optionally
 * add it to parent, and hand the root to bind. bind finds both children by id in order and throws
 * NullPointerException naming the first id it cannot find.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.market.customKeyboard.CustomKeyboardView;

public final class ViewCustomeKeyboardViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etFocusScavenger;

  @NonNull
  public final CustomKeyboardView keyboardView;

  private ViewCustomeKeyboardViewBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etFocusScavenger, @NonNull CustomKeyboardView keyboardView) {
    this.rootView = rootView;
    this.etFocusScavenger = etFocusScavenger;
    this.keyboardView = keyboardView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomeKeyboardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomeKeyboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not parent, is returned and bound; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_custome_keyboard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomeKeyboardViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // et_focus_scavenger is checked first, so if both children are missing, the error names it.
      id = R.id.et_focus_scavenger;
      EditText etFocusScavenger = ViewBindings.findChildViewById(rootView, id);
      if (etFocusScavenger == null) {
        break missingId;
      }

      id = R.id.keyboard_view;
      CustomKeyboardView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewCustomeKeyboardViewBinding((FrameLayout) rootView, etFocusScavenger,
          keyboardView);
    }
    // The id is resolved to its resource name for the message, for example
    // package:id/keyboard_view when only the keyboard view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
