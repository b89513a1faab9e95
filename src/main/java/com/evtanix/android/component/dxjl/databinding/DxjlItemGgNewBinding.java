/*
 * Binds the dxjl_item_gg_new layout, whose RelativeLayout root holds two divider views and four
 * TextViews, into final fields of one object. inflate inflates the tree, attaches it when asked,
 * and calls bind. bind resolves every child by id in a fixed order and refuses to build the
 * binding if any of the six is absent.
 */
package com.evtanix.android.component.dxjl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.plat.android.R;

public final class DxjlItemGgNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView txtShowStockName;

  @NonNull
  public final TextView txtShowTypeName;

  @NonNull
  public final TextView txtShowValue;

  @NonNull
  public final TextView txtTime;

  /**
   * Private, so instances come only from bind, which ensures every argument is a non-null view
   * found under the root.
   */
  private DxjlItemGgNewBinding(@NonNull RelativeLayout rootView, @NonNull View bottomDivider,
      @NonNull View topDivider, @NonNull TextView txtShowStockName,
      @NonNull TextView txtShowTypeName, @NonNull TextView txtShowValue,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.topDivider = topDivider;
    this.txtShowStockName = txtShowStockName;
    this.txtShowTypeName = txtShowTypeName;
    this.txtShowValue = txtShowValue;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DxjlItemGgNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DxjlItemGgNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params but is not attached to here, so attaching happens
    // at most once, below. An attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.dxjl_item_gg_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DxjlItemGgNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Because id is set before each search, a break carries the first missing id out of the block.
    // If txt_time alone were absent, id would be R.id.txt_time and the message would name it.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = rootView.findViewById(id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.txt_show_stock_name;
      TextView txtShowStockName = rootView.findViewById(id);
      if (txtShowStockName == null) {
        break missingId;
      }

      id = R.id.txt_show_type_name;
      TextView txtShowTypeName = rootView.findViewById(id);
      if (txtShowTypeName == null) {
        break missingId;
      }

      id = R.id.txt_show_value;
      TextView txtShowValue = rootView.findViewById(id);
      if (txtShowValue == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      return new DxjlItemGgNewBinding((RelativeLayout) rootView, bottomDivider, topDivider,
          txtShowStockName, txtShowTypeName, txtShowValue, txtTime);
    }
    // getResourceName converts the stored id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
