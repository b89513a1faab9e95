/*
 * Binds the hx_hangqing_stocklist_header layout, whose root is a StockHeader, to an ImageView and
 * an auto-adapting text view found beneath it. Both inflate overloads end in bind, which finds
 * headImg and then headText. bind either returns a binding holding all three views or throws an
 * exception naming the first missing id.
 */
package com.evtanix.listcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.listview.stockList.StockHeader;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.plat.android.R;

public final class HxHangqingStocklistHeaderBinding implements ViewBinding {
  @NonNull
  private final StockHeader rootView;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final HXUIAutoAdaptContentTextView headText;

  private HxHangqingStocklistHeaderBinding(@NonNull StockHeader rootView,
      @NonNull ImageView headImg, @NonNull HXUIAutoAdaptContentTextView headText) {
    this.rootView = rootView;
    this.headImg = headImg;
    this.headText = headText;
  }

  @Override
  @NonNull
  public StockHeader getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingStocklistHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingStocklistHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind casts to
    // StockHeader, not the parent.
    View root = inflater.inflate(R.layout.hx_hangqing_stocklist_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingStocklistHeaderBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      id = R.id.headImg;
      // findViewById also matches the root itself, and the assignment casts to the declared
      // ImageView type, so a view with this id of an unrelated type throws ClassCastException.
      ImageView headImg = rootView.findViewById(id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.headText;
      HXUIAutoAdaptContentTextView headText = rootView.findViewById(id);
      if (headText == null) {
        break missingId;
      }

      // The root must be a StockHeader; otherwise this cast throws ClassCastException after both
      // lookups have succeeded.
      return new HxHangqingStocklistHeaderBinding((StockHeader) rootView, headImg, headText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
