/*
 * Binds the dxjl_item_bankuai_new layout into final fields. Its RelativeLayout root holds two
 * dividers, four TextViews and a txt_time view of type HXUIAutoAdaptContentTextView. inflate
 * produces the tree and calls bind. bind looks up each child once, in order, and either returns
 * the complete binding or throws when one is absent.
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

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.plat.android.R;

public final class DxjlItemBankuaiNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * Declared as HXUIAutoAdaptContentTextView, so the view with id txt_time in this layout must be
   * that class, or bind fails with ClassCastException.
   */
  @NonNull
  public final HXUIAutoAdaptContentTextView txtTime;

  private DxjlItemBankuaiNewBinding(@NonNull RelativeLayout rootView, @NonNull View bottomDivider,
      @NonNull View topDivider, @NonNull TextView txtChakan, @NonNull TextView txtShowStockName,
      @NonNull TextView txtShowTypeName, @NonNull TextView txtShowValue,
      @NonNull HXUIAutoAdaptContentTextView txtTime) {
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
  public static DxjlItemBankuaiNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DxjlItemBankuaiNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params. An
    // attachToParent of true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dxjl_item_bankuai_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DxjlItemBankuaiNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Storing the id before every findViewById means a break leaves id at the first absent child.
    // For example, with every view but txt_time present, id ends as R.id.txt_time and the thrown
    // message names that resource.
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
      HXUIAutoAdaptContentTextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views. The root cast requires a
      // RelativeLayout.
      return new DxjlItemBankuaiNewBinding((RelativeLayout) rootView, bottomDivider, topDivider,
          txtChakan, txtShowStockName, txtShowTypeName, txtShowValue, txtTime);
    }
    // Resolving the name here, rather than using the raw integer, makes the NullPointerException
    // message show the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
