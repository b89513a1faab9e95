/*
 * Binds the dxjl_item_gg layout: a RelativeLayout root with two divider views and four TextViews,
 * each kept in a final field. inflate creates the tree from the layout and passes its root to
 * bind. bind finds all six children by id and throws a NullPointerException naming the first one
 * that is absent.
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

public final class DxjlItemGgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plain View type, so the divider may be any view class carrying this id.
   */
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

  private DxjlItemGgBinding(@NonNull RelativeLayout rootView, @NonNull View bottomDivider,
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
  public static DxjlItemGgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DxjlItemGgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflate time. It is joined afterward when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dxjl_item_gg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DxjlItemGgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned just before each lookup, so breaking out leaves it at the first failing
    // child. With both dividers and txt_show_stock_name present but txt_show_type_name absent, the
    // exception names R.id.txt_show_type_name.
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

      // Reached once all six lookups succeed. A root that is not a RelativeLayout fails this cast.
      return new DxjlItemGgBinding((RelativeLayout) rootView, bottomDivider, topDivider,
          txtShowStockName, txtShowTypeName, txtShowValue, txtTime);
    }
    // Only the failure path resolves the id to its resource name and builds the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
