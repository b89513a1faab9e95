/*
 * Binds a header cell layout whose root is a single text view, so the one field refers to the
 * root. inflate builds the layout and passes it to bind. bind checks for null and casts; it does
 * no id lookup, so no missing-view error can occur here.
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

public final class HxBaseViewTableHeaderCell2Binding implements ViewBinding {
  @NonNull
  private final HXUITextView rootView;

  /**
   * The same instance as rootView; bind sets both from one cast.
   */
  @NonNull
  public final HXUITextView tvHeader;

  private HxBaseViewTableHeaderCell2Binding(@NonNull HXUITextView rootView,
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
  public static HxBaseViewTableHeaderCell2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static HxBaseViewTableHeaderCell2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the text view root itself is returned for bind, while a given parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.hx_base_view_table_header_cell2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxBaseViewTableHeaderCell2Binding bind(@NonNull View rootView) {
    // A null that reaches bind despite the annotation fails here, with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an HXUITextView throws ClassCastException at this cast.
    HXUITextView tvHeader = (HXUITextView) rootView;

    return new HxBaseViewTableHeaderCell2Binding((HXUITextView) rootView, tvHeader);
  }
}
