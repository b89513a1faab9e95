/*
 * Binds a layout that is a single HXUIAutoAdaptContentTextView with no children. Because of this,
 * bind does no id lookup. The same view object is stored both as the root and as
 * hushenAguSingleStock. The inflate overloads work as in the other bindings: inflate without
 * attaching, add to the parent only on request, then bind.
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

public final class HxHangingHushenGeguStockListColumnItemBinding implements ViewBinding {
  @NonNull
  private final HXUIAutoAdaptContentTextView rootView;

  /**
   * The same object as rootView, reached through a named field.
   */
  @NonNull
  public final HXUIAutoAdaptContentTextView hushenAguSingleStock;

  private HxHangingHushenGeguStockListColumnItemBinding(
      @NonNull HXUIAutoAdaptContentTextView rootView,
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
  public static HxHangingHushenGeguStockListColumnItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangingHushenGeguStockListColumnItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.hx_hanging_hushen_gegu_stock_list_column_item, parent, false)
        ;
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangingHushenGeguStockListColumnItemBinding bind(@NonNull View rootView) {
    // An explicit check despite the @NonNull annotation, which does not stop a null at runtime. A
    // null argument fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search takes place, so the cast is the only check. A view of any other class fails
    // with ClassCastException.
    HXUIAutoAdaptContentTextView hushenAguSingleStock = (HXUIAutoAdaptContentTextView) rootView;

    return new HxHangingHushenGeguStockListColumnItemBinding((HXUIAutoAdaptContentTextView) rootView,
        hushenAguSingleStock);
  }
}
