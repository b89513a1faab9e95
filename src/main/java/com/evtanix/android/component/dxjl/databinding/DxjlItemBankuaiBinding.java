/*
 * Binds the dxjl_item_bankuai layout, a RelativeLayout holding two divider views and five
 * TextViews, into one object of final references. inflate inflates and optionally attaches the
 * root, then delegates to bind, which finds all seven children by id. A missing child stops
 * construction with a NullPointerException.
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

public final class DxjlItemBankuaiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView txtChakan;

  @NonNull
  public final TextView txtShowStockName;

  @NonNull
  public final TextView txtShowTypeName;

  @NonNull
  public final TextView txtShowValue;

  @NonNull
  public final TextView txtTime;

  private DxjlItemBankuaiBinding(@NonNull RelativeLayout rootView, @NonNull View bottomDivider,
      @NonNull View topDivider, @NonNull TextView txtChakan, @NonNull TextView txtShowStockName,
      @NonNull TextView txtShowTypeName, @NonNull TextView txtShowValue,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.topDivider = topDivider;
    this.txtChakan = txtChakan;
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
  public static DxjlItemBankuaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DxjlItemBankuaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root but is not attached here. An attachToParent
    // of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dxjl_item_bankuai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DxjlItemBankuaiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step assigns id before calling findViewById, so when a break exits the block, id names
    // the first missing view. If both dividers exist but txt_chakan does not, id is
    // R.id.txt_chakan and the exception reports it.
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

      id = R.id.txt_chakan;
      TextView txtChakan = rootView.findViewById(id);
      if (txtChakan == null) {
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

      // All seven children were found. The root is cast to RelativeLayout, so any other root type
      // throws ClassCastException.
      return new DxjlItemBankuaiBinding((RelativeLayout) rootView, bottomDivider, topDivider,
          txtChakan, txtShowStockName, txtShowTypeName, txtShowValue, txtTime);
    }
    // The resource name is looked up only on the failure path, so a successful bind does no string
    // work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
