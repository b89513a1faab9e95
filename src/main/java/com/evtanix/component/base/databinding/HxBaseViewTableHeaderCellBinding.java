/*
 * Wraps a header cell layout made of a single text view, so the root and the header field are the
 * same object. inflate builds the view and hands it to bind. bind only checks for null and casts;
 * no child is looked up.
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

public final class HxBaseViewTableHeaderCellBinding implements ViewBinding {
  @NonNull
  private final HXUITextView rootView;

  /**
   * Same object as rootView; bind assigns both from the root.
   */
  @NonNull
  public final HXUITextView tvHeader;

  private HxBaseViewTableHeaderCellBinding(@NonNull HXUITextView rootView,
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
  public static HxBaseViewTableHeaderCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView, so attaching callers must pass a
   * parent.
   */
  @NonNull
  public static HxBaseViewTableHeaderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached yields the text view root for bind; a non-null parent still shapes its
    // layout params, and it is attached afterwards.
    View root = inflater.inflate(R.layout.hx_base_view_table_header_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxBaseViewTableHeaderCellBinding bind(@NonNull View rootView) {
    // Gives a null root a named NullPointerException before the cast, despite the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not an HXUITextView, since the root
    // itself is the header.
    HXUITextView tvHeader = (HXUITextView) rootView;

    return new HxBaseViewTableHeaderCellBinding((HXUITextView) rootView, tvHeader);
  }
}
