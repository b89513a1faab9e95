/*
 * Binds the group-choice row layout R.layout.hx_hq_selfstock_item_replace_stock_group, which has a
 * check image and a group-name text view under an HXUILinearLayout root. Both inflate overloads
 * end in bind. bind finds ivGroupCheckedBtn and then tvGroupName. If either is missing, it breaks
 * out and throws with the resource name of that view.
 */
package com.evtanix.android.component.hq.selfstock.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHqSelfstockItemReplaceStockGroupBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivGroupCheckedBtn;

  @NonNull
  public final HXUITextView tvGroupName;

  /**
   * Private, so every instance comes from bind with both children non-null.
   */
  private HxHqSelfstockItemReplaceStockGroupBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivGroupCheckedBtn, @NonNull HXUITextView tvGroupName) {
    this.rootView = rootView;
    this.ivGroupCheckedBtn = ivGroupCheckedBtn;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqSelfstockItemReplaceStockGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqSelfstockItemReplaceStockGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; addView attaches instead,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_hq_selfstock_item_replace_stock_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqSelfstockItemReplaceStockGroupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_group_checked_btn;
      HXUIImageView ivGroupCheckedBtn = (HXUIImageView) rootView.findViewById(id);
      if (ivGroupCheckedBtn == null) {
        break missingId;
      }

      // If tv_group_name is missing, id has already been set to R.id.tv_group_name, so the
      // exception names it even though the first lookup succeeded.
      id = R.id.tv_group_name;
      HXUITextView tvGroupName = (HXUITextView) rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      // The root is cast to HXUILinearLayout; a root of another type throws ClassCastException
      // here.
      return new HxHqSelfstockItemReplaceStockGroupBinding((HXUILinearLayout) rootView,
          ivGroupCheckedBtn, tvGroupName);
    }
    // Reached only via break missingId, with id naming the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
