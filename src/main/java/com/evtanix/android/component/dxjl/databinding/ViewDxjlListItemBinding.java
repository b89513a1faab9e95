/*
 * Binds the view_dxjl_list_item layout, a RelativeLayout row, to typed fields for a divider and
 * four text views. Inflation ends in bind, which resolves the five children by id in a fixed
 * order, builds the binding only when all are present and otherwise throws naming the first absent
 * id. With a private constructor, every instance has all five fields non-null.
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

public final class ViewDxjlListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView txtShowStockName;

  @NonNull
  public final TextView txtShowTypeName;

  @NonNull
  public final TextView txtShowValue;

  @NonNull
  public final TextView txtTime;

  private ViewDxjlListItemBinding(@NonNull RelativeLayout rootView, @NonNull View bottomDivider,
      @NonNull TextView txtShowStockName, @NonNull TextView txtShowTypeName,
      @NonNull TextView txtShowValue, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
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
  public static ViewDxjlListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDxjlListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields LayoutParams from the parent while returning the row
    // itself; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_dxjl_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDxjlListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // For example, if txt_show_value and txt_time are both absent, the message names
    // txt_show_value, the earlier lookup.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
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

      // The root must be a RelativeLayout or the cast throws ClassCastException.
      return new ViewDxjlListItemBinding((RelativeLayout) rootView, bottomDivider,
          txtShowStockName, txtShowTypeName, txtShowValue, txtTime);
    }
    // The message gives the id's resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
