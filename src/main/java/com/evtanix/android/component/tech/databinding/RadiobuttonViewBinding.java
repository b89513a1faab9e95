/*
 * Inflates the radiobutton_view layout directly into a parent the caller supplies, and exposes its
 * three RadioButtons. This binding has no standalone inflate overload. The parent is required, and
 * the parent itself becomes the binding root.
 */
package com.evtanix.android.component.tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evtanix.plat.android.R;

public final class RadiobuttonViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioButton leftRadio;

  @NonNull
  public final RadioButton middleRadio;

  @NonNull
  public final RadioButton rightRadio;

  private RadiobuttonViewBinding(@NonNull View rootView, @NonNull RadioButton leftRadio,
      @NonNull RadioButton middleRadio, @NonNull RadioButton rightRadio) {
    this.rootView = rootView;
    this.leftRadio = leftRadio;
    this.middleRadio = middleRadio;
    this.rightRadio = rightRadio;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadiobuttonViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check rejects a null parent with the message "parent" before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent. bind
    // then searches parent, so the lookups cover all of parent and not only the newly inflated
    // views. getRoot returns parent.
    inflater.inflate(R.layout.radiobutton_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RadiobuttonViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.left_radio;
      RadioButton leftRadio = rootView.findViewById(id);
      if (leftRadio == null) {
        break missingId;
      }

      id = R.id.middle_radio;
      RadioButton middleRadio = rootView.findViewById(id);
      if (middleRadio == null) {
        break missingId;
      }

      id = R.id.right_radio;
      RadioButton rightRadio = rootView.findViewById(id);
      if (rightRadio == null) {
        break missingId;
      }

      // No cast is made here: rootView is kept as a plain View, so bind accepts any view whose
      // subtree contains all three IDs.
      return new RadiobuttonViewBinding(rootView, leftRadio, middleRadio, rightRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
