/*
 * Binds the view_add_tech layout, whose root must be a RelativeLayout, to fields for a checkbox,
 * an ImageView and a RedTipTextView. Both inflate overloads end in bind. bind resolves add_button,
 * level2 and name in that order and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.evtanix.android.component.tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.view.RedTipTextView;
import com.evtanix.plat.android.R;

public final class ViewAddTechBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox addButton;

  @NonNull
  public final ImageView level2;

  @NonNull
  public final RedTipTextView name;

  private ViewAddTechBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox addButton, @NonNull ImageView level2,
      @NonNull RedTipTextView name) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.level2 = level2;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddTechBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddTechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with parent only for its layout params and is attached afterwards if
    // requested. attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.view_add_tech, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddTechBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_button;
      AppCompatCheckBox addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.level2;
      ImageView level2 = rootView.findViewById(id);
      if (level2 == null) {
        break missingId;
      }

      id = R.id.name;
      RedTipTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is some other type, even if all three
      // children were found.
      return new ViewAddTechBinding((RelativeLayout) rootView, addButton, level2, name);
    }
    // id still holds the last ID tried. For example, if add_button is found but level2 is absent,
    // the message ends in "id/level2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
