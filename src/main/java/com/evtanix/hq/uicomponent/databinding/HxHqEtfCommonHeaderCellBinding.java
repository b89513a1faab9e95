/*
 * Binds the hx_hq_etf_common_header_cell layout, whose root is the single HXUITextView it exposes
 * as tvHeader; bind checks for null and casts instead of looking up children.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHqEtfCommonHeaderCellBinding implements ViewBinding {
  /**
   * Same object as tvHeader, so getRoot and that field are interchangeable.
   */
  @NonNull
  private final HXUITextView rootView;

  @NonNull
  public final HXUITextView tvHeader;

  private HxHqEtfCommonHeaderCellBinding(@NonNull HXUITextView rootView,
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
  public static HxHqEtfCommonHeaderCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqEtfCommonHeaderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.hx_hq_etf_common_header_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqEtfCommonHeaderCellBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so this check is what stops a null root from producing a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an HXUITextView makes this cast throw ClassCastException.
    HXUITextView tvHeader = (HXUITextView) rootView;

    return new HxHqEtfCommonHeaderCellBinding((HXUITextView) rootView, tvHeader
    );
  }
}
