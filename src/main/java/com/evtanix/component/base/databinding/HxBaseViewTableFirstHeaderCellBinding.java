/*
 * Binds a header cell layout whose root is itself the text view, so the single field and the root
 * are one object. inflate builds the layout and passes it to bind, which does no child lookup; it
 * only checks for null and casts.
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

public final class HxBaseViewTableFirstHeaderCellBinding implements ViewBinding {
  @NonNull
  private final HXUITextView rootView;

  /**
   * Same object as rootView; bind assigns both from the one cast.
   */
  @NonNull
  public final HXUITextView tvHeader;

  private HxBaseViewTableFirstHeaderCellBinding(@NonNull HXUITextView rootView,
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
  public static HxBaseViewTableFirstHeaderCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static HxBaseViewTableFirstHeaderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the text view itself, which bind needs as its root;
    // a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.hx_base_view_table_first_header_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxBaseViewTableFirstHeaderCellBinding bind(@NonNull View rootView) {
    // A null that gets past the annotation fails here with the message "rootView", before any cast
    // is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here, since there is no child to search
    // for.
    HXUITextView tvHeader = (HXUITextView) rootView;

    return new HxBaseViewTableFirstHeaderCellBinding((HXUITextView) rootView, tvHeader);
  }
}
