/*
 * Binds the view_dxjl_index_button_view layout, whose root is a DxjlIndexBarButton, exposing its
 * single text child as a typed field. inflate always goes through bind, which looks up that child
 * by id and throws naming the id when it is absent, so a built instance never holds null.
 */
package com.evtanix.android.component.dxjl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.fenshitab.view.DxjlIndexBarButton;
import com.evtanix.plat.android.R;

public final class ViewDxjlIndexButtonViewBinding implements ViewBinding {
  @NonNull
  private final DxjlIndexBarButton rootView;

  @NonNull
  public final TextView txtShowName;

  private ViewDxjlIndexButtonViewBinding(@NonNull DxjlIndexBarButton rootView,
      @NonNull TextView txtShowName) {
    this.rootView = rootView;
    this.txtShowName = txtShowName;
  }

  @Override
  @NonNull
  public DxjlIndexBarButton getRoot() {
    // Returns the root with its own class, so callers reach DxjlIndexBarButton members without
    // casting.
    return rootView;
  }

  @NonNull
  public static ViewDxjlIndexButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDxjlIndexButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here; attaching is done afterwards, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_dxjl_index_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDxjlIndexButtonViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.txt_show_name;
      TextView txtShowName = rootView.findViewById(id);
      if (txtShowName == null) {
        break missingId;
      }

      // The root must be a DxjlIndexBarButton, or the cast throws ClassCastException.
      return new ViewDxjlIndexButtonViewBinding((DxjlIndexBarButton) rootView, txtShowName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
