/*
 * Binds the two child views of a type list item, a text view and a divider, to typed final fields
 * under an HXUILinearLayout root. The inflate overloads inflate the item layout and then call
 * bind. bind checks that both children exist before building the binding and otherwise throws,
 * naming the first missing ID.
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtHkstockconnectTypeItemBinding implements ViewBinding {
  /**
   * The root's type follows from the cast in bind. Callers reach it through getRoot.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * Final and non-null, because bind rejects a null lookup before the constructor runs.
   */
  @NonNull
  public final HXUITextView tvType;

  @NonNull
  public final HXUIView viewDivider;

  private HxWtHkstockconnectTypeItemBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView tvType, @NonNull HXUIView viewDivider) {
    this.rootView = rootView;
    this.tvType = tvType;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtHkstockconnectTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtHkstockconnectTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done afterward, so bind always receives
    // the item root itself.
    View root = inflater.inflate(R.layout.hx_wt_hkstockconnect_type_item, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtHkstockconnectTypeItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // If tv_type is found but view_divider is not, the break leaves id at R.id.view_divider and
    // the message names that view.
    missingId: {
      id = R.id.tv_type;
      HXUITextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.view_divider;
      HXUIView viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is an HXUILinearLayout.
      return new HxWtHkstockconnectTypeItemBinding((HXUILinearLayout) rootView, tvType,
          viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
