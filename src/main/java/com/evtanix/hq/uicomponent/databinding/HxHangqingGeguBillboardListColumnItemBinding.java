/*
 * Binds a single-view billboard column item whose root is an HXUIAutoAdaptContentTextView. The one
 * public field is the root itself, so bind does no id lookup: it only checks for null and casts.
 * inflate creates the view unattached, attaches it if asked, then calls bind.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.plat.android.R;

public final class HxHangqingGeguBillboardListColumnItemBinding implements ViewBinding {
  @NonNull
  private final HXUIAutoAdaptContentTextView rootView;

  /**
   * Refers to the same object that getRoot returns, because the layout consists of this one view.
   */
  @NonNull
  public final HXUIAutoAdaptContentTextView hushenAguSingleStock;

  private HxHangqingGeguBillboardListColumnItemBinding(@NonNull HXUIAutoAdaptContentTextView rootView,
      @NonNull HXUIAutoAdaptContentTextView hushenAguSingleStock) {
    this.rootView = rootView;
    this.hushenAguSingleStock = hushenAguSingleStock;
  }

  @Override
  @NonNull
  public HXUIAutoAdaptContentTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingGeguBillboardListColumnItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingGeguBillboardListColumnItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the text view itself, which bind
    // casts directly.
    View root = inflater.inflate(R.layout.hx_hangqing_gegu_billboard_list_column_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingGeguBillboardListColumnItemBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only case reported with this message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as the child instead of being found by id, so a root of another class
    // throws ClassCastException here.
    HXUIAutoAdaptContentTextView hushenAguSingleStock = (HXUIAutoAdaptContentTextView) rootView;

    // Receives the same object twice, as both the root and the named field.
    return new HxHangqingGeguBillboardListColumnItemBinding((HXUIAutoAdaptContentTextView) rootView,
        hushenAguSingleStock);
  }
}
