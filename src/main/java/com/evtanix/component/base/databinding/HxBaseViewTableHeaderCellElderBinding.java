/*
 * Binds an elder header cell layout whose root is a single text view, so tvHeader and the root are
 * one object. inflate builds the layout and passes it to bind, which rejects null and casts the
 * root. No child is looked up, so the only failures are a null root or a root of the wrong type.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxBaseViewTableHeaderCellElderBinding implements ViewBinding {
  @NonNull
  private final HXUITextView rootView;

  /**
   * The same view as rootView; both are set from the one cast in bind.
   */
  @NonNull
  public final HXUITextView tvHeader;

  private HxBaseViewTableHeaderCellElderBinding(@NonNull HXUITextView rootView,
      @NonNull HXUITextView tvHeader) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public HXUITextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxBaseViewTableHeaderCellElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: a true attachToParent needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static HxBaseViewTableHeaderCellElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflated text view as the value bound; a given parent still supplies
    // layout params, and it is attached below.
    View root = inflater.inflate(R.layout.hx_base_view_table_header_cell_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxBaseViewTableHeaderCellElderBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", even though the parameter is annotated
    // non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not an HXUITextView.
    HXUITextView tvHeader = (HXUITextView) rootView;

    return new HxBaseViewTableHeaderCellElderBinding((HXUITextView) rootView, tvHeader);
  }
}
